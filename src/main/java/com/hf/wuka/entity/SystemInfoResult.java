/*
 * Paged system-notice response on top of BasicResult: page, maxpage and, in resultlist, the
 * notices of the current page. All three are filled through setters and start at 0 or null.
 */
package com.hf.wuka.entity;

import com.hf.wuka.net.BasicResult;

import java.util.List;

/**
 * 系统通知（systeminfo）返回
 */
public class SystemInfoResult extends BasicResult {

    private int page;
    private int maxpage;
    private List<SystemNotify> resultlist;

    public SystemInfoResult() {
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

    public List<SystemNotify> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<SystemNotify> resultlist) {
        this.resultlist = resultlist;
    }
}
