/*
 * Holds one credit card entry with bank, number, id, holder, picture and reminder settings, all
 * stored as strings. It is Serializable so it can be passed whole, and toString prints every field
 * for logging.
 */
package com.hf.wuka.entity;

import java.io.Serializable;

/**
 * Description: 我的信用卡数据模型<br>
 */

public class CreditCard implements Serializable{
    private String relatedrules;//关联规则
    private String bankname;//银行卡名称
    private String creditno; //信用卡号
    private String creditid;//信用卡id
    /**
     * Kept as a string, so any numeric use needs parsing by the caller.
     */
    private String remindday;//提醒的天数
    private String cardholder;//持卡人
    private String bankpic;//银行卡图片
    /**
     * A string flag, not a boolean; this class does not check its value.
     */
    private String isreminder;//是否需要提醒

    public CreditCard() {
    }

    /**
     * Arguments follow the field declaration order. All eight are strings, so swapping two of them
     * compiles without error but fills the wrong fields.
     */
    public CreditCard(String relatedrules, String bankname, String creditno, String creditid, String remindday, String cardholder, String bankpic, String isreminder) {
        this.relatedrules = relatedrules;
        this.bankname = bankname;
        this.creditno = creditno;
        this.creditid = creditid;
        this.remindday = remindday;
        this.cardholder = cardholder;
        this.bankpic = bankpic;
        this.isreminder = isreminder;
    }

    public String getRelatedrules() {
        return relatedrules;
    }

    public void setRelatedrules(String relatedrules) {
        this.relatedrules = relatedrules;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getCreditno() {
        return creditno;
    }

    public void setCreditno(String creditno) {
        this.creditno = creditno;
    }

    public String getCreditid() {
        return creditid;
    }

    public void setCreditid(String creditid) {
        this.creditid = creditid;
    }

    public String getRemindday() {
        return remindday;
    }

    public void setRemindday(String remindday) {
        this.remindday = remindday;
    }

    public String getCardholder() {
        return cardholder;
    }

    public void setCardholder(String cardholder) {
        this.cardholder = cardholder;
    }

    public String getBankpic() {
        return bankpic;
    }

    public void setBankpic(String bankpic) {
        this.bankpic = bankpic;
    }

    public String getIsreminder() {
        return isreminder;
    }

    public void setIsreminder(String isreminder) {
        this.isreminder = isreminder;
    }

    @Override
    public String toString() {
        // Prints every field, including the full card number in creditno.
        return "CreditCard{" +
                "relatedrules='" + relatedrules + '\'' +
                ", bankname='" + bankname + '\'' +
                ", creditno='" + creditno + '\'' +
                ", creditid='" + creditid + '\'' +
                ", remindday='" + remindday + '\'' +
                ", cardholder='" + cardholder + '\'' +
                ", bankpic='" + bankpic + '\'' +
                ", isreminder='" + isreminder + '\'' +
                '}';
    }
}
