/*
 * Plain holder for one record's nine String fields, from illegal_time and behavior to the money,
 * service_money and deductpoint values, with one getter and setter each and no logic.
 */
package com.hf.wuka.entity;

public class ReadyPayInfo {
    /**
     * Kept as a raw string; nothing parses it as a date or time.
     */
    private String illegal_time;

    private String behavior;
    private String address;
    private String recordid;
    private String real_name;
    /**
     * service_money and money are both Strings, so summing or comparing them needs parsing by the
     * caller, and this class never derives one from the other.
     */
    private String service_money;
    private String money;
    private String cityname;
    /**
     * Stored as a String with no format or range check.
     */
    private String deductpoint;

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getDeductpoint() {
        return deductpoint;
    }

    public void setDeductpoint(String deductpoint) {
        this.deductpoint = deductpoint;
    }

    public String getIllegal_time() {
        return illegal_time;
    }

    public void setIllegal_time(String illegal_time) {
        this.illegal_time = illegal_time;
    }

    public String getBehavior() {
        return behavior;
    }

    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRecordid() {
        return recordid;
    }

    public void setRecordid(String recordid) {
        this.recordid = recordid;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getService_money() {
        return service_money;
    }

    public void setService_money(String service_money) {
        this.service_money = service_money;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
