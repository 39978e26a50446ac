/*
 * One month label with its bills, the element type of BillResult's result list; the month string
 * is kept exactly as given.
 */
package com.hf.wuka.entity;

import java.util.List;

/**
 * 一个月的账单
 */
public class BillOfMonth {

    private String month;
    private List<Bill> datalist;

    public BillOfMonth() {
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<Bill> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<Bill> datalist) {
        this.datalist = datalist;
    }
}
