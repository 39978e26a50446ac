/*
 * Collects one response's result code and reason, two time strings, paging counters and six lists.
 * These are banners, notices, three lists of GoodsInfoBean (goodslist, sixlist and goodsperson)
 * and recolist of RoceInfoBean. The outer class and all four nested bean classes implement
 * Serializable, so the object and its nested beans can go through Java serialization. Each
 * GoodsInfoBean also carries a transient CountDownTask that is left out of that form. Apart from
 * that field, every member is a plain getter or setter that stores or returns values by reference.
 */
package com.hf.wuka.entity;

import com.hf.wuka.util.CountDownTask;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so each element type placed in these lists
 * must itself be Serializable, which every nested bean class here is. An element of a
 * non-serializable class would make writing fail with NotSerializableException.
 */
public class ResultBeanData implements Serializable {

    private String resultCode;
    private String resultReason;
    /**
     * stime and now_time are plain strings; nothing here parses them or relates them to the int
     * total_time of the goods entries.
     */
    private String stime;
    private String now_time;
    /**
     * page and maxpage are ints that read 0 when unset. No check keeps page at or below maxpage,
     * so a caller deciding whether more pages exist must compare the two itself.
     */
    private int page;
    private int maxpage;
    private List<BannerInfoBean> bannerlist;
    private List<NoticeInfoBean> noticelist;
    /**
     * goodslist, sixlist and goodsperson share the GoodsInfoBean type, so the same item object can
     * sit in more than one list, and a change made through one list is then seen in the others.
     */
    private List<GoodsInfoBean> goodslist;
    private List<GoodsInfoBean> sixlist;
    private List<GoodsInfoBean> goodsperson;
    /**
     * Uses RoceInfoBean rather than GoodsInfoBean, so its entries cannot be placed in the goods
     * lists without copying fields across.
     */
    private List<RoceInfoBean> recolist;

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultReason() {
        return resultReason;
    }

    public void setResultReason(String resultReason) {
        this.resultReason = resultReason;
    }

    public List<BannerInfoBean> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<BannerInfoBean> bannerlist) {
        this.bannerlist = bannerlist;
    }

    public List<NoticeInfoBean> getNoticelist() {
        return noticelist;
    }

    public void setNoticelist(List<NoticeInfoBean> noticelist) {
        this.noticelist = noticelist;
    }

    public List<GoodsInfoBean> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<GoodsInfoBean> goodslist) {
        this.goodslist = goodslist;
    }

    public List<GoodsInfoBean> getGoodsperson() {
        return goodsperson;
    }

    public void setGoodsperson(List<GoodsInfoBean> goodsperson) {
        this.goodsperson = goodsperson;
    }

    public String getNow_time() {
        return now_time;
    }

    public void setNow_time(String now_time) {
        this.now_time = now_time;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getMaxpage() {
        return maxpage;
    }

    public void setMaxpage(int maxpage) {
        this.maxpage = maxpage;
    }

    public List<GoodsInfoBean> getSixlist() {
        return sixlist;
    }

    public void setSixlist(List<GoodsInfoBean> sixlist) {
        this.sixlist = sixlist;
    }

    public List<RoceInfoBean> getRecolist() {
        return recolist;
    }

    public void setRecolist(List<RoceInfoBean> recolist) {
        this.recolist = recolist;
    }

    /**
     * Shares goods_number, relative_href and utterly_href with GoodsInfoBean and adds wares_name;
     * the two classes are unrelated types.
     */
    public static class RoceInfoBean implements Serializable{
        private String relative_href;
        private String utterly_href;
        private String goods_number;
        private String wares_name;

        public String getRelative_href() {
            return relative_href;
        }

        public void setRelative_href(String relative_href) {
            this.relative_href = relative_href;
        }

        public String getUtterly_href() {
            return utterly_href;
        }

        public void setUtterly_href(String utterly_href) {
            this.utterly_href = utterly_href;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public String getWares_name() {
            return wares_name;
        }

        public void setWares_name(String wares_name) {
            this.wares_name = wares_name;
        }
    }

    public static class BannerInfoBean implements Serializable {

        private String picname;
        private String picurl;
        private String pichref;
        /**
         * An int id that reads 0 when unset, so an entry without an id is indistinguishable from
         * id 0.
         */
        private int ids;

        public int getIds() {
            return ids;
        }

        public void setIds(int ids) {
            this.ids = ids;
        }


        public String getPicname() {
            return picname;
        }

        public void setPicname(String picname) {
            this.picname = picname;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getPichref() {
            return pichref;
        }

        public void setPichref(String pichref) {
            this.pichref = pichref;
        }
    }

    public static class NoticeInfoBean implements Serializable {
        /**
         * notice_content and add_time are Strings with no format check; ids is an int defaulting
         * to 0.
         */
        private String notice_content;
        private int ids;
        private String add_time;

        public int getIds() {
            return ids;
        }

        public void setIds(int ids) {
            this.ids = ids;
        }

        public String getNotice_content() {
            return notice_content;
        }

        public void setNotice_content(String notice_content) {
            this.notice_content = notice_content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }

    /**
     * Every field except ids, total_time and task is a String. Prices, units, times and
     * lucky_number are kept exactly as given, and any arithmetic on them needs parsing by the
     * caller.
     */
    public static class GoodsInfoBean implements Serializable {
        private String goods_number;
        private String goods_name;
        private String goods_price;
        private String lottery_unit;
        private String indiana_unit;
        private String the_over_unit;
        private String lottery_time;
        private String lottery_long;
        private String dm_phone;
        private String remark;
        private String relative_href;
        private String utterly_href;
        private String lottery_status;
        private String lucky_number;
        private String winner_time;
        private String dm_name;
        private String goods_buy_time;
        private int ids;
        /**
         * An int, unlike the String lottery_time and lottery_long, and 0 when unset; this class
         * fixes no unit for it.
         */
        private int total_time;
        public int getIds() {
            return ids;
        }

        public void setIds(int ids) {
            this.ids = ids;
        }



        /**
         * transient keeps the task out of Java serialization, so CountDownTask need not be
         * Serializable. A deserialized GoodsInfoBean always has task set to null until setTask is
         * called again.
         */
        private transient CountDownTask task;

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getLottery_unit() {
            return lottery_unit;
        }

        public void setLottery_unit(String lottery_unit) {
            this.lottery_unit = lottery_unit;
        }

        public String getIndiana_unit() {
            return indiana_unit;
        }

        public void setIndiana_unit(String indiana_unit) {
            this.indiana_unit = indiana_unit;
        }

        public String getThe_over_unit() {
            return the_over_unit;
        }

        public void setThe_over_unit(String the_over_unit) {
            this.the_over_unit = the_over_unit;
        }

        public String getLottery_time() {
            return lottery_time;
        }

        public void setLottery_time(String lottery_time) {
            this.lottery_time = lottery_time;
        }

        public String getLottery_long() {
            return lottery_long;
        }

        public void setLottery_long(String lottery_long) {
            this.lottery_long = lottery_long;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRelative_href() {
            return relative_href;
        }

        public void setRelative_href(String relative_href) {
            this.relative_href = relative_href;
        }

        public String getUtterly_href() {
            return utterly_href;
        }

        public void setUtterly_href(String utterly_href) {
            this.utterly_href = utterly_href;
        }

        public String getLottery_status() {
            return lottery_status;
        }

        public void setLottery_status(String lottery_status) {
            this.lottery_status = lottery_status;
        }

        public String getDm_phone() {
            return dm_phone;
        }

        public void setDm_phone(String dm_phone) {
            this.dm_phone = dm_phone;
        }

        public String getLucky_number() {
            return lucky_number;
        }

        public void setLucky_number(String lucky_number) {
            this.lucky_number = lucky_number;
        }

        public String getWinner_time() {
            return winner_time;
        }

        public void setWinner_time(String winner_time) {
            this.winner_time = winner_time;
        }

        public String getDm_name() {
            return dm_name;
        }

        public void setDm_name(String dm_name) {
            this.dm_name = dm_name;
        }

        public String getGoods_buy_time() {
            return goods_buy_time;
        }

        public void setGoods_buy_time(String goods_buy_time) {
            this.goods_buy_time = goods_buy_time;
        }

        /**
         * Returns null until setTask has been called, and again after the bean is deserialized.
         */
        public CountDownTask getTask() {
            return task;
        }

        /**
         * Only replaces the reference; a previously stored task is dropped from this bean without
         * any call on it.
         */
        public void setTask(CountDownTask task) {
            this.task = task;
        }

        public int getTotal_time() {
            return total_time;
        }

        public void setTotal_time(int total_time) {
            this.total_time = total_time;
        }

    }

}
