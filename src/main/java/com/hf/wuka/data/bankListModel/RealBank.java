/*
 * Plain bean for one head-office bank: a name and a number, both strings, with a no-arg
 * constructor and getters and setters.
 */
package com.hf.wuka.data.bankListModel;

/**
 * 总行列表项（User.realbanklist）
 */
public class RealBank {

    private String bankname;
    private String banknum;

    public RealBank() {
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getBanknum() {
        return banknum;
    }

    public void setBanknum(String banknum) {
        this.banknum = banknum;
    }
}
