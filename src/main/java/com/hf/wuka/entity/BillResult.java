/*
 * Paged trading-record response on top of BasicResult. page and maxpage carry the paging position,
 * and resultlist holds the bills grouped by month; all fields are filled through setters and start
 * at 0 or null.
 */
package com.hf.wuka.entity;

import com.hf.wuka.net.BasicResult;

import java.util.List;

/**
 * 交易账单（tradingrecord）返回，按月分组
 */
public class BillResult extends BasicResult {

    private int page;
    private int maxpage;
    private List<BillOfMonth> resultlist;

    public BillResult() {
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getMaxpage() {
        return maxpage;
    }

    public void setMaxpage(int maxpage) {
        this.maxpage = maxpage;
    }

    public List<BillOfMonth> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<BillOfMonth> resultlist) {
        this.resultlist = resultlist;
    }
}
