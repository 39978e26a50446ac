/*
 * Holds the version-check response as four strings with no conversion, so version comparison and
 * the update flag must be handled as text or parsed first.
 */
package com.hf.wuka.entity;

/**
 * 版本检测（versioncheck）返回：version 为服务器版本号，versioninfo 中 "br" 表示换行，
 * mustupdate 为 "1" 时强制更新，apkurl 为安装包地址
 */
public class VersionInfo {

    /**
     * A String, so comparing it with an int versionCode needs parsing first.
     */
    private String version;
    private String versioninfo;
    private String mustupdate;
    private String apkurl;

    public VersionInfo() {
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersioninfo() {
        return versioninfo;
    }

    public void setVersioninfo(String versioninfo) {
        this.versioninfo = versioninfo;
    }

    public String getMustupdate() {
        return mustupdate;
    }

    public void setMustupdate(String mustupdate) {
        this.mustupdate = mustupdate;
    }

    public String getApkurl() {
        return apkurl;
    }

    public void setApkurl(String apkurl) {
        this.apkurl = apkurl;
    }
}
