/*
 * In-memory model of one home-screen grid item. GridModelDao persists its id, name, order,
 * selected flag and background flag; the icon and background resource ids live only in this
 * object.
 */
package com.hf.wuka.data.model;

/**
 * 首页功能格子
 */
public class GridModel {

    private int id;
    private String appName;
    /**
     * Sort key; GridModelDao lists rows in ascending order by it.
     */
    private int orderId;
    /** 1 = 显示在首页, 0 = 其他 */
    private int selected;
    private int changeBg;
    /** -1 = 无图标 */
    private int appIcomResId = -1;
    private int appBgResId;

    public GridModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    /**
     * Getter for changeBg; GridModelDao stores it under CHANGEBG.
     */
    public int getIsChangeBg() {
        return changeBg;
    }

    public void setChangeBg(int changeBg) {
        this.changeBg = changeBg;
    }

    public int getAppIcomResId() {
        return appIcomResId;
    }

    public void setAppIcomResId(int appIcomResId) {
        this.appIcomResId = appIcomResId;
    }

    public int getAppBgResId() {
        return appBgResId;
    }
}
