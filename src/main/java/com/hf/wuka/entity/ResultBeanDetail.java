/*
 * Holds one detail record as plain mutable text fields plus two lists of picture entries, filled
 * through setters and read back through getters, with no checks or conversions on the way in. Only
 * two getters change what they return: getUaddress and getUser_ip substitute a fixed fallback when
 * VerifyUtils.isNullOrEmpty flags the stored value, and neither writes that fallback back to the
 * field. The nested GoodsPicInfoBean and GoodsPicDetailInfoBean carry the same five fields each
 * and differ only in that the first also has an all-fields constructor. The class and both nested
 * types implement Serializable.
 */
package com.hf.wuka.entity;

import com.hf.wuka.util.VerifyUtils;

import java.io.Serializable;
import java.util.List;

public class ResultBeanDetail implements Serializable {

    /**
     * Every scalar field here is a String, including ones such as count and wares_price, so
     * nothing is parsed or range-checked when set and callers must convert and validate the text
     * themselves.
     */
    private String the_over_unit;
    private String count;
    private String wnumber;
    private String user_ip;
    private String wphone;
    private String rated;
    private String new_goods_number;
    private String save_addres_time;
    private String confirm_time;
    private String save_goods;
    private String tracking_number;
    private String card_number;
    private String card_pass;
    private String status;
    private String call_way;
    private String wares_price;
    private String ids;
    private String receipt_phone;
    private String receipt_name;
    private String receipt_city;
    private String receipt_detail_address;
    private String sign;
    private String card_type;
    private String resultCode;
    private String resultReason;
    private String relative_href;
    private String ct;
    private String prize_grade;
    private String dm_phone;
    private String winner_time;
    private String dm_name;
    private String goods_number;
    private String goods_name;
    private String uaddress;
    /**
     * Typed with the nested GoodsInfoBean of ResultBeanData rather than a type of this class, so a
     * change to that nested class alters what this field can hold.
     */
    private ResultBeanData.GoodsInfoBean goodsInfoBean;
    /**
     * Both picture lists are kept by reference: the setters store the list passed in and the
     * getters hand back that same list, so a caller mutating it changes this object's contents,
     * and an unset list reads as null.
     */
    private List<GoodsPicInfoBean> goodspiclist;
    private List<GoodsPicDetailInfoBean> goodspicdetail;

    private String sendStatus;

    public String getThe_over_unit() {
        return the_over_unit;
    }

    public void setThe_over_unit(String the_over_unit) {
        this.the_over_unit = the_over_unit;
    }

    public String getWphone() {
        return wphone;
    }

    public void setWphone(String wphone) {
        this.wphone = wphone;
    }

    /**
     * Returns the literal 中国大陆 whenever VerifyUtils.isNullOrEmpty flags the stored value; for
     * example, after setUaddress(null) the field stays null but this getter returns 中国大陆, while
     * after setUaddress("x") it returns "x".
     */
    public String getUaddress() {
        return VerifyUtils.isNullOrEmpty(uaddress)?"中国大陆":uaddress;
    }

    /**
     * Stores the value unchanged, so the fallback lives only in the getter; default Java
     * serialization writes the raw field, and a deserialized copy shows the fallback again only
     * through getUaddress.
     */
    public void setUaddress(String uaddress) {
        this.uaddress = uaddress;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getWnumber() {
        return wnumber;
    }

    public void setWnumber(String wnumber) {
        this.wnumber = wnumber;
    }

    public String getUser_ip() {
        return VerifyUtils.isNullOrEmpty(user_ip)?"127.0.0.1":user_ip;
    }

    public void setUser_ip(String user_ip) {
        this.user_ip = user_ip;
    }

    public ResultBeanData.GoodsInfoBean getGoodsInfoBean() {
        return goodsInfoBean;
    }

    public void setGoodsInfoBean(ResultBeanData.GoodsInfoBean goodsInfoBean) {
        this.goodsInfoBean = goodsInfoBean;
    }

    public String getNew_goods_number() {
        return new_goods_number;
    }

    public void setNew_goods_number(String new_goods_number) {
        this.new_goods_number = new_goods_number;
    }

    public String getSave_addres_time() {
        return save_addres_time;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setSave_addres_time(String save_addres_time) {
        this.save_addres_time = save_addres_time;
    }

    public String getConfirm_time() {
        return confirm_time;
    }

    public void setConfirm_time(String confirm_time) {
        this.confirm_time = confirm_time;
    }

    public String getSave_goods() {
        return save_goods;
    }

    public void setSave_goods(String save_goods) {
        this.save_goods = save_goods;
    }

    public String getTracking_number() {
        return tracking_number;
    }

    public void setTracking_number(String tracking_number) {
        this.tracking_number = tracking_number;
    }

    public String getRated() {
        return rated;
    }

    public void setRated(String rated) {
        this.rated = rated;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getCard_pass() {
        return card_pass;
    }

    public void setCard_pass(String card_pass) {
        this.card_pass = card_pass;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCall_way() {
        return call_way;
    }

    public void setCall_way(String call_way) {
        this.call_way = call_way;
    }

    public String getWares_price() {
        return wares_price;
    }

    public void setWares_price(String wares_price) {
        this.wares_price = wares_price;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getReceipt_phone() {
        return receipt_phone;
    }

    public void setReceipt_phone(String receipt_phone) {
        this.receipt_phone = receipt_phone;
    }

    public String getReceipt_name() {
        return receipt_name;
    }

    public void setReceipt_name(String receipt_name) {
        this.receipt_name = receipt_name;
    }

    public String getReceipt_city() {
        return receipt_city;
    }

    public void setReceipt_city(String receipt_city) {
        this.receipt_city = receipt_city;
    }

    public String getReceipt_detail_address() {
        return receipt_detail_address;
    }

    public void setReceipt_detail_address(String receipt_detail_address) {
        this.receipt_detail_address = receipt_detail_address;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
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

    public List<GoodsPicInfoBean> getGoodspiclist() {
        return goodspiclist;
    }

    public void setGoodspiclist(List<GoodsPicInfoBean> goodspiclist) {
        this.goodspiclist = goodspiclist;
    }

    public List<GoodsPicDetailInfoBean> getGoodspicdetail() {
        return goodspicdetail;
    }

    public void setGoodspicdetail(List<GoodsPicDetailInfoBean> goodspicdetail) {
        this.goodspicdetail = goodspicdetail;
    }

    public String getRelative_href() {
        return relative_href;
    }

    public void setRelative_href(String relative_href) {
        this.relative_href = relative_href;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getPrize_grade() {
        return prize_grade;
    }

    public void setPrize_grade(String prize_grade) {
        this.prize_grade = prize_grade;
    }

    public String getDm_phone() {
        return dm_phone;
    }

    public void setDm_phone(String dm_phone) {
        this.dm_phone = dm_phone;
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

    /**
     * Entry type for goodspiclist; ids is a primitive int, so an entry whose ids was never set
     * reads 0, while its four String fields read null.
     */
    public static class GoodsPicInfoBean implements Serializable{

        private int ids;
        private String relative_href;
        private String utterly_href;
        private String remark;
        private String goods_number;

        /**
         * Assigns the five arguments in declaration order; the order matters because
         * relative_href, utterly_href, remark and goods_number are all Strings and a swapped pair
         * still compiles.
         */
        public GoodsPicInfoBean(int ids, String relative_href, String utterly_href, String remark, String goods_number) {
            this.ids = ids;
            this.relative_href = relative_href;
            this.utterly_href = utterly_href;
            this.remark = remark;
            this.goods_number = goods_number;
        }

        /**
         * Declared explicitly because declaring the five-argument constructor removes the implicit
         * default one; without it, code that creates empty entries and fills them through setters
         * would not compile.
         */
        public GoodsPicInfoBean() {
        }

        public int getIds() {
            return ids;
        }

        public void setIds(int ids) {
            this.ids = ids;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }
    }

    /**
     * Entry type for goodspicdetail with the same five fields and accessors as GoodsPicInfoBean
     * but only the implicit no-argument constructor, so instances start empty and are filled
     * through setters; the two types share no supertype, so an entry of one cannot be added to the
     * other's list.
     */
    public static class GoodsPicDetailInfoBean implements Serializable{

        private int ids;
        private String relative_href;
        private String utterly_href;
        private String remark;
        private String goods_number;

        public int getIds() {
            return ids;
        }

        public void setIds(int ids) {
            this.ids = ids;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }
    }
}
