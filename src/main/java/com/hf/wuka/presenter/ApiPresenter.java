/*
 * Connects a screen to the API layer. Each public method forwards its arguments to the matching
 * IApiRequest call, together with one shared HttpListener that relays request events back to the
 * view. A presenter is built for one of two view types. The listener prefers iViewNetListener and
 * falls back to iViewNetAbstCLass, so at most one of them receives each event. onDestory clears
 * both references, after which events are dropped.
 */
package com.hf.wuka.presenter;

import com.hf.wuka.model.ApiRequestImpl;
import com.hf.wuka.model.IApiRequest;
import com.hf.wuka.ui.IViewNetListener;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;

public class ApiPresenter  {
    /**
     * Created in both constructors, so it is never null once the presenter exists.
     */
    private IApiRequest apiImpl;
    public ApiPresenter(IViewNetListener.IViewNetAbstCLass iViewNetAbstCLass)
    {
        this.iViewNetAbstCLass=iViewNetAbstCLass;
        apiImpl=new ApiRequestImpl();
    }
    /**
     * Although this field is declared after the constructor, its initializer runs before any
     * constructor body, so this null does not overwrite the value assigned above.
     */
    private    IViewNetListener.IViewNetAbstCLass iViewNetAbstCLass=null;
    public ApiPresenter(IViewNetListener iViewNetListener)
    {
        this.iViewNetListener=iViewNetListener;
        apiImpl=new ApiRequestImpl();
    }
    /**
     * As with the field above, the null initializer runs first and the second constructor's
     * assignment survives.
     */
    private   IViewNetListener iViewNetListener=null;
    /**
     * One listener serves every request made through this presenter, so overlapping requests all
     * report to the same view and their callbacks carry nothing to tell them apart except the
     * response data.
     */
    HttpListener<String> listener = new HttpListener<String>() {
        @Override
        public void onStart(AbstractRequest<String> request) {
            super.onStart(request);
            // With both references null, for example after onDestory, the event is silently
            // ignored.
            if(iViewNetListener!=null)iViewNetListener.showProgress();
            else if(iViewNetAbstCLass!=null)
                iViewNetAbstCLass.showProgress();
        }

        @Override
        public void onSuccess(String data, com.litesuits.http.response.Response<String> response) {
            super.onSuccess(data, response);
            // The view receives the raw response string; no parsing into BasicResult or MapResult
            // happens here.
            if(iViewNetListener!=null)iViewNetListener.onSuccess(data);
            else
                if(iViewNetAbstCLass!=null)iViewNetAbstCLass.onSuccess(data);
        }

        @Override
        public void onFailure(HttpException e, com.litesuits.http.response.Response<String> response) {
            super.onFailure(e, response);
            // Neither the exception nor the response is passed on, so the view only learns that
            // the request failed.
            if(iViewNetListener!=null)iViewNetListener.onFailure();
            else
            if(iViewNetAbstCLass!=null)iViewNetAbstCLass.onFailure();

        }

        @Override
        public void onEnd(com.litesuits.http.response.Response<String> response) {
            super.onEnd(response);
            // Progress is hidden here rather than in onSuccess or onFailure, pairing with
            // showProgress in onStart.
            if(iViewNetListener!=null)iViewNetListener.hideProgress();
            else
            if(iViewNetAbstCLass!=null)iViewNetAbstCLass.hideProgress();
        }
    };
    public void login(String username, String password,String phonekey)
    {
        apiImpl.loginRequest(username, password,  phonekey,listener);
    }
    public  void getCode(String phone,String logo)
    {
        apiImpl.getCodeRequest(phone,  logo, listener);
    }
    public  void  verifycodeRequest(String phone,String code)
    {
        apiImpl.verifycodeRequest(phone,  code, listener);
    }
    public void   resetPwdRequest(String phone,String pwd,String logo)
    {
        apiImpl.resetPwdRequest(phone,  pwd, logo,listener);
    }
    public void  merchantsinfo(String phone)
    {
        apiImpl.merchantsinfoRequest(phone, listener);
    }
    public  void  tradingrule()
    {
        apiImpl.tradingruleRequest(listener);
    }
    public  void  sendignatureRequest(String payphone,String serial)
    {
        apiImpl.sendsignatureRequest(payphone,  serial, listener);
    }
    public  void basedataRequest(String phonelogo)
    {
        apiImpl.basedataRequest(phonelogo, listener);
    }

    public void registerRequest(String nicename, String phoneNum, String pwd,String address,String code,String logopath,String belong_num)
    {
        apiImpl.registerRequest(nicename, phoneNum,  pwd,address, code, logopath,belong_num, listener);
    }
    /**
     * Overload taking only a page; the six-argument version below adds trading-type, settle-type
     * and date-range filters.
     */
    public  void  tradingrecordRequest(int page)
    {
        apiImpl.tradingrecordRequest(page, listener);
    }

    /**
     * Only drops the view references; requests already sent keep running, and their callbacks then
     * reach no view.
     */
    public void onDestory() {
        iViewNetListener=null;
        iViewNetAbstCLass=null;
    }

    public void systeminfoRequest(int page) {
        apiImpl.systemInfoRequest(page, listener);
    }
    public  void  getAppVersionRequest() {
        apiImpl.getAppVersionRequest( listener);
    }
    public  void  tradingdetailRequest(String phone,String tradingno,String tradingtype)
    {
        apiImpl.tradingdetailRequest( phone,  tradingno,  tradingtype, listener);
    }
    /**
     * Of the two quickpaymentpreRequest overloads, this one ends with an int tradetype and has no
     * expiry date or CVV. The next takes expiredate and cvv and no tradetype, and Java picks
     * between them by the argument list.
     */
    public  void quickpaymentpreRequest(String phone,String money,String payee,String cardno,String idcard,
                                        String reservedphone,String integral,String Noheap,int tradetype)
    {
        apiImpl.quickpaymentpreRequest(phone,  money,  payee,  cardno,  idcard,reservedphone,  integral,Noheap,tradetype, listener);
    }
    public  void quickpaymentpreRequest(String phone,String money,String payee,String cardno,String expiredate,
                                        String cvv,String idcard,
                                        String reservedphone,String integral,String Noheap)
    {
        apiImpl.quickpaymentpreRequest(phone,  money,  payee,  cardno,  expiredate,cvv,  idcard,reservedphone,  integral, Noheap, listener);
    }
    /**
     * Most parameters are Strings forwarded in the same positions, so swapping two of them still
     * compiles but sends wrong values; keep the order aligned with realpersonalRequest.
     */
    public void realpersonalRequest(int version,String phone,String dmnum,String realname,String idnumber,
                                                String screenname, String screennum, String headname, String headnum, String accountbank,String reservedphone,String auth1,String auth2,String auth3)
    {
        apiImpl.realpersonalRequest( version, phone,  dmnum,  realname,  idnumber,
                                  screenname,screennum,  headname,  headnum,  accountbank, reservedphone, auth1, auth2, auth3,listener);
    }
    public void orderpaymentRequest(String money,int paytype,int settletype,String settlementtype,String settlementname,String settlementcard,String deviceid)
    {
        apiImpl.orderpaymentRequest( money, paytype, settletype,  settlementtype, settlementname, settlementcard, deviceid, listener);
    }
    public  void tradingrecordRequest(int page,String tradingtype,String settletype,String tradtype,String startDate, String endDate)
    {
        apiImpl.tradingrecordRequest( page, tradingtype,  settletype,  tradtype,  startDate,  endDate, listener);
    }
    /**
     * Forwards to quickpaymentpayRequest, whose name differs from this method's, with all
     * seventeen values in the same order.
     */
    public  void  quickpaymentpay(String phone,String dmnum,String money,String payee,String cardno,String cardtype,String idcard,
                                  String reservedphone,String yzm,String clientserial,String ksPayOrderId,int settletype,String settlementtype,String settlementname,
                                  String settlementcard,String signture,String integral)
    {
        apiImpl.quickpaymentpayRequest(  phone,  dmnum,  money,  payee,  cardno,  cardtype,  idcard,
                 reservedphone,  yzm,  clientserial,  ksPayOrderId,   settletype,  settlementtype,  settlementname, settlementcard,
                 signture,  integral, listener);
    }
    /**
     * The client and bank serials identify the order being queried; both are passed through
     * unchanged.
     */
    public  void orderpayquery(String money,int msgtype,int settletype,String  clientSerial,String bankSerial)
    {
        apiImpl.orderpayqueryRequest(  money, msgtype, settletype, clientSerial, bankSerial, listener);
    }
    public void accountbalance()
    {
        apiImpl.accountbalanceRequest( listener);
    }
    public  void  findrateRequet()
    {
        apiImpl.findrateRequet( listener);
    }
    public  void  findpolicyRequet()
    {
        apiImpl.findpolicyRequet( listener);
    }
    public  void  cardshows(String cardtype)
    {
        apiImpl.cardshowsRequest( cardtype, listener);
    }
    public void   addcard(String screenname,String screennum,String headname,String bankcode,String recphone,String idcard,String cardtype,String cvn ,String expiredate)
    {
        apiImpl.addcardRequest( screenname,  screennum,  headname,  bankcode,  recphone,  idcard,  cardtype, cvn,  expiredate, listener);
    }
    public void   carddete(String cardno)
    {
        apiImpl.carddeteRequest( cardno, listener);
    }
    public  void  paypasssetup(String pwd,String logo,String code)
    {
        apiImpl.paypasssetupRequest( pwd, logo, code, listener);
    }
    public void   shareprofitRequest()
    {
        apiImpl.shareprofitRequest(listener);
    }
    /**
     * Here page is a String, whereas tradingrecordRequest and systeminfoRequest take an int page.
     */
    public  void  shareprofitdetailRequest(String starttime,String endtime,String phoneorname,String msgtype,String page)
    {
        apiImpl.shareprofitdetailRequest( starttime,endtime,  phoneorname,  msgtype, page, listener);
    }
    public void   extensiondetailRequest()
    {
        apiImpl.extensiondetailRequest(listener);
    }
    public void   merchantupdateRequest(String amount)
    {
        apiImpl.merchantupdateRequest(amount,listener);
    }
    public  void  merchantextensionRequest()
    {
        apiImpl.merchantextensionRequest(listener);
    }
    public  void  merchantleveldetailRequest(String level,String phoneorname,String starttime,String endtime,String page)
    {
        apiImpl.merchantleveldetailRequest( level, phoneorname, starttime, endtime, page, listener);
    }
    public  void  quickpaymentsmsRequest(String payee,String cardno,String reservedphone)
    {
        apiImpl.quickpaymentsmsRequest(payee, cardno,reservedphone, listener);
    }
    public  void  quickpaymentopensRequest(String payee,String cardno,String reservedphone,String expiredate,String cvn)
    {
        apiImpl.quickpaymentopensRequest(payee, cardno,reservedphone, expiredate, cvn, listener);
    }
    public  void  updealerprivacyRequest(String privacy)
    {
        apiImpl.updealerprivacyRequest(privacy,listener);
    }
    public  void customerservicephoneRequest()
    {
        apiImpl.customerservicephoneRequest(listener);
    }
    /**
     * Compared with quickpaymentpay, this takes expiredate and cvv but no settlement fields,
     * signature or integral, and forwards to the method of the same name.
     */
    public  void  QuickPaymentPayUpgradeRequest(String phone,String dmnum,String money,String payee,String cardno,String cardtype,String expiredate,String cvv,String idcard,
                                                 String reservedphone,String yzm,String clientserial,String ksPayOrderId)
    {
        apiImpl.QuickPaymentPayUpgradeRequest(phone,dmnum,money,payee,cardno,cardtype, expiredate, cvv, idcard,
                 reservedphone,  yzm,  clientserial,  ksPayOrderId,listener);
    }
}
