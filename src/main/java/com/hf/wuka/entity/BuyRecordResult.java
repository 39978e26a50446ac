/*
 * Holds a server response for purchase records: a result code and reason, paging and prize fields,
 * and the list of BuyRecord entries. isSuccessful decides success only from the result code. The
 * address and IP getters return fixed fallbacks when their fields are missing, in the same way
 * BuyRecord does.
 */
package com.hf.wuka.entity;

import com.hf.wuka.util.VerifyUtils;

import java.util.List;

/**
 * Description:  充值购买记录结果<br>
 */
public class BuyRecordResult {

    private String resultcode;
    private String resultReason;
    private int maxpage; //最大page
    private String startTime;
    private int lottery_status;
    private String dm_name;
    private String dm_phone;
    private String wnumber;
    private String count;
    private int the_over_unit;
    private String user_ip;
    private String prize_grade;
    /**
     * Stays null until it is set, and the getter returns this same list reference, so callers must
     * check for null.
     */
    private List<BuyRecord> alist;

    private String now_time;
    private String winner_time;
    private String uaddress;

    public String getNow_time() {
        return now_time;
    }

    public void setNow_time(String now_time) {
        this.now_time = now_time;
    }

    public String getUaddress() {
        // Uses the same fixed fallback text as BuyRecord when VerifyUtils.isNullOrEmpty reports
        // the address as missing.
        return VerifyUtils.isNullOrEmpty(new String[]{uaddress}) ? "\u4e2d\u56fd\u5927\u9646" : uaddress;
    }

    public void setUaddress(String uaddress) {
        this.uaddress = uaddress;
    }

    public String getWinner_time() {
        return winner_time;
    }

    public void setWinner_time(String winner_time) {
        this.winner_time = winner_time;
    }

    public String getPrize_grade() {
        return prize_grade;
    }

    public void setPrize_grade(String prize_grade) {
        this.prize_grade = prize_grade;
    }

    public String getDm_phone() {
        return dm_phone;
    }

    public void setDm_phone(String dm_phone) {
        this.dm_phone = dm_phone;
    }

    public String getDm_name() {
        return dm_name;
    }

    public void setDm_name(String dm_name) {
        this.dm_name = dm_name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getWnumber() {
        return wnumber;
    }

    public void setWnumber(String wnumber) {
        this.wnumber = wnumber;
    }

    public String getUser_ip() {
        return VerifyUtils.isNullOrEmpty(new String[]{user_ip}) ? "127.0.0.1" : user_ip;
    }

    public void setUser_ip(String user_ip) {
        this.user_ip = user_ip;
    }

    public int getLottery_status() {
        return lottery_status;
    }

    public void setLottery_status(int lottery_status) {
        this.lottery_status = lottery_status;
    }

    public int getThe_over_unit() {
        return the_over_unit;
    }

    public void setThe_over_unit(int the_over_unit) {
        this.the_over_unit = the_over_unit;
    }

    public int getMaxpage() {
        return maxpage;
    }

    public void setMaxpage(int maxpage) {
        this.maxpage = maxpage;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getResultReason() {
        return resultReason;
    }

    public void setResultReason(String resultReason) {
        this.resultReason = resultReason;
    }

    public List<BuyRecord> getAlist() {
        return alist;
    }

    public void setAlist(List<BuyRecord> alist) {
        this.alist = alist;
    }

    public boolean isSuccessful() {
        // Only the exact string "0" counts as success. Because the constant is on the left, a null
        // result code returns false instead of throwing.
        return "0".equals(getResultcode());
    }
}
