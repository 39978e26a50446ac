/*
 * Promotion-link response: resultCode is a String here, unlike the int in SettlementCard, followed
 * by a reason and the promotion URL.
 */
package com.hf.wuka.entity;

/**
 * 推广链接（extension）返回，tgurl 为推广注册地址
 */
public class extension {

    private String resultCode;
    private String resultReason;
    private String tgurl;

    public extension() {
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultReason() {
        return resultReason;
    }

    public void setResultReason(String resultReason) {
        this.resultReason = resultReason;
    }

    public String getTgurl() {
        return tgurl;
    }

    public void setTgurl(String tgurl) {
        this.tgurl = tgurl;
    }
}
