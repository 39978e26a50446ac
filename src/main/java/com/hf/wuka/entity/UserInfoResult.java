/*
 * Carries the result of a user-information request. An int resultCode decides success,
 * resultReason holds the message, and there are string fields for the cardholder, the company and
 * its business licence, and two lists of strings. Most fields are reached through getter and
 * setter pairs, and resultCode, resultReason and verifycode are public as well.
 */
package com.hf.wuka.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserInfoResult implements Serializable {
    /**
     * Public and also reachable through getResultCode and setResultCode. An int that is never
     * assigned stays 0, which isSuccessful treats as success.
     */
    public int resultCode;
    public String resultReason;

    public String getBackreason() {
        return backreason;
    }

    public void setBackreason(String backreason) {
        this.backreason = backreason;
    }

    private String backreason;//退回原因

    public String getAgentnum() {
        return agentnum;
    }

    public void setAgentnum(String agentnum) {
        this.agentnum = agentnum;
    }

    private String agentnum;//二维码

    public String getScreenname() {
        return screenname;
    }

    public void setScreenname(String screenname) {
        this.screenname = screenname;
    }

    private String screenname;

    /**
     * The accessor names are getGetString and setGetString, which matches the usual bean pattern
     * for a property named getString.
     */
    public String getGetString() {
        return getString;
    }

    public void setGetString(String getString) {
        this.getString = getString;
    }

    private String getString;//免密支付开关  1：开启；  0:关闭

    public String getVerifycode() {
        return verifycode;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    /**
     * Public, and two accessor pairs use it: getVerifycode/setVerifycode and
     * getVerifyCode/setVerifyCode. All four read or write this one field.
     */
    public String verifycode;

    /**
     * Only a code of exactly 0 counts as success. For example, a code of 1 or -1 gives false.
     */
    public boolean isSuccessful() {
        return resultCode==0;
    }


    public String getResultReason() {
        return resultReason;
    }

    public void setResultReason(String resultReason) {
        this.resultReason = resultReason;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getVerifyCode() {
        return verifycode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifycode = verifyCode;
    }

    private String reservedphone;//预留手机号

    public String getReservedphone() {
        return reservedphone;
    }

    public void setReservedphone(String reservedphone) {
        this.reservedphone = reservedphone;
    }

    private  String realname;//持卡人真实姓名
    private  String idnumber;//持卡人身份证号
    private  String openbank;//持卡人开户行名称
    private String personalcard;//持卡人储蓄卡

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }

    public String getOpenbank() {
        return openbank;
    }

    public void setOpenbank(String openbank) {
        this.openbank = openbank;
    }

    public String getPersonalcard() {
        return personalcard;
    }

    public void setPersonalcard(String personalcard) {
        this.personalcard = personalcard;
    }

    /**
     * audit is a String here, while User stores audit as an int, so copying the value between the
     * two needs a conversion.
     */
    public String getAudit() {
        return audit;
    }

    public void setAudit(String audit) {
        this.audit = audit;
    }

    private String audit;//编辑执行额度。审核通过

    private String headname;//退回的个人信息原因	All
    private String headnum;//	 G2H3,

    public String getHeadname() {
        return headname;
    }

    public void setHeadname(String headname) {
        this.headname = headname;
    }

    public String getHeadnum() {
        return headnum;
    }

    public void setHeadnum(String headnum) {
        this.headnum = headnum;
    }

    /**
     * This is also a String, while User.settlement is an int, so a value copied over needs
     * parsing.
     */
    public String getSettlement() {
        return settlement;
    }

    public void setSettlement(String settlement) {
        this.settlement = settlement;
    }

    private String settlement;//返回项目清单

    public String getFirmname() {
        return firmname;
    }

    public void setFirmname(String firmname) {
        this.firmname = firmname;
    }

    public String getRegaddress() {
        return regaddress;
    }

    public void setRegaddress(String regaddress) {
        this.regaddress = regaddress;
    }

    public String getBusinessname() {
        return businessname;
    }

    public void setBusinessname(String businessname) {
        this.businessname = businessname;
    }

    public String getBusinessno() {
        return businessno;
    }

    public void setBusinessno(String businessno) {
        this.businessno = businessno;
    }

    public String getBusinessaddress() {
        return businessaddress;
    }

    public void setBusinessaddress(String businessaddress) {
        this.businessaddress = businessaddress;
    }

    public String getFirmopenbank() {
        return firmopenbank;
    }

    public void setFirmopenbank(String firmopenbank) {
        this.firmopenbank = firmopenbank;
    }

    public String getFirmscreenname() {
        return firmscreenname;
    }

    public void setFirmscreenname(String firmscreenname) {
        this.firmscreenname = firmscreenname;
    }

    public String getCorporatecard() {
        return corporatecard;
    }

    public void setCorporatecard(String corporatecard) {
        this.corporatecard = corporatecard;
    }

    public String getFirmheadname() {
        return firmheadname;
    }

    public void setFirmheadname(String firmheadname) {
        this.firmheadname = firmheadname;
    }

    private String firmname;//公司名称

    private String regaddress;//工商注册地址
    private String businessname;//营业执照名称
    private String businessno;//营业执照编号
    private String businessaddress;//营业执照地址

    private String firmopenbank;//	公司对公开户行
    private String firmscreenname;//对公开户名
    private String corporatecard;//对公银行账号

    private String firmheadname;//公司法人真实姓名

    /**
     * list is declared as an ArrayList, while sflist is declared as a List. A setter call on list
     * must pass an ArrayList.
     */
    public ArrayList<String> getList() {
        return list;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
    }

    private ArrayList<String> list;

    public List<String> getSflist() {
        return sflist;
    }

    public void setSflist(List<String> sflist) {
        this.sflist = sflist;
    }

    private List<String> sflist;

}
