/*
 * Joins card transaction fields into one string in a fixed order, then pads it on the right with
 * '0' to a multiple of 16 characters. Null or empty fields are skipped entirely, so where each
 * later field starts depends on which earlier ones are present. getMacSrc(CardInfo) takes the
 * amount, phone, repay number and QQ number from the card. The five-argument overload takes those
 * four from its parameters instead. getMFMacSrc puts the expiry and service code after the amount
 * and stops after data55.
 */
package com.hf.wuka.util;

import android.text.TextUtils;

import com.hf.wuka.entity.CardInfo;

public class GetMacStr {
    public static String getMacSrc(CardInfo cardinfo) {
        StringBuilder stringBuilder = new StringBuilder();
        // The POS number is left-padded with zeros to 16 characters, so "12345" becomes eleven
        // zeros then "12345"; longer values are appended unchanged.
        if (cardinfo.getPosno() != null && !cardinfo.getPosno().equals("")) {
            String posno = cardinfo.getPosno();

            for (int i = posno.length(); i < 16; ++i)
                posno = "0" + posno;
            stringBuilder.append(posno);
        }

        if (cardinfo.getCardnum() != null && !cardinfo.getCardnum().equals(""))
            stringBuilder.append(cardinfo.getCardnum());

        // Float.parseFloat throws NumberFormatException for a non-numeric amount. A zero amount,
        // or a converted result of "0", adds nothing. Otherwise the converted text is left-padded
        // to 12 characters, so "1050" becomes "000000001050".
        if (!TextUtils.isEmpty(cardinfo.getMoney()) && Float.parseFloat(cardinfo.getMoney()) != 0) {
            String maney = Util.getMoneyToFen(cardinfo.getMoney());
            if (!maney.equals("0")){
                for (int i = maney.length(); i < 12; ++i)
                    maney = "0" + maney;
                stringBuilder.append(maney);
            }
        }

        // Prefixing "000" and keeping the last three characters makes a fixed three-character
        // field: "7" gives "007", "1234" gives "234".
        if (cardinfo.getSeriaNo() != null && !cardinfo.getSeriaNo().equals("")) {
            String seriano = cardinfo.getSeriaNo();
            seriano = "000" + seriano;
            stringBuilder.append(seriano.substring(seriano.length() - 3));
        }

        if (cardinfo.getTrack2() != null && !cardinfo.getTrack2().equals("")) {
            String track2 = cardinfo.getTrack2();
            stringBuilder.append(track2);
        }
        if (cardinfo.getTrack3() != null && !cardinfo.getTrack3().equals("")) {
            String track3 = cardinfo.getTrack3();
            stringBuilder.append(track3);
        }
        if (cardinfo.getPinblock() != null && !cardinfo.getPinblock().equals("")) {
            String pinBlock = cardinfo.getPinblock();
            stringBuilder.append(pinBlock);
        }
        if (cardinfo.getData55() != null && !cardinfo.getData55().equals("")) {
            String data55 = cardinfo.getData55();
            stringBuilder.append(data55);
        }
        if (cardinfo.getPhoneNum() != null && !cardinfo.getPhoneNum().equals("")) {
            String cartPhone = cardinfo.getPhoneNum();
            stringBuilder.append(cartPhone);
        }
        if (cardinfo.getRepayNum() != null && !cardinfo.getRepayNum().equals("")) {
            String repayNum = cardinfo.getRepayNum();
            stringBuilder.append(repayNum);
        }
        if (cardinfo.getQQNum() != null && !cardinfo.getQQNum().equals("")) {
            String qqNum = cardinfo.getQQNum();
            stringBuilder.append(qqNum);
        }
        // Padding example: a 37-character string has remainder 5, so 11 zeros are added for 48
        // characters; a 32-character or empty string is returned as it is.
        String macsrc = stringBuilder.toString();
        int t = macsrc.length() % 16;
        if (t != 0) {
            for (int q = 0; q < 16 - t; q++) {
                macsrc = macsrc + "0";
            }
        }

        return macsrc;
    }

    /**
     * Right-pads with '0' up to 64 characters; strings of 64 or more are returned unchanged.
     */
    private static String macMetaLengthSupply(String metaStr) {
        if (metaStr.length() < 64) {
            int x = 64 - metaStr.length();
            for (int i = 0; i < x; i++) {
                metaStr += "0";
            }
        }
        return metaStr;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, matching the explicit checks in the first
     * variant. cardFame takes the slot where the first variant puts the repay number.
     */
    public static String getMacSrc(CardInfo cardinfo, String maneyS, String cartPhoneNum, String cardFame, String cartQQNum) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(cardinfo.getPosno())) {
            String posno = cardinfo.getPosno();

            for (int i = posno.length(); i < 16; ++i)
                posno = "0" + posno;
            stringBuilder.append(posno);
        }

        if (!TextUtils.isEmpty(cardinfo.getCardnum()))
            stringBuilder.append(cardinfo.getCardnum());

        // Same amount rules as above, with the same NumberFormatException for non-numeric maneyS.
        if (!TextUtils.isEmpty(maneyS) && Float.parseFloat(maneyS) != 0) {
            String maney = Util.getMoneyToFen(maneyS);
            if (!maney.equals("0")) {
                for (int i = maney.length(); i < 12; ++i)
                    maney = "0" + maney;
                stringBuilder.append(maney);
            }
        }

        if (!TextUtils.isEmpty(cardinfo.getSeriaNo())) {
            String seriano = cardinfo.getSeriaNo();
            seriano = "000" + seriano;
            stringBuilder.append(seriano.substring(seriano.length() - 3));
        }

        if (!TextUtils.isEmpty(cardinfo.getTrack2())) {
            String track2 = cardinfo.getTrack2();
            stringBuilder.append(track2);
        }
        if (!TextUtils.isEmpty(cardinfo.getTrack3())) {
            String track3 = cardinfo.getTrack3();
            stringBuilder.append(track3);
        }
        if (!TextUtils.isEmpty(cardinfo.getPinblock())) {
            String pinBlock = cardinfo.getPinblock();
            stringBuilder.append(pinBlock);
        }
        if (!TextUtils.isEmpty(cardinfo.getData55())) {
            String data55 = cardinfo.getData55();
            stringBuilder.append(data55);
        }
        if (!TextUtils.isEmpty(cartPhoneNum)) {
            stringBuilder.append(cartPhoneNum);
        }
        if (!TextUtils.isEmpty(cardFame)) {
            stringBuilder.append(cardFame);
        }
        if (!TextUtils.isEmpty(cartQQNum)) {
            stringBuilder.append(cartQQNum);
        }
        String macsrc = stringBuilder.toString();
        int t = macsrc.length() % 16;
        if (t != 0) {
            for (int q = 0; q < 16 - t; q++) {
                macsrc = macsrc + "0";
            }
        }
        return macsrc;
    }

    public static String getMFMacSrc(CardInfo cardinfo) {
        StringBuilder stringBuilder = new StringBuilder();
        if (cardinfo.getPosno() != null && !cardinfo.getPosno().equals("")) {
            String posno = cardinfo.getPosno();

            for (int i = posno.length(); i < 16; ++i)
                posno = "0" + posno;
            stringBuilder.append(posno);
        }

        if (cardinfo.getCardnum() != null && !cardinfo.getCardnum().equals(""))
            stringBuilder.append(cardinfo.getCardnum());

        if (!TextUtils.isEmpty(cardinfo.getMoney()) && Float.parseFloat(cardinfo.getMoney()) != 0) {
            String maney = Util.getMoneyToFen(cardinfo.getMoney());
            if (!maney.equals("0")){
                for (int i = maney.length(); i < 12; ++i)
                    maney = "0" + maney;
                stringBuilder.append(maney);
            }
        }
        // substring(0, 4) throws StringIndexOutOfBoundsException for a non-empty expiry shorter
        // than four characters.
        if (cardinfo.getCardExpire() != null && !cardinfo.getCardExpire().equals("")) {
            String expire = cardinfo.getCardExpire().substring(0, 4);
            stringBuilder.append(expire);
        }
        if (cardinfo.getServercode() != null && !cardinfo.getServercode().equals("")) {
            String servercode = cardinfo.getServercode();
            stringBuilder.append(servercode);
        }
        if (cardinfo.getSeriaNo() != null && !cardinfo.getSeriaNo().equals("")) {
            String seriano = cardinfo.getSeriaNo();
            seriano = "000" + seriano;
            System.out.println(seriano.substring(seriano.length() - 3));
            stringBuilder.append(seriano.substring(seriano.length() - 3));
        }

        if (cardinfo.getTrack2() != null && !cardinfo.getTrack2().equals("")) {
            String track2 = cardinfo.getTrack2();
            stringBuilder.append(track2);
        }
        if (cardinfo.getTrack3() != null && !cardinfo.getTrack3().equals("")) {
            String track3 = cardinfo.getTrack3();
            stringBuilder.append(track3);
        }
        if (cardinfo.getPinblock() != null && !cardinfo.getPinblock().equals("")) {
            String pinBlock = cardinfo.getPinblock();
            stringBuilder.append(pinBlock);
        }
        if (cardinfo.getData55() != null && !cardinfo.getData55().equals("")) {
            String data55 = cardinfo.getData55();
            stringBuilder.append(data55);
        }

        // Same padding to a multiple of 16 as the other variants.
        String macsrc = stringBuilder.toString();
        int t = macsrc.length() % 16;
        if (t != 0) {
            for (int q = 0; q < 16 - t; q++) {
                macsrc = macsrc + "0";
            }
        }
        return macsrc;
    }

}
