/*
 * Immutable card selection: all six strings are set once in the constructor and only getters
 * follow, so a receiver of the event cannot change what the sender put in. Nothing is checked, so
 * any field may be null.
 */
package com.hf.wuka.entity;

/**
 * 选中的银行卡信息，随 ProcessEvent(88) 发出
 */
public class CardPackage {

    private String cardno;
    private String iscard;
    private String bankname;
    private String name;
    private String phone;
    private String idcard;

    public CardPackage(String cardno, String iscard, String bankname, String name, String phone, String idcard) {
        this.cardno = cardno;
        this.iscard = iscard;
        this.bankname = bankname;
        this.name = name;
        this.phone = phone;
        this.idcard = idcard;
    }

    public String getCardno() {
        return cardno;
    }

    public String getIscard() {
        return iscard;
    }

    public String getBankname() {
        return bankname;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdcard() {
        return idcard;
    }
}
