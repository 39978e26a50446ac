/*
 * Plain data holder for a payment or transaction reply: serial numbers, QR code URL, pay status,
 * rate, collection type, amount and card-holder details, with one getter and setter per field.
 * Every field is a String except resultCode, paystatus and paycredit, so amounts and rates stay as
 * text. Any arithmetic on them needs the caller to parse them first. Unlike BasicResult,
 * resultCode is an int here.
 */
package com.hf.wuka.net;

public class ResponseModel{
    private String serial;
    private String result;
    private String qrcodeurl;
    /**
     * An int that stays 0 until set, so an unset status cannot be told apart from an explicit 0.
     */
    private  int paystatus;
    private String trandstatus;//交易状态
    private String rate;	//费率
    private String collectiontype;//收款方式
    private   String  dealtype;
    /**
     * Kept as text exactly as received; no rounding or number format is applied here.
     */
    private  String  money;//金额
    private  String  clientSerial;
    private  String  bankSerial;
    private String cidcard;	//卡片类型
    private String cscreen_num;	//账号 卡号
    /**
     * Also an int defaulting to 0 when never set.
     */
    private int    paycredit;	//支付信用
    private String cscreenname;	//开户行 户主
    private String reserved_phone;	//预留手机号码

    public String getClientSerial() {
        return clientSerial;
    }

    public void setClientSerial(String clientSerial) {

        this.clientSerial = clientSerial;
    }

    public String getBankSerial() {
        return bankSerial;
    }

    public void setBankSerial(String bankSerial) {
        this.bankSerial = bankSerial;
    }

    /**
     * Because the getter and setter keep the underscore, the bean property name derived from them
     * is "reserved_phone", matching the field.
     */
    public String getReserved_phone() {
        return reserved_phone;
    }

    public void setReserved_phone(String reserved_phone) {
        this.reserved_phone = reserved_phone;
    }
    public String getCscreen_num() {
        return cscreen_num;
    }

    public void setCscreen_num(String cscreen_num) {
        this.cscreen_num = cscreen_num;
    }
    public int getPaycredit() {
        return paycredit;
    }

    public void setPaycredit(int paycredit) {
        this.paycredit = paycredit;
    }

    public String getCscreenname() {
        return cscreenname;
    }

    public void setCscreenname(String cscreenname) {
        this.cscreenname = cscreenname;
    }


    public String getCidcard() {
        return cidcard;
    }

    public void setCidcard(String cidcard) {
        this.cidcard = cidcard;
    }


    public String getCollectiontype() {
        return collectiontype;
    }

    public void setCollectiontype(String collectiontype) {
        this.collectiontype = collectiontype;
    }

    public String getTrandstatus() {
        return trandstatus;
    }

    public void setTrandstatus(String trandstatus) {
        this.trandstatus = trandstatus;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
    public String getDealtype() {
        return dealtype;
    }

    public void setDealtype(String dealtype) {
        this.dealtype = dealtype;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Returns the int field declared further down; it reads 0 before any set.
     */
    public int getResultCode() {
        return resultCode;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result= result;
    }
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultReason() {
        return resultReason;
    }

    public void setResultReason(String resultReason) {
        this.resultReason = resultReason;
    }
    /**
     * Declared after the accessors that use them; Java allows fields anywhere in the class body,
     * so this order has no effect.
     */
    private int resultCode;
    private String resultReason;

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getQrcodeurl() {
        return qrcodeurl;
    }

    public void setQrcodeurl(String qrcodeurl) {
        this.qrcodeurl = qrcodeurl;
    }

    public int getPaystatus() {
        return paystatus;
    }

    public void setPaystatus(int paystatus) {
        this.paystatus = paystatus;
    }
}
