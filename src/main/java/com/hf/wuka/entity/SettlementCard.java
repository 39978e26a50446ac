/*
 * Card-list response shared by several card endpoints. Unlike the BasicResult-based responses, it
 * carries its own int resultCode and reason, and the cards sit in resultList, which stays null
 * until set.
 */
package com.hf.wuka.entity;

import java.util.List;

/**
 * 银行卡列表返回（cardshows / addcard / carddete / updatedefaultcard），resultCode 0 为成功
 */
public class SettlementCard {

    private int resultCode;
    private String resultReason;
    private List<MyCard> resultList;

    public SettlementCard() {
    }

    public int getResultCode() {
        return resultCode;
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

    public List<MyCard> getResultList() {
        return resultList;
    }

    public void setResultList(List<MyCard> resultList) {
        this.resultList = resultList;
    }
}
