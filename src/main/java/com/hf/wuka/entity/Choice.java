/*
 * Selectable option with a string id, a display name and an int code. It is Serializable, so it
 * can travel in an Intent extra or a Bundle, and it has both a no-arg and a full constructor.
 */
package com.hf.wuka.entity;

import java.io.Serializable;

/**
 * 选择项（付款方式 / 到账方式），rate 为选项编号
 */
public class Choice implements Serializable {

    private String id;
    private String indname;
    private int rate;

    public Choice() {
    }

    public Choice(String id, String indname, int rate) {
        this.id = id;
        this.indname = indname;
        this.rate = rate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndname() {
        return indname;
    }

    public void setIndname(String indname) {
        this.indname = indname;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
