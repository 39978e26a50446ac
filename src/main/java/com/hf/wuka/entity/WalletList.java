/*
 * Wraps a list of records. Each record holds a message type, balance, amount, local date, id
 * number and record type, all as strings with no logic.
 */
package com.hf.wuka.entity;

import java.util.List;

//钱包交易明细
public class WalletList {
    /**
     * Stays null until setResultlist is called, so callers should check for null before iterating.
     */
    private List<Wallet> resultlist;

    public List<Wallet> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<Wallet> resultlist) {
        this.resultlist = resultlist;
    }

   /**
    * Non-static inner class, so each Wallet is bound to an enclosing WalletList object and cannot
    * be built without one. Unlike the other entity classes, neither class here implements
    * Serializable.
    */
   public class Wallet{

       private String msgtype;
       private String balance;
       private String money;
       private String localdate;
       private String idno;
       private String recordtype;

       public String getBalance() {
           return balance;
       }

       public void setBalance(String balance) {
           this.balance = balance;
       }

       public String getMsgtype() {
           return msgtype;
       }

       public void setMsgtype(String msgtype) {
           this.msgtype = msgtype;
       }

       public String getMoney() {
           return money;
       }

       public void setMoney(String money) {
           this.money = money;
       }

       public String getLocaldate() {
           return localdate;
       }

       public void setLocaldate(String localdate) {
           this.localdate = localdate;
       }

       public String getIdno() {
           return idno;
       }

       public void setIdno(String idno) {
           this.idno = idno;
       }

       public String getRecordtype() {
           return recordtype;
       }

       public void setRecordtype(String recordtype) {
           this.recordtype = recordtype;
       }
   }
}
