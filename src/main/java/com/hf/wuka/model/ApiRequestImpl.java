package com.hf.wuka.model;

import com.hf.wuka.net.Api;
import com.litesuits.http.listener.HttpListener;

/**
 * Implements IApiRequest, so every signature here must match the interface; a new request has to
 * be added in both places. Each method forwards its arguments, unchanged and in the same order, to
 * a method inherited from Api and adds no checks of its own, so null or empty values go through as
 * given. Results arrive only through the HttpListener, and none of these methods returns a value.
 * Most parameters are Strings, so a swapped pair still compiles; the argument order here must stay
 * in step with the inherited methods.
 */
public class ApiRequestImpl extends Api implements IApiRequest {
    /**
     * 直客微信商户创建
     * @param httpListener
     */
    public void merchantextensionRequest(HttpListener<String> httpListener){
        merchantextension(httpListener);
    }

    /**
     * 获取分润汇总信息
     * @param httpListener
     */
    public void shareprofitRequest (HttpListener<String> httpListener){
        shareprofit(httpListener);
    }

    /**
     * 分润明细查询
     * @param starttime
     * @param endtime
     * @param phoneorname
     * @param msgtype
     * @param page
     * @param httpListener
     */
    public void shareprofitdetailRequest (String starttime,String endtime,String phoneorname,String msgtype,String page, HttpListener<String> httpListener){
        // Page is passed as a String here, unlike the int page taken by tradingrecordRequest and
        // systemInfoRequest.
        shareprofitdetail(starttime,endtime,phoneorname,msgtype,page,httpListener);
    }

    /**
     *商户和经销商拓展信息
     * @param httpListener
     */
    public void extensiondetailRequest(HttpListener<String> httpListener){
        // Forwards to the inherited extension method; the names differ, so trace this call by
        // extension rather than extensiondetail.
        extension(httpListener);
    }

    /**
     * 登录请求
     * @param username
     * @param password
     * @param phonekey
     */
    public void loginRequest (String username, String password, String phonekey, HttpListener<String> httpListener){
        login(username,password,phonekey,httpListener);
    }

    /**
     * 商户基本信息查看
     * @param phone
     */
    public void merchantsinfoRequest(String phone, HttpListener<String> httpListener) {
        merchantsinfo(phone,httpListener);
    }

    /**
     * 查询交易最大最小限额
     */
    public void tradingruleRequest (HttpListener<String> httpListener){
        tradingrule(httpListener);
    }

    /**
     *扩展入网改版本，包含图形验证
     * @param payphone
     * @param serial
     */
    public void sendsignatureRequest(String payphone, String serial, HttpListener<String> httpListener){
        sendsignature(payphone,serial,httpListener);
    }


    /**
     * 基础数据（省市区），行业性质，经营范围
     */
    public void basedataRequest (String phonelogo, HttpListener<String> httpListener){
        basedata(phonelogo,httpListener);
    }

    /**
     * 注册请求
     * @param nicename
     * @param phoneNum
     * @param pwd
     * @param address
     * @param code
     * @param logopath
     */
    public void registerRequest (String nicename ,String phoneNum,String pwd,String address,String code,String logopath,String belong_num, HttpListener<String> httpListener){
        register(nicename,phoneNum,pwd,address,code,logopath,belong_num,httpListener);
    }

    /**
     *交易记录
     * @param page 分页
     */

    public void tradingrecordRequest (int page, HttpListener<String> httpListener){
        // Single-argument tradingrecord overload; the seven-argument form further down also sends
        // the type and date filters.
        tradingrecord(page,httpListener);
    }

    /***
     * 快捷交易规则
     */
    public void quickruleRequest (HttpListener<String> httpListener){
       quickrule(httpListener);
    }

    /**
     * 快捷交易货码准备
     * @param phone     商户手机号
     * @param money     金额  单位元
     * @param Noheap    无堆信息{ \"appName\":\"\", \"mac\":\"\", \"androidID\":\"\", \"phoneName\":\"\", \"phoneOS\":\"\", \"localIP\":\"\", \"latitude\":\"\", \"longitude\":\"\", \"addr\":\"\"}
     * @param tradetype 1-快捷首次  2-快捷非首次
     * @param httpListener
     */
    public void quickpaymentpreRequest(String phone, String money, String payee, String cardno, String idcard, String reservedphone, String integral, String Noheap, int tradetype, HttpListener<String> httpListener){
       // Ten-argument overload; tradetype is the only int and comes just before the listener.
       quickpaymentpre(phone,money,payee,cardno,idcard,reservedphone,integral,Noheap,tradetype,httpListener);
    }
    /**
     * Eleven-argument overload without tradetype. Here expiredate and cvv sit right after cardno,
     * which moves idcard and the rest two places later than in the overload above. All of these
     * are Strings, so arguments written in the other overload's order still compile.
     */
    public void quickpaymentpreRequest(String phone, String money, String payee, String cardno, String expiredate, String cvv, String idcard, String reservedphone, String integral, String Noheap, HttpListener<String> httpListener) {
        quickpaymentpre(phone,money,payee,cardno,expiredate,cvv,idcard,reservedphone,integral,Noheap,httpListener);
    }


    /**
     * 获取App版本
     * @param httpListener
     */
    public void getAppVersionRequest (HttpListener<String> httpListener){
        // Forwards to versioncheck; the public name and the inherited name differ.
        versioncheck(httpListener);
    }


    /**
     * 获取系统消息
     * @param page
     * @param httpListener
     */
    public void systemInfoRequest(int page,HttpListener<String> httpListener){
        systeminfo(page,httpListener);
    }

    /**
     * 找回密码-获取验证码
     * @param phone
     * @param logo
     * @param httpListener
     */
    public void getCodeRequest (String phone,String logo,HttpListener<String> httpListener){
        getCode(phone,logo,httpListener);
    }

    /**
     * 找回密码，输入验证码
     * @param phone
     * @param code
     * @param httpListener
     */
    public void verifycodeRequest(String phone,String code,HttpListener<String> httpListener){
        verifycode(phone,code,httpListener);
    }

    /**
     * 修改密码
     * @param phone
     * @param pwd
     * @param logo
     * @param httpListener
     */
    public void resetPwdRequest (String phone,String pwd,String logo,HttpListener<String> httpListener){
        resetPwd(phone,pwd,logo,httpListener);
    }

    /**
     * 交易明细查询
     * @param phone
     * @param tradingno
     * @param tradingtype
     * @param httpListener
     */
    public void tradingdetailRequest(String phone,String tradingno,String tradingtype,HttpListener<String> httpListener){
        tradingdetail(phone,tradingno,tradingtype,httpListener);
    }

    /**
     * 商户实名认证
     * @param version
     * @param phone
     * @param dmnum
     * @param realname
     * @param idnumber
     * @param screenname
     * @param screennum
     * @param headname
     * @param headnum
     * @param accountbank
     * @param reservedphone
     * @param auth1
     * @param auth2
     * @param auth3
     * @param httpListener
     */
    public void realpersonalRequest(int version, String phone, String dmnum, String realname, String idnumber, String screenname, String screennum, String headname, String headnum, String accountbank, String reservedphone, String auth1, String auth2, String auth3, HttpListener<String> httpListener){
        // Fourteen values plus the listener. Version is the only int and must stay first, and the
        // order of the name, card and auth fields must match realpersonal exactly.
        realpersonal(version,phone,dmnum,realname,idnumber,screenname,screennum,headname,headnum,accountbank,reservedphone,auth1,auth2,auth3,httpListener);
    }

    /**
     * 扩展快捷生成订单
     * @param money
     * @param paytype
     * @param settletype
     * @param settlementtype
     * @param settlementname
     * @param settlementcard
     * @param deviceid
     * @param httpListener
     */
    public void orderpaymentRequest(String money, int paytype, int settletype, String settlementtype, String settlementname, String settlementcard, String deviceid, HttpListener<String> httpListener){
        // Forwards to qrcodepre even though the public name is orderpayment. Paytype and
        // settletype are ints; everything else, including money, is a String.
        qrcodepre(money,paytype,settletype,settlementtype,settlementname,settlementcard,deviceid,httpListener);
    }

    /**
     * 快捷交易支付
     * @param phone
     * @param dmnum
     * @param money
     * @param payee
     * @param cardno
     * @param cardtype
     * @param idcard
     * @param reservedphone
     * @param yzm
     * @param clientserial
     * @param ksPayOrderId
     * @param settletype
     * @param settlementtype
     * @param settlementname
     * @param settlementcard
     * @param signture
     * @param integral
     * @param httpListener
     */
    public void quickpaymentpayRequest(String phone, String dmnum, String money, String payee, String cardno, String cardtype, String idcard, String reservedphone, String yzm, String clientserial, String ksPayOrderId, int settletype, String settlementtype, String settlementname, String settlementcard, String signture, String integral, HttpListener<String> httpListener) {
        // Settletype is the only int among seventeen values. Every other value is a String, so the
        // compiler checks only the position of settletype.
        quickpaymentpay(phone,dmnum,money,payee,cardno,cardtype,idcard,reservedphone,yzm,clientserial,ksPayOrderId,settletype,settlementtype,settlementname,settlementcard,signture,integral,httpListener);
    }

    /**
     * 交易记录
     * @param page
     * @param tradingtype
     * @param settletype
     * @param tradtype
     * @param startDate
     * @param endDate
     * @param httpListener
     */
    public void tradingrecordRequest (int page,String tradingtype,String settletype,String tradtype,String startDate,String endDate, HttpListener<String> httpListener){
        // Seven-argument tradingrecord overload. Page is an int, while the type filters and both
        // dates are Strings passed through as given.
        tradingrecord(page,tradingtype,settletype,tradtype,startDate,endDate,httpListener);
    }

    /**
     * 扩展快捷查询
     * @param money
     * @param msgtype
     * @param settletype
     * @param clientSerial
     * @param bankSerial
     * @param httpListener
     */
    public void orderpayqueryRequest(String money, int msgtype, int settletype, String clientSerial, String bankSerial, HttpListener<String> httpListener){
        // Forwards to qrcodequery. Msgtype and settletype are ints; money and both serials are
        // Strings.
        qrcodequery(money,msgtype,settletype,clientSerial,bankSerial,httpListener);
    }

    /**
     * 快速体现账户概览
     * @param httpListener
     */
    public void accountbalanceRequest(HttpListener<String> httpListener){
        accountbalance(httpListener);
    }

    /**
     * 查询费率信息
     * @param httpListener
     */
    public void findrateRequet (HttpListener<String> httpListener){
        findrate(httpListener);
    }

    /**
     * 查询相关政策
     * @param httpListener
     */
    public void findpolicyRequet(HttpListener<String> httpListener){
        findpolicy(httpListener);
    }

    /**
     * 获取总银行卡信息
     * @param cardtype
     * @param httpListener
     */
    public void cardshowsRequest(String cardtype, HttpListener<String> httpListener){
        cardshows(cardtype,httpListener);
    }

    /**
     * 添加银行卡
     * @param screenname
     * @param screennum
     * @param headname
     * @param bankcode
     * @param recphone
     * @param idcard
     * @param cardtype
     * @param cvn
     * @param expiredate
     * @param httpListener
     */
    public void addcardRequest(String screenname, String screennum, String headname, String bankcode, String recphone,String idcard, String cardtype,
                               String cvn, String expiredate, HttpListener<String> httpListener){
         addcard(screenname, screennum, headname, bankcode, recphone, idcard, cardtype,cvn,expiredate,httpListener);
    }

    /**
     * 银行卡删除
     * @param cardno
     * @param httpListener
     */
    public void carddeteRequest(String cardno, HttpListener<String> httpListener){
        carddete(cardno,httpListener);
    }

    /**
     * 设置提现密码
     * @param pwd
     * @param logo
     * @param code
     * @param httpListener
     */
    public void paypasssetupRequest(String pwd, String logo, String code, HttpListener<String> httpListener){
        paypasssetup(pwd,logo,code,httpListener);
    }

    /**
     * 修改提现密码
     * @param amount
     * @param httpListener
     */
    public void merchantupdateRequest(String amount,HttpListener<String> httpListener){
        merchantupdate(amount,httpListener);
    }

    /**
     *直客走查列表
     * @param level
     * @param phoneorname
     * @param starttime
     * @param endtime
     * @param page
     * @param httpListener
     */
    public void merchantleveldetailRequest(String level, String phoneorname, String starttime, String endtime, String page, HttpListener<String> httpListener){
        // Page is a String here as well. The start time goes in the third slot, ahead of endtime.
        merchantleveldetail(level,phoneorname,starttime,endtime,page,httpListener);
    }

    /**
     * 快捷支付短信
     * @param payee
     * @param cardno
     * @param reservedphone
     * @param httpListener
     */
    public void quickpaymentsmsRequest(String payee, String cardno, String reservedphone,HttpListener<String> httpListener){
        quickpaymentsms(payee,cardno,reservedphone,httpListener);
    }

    /**
     * 开通快捷支付
     * @param payee
     * @param cardno
     * @param reservedphone
     * @param expiredate
     * @param cvn
     * @param httpListener
     */
    public void quickpaymentopensRequest(String payee, String cardno, String reservedphone, String expiredate, String cvn, HttpListener<String> httpListener){
        quickpaymentopens(payee,cardno,reservedphone,expiredate,cvn,httpListener);
    }

    /**
     * 升级隐私键到请求头
     * @param privacy
     * @param httpListener
     */
    public void updealerprivacyRequest(String privacy, HttpListener<String> httpListener){
        updealerprivacy(privacy,httpListener);
    }

    /**
     * 客服电话获取
     * @param httpListener
     */
    public void customerservicephoneRequest(HttpListener<String> httpListener){
        customerservicephone(httpListener);
    }

    /**
     * 升级修改快捷交易支付
     * @param phone
     * @param dmnum
     * @param money
     * @param payee
     * @param cardno
     * @param cardtype
     * @param expiredate
     * @param cvv
     * @param idcard
     * @param reservedphone
     * @param yzm
     * @param clientserial
     * @param ksPayOrderId
     * @param httpListener
     */
    public void QuickPaymentPayUpgradeRequest(String phone, String dmnum, String money, String payee, String cardno, String cardtype, String expiredate, String cvv, String idcard, String reservedphone, String yzm, String clientserial, String ksPayOrderId, HttpListener<String> httpListener){
        // Thirteen Strings plus the listener, with no other type among them, so no reordering is
        // caught at compile time; keep this order identical to quickpaymentpayupgrade.
        quickpaymentpayupgrade(phone,dmnum,money,payee,cardno,cardtype,expiredate,cvv,idcard,reservedphone,yzm,clientserial,ksPayOrderId,httpListener);
    }
}
