/*
 * Holds the detail of one transaction next to the result code and reason inherited from
 * BasicResult, with most values kept as text and only debit_type and status as ints. Besides plain
 * accessors, two methods turn codes into display text: getOperatorFriendly maps the operator
 * string and getStatusFriendly maps the status number. The nested IlistBean entries in ilist
 * repeat a subset of the top-level fields per item, each with its own int status. Both the class
 * and IlistBean implement Serializable.
 */
package com.hf.wuka.entity;

import com.hf.wuka.net.BasicResult;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization restores superclass fields only when the superclass is itself Serializable;
 * otherwise the superclass's no-argument constructor runs on deserialization and its fields start
 * over.
 */
public class TransactionDetailsResult extends BasicResult implements Serializable {

    /**
     * debit_type and status are primitive ints, so a record where either was never set holds 0 for
     * it rather than null.
     */
    private int debit_type;
    private String serial;
    private String qqno;
    private String num;
    private String creditcardno;
    private String bankname;
    private String topupphone;
    private String operator;
    private String tradingtype;
    private String cardno;
    private String tradingdate;
    /**
     * Read by getStatusFriendly; because an int defaults to 0, a record whose status was never set
     * is reported there as 成功.
     */
    private int status;
    private String posno;
    private String money;
    private String collectiontype;
    private String signurl;
    private String attype;
    private String car_no;
    private String address;
    private String behavior;
    private String cityname;
    private String score;
    private String service_money;
    private  String fine;
    private String totalmoney;
    private String paytype;
    private List<IlistBean> ilist;

    public int getDebit_type() {
        return debit_type;
    }

    public void setDebit_type(int debit_type) {
        this.debit_type = debit_type;
    }

    public String getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(String totalmoney) {
        this.totalmoney = totalmoney;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getService_money() {
        return service_money;
    }

    public void setService_money(String service_money) {
        this.service_money = service_money;
    }

    public String getFine() {
        return fine;
    }

    public void setFine(String fine) {
        this.fine = fine;
    }

    public String getBehavior() {
        return behavior;
    }

    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCar_no() {
        return car_no;
    }

    public void setCar_no(String car_no) {
        this.car_no = car_no;
    }

    public String getAttype() {
        return attype;
    }

    public void setAttype(String attype) {
        this.attype = attype;
    }

    /**
     * The comparison is exact and case-sensitive: "yidong" maps to 中国移动, "liantong" to 中国联通
     * and "dianxin" to 中国电信. Every other value, including null, yields "未知运营商".
     */
    public String getOperatorFriendly(){
        if ("yidong".equals(operator)){
            return "中国移动";
        }else if ("liantong".equals(operator)){
            return "中国联通";
        }else if ("dianxin".equals(operator)){
            return "中国电信";
        }else {
            return "未知运营商";
        }
    }

    /**
     * Starts from 未知 and overwrites it only for the three known codes: 0 gives 成功, 1 gives 失败 and
     * 2 gives 处理中, while any other number, for example -1 or 3, matches no case and keeps 未知. Each
     * case needs its break, since without them 0 would fall through the later cases and end as
     * 处理中.
     */
    public String getStatusFriendly(){
        String stateFriendly="未知";
        switch (status){
            case 0:
                stateFriendly="成功";
                break;
            case 1:
                stateFriendly="失败";
                break;
            case 2:
                stateFriendly="处理中";
            break;
        }
        return stateFriendly;
    }

    public String getQqno() {
        return qqno;
    }

    public void setQqno(String qqno) {
        this.qqno = qqno;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCreditcardno() {
        return creditcardno;
    }

    public void setCreditcardno(String creditcardno) {
        this.creditcardno = creditcardno;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getTopupphone() {
        return topupphone;
    }

    public void setTopupphone(String topupphone) {
        this.topupphone = topupphone;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getTradingtype() {
        return tradingtype;
    }

    public void setTradingtype(String tradingtype) {
        this.tradingtype = tradingtype;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTradingdate() {
        return tradingdate;
    }

    public void setTradingdate(String tradingdate) {
        this.tradingdate = tradingdate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPosno() {
        return posno;
    }

    public void setPosno(String posno) {
        this.posno = posno;
    }

    public String getCollectiontype() {
        return collectiontype;
    }

    public void setCollectiontype(String collectiontype) {
        this.collectiontype = collectiontype;
    }

    public String getSignurl() {
        return signurl;
    }

    public void setSignurl(String signurl) {
        this.signurl = signurl;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    /**
     * resultCode and resultReason are not declared in this class, so these four overrides read and
     * write the fields inherited from BasicResult, which must stay visible to subclasses for this
     * to compile.
     */
    @Override
    public String getResultCode() {
        return resultCode;
    }

    @Override
    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public String getResultReason() {
        return resultReason;
    }

    @Override
    public void setResultReason(String resultReason) {
        this.resultReason = resultReason;
    }

    /**
     * Returns the stored list or null when none was set; the setter keeps the caller's list as is,
     * so later changes to that list show up here.
     */
    public List<IlistBean> getIlist() {
        return ilist;
    }

    public void setIlist(List<IlistBean> ilist) {
        this.ilist = ilist;
    }

    /**
     * One entry of ilist with its own status, serial, car_no, money-related text and address,
     * city, date and time text; its int status has no friendly mapping in this class, so display
     * code has to translate it itself.
     */
    public  static class  IlistBean implements Serializable{

        private String behavior;
        private String address;
        private String tradingdate;
        private String tradingtype;
        private String time;
        private String cityname;
        private String score;
        private String service_money;
        private String fine;
        private String totalmoney;
        /**
         * Like the outer status, this defaults to 0 when never set.
         */
        private int status;
        private String serial;
        private String car_no;

        public String getTotalmoney() {
            return totalmoney;
        }

        public void setTotalmoney(String totalmoney) {
            this.totalmoney = totalmoney;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTradingdate() {
            return tradingdate;
        }

        public void setTradingdate(String tradingdate) {
            this.tradingdate = tradingdate;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getBehavior() {
            return behavior;
        }

        public void setBehavior(String behavior) {
            this.behavior = behavior;
        }

        public String getTradingtype() {
            return tradingtype;
        }

        public void setTradingtype(String tradingtype) {
            this.tradingtype = tradingtype;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public String getFine() {
            return fine;
        }

        public void setFine(String fine) {
            this.fine = fine;
        }

        /**
         * Declared to return Object though it hands back the String field, so callers get an
         * Object and need a cast or toString to use it as text, while the matching setter still
         * takes a String.
         */
        public Object getService_money() {
            return service_money;
        }

        public void setService_money(String service_money) {
            this.service_money = service_money;
        }

        public String getSerial() {
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public String getCar_no() {
            return car_no;
        }

        public void setCar_no(String car_no) {
            this.car_no = car_no;
        }
    }
}
