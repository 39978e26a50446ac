package com.hf.wuka.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");
    private static final Pattern DIGIT = Pattern.compile("[0-9]");
    private static final Pattern LETTER = Pattern.compile("[a-zA-Z]");

    private StringUtils() {
    }

    /**
     * null 或 "" 为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 转为 double，空或非数字时为 0
     */
    public static double toDouble(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 保留两位小数（四舍五入），如 5 -> "5.00"
     */
    public static String completeZero(double value) {
        // Going through Double.toString keeps the decimal as written: 2.675 becomes "2.675" and
        // rounds to "2.68", where new BigDecimal(2.675) would hold 2.67499… and give "2.67". Large
        // values such as 1.0E7 still print plainly as "10000000.00".
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Blank or non-numeric text becomes "0.00".
     */
    public static String completeZero(String value) {
        return completeZero(toDouble(value));
    }

    /**
     * 卡号脱敏：保留前 head 位和后 tail 位，中间用 stars 个 * 代替，如 (卡号, 6, 4, 5) -> "622202*****1234"
     */
    public static String encryptCardNum(String cardNum, int head, int tail, int stars) {
        // Too short to hide anything, so it is returned unchanged. stars need not match the hidden
        // length: the middle characters are dropped and exactly stars asterisks replace them.
        if (cardNum == null || cardNum.length() <= head + tail) {
            return cardNum;
        }
        StringBuilder sb = new StringBuilder(cardNum.substring(0, head));
        for (int i = 0; i < stars; i++) {
            sb.append('*');
        }
        sb.append(cardNum.substring(cardNum.length() - tail));
        return sb.toString();
    }

    /**
     * 号码脱敏：保留前 4 位和后 4 位，中间每位用 * 代替
     */
    public static String encryptCardNum(String cardNum) {
        if (cardNum == null || cardNum.length() <= 8) {
            return cardNum;
        }
        // For example, a 16-character number keeps 4 + 4 characters and gets 8 stars:
        // "1234567812345678" gives "1234********5678".
        return encryptCardNum(cardNum, 4, 4, cardNum.length() - 8);
    }

    /**
     * 手机号脱敏，如 13812345678 -> "138****5678"
     */
    public static String encryptPhoneNum(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        // A 7-character number passes this check but still comes back unchanged from the delegate;
        // "12345678" gives "123*5678".
        return encryptCardNum(phone, 3, 4, phone.length() - 7);
    }

    /**
     * 同时包含数字和字母时为 true
     */
    public static boolean containNumberAndChar(String str) {
        return str != null && DIGIT.matcher(str).find() && LETTER.matcher(str).find();
    }

    /**
     * 不含中文（或为 null）时为 true
     */
    public static boolean notContainChinese(String str) {
        return str == null || !CHINESE.matcher(str).find();
    }
}
