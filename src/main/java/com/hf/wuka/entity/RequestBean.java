/*
 * Carries a result code and reason, several serial and record identifiers, and three money
 * strings, each exposed through a plain getter and setter with no logic.
 */
package com.hf.wuka.entity;

public class RequestBean {

    /**
     * There is no isSuccessful helper here, unlike RateResult, so callers check resultCode
     * directly.
     */
    private String resultCode;
    private String zrecordid;
    private String money;
    private String resultReason;
    /**
     * bserial and serial are separate fields; setting one leaves the other untouched.
     */
    private String bserial;
    /**
     * money, totalmoney and service_money are independent Strings; the class computes none of them
     * from the others and checks no format.
     */
    private String totalmoney;
    private String serial;
    private String service_money;

    public String getBserial() {
        return bserial;
    }

    public void setBserial(String bserial) {
        this.bserial = bserial;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(String totalmoney) {
        this.totalmoney = totalmoney;
    }

    public String getZrecordid() {
        return zrecordid;
    }

    public void setZrecordid(String zrecordid) {
        this.zrecordid = zrecordid;
    }

    public String getService_money() {
        return service_money;
    }

    public void setService_money(String service_money) {
        this.service_money = service_money;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getResultReason() {
        return resultReason;
    }

    public void setResultReason(String resultReason) {
        this.resultReason = resultReason;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
