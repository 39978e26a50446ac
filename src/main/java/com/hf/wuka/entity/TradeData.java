/*
 * Plain mutable record of one trade row: date, name, status, type, amount and collection type as
 * text plus tradingno as an int, read and written through getters and setters with no checks.
 */
package com.hf.wuka.entity;

public class TradeData {
    private String tradingdate;
    private String tradingname;
    /**
     * tradingno is the only numeric field, so an instance whose number was never set reports 0
     * rather than null, while money stays text and is never parsed here.
     */
    private int tradingno;
    private String status;
    private String tradingtype;
    private String money;
    private String collectiontype;

    public String getTradingdate() {
        return tradingdate;
    }

    public void setTradingdate(String tradingdate) {
        this.tradingdate = tradingdate;
    }

    public String getTradingname() {
        return tradingname;
    }

    public void setTradingname(String tradingname) {
        this.tradingname = tradingname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTradingtype() {
        return tradingtype;
    }

    public void setTradingtype(String tradingtype) {
        this.tradingtype = tradingtype;
    }

    public int getTradingno() {
        return tradingno;
    }

    public void setTradingno(int tradingno) {
        this.tradingno = tradingno;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCollectiontype() {
        return collectiontype;
    }

    public void setCollectiontype(String collectiontype) {
        this.collectiontype = collectiontype;
    }
}
