/*
 * Holds a user's identity and settlement-account details plus four local image paths, so they can
 * be passed between Android components as a Parcelable. writeToParcel writes the twelve strings in
 * a fixed order. The private Parcel constructor reads them back in that same order, and CREATOR
 * calls it to rebuild the object on the receiving side.
 */
package com.hf.wuka.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 认证信息 <br>
 */

public class AuthInfo implements Parcelable {

    private String realname;            //真实姓名
    private String idnumber;            //身份证号
    private String screenname;          //屏显姓名
    private String screennum;           //屏显卡号
    private String headname;            //交行  总行名称
    private String headnum;             //交行  总行联行号
    private String accountbank;         //结算账户
    private String reservedphone;       //预留手机号

    /**
     * These four paths point to files on the device; only the path strings are parceled, not the
     * image data.
     */
    private String authIDImg1LocalPath; //正面照片本地路径
    private String authIDImg2LocalPath; //反面照片本地路径
    private String authIDImg3LocalPath; //立即拍照本地路径
    private String authIDImg4LocalPath; //银行卡展面照片本地路径

    public String getAuthIDImg1LocalPath() {
        return authIDImg1LocalPath;
    }

    public void setAuthIDImg1LocalPath(String authIDImg1LocalPath) {
        this.authIDImg1LocalPath = authIDImg1LocalPath;
    }

    public String getAuthIDImg2LocalPath() {
        return authIDImg2LocalPath;
    }

    public void setAuthIDImg2LocalPath(String authIDImg2LocalPath) {
        this.authIDImg2LocalPath = authIDImg2LocalPath;
    }

    public String getAuthIDImg3LocalPath() {
        return authIDImg3LocalPath;
    }

    public void setAuthIDImg3LocalPath(String authIDImg3LocalPath) {
        this.authIDImg3LocalPath = authIDImg3LocalPath;
    }

    public String getAuthIDImg4LocalPath() {
        return authIDImg4LocalPath;
    }

    public void setAuthIDImg4LocalPath(String authIDImg4LocalPath) {
        this.authIDImg4LocalPath = authIDImg4LocalPath;
    }

    public String getScreennum() {
        return screennum;
    }

    public void setScreennum(String screennum) {
        this.screennum = screennum;
    }

    public String getRealname() {
        return realname;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public String getScreenname() {
        return screenname;
    }

    public String getHeadname() {
        return headname;
    }

    public String getHeadnum() {
        return headnum;
    }

    public String getAccountbank() {
        return accountbank;
    }

    public String getReservedphone() {
        return reservedphone;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }

    public void setScreenname(String screenname) {
        this.screenname = screenname;
    }

    public void setHeadname(String headname) {
        this.headname = headname;
    }

    public void setHeadnum(String headnum) {
        this.headnum = headnum;
    }

    public void setAccountbank(String accountbank) {
        this.accountbank = accountbank;
    }

    public void setReservedphone(String reservedphone) {
        this.reservedphone = reservedphone;
    }

    public AuthInfo() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The identity fields are written first, then the bank fields, then the four paths. Adding a
     * field means putting it at the same position here and in AuthInfo(Parcel), or every later
     * field would be read into the wrong member.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(realname);
        out.writeString(idnumber);
        out.writeString(screenname);
        out.writeString(screennum);

        out.writeString(headname);
        out.writeString(headnum);
        out.writeString(accountbank);
        out.writeString(reservedphone);

        out.writeString(authIDImg1LocalPath);
        out.writeString(authIDImg2LocalPath);
        out.writeString(authIDImg3LocalPath);
        out.writeString(authIDImg4LocalPath);
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them. A null string that was
     * written comes back as null.
     */
    private AuthInfo(Parcel in) {
        realname = in.readString();
        idnumber = in.readString();
        screenname = in.readString();
        screennum = in.readString();

        headname = in.readString();
        headnum = in.readString();
        accountbank = in.readString();
        reservedphone = in.readString();

        authIDImg1LocalPath = in.readString();
        authIDImg2LocalPath = in.readString();
        authIDImg3LocalPath = in.readString();
        authIDImg4LocalPath = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when it unparcels an AuthInfo.
     */
    public static final Parcelable.Creator<AuthInfo> CREATOR = new Parcelable.Creator<AuthInfo>() {

        @Override
        public AuthInfo createFromParcel(Parcel in) {
            return new AuthInfo(in);
        }

        @Override
        public AuthInfo[] newArray(int size) {
            // Returns an array whose slots are all null; the framework fills them.
            return new AuthInfo[size];
        }
    };
}
