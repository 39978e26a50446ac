/*
 * Holds one transaction record and carries it between Android components as a Parcelable.
 * getStatusFriendly turns the numeric status into display text. writeToParcel and the protected
 * Parcel constructor must keep the same field order, and CREATOR links them when the object is
 * unparceled.
 */
package com.hf.wuka.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 账单信息类 <br>
 */
public class Bill implements Parcelable {
    //tradingdate   String  前台	交易日期
    //tradingname   String  前台	交易名称
    //status        int 前台	状态  0:成功,1:失败,2:处理中
    //tradingtype   String  前台	交易类型
    //tradingno     String  前台	交易号
    //money         String  前台	金额

    private String tradingdate;
    private String tradingname;
    /**
     * Uses the codes listed above: 0 success, 1 failure, 2 in progress.
     */
    private int status;
    private String tradingtype;
    private String tradingno;
    private String money;
    /**
     * Not in the field table above, but it is parceled last and has its own getter and setter at
     * the end of the class.
     */
    private String collectiontype;


    public String getTradingdate() {
        return tradingdate;
    }

    public void setTradingdate(String tradingdate) {
        this.tradingdate = tradingdate;
    }

    public String getTradingname() {
        return tradingname;
    }

    public void setTradingname(String tradingname) {
        this.tradingname = tradingname;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTradingtype() {
        return tradingtype;
    }

    public void setTradingtype(String tradingtype) {
        this.tradingtype = tradingtype;
    }

    public String getTradingno() {
        return tradingno;
    }

    public void setTradingno(String tradingno) {
        this.tradingno = tradingno;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }


    public String getStatusFriendly() {
        // Any code outside 0 to 2 falls through to the unknown text. For example, status 3 gives
        // "未知".
        return status == 0 ? "成功" : status == 1 ? "失败" : status == 2 ? "处理中" : "未知";
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is date, name, status as an int, type, number, money, then collection type.
        // Bill(Parcel) must read the same sequence.
        dest.writeString(this.tradingdate);
        dest.writeString(this.tradingname);
        dest.writeInt(this.status);
        dest.writeString(this.tradingtype);
        dest.writeString(this.tradingno);
        dest.writeString(this.money);
        dest.writeString(this.collectiontype);
    }

    public Bill() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them, including status as an int.
     */
    protected Bill(Parcel in) {
        this.tradingdate = in.readString();
        this.tradingname = in.readString();
        this.status = in.readInt();
        this.tradingtype = in.readString();
        this.tradingno = in.readString();
        this.money = in.readString();
        this.collectiontype = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR, and its createFromParcel delegates to the
     * protected constructor.
     */
    public static final Creator<Bill> CREATOR = new Creator<Bill>() {
        @Override
        public Bill createFromParcel(Parcel source) {
            return new Bill(source);
        }

        @Override
        public Bill[] newArray(int size) {
            return new Bill[size];
        }
    };

    public String getCollectiontype() {
        return collectiontype;
    }

    public void setCollectiontype(String collectiontype) {
        this.collectiontype = collectiontype;
    }
}
