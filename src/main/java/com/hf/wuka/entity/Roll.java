/*
 * One carousel slide with an image address and a link address; Serializable, so slides can be put
 * into an Intent or a Bundle.
 */
package com.hf.wuka.entity;

import java.io.Serializable;

/**
 * 首页轮播图：picurl 图片地址，pichref 点击打开的网页地址
 */
public class Roll implements Serializable {

    private String picurl;
    private String pichref;

    public Roll() {
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getPichref() {
        return pichref;
    }

    public void setPichref(String pichref) {
        this.pichref = pichref;
    }
}
