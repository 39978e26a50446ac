/*
 * Holds one response about vehicles. It has summary values for count, score, fine, service money
 * and serial number, a list of vehicle records (ClistBean) and a list of per-incident records
 * (WlistBean) with time, place, behaviour, fine and deducted points. The outer class and both
 * nested classes are Serializable, so a whole response can be passed between components, provided
 * the list objects it holds can be serialized too. All of it is plain getters and setters with no
 * logic.
 */
package com.hf.wuka.entity;

import java.io.Serializable;
import java.util.List;

public class ViolationCarInfo implements Serializable {


    /**
     * Every summary value, including count, score and fine, is held as text. Code doing arithmetic
     * on them must parse them and deal with a null or non-numeric value.
     */
    private String count;
    /**
     * resultCode is a String here, while UserInfoResult uses an int, so success checks must
     * compare text, not numbers.
     */
    private String resultCode;
    private String score;
    private String dcar_no;
    private String serial;
    private String service_money;
    private String fine;
    private String resultReason;
    /**
     * Either list stays null if it is never set, so callers should check for null before
     * iterating.
     */
    private List<ClistBean> clist;
    private List<WlistBean> wlist;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getDcar_no() {
        return dcar_no;
    }

    public void setDcar_no(String dcar_no) {
        this.dcar_no = dcar_no;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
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

    public String getResultReason() {
        return resultReason;
    }

    public void setResultReason(String resultReason) {
        this.resultReason = resultReason;
    }

    public List<ClistBean> getClist() {
        return clist;
    }

    public void setClist(List<ClistBean> clist) {
        this.clist = clist;
    }

    public List<WlistBean> getWlist() {
        return wlist;
    }

    public void setWlist(List<WlistBean> wlist) {
        this.wlist = wlist;
    }

    /**
     * Static nested class, so it can be created without an outer ViolationCarInfo.
     */
    public static class ClistBean implements Serializable  {


        private int car_type;
        private String carno;
        private String dmnum;
        private String engine_number;
        private String frameno;
        /**
         * ids is an int, so if it is never set it reads as 0.
         */
        private int ids;
        /**
         * phone, pic_url and real_name are declared as Object, so they accept any value. Callers
         * must check the runtime type before treating one as a String.
         */
        private Object phone;
        private Object pic_url;
        private Object real_name;

        public String getFrameno() {
            return frameno;
        }

        public void setFrameno(String frameno) {
            this.frameno = frameno;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public String getEngine_number() {
            return engine_number;
        }

        public void setEngine_number(String engine_number) {
            this.engine_number = engine_number;
        }

        public int getIds() {
            return ids;
        }

        public void setIds(int ids) {
            this.ids = ids;
        }

        public Object getReal_name() {
            return real_name;
        }

        public void setReal_name(Object real_name) {
            this.real_name = real_name;
        }

        public String getCarno() {
            return carno;
        }

        public void setCarno(String carno) {
            this.carno = carno;
        }

        public Object getPic_url() {
            return pic_url;
        }

        public void setPic_url(Object pic_url) {
            this.pic_url = pic_url;
        }

        public String getDmnum() {
            return dmnum;
        }

        public void setDmnum(String dmnum) {
            this.dmnum = dmnum;
        }

        public int getCar_type() {
            return car_type;
        }

        public void setCar_type(int car_type) {
            this.car_type = car_type;
        }
    }

    /**
     * Static nested class. Each record has its own count, score and fine, which are separate from
     * the summary fields of the outer object.
     */
    public static class WlistBean implements Serializable{



        private String time;

        /**
         * An int that is never set reads as 0, which is not one of the listed codes, so code that
         * switches on this value needs a default branch.
         */
        private int illstatus;//10 支持立即还款  20无法立即还款，需要申请池，   30无钱包权限   40无绑定信用卡  50已处理  60提交还款中
        private String address;
        private String score;
        private String count;
        private String behavior;
        private String carno;
        private String cityname;
        private String fine;
        /**
         * The primitive boolean defaults to false when it is never set.
         */
        private boolean canhandle;
        private String recordid;
        private String deductpoint;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getIllstatus() {
            return illstatus;
        }

        public void setIllstatus(int illstatus) {
            this.illstatus = illstatus;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getBehavior() {
            return behavior;
        }

        public void setBehavior(String behavior) {
            this.behavior = behavior;
        }

        public String getCarno() {
            return carno;
        }

        public void setCarno(String carno) {
            this.carno = carno;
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
         * The getter is named getCanhandle rather than isCanhandle, which bean-based tools also
         * accept for a boolean.
         */
        public boolean getCanhandle() {
            return canhandle;
        }

        public void setCanhandle(boolean canhandle) {
            this.canhandle = canhandle;
        }

        public String getRecordid() {
            return recordid;
        }

        public void setRecordid(String recordid) {
            this.recordid = recordid;
        }

        public String getDeductpoint() {
            return deductpoint;
        }

        public void setDeductpoint(String deductpoint) {
            this.deductpoint = deductpoint;
        }
    }
}
