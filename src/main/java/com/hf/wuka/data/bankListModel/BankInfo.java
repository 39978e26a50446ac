/*
 * Plain bean for one bank entry: a no-arg constructor and a getter and setter for each of
 * bankName, picno and fileurl. Nothing is validated, so any field may be null.
 */
package com.hf.wuka.data.bankListModel;

/**
 * 银行列表项（User.choselist），picno 为银行编码，fileurl 为银行图标地址
 */
public class BankInfo {

    private String bankName;
    private String picno;
    private String fileurl;

    public BankInfo() {
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getPicno() {
        return picno;
    }

    public void setPicno(String picno) {
        this.picno = picno;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }
}
