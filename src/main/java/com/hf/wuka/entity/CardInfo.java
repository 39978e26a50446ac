/*
 * Holds the values collected from one POS card swipe, such as card number, track data, PIN block,
 * MAC, terminal number and amount, so they can be passed along a payment flow. Each field is a
 * plain string with a getter and setter. cleanData resets every field so the same instance can be
 * reused for the next swipe.
 */
package com.hf.wuka.entity;

/**
 * Description: POS刷卡信息 <br>
 */
public class CardInfo {

    /**
     * Resets all seventeen fields to the empty string rather than null. After this call every
     * getter returns "", while on a fresh instance every getter returns null, so callers that test
     * for null see two different states.
     */
    public void cleanData() {

        pinblock = "";
        cardnum = "";
        track2 = "";
        track3 = "";
        data55 = "";
        servercode = "";
        seriaNo = "";
        cardExpire = "";
        mac = "";
        posno = "";
        termBn = "";
        money = "";
        phoneNum = "";
        repayNum = "";
        QQNum = "";
        userno = "";
        postype = "";
    }

    /**
     * Fields are declared after cleanData. A new field must also be added there, or it would keep
     * its value across a reset.
     */
    private String pinblock; // 密码块

    private String cardnum; // 卡号

    private String track2; // 二磁道数字

    private String track3; // 三磁道数字

    private String data55; // IC卡磁条等

    private String servercode; // 服务码

    private String seriaNo; // POS流水号

    private String cardExpire; // 卡过期时间

    private String mac; // check mac那一串

    private String posno; // POS机编号

    private String termBn; // 工作密钥

    private String money; // 交易金额

    private String phoneNum; // 手机号

    /**
     * Has no description but is reset by cleanData along with the others.
     */
    private String repayNum;

    private String QQNum;

    private String userno; // 用户编号

    private String postype; // POS刷卡页面的type

    public String getPinblock() {
        return pinblock;
    }

    public void setPinblock(String pinblock) {
        this.pinblock = pinblock;
    }

    public String getCardnum() {
        return cardnum;
    }

    public void setCardnum(String cardnum) {
        this.cardnum = cardnum;
    }

    public String getTrack2() {
        return track2;
    }

    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    public String getTrack3() {
        return track3;
    }

    public void setTrack3(String track3) {
        this.track3 = track3;
    }

    public String getData55() {
        return data55;
    }

    public void setData55(String data55) {
        this.data55 = data55;
    }

    public String getSeriaNo() {
        return seriaNo;
    }

    public void setSeriaNo(String seriaNo) {
        this.seriaNo = seriaNo;
    }

    public String getCardExpire() {
        return cardExpire;
    }

    public void setCardExpire(String cardExpire) {
        this.cardExpire = cardExpire;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getPosno() {
        return posno;
    }

    public void setPosno(String posno) {
        this.posno = posno;
    }

    public String getTermBn() {
        return termBn;
    }

    public void setTermBn(String termBn) {
        this.termBn = termBn;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getRepayNum() {
        return repayNum;
    }

    public void setRepayNum(String repayNum) {
        this.repayNum = repayNum;
    }

    public String getQQNum() {
        return QQNum;
    }

    /**
     * Assigns through the parameter named qQNum; the field keeps its capitalised name QQNum.
     */
    public void setQQNum(String qQNum) {
        QQNum = qQNum;
    }

    public String getUserno() {
        return userno;
    }

    public void setUserno(String userno) {
        this.userno = userno;
    }

    public String getPostype() {
        return postype;
    }

    public void setPostype(String postype) {
        this.postype = postype;
    }

    public String getServercode() {
        return servercode;
    }

    public void setServercode(String servercode) {
        this.servercode = servercode;
    }

}
