/*
 * Holds one bank card's details as a Serializable bean. The eight-argument constructor fills most
 * fields from arguments that have different names. setMyCards wraps the card in a one-element list
 * of itself, so the object ends up referring to itself.
 */
package com.hf.wuka.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyCard implements Serializable {

  /**
   * myCards is null until setMyCards runs. After that it holds this same card, forming a cycle
   * that Java serialization writes as a back-reference rather than recursing.
   */
  private List<MyCard> myCards;
  private String cardtype;
  private String bankcode;
  private String realname;
  private String screennum;
  private String bankname;
  private String idnumber;
  private String reserverdphone;
  private String headname;
  private String picno;
  private String picurl;
  private String bankpic;

  public int getIsdefault() {
    return isdefault;
  }

  public void setIsdefault(int isdefault) {
    this.isdefault = isdefault;
  }

  private int isdefault;

  public String getBankid() {
    return bankid;
  }

  public void setBankid(String bankid) {
    this.bankid = bankid;
  }

  private String bankid;

  public String getBankcode() {
    return bankcode;
  }

  public void setBankcode(String bankcode) {
    this.bankcode = bankcode;
  }

  public String getPicurl() {
    return picurl;
  }

  public void setPicurl(String picurl) {
    this.picurl = picurl;
  }

  public String getCardtype() {
    return cardtype;
  }

  public void setCardtype(String cardtype) {
    this.cardtype = cardtype;
  }

  public String getHeadname() {
    return headname;
  }

  public void setHeadname(String headname) {
    this.headname = headname;
  }

  public String getPicno() {
    return picno;
  }

  public void setPicno(String picno) {
    this.picno = picno;
  }

  public String getBankpic() {
    return bankpic;
  }

  public void setBankpic(String bankpic) {
    this.bankpic = bankpic;
  }

  /**
   * Arguments map to fields by position, not by name: cardcode goes to cardtype, cardnum to
   * screennum, bankname to headname and cardname to picno. The bankname field, bankid, picurl,
   * bankpic and isdefault keep their defaults.
   */
  public MyCard(String cardcode, String bankcode, String name, String cardnum, String bankname, String idnnum, String phone, String cardname) {
    this.bankcode = bankcode;
    this.cardtype = cardcode;
    realname = name;
    reserverdphone = phone;
    idnumber = idnnum;
    screennum = cardnum;
    headname = bankname;
    picno = cardname;
  }

  /**
   * The no-argument constructor leaves every String field null and isdefault 0 until setters fill
   * them.
   */
  public MyCard() {

  }

  public String getReserverdphone() {
    return reserverdphone;
  }

  public void setReserverdphone(String reserverdphone) {
    this.reserverdphone = reserverdphone;
  }

  public String getRealname() {
    return realname;
  }

  public void setRealname(String realname) {
    this.realname = realname;
  }

  public String getIdnumber() {
    return idnumber;
  }

  public void setIdnumber(String idnumber) {
    this.idnumber = idnumber;
  }

  public String getScreennum() {
    return screennum;
  }

  public void setScreennum(String screennum) {
    this.screennum = screennum;
  }

  public String getBankname() {
    return bankname;
  }

  public void setBankname(String bankname) {
    this.bankname = bankname;
  }

  public List<MyCard> getMyCards() {
    return myCards;
  }

  /**
   * Takes no argument. Each call builds a fresh list holding only this card and replaces any
   * earlier list, so calling it twice still leaves one entry.
   */
  public void setMyCards() {
    List<MyCard> myCards = new ArrayList<MyCard>();
    myCards.add(this);
    this.myCards = myCards;
  }
}
