/*
 * Download bookkeeping: the source URL, the target file name and two byte counts, all set through
 * setters.
 */
package com.hf.wuka.entity;

/**
 * 下载文件信息：length 为文件总长度，finished 为已下载字节数
 */
public class FileInfo {

    private String url;
    private String fileName;
    private int length;
    /**
     * An int like length; e.g. finished 512 of length 2048 means a quarter is done. Sizes above
     * Integer.MAX_VALUE bytes do not fit.
     */
    private int finished;

    public FileInfo() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }
}
