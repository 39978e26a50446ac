/*
 * Holds one set of text values named today, yestday, total, nocard, wechat and zfb, a start and
 * end time, and the resultCode and resultReason of the response. Only getResultCode adds logic;
 * every other member is a plain field accessor.
 */
package com.hf.wuka.entity;

public class ShareProfit {
   private String today;
   private String resultCode;
   private String yestday;
   private String endTime;
   private String resultReason;
   private String startTime;
   private String total;
   private String nocard;
   private String wechat;
   private String zfb;

    public String getZfb() {
        return zfb;
    }

    public void setZfb(String zfb) {
        this.zfb = zfb;
    }

    public String getWechat() {

        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getNocard() {
        return nocard;
    }

    public void setNocard(String nocard) {
        this.nocard = nocard;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Normalizes on read and stores the result: any value other than exactly "0", null included,
     * is overwritten with "300", so after setResultCode("200") the first call returns "300" and
     * the field keeps "300" from then on.
     */
    public String getResultCode() {
        if (!"0".equals(resultCode))
            resultCode="300";
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getYestday() {
        return yestday;
    }

    public void setYestday(String yestday) {
        this.yestday = yestday;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getResultReason() {
        return resultReason;
    }

    public void setResultReason(String resultReason) {
        this.resultReason = resultReason;
    }
}
