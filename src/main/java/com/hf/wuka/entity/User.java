/*
 * Holds the signed-in user's profile and the app settings that came with it, and keeps one shared
 * copy of it in memory. load returns the shared copy, or reads the row with key 1 from the app's
 * database, or else makes, saves and returns a blank User when no row exists. save writes the
 * current field values to the database, and clear deletes every stored User row and drops the
 * shared copy, so the next load starts again from an empty table. Most fields are plain values set
 * through their setters.
 */
package com.hf.wuka.entity;

import android.util.Log;

import com.hf.wuka.MyApplication;
import com.hf.wuka.util.VerifyUtils;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

//用户
public class User implements Serializable {
    /**
     * The shared copy that getInstance, load and clear work on. It is null until load, setInstance
     * or the constructor sets it, and null again after clear. As a static field it is not part of
     * this object's Java serialization.
     */
    private static User instance;

    public String getOneselfprivacy() {
        return oneselfprivacy;
    }

    public void setOneselfprivacy(String oneselfprivacy) {
        this.oneselfprivacy = oneselfprivacy;
    }

    //添加存储字段
    private String oneselfprivacy;//私密页面

  private String CustomerPhone;//客服的电话
    public String getCustomerPhone() {
        return CustomerPhone;
    }
    public void setCustomerPhone(String customerPhone) {
        CustomerPhone = customerPhone;
    }


    //字段
    @PrimaryKey(AssignType.BY_MYSELF)
    private int id = 1;//用户ID

    private String minTime;//最小上税时间
    private String maxTime;//最大上税时间

    private String commissary;//粮位      总的粮位数
    private String privacy;//隐私条款的请求地址
    public String getPrivacy() {
        return privacy;
    }
    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }
    public String getCommissary() {
        return commissary;
    }

    public void setCommissary(String commissary) {
        this.commissary = commissary;
    }

    public String getCor_phone() {
        return cor_phone;
    }

    public void setCor_phone(String cor_phone) {
        this.cor_phone = cor_phone;
    }

    private String cor_phone;//身份证收回商户电话

    private int level;//代理级别

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    private String toseven;//最小安全套数
    private String toeight;//代理商收款上限

    public String getToseven() {
        return toseven;
    }

    public void setToseven(String toseven) {
        this.toseven = toseven;
    }

    public String getToeight() {
        return toeight;
    }

    public void setToeight(String toeight) {
        this.toeight = toeight;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }

    public void setQrcode_url(String qrcode_url) {
        this.qrcode_url = qrcode_url;
    }

    private String qrcode_url;//二维码分享图片

    public String getMinTime() {
        return minTime;
    }

    public void setMinTime(String minTime) {
        this.minTime = minTime;
    }

    public String getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(String maxTime) {
        this.maxTime = maxTime;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    private String picurl;//水印数据

    private String phone;//手机号
    private String posno;//	分配到的刷卡器

    private String GrantPowerBook;//代理归属/授权书

    public String getGrantPowerBook() {
        return GrantPowerBook;
    }

    public void setGrantPowerBook(String grantPowerBook) {
        GrantPowerBook = grantPowerBook;
    }

    private String Apply_time;//申请时间

    public String getApply_time() {
        return Apply_time;
    }

    public void setApply_time(String apply_time) {
        Apply_time = apply_time;
    }

    private String dealstatus;//返回POS机申请状态
    private String posgenre;//当前Pos机类型
    private String backreason;//被退回原因
    private String isreal;//是否实名用户
    private String backmodule;//退回的模块，1，app完善资料；2，管理员申请的POS机；3，基本信息；4，结算卡信息；5，	法人信息；6，代理商归属；7，协议签约
    private String dmnum;//代理商登陆app的手机号
    private String choselist;//显示状态
    private String bankcode;//银行代码
    private String datalogo;//1  表示新数据  2 表示旧数据
    private String fishLoan;//缴	费放贷功能  开启关闭

    private List<Map<String, String>> codelist;//银行编码表

    private String cidcard;//持卡人身份证号
    private String cscreenname;//持卡人开户行
    private int paycredit;//发卡行信息
    private String cscreen_num;//校验时返回的银行卡号
    private String headname;//归属中收单机构名称

    public String getAgentnum() {
        return agentnum;
    }

    public void setAgentnum(String agentnum) {
        this.agentnum = agentnum;
    }

    private String agentnum;//发卡开关

    public String getHeadname() {
        return headname;
    }

    public void setHeadname(String headname) {
        this.headname = headname;
    }

    public String getReserved_phone() {
        return reserved_phone;
    }

    public void setReserved_phone(String reserved_phone) {
        this.reserved_phone = reserved_phone;
    }

    private String reserved_phone;//持卡人银行预留手机号

    public List<Choice> getChoiceList() {
        return choiceList;
    }

    public void setChoiceList(List<Choice> choiceList) {
        this.choiceList = choiceList;
    }

    private List<Choice> choiceList;

    public String getBackmodule() {
        return backmodule;
    }

    public void setBackmodule(String backmodule) {
        this.backmodule = backmodule;
    }


    public void setRolllist(List<Roll> rolllist) {
        this.rolllist = rolllist;
    }

    public List<Roll> getRolllist() {
        return rolllist;
    }

    private List<Roll> rolllist;
    private String ascreennum;//二维码

    public String getAscreennum() {
        return ascreennum;
    }

    public void setAscreennum(String ascreennum) {
        this.ascreennum = ascreennum;
    }

    public String getIdnum() {
        return idnum;
    }

    public List<MyCard> getResultList() {
        return resultList;
    }

    public void setResultList(List<MyCard> resultList) {
        this.resultList = resultList;
    }

    private List<MyCard> resultList;

    public void setIdnum(String idnum) {
        this.idnum = idnum;
    }

    /**
     * This is a separate field from identity_num and identitynum, each with its own getter and
     * setter, so writing one never updates the others.
     */
    private String idnum;

    public String getFishLoan() {
        return fishLoan;
    }

    public void setFishLoan(String fishLoan) {
        this.fishLoan = fishLoan;
    }

    /**
     * This reads reservedphone, which is not the same field as reserved_phone returned by
     * getReserved_phone; the two can hold different values.
     */
    public String getReservedphone() {
        return reservedphone;
    }

    public void setReservedphone(String reservedphone) {
        this.reservedphone = reservedphone;
    }

    private String reservedphone;//客服电话


    //终端商添加新字段
    private String imitmoney;//蒙板金额
    private int infocount;//信息启用条数
    private String applycredit;//信用卡额度
    private String identitynum;//身份证额度

    public String getImitmoney() {
        return imitmoney;
    }

    public void setImitmoney(String imitmoney) {
        this.imitmoney = imitmoney;
    }

    public int getInfocount() {
        return infocount;
    }

    public void setInfocount(int infocount) {
        this.infocount = infocount;
    }

    public String getApplycredit() {
        return applycredit;
    }

    public void setApplycredit(String applycredit) {
        this.applycredit = applycredit;
    }

    public String getIdentitynum() {
        return identitynum;
    }

    public void setIdentitynum(String identitynum) {
        this.identitynum = identitynum;
    }

    public String getPoslist() {
        return poslist;
    }

    public void setPoslist(String poslist) {
        this.poslist = poslist;
    }

    private String poslist;

    public String getChoselist() {
        return choselist;
    }

    public void setChoselist(String choselist) {
        this.choselist = choselist;
    }


    private String intervaltime;//上线下线的时间

    public String getIntervaltime() {
        return intervaltime;
    }

    public void setIntervaltime(String intervaltime) {
        this.intervaltime = intervaltime;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdentity_num() {
        return identity_num;
    }

    public void setIdentity_num(String identity_num) {
        this.identity_num = identity_num;
    }

    private String realname;
    private String identity_num;
    private String qcoinslist;//qcoins点位开关，1开  2.与原先的一致
    private String logintime;
    private int remind;//签约活动提醒
    private String headurl;//头像
    private String realbanklist;//二要素开关  银行卡信息拉取界面    true：新版    false：老版
    private int audit;//是否显示实名
    private int settlement;//结算卡添加界面   1  2.0版    2  1.0版

    public int getAudit() {
        return audit;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }

    public String getRealbanklist() {
        return realbanklist;
    }

    public void setRealbanklist(String realbanklist) {
        this.realbanklist = realbanklist;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public String getLogintime() {
        return logintime;
    }

    public void setLogintime(String logintime) {
        this.logintime = logintime;
    }

    public String getQcoinslist() {
        return qcoinslist;
    }

    public void setQcoinslist(String qcoinslist) {
        this.qcoinslist = qcoinslist;
    }

    public int getSettlement() {
        return settlement;
    }

    public void setSettlement(int settlement) {
        this.settlement = settlement;
    }

    public String getBankcode() {
        return bankcode;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    private String resultCode;//用户获取第三方商户Key值

    public String getDatalogo() {
        return datalogo;
    }

    public void setDatalogo(String datalogo) {
        this.datalogo = datalogo;
    }

    public String getPaypass() {
        return paypass;
    }

    public void setPaypass(String paypass) {
        this.paypass = paypass;
    }

    private String paypass;//支付密码

    /**
     * Returns true whenever VerifyUtils.isNullOrEmpty reports false for paypass. If paypass was
     * never set, the null value gives false.
     */
    public boolean getIsPayPass(){
        return !VerifyUtils.isNullOrEmpty(paypass);
    }


    /**
     * This does not load anything. It returns null before the first load or setInstance call and
     * after clear, so callers that need a non-null user should call load.
     */
    public static User getInstance() {
        return instance;
    }

    /**
     * This replaces the shared copy in memory only and writes nothing to the database. A later
     * save on the new object is needed for load to see it after clear.
     */
    public static void setInstance(User instance) {
        User.instance = instance;
    }

    /**
     * Every construction replaces the shared copy with the new object, so making a User changes
     * what getInstance returns. The constructor is private, so code in other classes reaches it
     * only through load or through reflection.
     */
    private User() {
        instance = this;
    }

    public String getDmnum() {
        return dmnum;
    }

    public void setDmnum(String dmnum) {
        this.dmnum = dmnum;
    }


    public String getCscreen_num() {
        return cscreen_num;
    }

    public void setCscreen_num(String cscreen_num) {
        this.cscreen_num = cscreen_num;
    }

    public int getPaycredit() {
        return paycredit;
    }

    public void setPaycredit(int paycredit) {
        this.paycredit = paycredit;
    }

    public String getCscreenname() {
        return cscreenname;
    }

    public void setCscreenname(String cscreenname) {
        this.cscreenname = cscreenname;
    }

    public String getDealstatus() {
        return dealstatus;
    }

    public void setDealstatus(String dealstatus) {
        this.dealstatus = dealstatus;
    }

    public String getCidcard() {
        return cidcard;
    }

    public void setCidcard(String cidcard) {
        this.cidcard = cidcard;
    }

    public List<Map<String, String>> getCodelist() {
        return codelist;
    }

    public void setCodelist(List<Map<String, String>> codelist) {
        this.codelist = codelist;
    }

    /**
     * Writes this object with the database from MyApplication, and the row's key is whatever id
     * holds, which starts at 1. The two log lines run whether or not the write worked.
     */
    public boolean save() {
        DataBase baseDatabase = MyApplication.instance.getBaseDatabase();
        long save = baseDatabase.save(this);
        System.out.print("USer------增加");
        Log.i("user&&&", "------增加");


        // Any positive value returned by the database save counts as success. Zero or a negative
        // value gives false.
        return save > 0;
    }

    /**
     * Always returns a non-null User. On the first call it reads the row with key 1, and if there
     * is none it builds a blank User and saves it so later calls find it. The result is not
     * checked, so load still returns the blank object even if that save fails.
     */
    public static User load() {
        if (instance == null) {
            // The key 1 matches the default of id. A row saved under any other id is never found
            // here.
            instance = MyApplication.instance.getBaseDatabase().queryById(1l, User.class);
        }
        if (instance == null) {
            // The constructor has already set instance to this new object, so the assignment
            // stores the same reference again.
            instance = new User();
            instance.save();
        }

        return instance;
    }

    /**
     * Unlike load, this does not create a new row. After it runs, getInstance returns null until
     * the next load, which inserts a fresh blank User.
     */
    public static void clear() {
        System.out.print("USer------删除");
        Log.i("user&&&", "------删除");
        // Removes every stored User row, not only the one with key 1.
        MyApplication.instance.getBaseDatabase().deleteAll(User.class);
        // Without this reset, load would keep returning the old in-memory object even though its
        // row is gone.
        instance = null;
    }

    public int getId() {
        return id;
    }

    /**
     * load only looks up key 1. If a saved user gets another id, load no longer finds it and
     * creates a blank one instead.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPosno() {
        return posno;
    }

    public void setPosno(String posno) {
        this.posno = posno;
    }

    public String getPosgenre() {
        return posgenre;
    }

    public void setPosgenre(String posgenre) {
        this.posgenre = posgenre;
    }

    public String getBackreason() {
        return backreason;
    }

    public void setBackreason(String backreason) {
        this.backreason = backreason;
    }



    public String getIsreal() {
        return isreal;
    }

    public void setIsreal(String isreal) {
        this.isreal = isreal;
    }




}
