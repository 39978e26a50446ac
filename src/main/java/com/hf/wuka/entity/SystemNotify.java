/*
 * One system notice: title, body, publish time and an optional image address, all strings kept as
 * received. It is Serializable, so a notice can be handed to another screen in an Intent.
 */
package com.hf.wuka.entity;

import java.io.Serializable;

/**
 * 系统通知，publishphoto 为图片地址（可为空）
 */
public class SystemNotify implements Serializable {

    private String title;
    private String publishcontent;
    /**
     * A plain string; no parsing or format check happens here.
     */
    private String publishtime;
    private String publishphoto;

    public SystemNotify() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublishcontent() {
        return publishcontent;
    }

    public void setPublishcontent(String publishcontent) {
        this.publishcontent = publishcontent;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getPublishphoto() {
        return publishphoto;
    }

    public void setPublishphoto(String publishphoto) {
        this.publishphoto = publishphoto;
    }
}
