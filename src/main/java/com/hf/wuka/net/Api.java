/*
 * Builds and sends the app's calls to a backend server: each public request method targets one
 * server path and returns the request it queued. Each method builds its URL through getUrl from
 * the shared basicUrl, adds query parameters, attaches the caller's HttpListener and hands the
 * request to a single LiteHttp client held in a static field. The constructor creates that client
 * on first use, and results arrive later on the listener. Most calls also send a time stamp from
 * getTime and a mac from getMac. The mac covers only that stamp and a phone number, never the
 * other parameters. Many calls read the stored user's phone, dmnum or name through User.load(),
 * and the location fields of AppConfig.
 */
package com.hf.wuka.net;

import android.text.format.DateFormat;
import android.util.Log;

import com.hf.wuka.MyApplication;
import com.hf.wuka.common.AppConfig;
import com.hf.wuka.entity.User;
import com.hf.wuka.util.VerifyUtils;
import com.hf.wuka.util.common.FilePart;
import com.litesuits.http.LiteHttp;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.utils.HexUtil;
import com.litesuits.http.utils.MD5Util;

import java.io.File;

public class Api {

	/**
	 * Shared by every Api instance and used by every request method. It is set only in the
	 * constructor, which has always run before any instance method can be called.
	 */
	private static LiteHttp mLiteHttpClient;
	/**
	 * Initial server root. basicUrl copies it when the class loads, and both are public and
	 * non-final, so reassigning basicUrl later leaves this value as it was.
	 */
	public static String defaultUrl = "http://203.0.113.10:10111/onlinepay";
	/**
	 * getUrl reads this root each time a request is built, so a change affects requests built
	 * afterwards but not ones already queued.
	 */
	public static String basicUrl = defaultUrl;

	public Api() {
		// Only the first construction builds the client, from the app-wide HTTP config in
		// MyApplication.instance. Later instances reuse it, so that config is read only once.
		if (mLiteHttpClient == null)
			mLiteHttpClient = LiteHttp.newApacheHttpClient(MyApplication.instance.getHttpConfig());
	}

	private String getTime() {
		// Formats the current local time as a 14-digit stamp: a four-digit year, then two digits
		// each for month, day, hour, minute and second. Two calls within the same second return
		// equal strings.
		return DateFormat.format("yyyyMMddkkmmss", System.currentTimeMillis()).toString();
	}

	private String getMac(String phone, String time) {
		// Stamp first, then phone, with no separator. For example, stamp S and phone P give the
		// key SP. A null phone formats as the text null rather than failing.
		String key = String.format("%s%s", time, phone);
		// MD5 yields 16 bytes, which hex-encode to 32 characters. Unlike the password digests in
		// login and paypasssetup, no toLowerCase is applied here, so the case is whatever HexUtil
		// produces.
		return HexUtil.encodeHexStr(MD5Util.md5(key));
	}

	public String getUrl(String path) {
		// Joins with a single slash. For example, path login gives basicUrl followed by /login.
		return String.format("%s/%s", basicUrl, path);
	}

	@SuppressWarnings("unused")
	private boolean isStrNull(String object) {
		// Null and the empty string both count as empty.
		return object == null || "".equals(object);
	}

	/**
	 * 登录
	 * 
	 * @param phone
	 * @param pwd
	 * @param phonekey
	 * @return
	 */

	public AbstractRequest login(String phone, String pwd, String phonekey, HttpListener<String> listener) {
		// time is read once and reused for the time parameter and the mac, so the two match even
		// if the clock reaches a new second while the chain is being built. The password goes out
		// as a lowercase hex MD5 digest rather than as typed. phonetype and settcardtype are fixed
		// at 0 and 1, and the AppConfig address is sent twice, as address and loginaddress.
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("login")).addUrlParam("phone", phone)
				.addUrlParam("pwd", HexUtil.encodeHexStr(MD5Util.md5(pwd)).toLowerCase()).addUrlParam("phonekey", phonekey).addUrlParam("phonetype", "0")
				.addUrlParam("time", time).addUrlParam("version", MyApplication.instance.getVersionName()).addUrlParam("mac", getMac(phone, time))
				.addUrlParam("settcardtype", "1").addUrlParam("provinces", AppConfig.shengshiqu).addUrlParam("longitude", AppConfig.longitude)
				.addUrlParam("latitude", AppConfig.latitude).addUrlParam("address", AppConfig.locationAddress).addUrlParam("loginaddress", AppConfig.locationAddress);
		// The listener is attached before queueing because performAsync returns at once, and the
		// outcome reaches the caller only through this listener.
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		// The returned request is the caller's handle to the call still in flight.
		return request;
	}

	/**
	 * 注册获取验证码
	 * 
	 * @param phone
	 * @param logo
	 * @return
	 */

	public AbstractRequest getCode(String phone, String logo, HttpListener<String> listener) {
		// Unlike most calls, the mac is computed over the phone argument rather than the stored
		// user's phone. logo is passed through unchanged.
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("getcode")).addUrlParam("phone", phone).addUrlParam("logo", logo).addUrlParam("time", time)
				.addUrlParam("mac", getMac(phone, time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 注册
	 * 
	 * @param nickname
	 * @param phone
	 * @param pwd
	 * @param address
	 * @param code
	 * @param logopath
	 * @param belong_num
	 * @return
	 */
	public AbstractRequest register(String nickname, String phone, String pwd, String address, String code, String logopath, String belong_num,
			HttpListener<String> listener) {
		String time = getTime();
		// Explicitly POST, yet every field still goes in through addUrlParam and no body is set.
		// pwd is sent as given, with no digest, unlike login. registeraddress falls back to an
		// empty string when VerifyUtils.isNullOrEmpty says so, while address is passed unchanged.
		StringRequest request = new StringRequest(getUrl("register")).setMethod(HttpMethods.Post).addUrlParam("nickname", nickname).addUrlParam("phone", phone)
				.addUrlParam("pwd", pwd).addUrlParam("deallogo", "1").addUrlParam("code", code).addUrlParam("time", time)
				.addUrlParam("version", MyApplication.instance.getVersionName()).addUrlParam("registeraddress", VerifyUtils.isNullOrEmpty(address) ? "" : address)
				.addUrlParam("provinces", AppConfig.shengshiqu).addUrlParam("longitude", AppConfig.longitude).addUrlParam("latitude", AppConfig.latitude)
				.addUrlParam("address", address).addUrlParam("belong_num", belong_num).addUrlParam("mac", getMac(phone, time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 验证验证码
	 * 
	 * @param phone
	 * @param code
	 * @return
	 */
	public AbstractRequest verifycode(String phone, String code, HttpListener<String> listener) {
		String time = getTime();
		// Same shape as getCode, with code in place of logo. The mac covers only time and the
		// phone argument, not the code.
		StringRequest request = new StringRequest(getUrl("verifycode")).addUrlParam("phone", phone).addUrlParam("code", code).addUrlParam("time", time)
				.addUrlParam("mac", getMac(phone, time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 重置密码
	 * 
	 * @param phone
	 * @param pwd
	 * @param logo
	 * @return
	 */
	public AbstractRequest resetPwd(String phone, String pwd, String logo, HttpListener<String> listener) {
		String time = getTime();
		// pwd is sent as given, while login and paypasssetup send a digest. The mac uses the phone
		// argument.
		StringRequest request = new StringRequest(getUrl("resetpwd")).addUrlParam("phone", phone).addUrlParam("pwd", pwd).addUrlParam("logo", logo)
				.addUrlParam("time", time).addUrlParam("mac", getMac(phone, time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 基础数据
	 * 
	 * @param phonelogo
	 * @return
	 */
	public AbstractRequest basedata(String phonelogo, HttpListener<String> listener) {
		// Sends no time or mac, and datalogo is fixed. User.load() must return a non-null user
		// here, or the call throws before anything is queued.
		StringRequest request = new StringRequest(getUrl("basedata")).addUrlParam("phone", User.load().getPhone()).addUrlParam("phonelogo", phonelogo)
				.addUrlParam("datalogo", "htsdb");
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 交易明细
	 * 
	 * @param page
	 * @return
	 */
	public AbstractRequest tradingrecord(int page, HttpListener<String> listener) {
		String time = getTime();
		// page goes out as decimal text, so 3 becomes "3". tradingtype is fixed at 0. User.load()
		// is called twice, once for the phone parameter and once for the mac, so both depend on
		// the stored user staying the same in between.
		StringRequest request = new StringRequest(getUrl("tradingrecord")).addUrlParam("phone", User.load().getPhone()).addUrlParam("page", String.valueOf(page))
				.addUrlParam("tradingtype", String.valueOf(0))
				.addUrlParam("time", time).addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 交易明细
	 * 
	 * @return
	 */
	public AbstractRequest tradingrecord(HttpListener<String> listener) {
		String time = getTime();
		// Same path as the paged overload, but sends neither page nor tradingtype.
		StringRequest request = new StringRequest(getUrl("tradingrecord")).addUrlParam("phone", User.load().getPhone()).addUrlParam("time", time)
				.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 交易记录
	 * 
	 * @param page
	 * @param settletype
	 * @param tradtype
	 * @param startDate
	 * @param endDate
	 * @param listener
	 * @return
	 */
	public AbstractRequest tradingrecord(int page, String tradingtype, String settletype, String tradtype, String startDate, String endDate,
			HttpListener<String> listener) {
		String time = getTime();

		Log.d("", "HHHHHHHHHH: ==========>" + page + ":" + settletype + ":" + tradtype);
		// startDate and endDate go out unchanged as minlocadate and maxlocadate. settletype and
		// tradtype are passed through as given.
		StringRequest request = new StringRequest(getUrl("tradingrecord")).addUrlParam("phone", User.load().getPhone()).addUrlParam("page", String.valueOf(page))
				.addUrlParam("tradingtype", "0").addUrlParam("settletype", settletype).addUrlParam("tradtype", tradtype).addUrlParam("minlocadate", startDate)
				.addUrlParam("maxlocadate", endDate).addUrlParam("time", time).addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 费率说明
	 * 
	 * @return
	 */
	public AbstractRequest findrate(HttpListener<String> listener) {
		String time = getTime();
		// Only phone, time and mac are sent, with the phone taken from the stored user.
		StringRequest request = new StringRequest(getUrl("findrate")).addUrlParam("phone", User.load().getPhone()).addUrlParam("time", time)
				.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 服务政策
	 */
	public AbstractRequest findpolicy(HttpListener<String> listener) {
		String time = getTime();
		// Same three parameters as findrate; only the path differs.
		StringRequest request = new StringRequest(getUrl("findpolicy")).addUrlParam("phone", User.load().getPhone()).addUrlParam("time", time)
				.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 个人信息
	 * 
	 * @param phone
	 * @return
	 */
	public AbstractRequest merchantsinfo(String phone, HttpListener<String> listener) {
		String time = getTime();
		// Mixes sources: phone comes from the argument and also signs the mac, while dmnum is read
		// from the stored user.
		StringRequest request = new StringRequest(getUrl("merchantsinfo")).addUrlParam("phone", phone).addUrlParam("dmnum", User.load().getDmnum())
				.addUrlParam("time", time).addUrlParam("mac", getMac(phone, time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 个人信息实名认证
	 * 
	 * @param version
	 *            版本号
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
	 *            借记卡（正面）为''就不传递 sz_pic1
	 * @param auth2
	 *            身份证（正面）为''就不传递 sf_pic2
	 * @param auth3
	 *            认证（竖拍）为''就不传递 yz_pic3
	 * @return
	 */
	// ocr 是否开启ocr识别 1开启 0不开启
	// authtype 方式 0认证支付后资料保留 1认证完成后删除caching目录下的
	public AbstractRequest realpersonal(int version, String phone, String dmnum, String realname, String idnumber, String screenname, String screennum,
			String headname, String headnum, String accountbank, String reservedphone, String auth1, String auth2, String auth3, HttpListener<String> listener) {
		String time = getTime();
		// Only the three optional images go in the multipart body. With all three paths empty, the
		// request carries a body with no parts.
		StringRequest request = new StringRequest(getUrl("realpersonal")).setMethod(HttpMethods.Post);
		MultipartBody body = new MultipartBody();
		// Each part is added only when its path is neither null nor empty. It gets a fixed field
		// name, a fixed file name and a JPEG type, whatever the file's real name or format.
		if (auth1 != null && !auth1.equals("")) {
			FilePart filepart = new FilePart("sz_pic1", new File(auth1), "sz_pic1.jpg", "image/jpeg");
			body.addPart(filepart);
		}
		if (auth2 != null && !auth2.equals("")) {
			FilePart filepart = new FilePart("sf_pic2", new File(auth2), "sf_pic2.jpg", "image/jpeg");
			body.addPart(filepart);
		}
		if (auth3 != null && !auth3.equals("")) {
			FilePart filepart = new FilePart("yz_pic3", new File(auth3), "yz_pic3.jpg", "image/jpeg");
			body.addPart(filepart);
		}
		// The text fields below still travel as URL parameters alongside the multipart body.
		request.setHttpBody(body);
		// ocr and authtype are fixed at 1 and 0. The int version is sent as decimal text, and the
		// mac signs the phone argument.
		request.addUrlParam("phone", phone).addUrlParam("dmnum", dmnum).addUrlParam("realname", realname).addUrlParam("idnumber", idnumber)
				.addUrlParam("screenname", screenname).addUrlParam("screennum", screennum).addUrlParam("headname", headname).addUrlParam("headnum", headnum)
				.addUrlParam("accountbank", accountbank).addUrlParam("ocr", "1").addUrlParam("authtype", "0").addUrlParam("reservedphone", reservedphone)
				.addUrlParam("time", time).addUrlParam("mac", getMac(phone, time)).addUrlParam("version", String.valueOf(version)).addUrlParam("provinces", AppConfig.shengshiqu)
				.addUrlParam("longitude", AppConfig.longitude).addUrlParam("latitude", AppConfig.latitude).addUrlParam("address", AppConfig.locationAddress);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 系统消息
	 * 
	 * @param page
	 * @return
	 */
	public AbstractRequest systeminfo(int page, HttpListener<String> listener) {
		// Only the page is sent: no phone, time or mac.
		StringRequest request = new StringRequest(getUrl("systeminfo")).addUrlParam("page", String.valueOf(page));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 个人名片签名
	 * 
	 * @param payphone
	 * @param serial
	 * @return
	 */
	public AbstractRequest sendsignature(String payphone, String serial, HttpListener<String> listener) {
		String time = getTime();
		// payphone and serial are passed through. The mac signs the stored user's phone, not
		// payphone.
		StringRequest request = new StringRequest(getUrl("sendsignature")).addUrlParam("phone", User.load().getPhone()).addUrlParam("payphone", payphone)
				.addUrlParam("serial", serial).addUrlParam("time", time).addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 版本检测
	 * 
	 * @return
	 */
	public AbstractRequest versioncheck(HttpListener<String> listener) {
		// A bare call with no parameters. It touches neither User nor AppConfig, so it does not
		// depend on a stored user.
		StringRequest request = new StringRequest(getUrl("versioncheck"));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 交易明细(详情)
	 * 
	 * @return
	 */
	public AbstractRequest tradingdetail(String phone, String tradingno, String tradingtype, HttpListener<String> listener) {
		String time = getTime();
		// Signed with the phone argument. tradingno and tradingtype are passed through unchanged.
		StringRequest request = new StringRequest(getUrl("tradingdetail")).addUrlParam("phone", phone).addUrlParam("tradingno", tradingno)
				.addUrlParam("tradingtype", tradingtype).addUrlParam("time", time).addUrlParam("mac", getMac(phone, time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 快捷费率政策
	 * 
	 * @return
	 */
	public AbstractRequest quickrule(HttpListener<String> listener) {
		String time = getTime();
		// phonetype is fixed at 0, as in login.
		StringRequest request = new StringRequest(getUrl("quickrule")).addUrlParam("phone", User.load().getPhone()).addUrlParam("phonetype", "0")
				.addUrlParam("time", time).addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 交易记录费率政策
	 * 
	 * @return
	 */
	public AbstractRequest tradingrule(HttpListener<String> listener) {
		String time = getTime();
		// Same parameters as quickrule; only the path differs.
		StringRequest request = new StringRequest(getUrl("tradingrule")).addUrlParam("phone", User.load().getPhone()).addUrlParam("phonetype", "0")
				.addUrlParam("time", time).addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 扫码交易预下单 钱包
	 * 
	 * @param money
	 * @param paytype
	 *            支付类型 0微信 1支付宝
	 * @param settletype
	 * @param settlementtype
	 *            结算卡类型1借记卡 2信用卡
	 * @param settlementname
	 *            结算卡银行名称
	 * @param settlementcard
	 *            尾号
	 * @param deviceid
	 * @return
	 */
	public AbstractRequest qrcodepre(String money, int paytype, int settletype, String settlementtype, String settlementname, String settlementcard,
			String deviceid, HttpListener<String> listener) {
		String time = getTime();
		// Two int flags become server codes. settletype 0 sends 2 and any other value sends 1.
		// paytype 1 sends msgtype 0 and any other value sends 1, so paytype 0 with settletype 0
		// sends msgtype 1 and settletype 2. payee is the stored user's real name.
		StringRequest request = new StringRequest(getUrl("qrcodepre")).addUrlParam("phone", User.load().getPhone()).addUrlParam("money", money)
				.addUrlParam("time", time).addUrlParam("payee", User.load().getRealname()).addUrlParam("settletype", settletype == 0 ? "2" : "1")
				.addUrlParam("msgtype", paytype == 1 ? "0" : "1").addUrlParam("deviceid", deviceid).addUrlParam("settlementtype", settlementtype)
				.addUrlParam("settlementname", settlementname).addUrlParam("settlementcard", settlementcard)
				.addUrlParam("mac", getMac(User.load().getPhone(), time)).addUrlParam("provinces", AppConfig.shengshiqu)
				.addUrlParam("longitude", AppConfig.longitude).addUrlParam("latitude", AppConfig.latitude).addUrlParam("address", AppConfig.locationAddress);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 提交二维码付款码 钱包
	 * 
	 * @param money
	 * @param msgtype
	 * @param settletype
	 * @param clientSerial
	 * @param bankSerial
	 * @return
	 */
	public AbstractRequest qrcodequery(String money, int msgtype, int settletype, String clientSerial, String bankSerial, HttpListener<String> listener) {
		String time = getTime();
		// Applies the same two mappings as qrcodepre, here to msgtype itself: msgtype 1 sends 0,
		// and any other value sends 1. clientSerial and bankSerial keep their mixed-case keys.
		StringRequest request = new StringRequest(getUrl("qrcodequery")).addUrlParam("phone", User.load().getPhone()).addUrlParam("money", money)
				.addUrlParam("settletype", settletype == 0 ? "2" : "1").addUrlParam("msgtype", msgtype == 1 ? "0" : "1")
				.addUrlParam("clientSerial", clientSerial).addUrlParam("bankSerial", bankSerial).addUrlParam("time", time)
				.addUrlParam("mac", getMac(User.load().getPhone(), time)).addUrlParam("provinces", AppConfig.shengshiqu).addUrlParam("longitude", AppConfig.longitude)
				.addUrlParam("latitude", AppConfig.latitude).addUrlParam("address", AppConfig.locationAddress);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 快捷预下单
	 * 
	 * @param phone
	 * @param money
	 * @param payee
	 * @param cardno
	 * @param idcard
	 * @param reservedphone
	 * @param integral
	 * @param Noheap
	 * @param tradetype
	 * @return
	 */

	public AbstractRequest quickpaymentpre(String phone, String money, String payee, String cardno, String idcard, String reservedphone, String integral,
			String Noheap, int tradetype, HttpListener<String> listener) {
		String time = getTime();
		// tradetype 2 sends S0 and any other value sends D1. The phone argument fills the phone
		// parameter, but the mac is computed over the stored user's phone. Noheap goes out under
		// the lowercase key noheap.
		StringRequest request = new StringRequest(getUrl("quickpaymentpre")).addUrlParam("phone", phone).addUrlParam("money", money).addUrlParam("payee", payee)
				.addUrlParam("cardno", cardno).addUrlParam("idcard", idcard).addUrlParam("reservedphone", reservedphone).addUrlParam("integral", integral)
				.addUrlParam("noheap", Noheap).addUrlParam("tradetype", tradetype == 2 ? "S0" : "D1").addUrlParam("provinces", AppConfig.shengshiqu)
				.addUrlParam("longitude", AppConfig.longitude).addUrlParam("latitude", AppConfig.latitude).addUrlParam("address", AppConfig.locationAddress)
				.addUrlParam("time", time).addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 贷记卡快速预下单
	 * 
	 * @param phone
	 * @param money
	 * @param payee
	 * @param cardno
	 * @param expiredate
	 * @param cvv
	 * @param idcard
	 * @param reservedphone
	 * @param integral
	 * @param Noheap
	 * @param listener
	 * @return
	 */

	public AbstractRequest quickpaymentpre(String phone, String money, String payee, String cardno, String expiredate, String cvv, String idcard,
			String reservedphone, String integral, String Noheap, HttpListener<String> listener) {
		String time = getTime();
		// This overload adds expiredate and cvv and always sends tradetype D1. Apart from that it
		// sends the same parameters as the tradetype overload, with the mac again over the stored
		// user's phone.
		StringRequest request = new StringRequest(getUrl("quickpaymentpre")).addUrlParam("phone", phone).addUrlParam("money", money).addUrlParam("payee", payee)
				.addUrlParam("cardno", cardno).addUrlParam("expiredate", expiredate).addUrlParam("cvv", cvv).addUrlParam("idcard", idcard)
				.addUrlParam("reservedphone", reservedphone).addUrlParam("integral", integral).addUrlParam("noheap", Noheap).addUrlParam("tradetype", "D1")
				.addUrlParam("provinces", AppConfig.shengshiqu).addUrlParam("longitude", AppConfig.longitude).addUrlParam("latitude", AppConfig.latitude)
				.addUrlParam("address", AppConfig.locationAddress).addUrlParam("time", time).addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 快捷支付
	 * 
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
	 * @return
	 */

	public AbstractRequest quickpaymentpay(String phone, String dmnum, String money, String payee, String cardno, String cardtype, String idcard,
			String reservedphone, String yzm, String clientserial, String ksPayOrderId, int settletype, String settlementtype, String settlementname,
			String settlementcard, String signture, String integral, HttpListener<String> listener) {
		String time = getTime();
		// POST with a multipart body that holds only the signature image; every other field goes
		// out as a URL parameter.
		StringRequest request = new StringRequest(getUrl("quickpaymentpay")).setMethod(HttpMethods.Post);
		// Caps LiteHttp's automatic retries at one for this submission.
		request.setMaxRetryTimes(1);
		MultipartBody body = new MultipartBody();
		// Unlike the parts in realpersonal, this one is added without checking signture. A null
		// signture throws NullPointerException from new File before anything is queued.
		FilePart filepart = new FilePart("pic", new File(signture), "image/jpeg");
		body.addPart(filepart);
		request.setHttpBody(body);
		// settletype goes out as plain decimal text, not remapped as in qrcodepre. The mac signs
		// the stored user's phone, not the phone argument.
		request.addUrlParam("phone", phone).addUrlParam("dmnum", dmnum).addUrlParam("money", money).addUrlParam("payee", payee).addUrlParam("cardno", cardno)
				.addUrlParam("cardtype", cardtype).addUrlParam("idcard", idcard).addUrlParam("reservedphone", reservedphone).addUrlParam("yzm", yzm)
				.addUrlParam("settlementtype", settlementtype).addUrlParam("settlementname", settlementname).addUrlParam("settlementcard", settlementcard)
				// 结算银行信息
				.addUrlParam("ksPayOrderId", ksPayOrderId)// 订单ID
				.addUrlParam("settletype", settletype + "")// 结算类型
				.addUrlParam("clientSerial", clientserial)// 预付交易流水
				.addUrlParam("integral", integral)// 积分
				.addUrlParam("provinces", AppConfig.shengshiqu)// 省市区
				.addUrlParam("longitude", AppConfig.longitude).addUrlParam("latitude", AppConfig.latitude)// 经度纬度
				.addUrlParam("address", AppConfig.locationAddress).addUrlParam("time", time).addUrlParam("mac", getMac(User.load().getPhone(), time));// 地址.签名
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 账户余额
	 * 
	 * @return
	 */
	public AbstractRequest accountbalance(HttpListener<String> listener) {
		String time = getTime();
		// Only phone, time and mac, all taken from the stored user and the current stamp.
		StringRequest request = new StringRequest(getUrl("accountbalance")).addUrlParam("phone", User.load().getPhone()).addUrlParam("time", time)
				.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * T+1提现申请
	 * 
	 * @param money
	 * @param type
	 * @return
	 */
	public AbstractRequest withdrawalpre(String money, int type, HttpListener<String> listener) {
		String time = getTime();
		// The card number and bank name come from the stored user, through getAscreennum and
		// getHeadname, not from arguments. type is sent as decimal text.
		StringRequest request = new StringRequest(getUrl("withdrawalpre")).addUrlParam("money", money).addUrlParam("type", "" + type)
				.addUrlParam("provinces", AppConfig.shengshiqu).addUrlParam("longitude", AppConfig.longitude).addUrlParam("latitude", AppConfig.latitude)
				.addUrlParam("address", AppConfig.locationAddress).addUrlParam("phone", User.load().getPhone()).addUrlParam("cardno", User.load().getAscreennum())
				.addUrlParam("bankname", User.load().getHeadname())
				// 使用银行卡主账户卡号
				.addUrlParam("time", time).addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 确认提现
	 * 
	 * @param money
	 * @param cardno
	 * @param bankname
	 * @param type
	 * @return
	 */
	public AbstractRequest withdrawal(String money, String cardno, String bankname, int type, HttpListener<String> listener) {
		String time = getTime();
		// Here cardno and bankname come from the caller, unlike in withdrawalpre. type is sent as
		// decimal text.
		StringRequest request = new StringRequest(getUrl("withdrawal")).addUrlParam("money", money).addUrlParam("type", "" + type)
				.addUrlParam("cardno", cardno).addUrlParam("provinces", AppConfig.shengshiqu).addUrlParam("longitude", AppConfig.longitude)
				.addUrlParam("latitude", AppConfig.latitude).addUrlParam("address", AppConfig.locationAddress).addUrlParam("phone", User.load().getPhone())
				.addUrlParam("cardno", cardno).addUrlParam("bankname", bankname).addUrlParam("time", time).addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 已绑定的卡
	 * 
	 * @param cardtype
	 *            1贷记卡 2借记卡
	 * @return
	 */
	public AbstractRequest cardshows(String cardtype, HttpListener<String> listener) {
		String time = getTime();
		// settcardtype is fixed at 1, the same value that login, addcard and carddete send.
		StringRequest request = new StringRequest(getUrl("cardshows")).addUrlParam("cardtype", cardtype).addUrlParam("settcardtype", "1")
				.addUrlParam("phone", User.load().getPhone()).addUrlParam("time", time).addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 添加卡
	 * 
	 * @param screenname
	 * @param screennum
	 * @param headname
	 * @param bankcode
	 * @param recphone
	 * @param idcard
	 * @param cardtype
	 *            1贷记卡 2借记卡
	 * @param cvn
	 * @param expiredate
	 * @return
	 */
	public AbstractRequest addcard(String screenname, String screennum, String headname, String bankcode, String recphone, String idcard, String cardtype,
			String cvn, String expiredate, HttpListener<String> listener) {
		String time = getTime();
		// Card fields are passed through unchanged, and settcardtype is fixed at 1. The account
		// phone is the stored user's, independent of recphone.
		StringRequest request = new StringRequest(getUrl("addcard")).addUrlParam("headname", headname).addUrlParam("bankcode", bankcode)
				.addUrlParam("screenname", screenname).addUrlParam("screennum", screennum).addUrlParam("recphone", recphone).addUrlParam("idcard", idcard)
				.addUrlParam("cardtype", cardtype).addUrlParam("settcardtype", "1").addUrlParam("cvn", cvn).addUrlParam("expiredate", expiredate)
				.addUrlParam("phone", User.load().getPhone()).addUrlParam("time", time).addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 删除卡
	 * 
	 * @param cardno
	 * @return
	 */
	public AbstractRequest carddete(String cardno, HttpListener<String> listener) {
		String time = getTime();
		// Identifies the card only by cardno, together with the stored user's phone.
		StringRequest request = new StringRequest(getUrl("carddete")).addUrlParam("cardno", cardno).addUrlParam("settcardtype", "1")
				.addUrlParam("phone", User.load().getPhone()).addUrlParam("time", time).addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 找回支付密码
	 * 
	 * @param pwd
	 * @param logo
	 *            22:找回密码 23:设置交易密码 24:修改交易密码
	 * @param code
	 * @return
	 */
	public AbstractRequest paypasssetup(String pwd, String logo, String code, HttpListener<String> listener) {
		String time = getTime();
		// pwd is sent as a lowercase hex MD5 digest, the same treatment as in login, so callers
		// pass the plain value.
		StringRequest request = new StringRequest(getUrl("paypasssetup")).addUrlParam("phone", User.load().getPhone())
				.addUrlParam("pwd", HexUtil.encodeHexStr(MD5Util.md5(pwd)).toLowerCase()).addUrlParam("logo", logo).addUrlParam("code", code).addUrlParam("time", time)
				.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 银行卡信息
	 * 
	 * @param bankno
	 * @return
	 */
	public AbstractRequest bankmatching(String bankno, HttpListener<String> listener) {
		String time = getTime();
		// bankno is passed through unchanged, with the stored user's phone and the usual time and
		// mac.
		StringRequest request = new StringRequest(getUrl("bankmatching")).addUrlParam("bankno", bankno).addUrlParam("phone", User.load().getPhone())
				.addUrlParam("time", time).addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 钱包交易明细
	 * 
	 * @param wtype
	 *            1转入,2转出
	 * @param page
	 *            页
	 */
	public AbstractRequest walletdetail(String wtype, int page, HttpListener<String> listener) {
		String time = getTime();
		// page is turned into decimal text by string concatenation; wtype is passed through.
		StringRequest request = new StringRequest(getUrl("walletdetail")).addUrlParam("phone", User.load().getPhone()).addUrlParam("wtype", wtype)
				.addUrlParam("page", "" + page).addUrlParam("time", time).addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 钱包交易详情
	 * 
	 * @param idno
	 * @return
	 */
	public AbstractRequest walletdetailshow(String idno, HttpListener<String> listener) {
		String time = getTime();
		// idno selects one wallet entry, signed the same way as walletdetail.
		StringRequest request = new StringRequest(getUrl("walletdetailshow")).addUrlParam("phone", User.load().getPhone()).addUrlParam("idno", idno)
				.addUrlParam("time", time).addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 商户拓展信息
	 * 
	 * @return
	 */
	public AbstractRequest merchantextension(HttpListener<String> listener) {
		String time = getTime();
		// dmnum is converted with toString here, while other calls pass getDmnum() directly. A
		// null dmnum therefore throws here before anything is queued.
		StringRequest request = new StringRequest(getUrl("merchantextension")).addUrlParam("phone", User.load().getPhone())
				.addUrlParam("dmnum", User.load().getDmnum().toString()).addUrlParam("time", time).addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 我的团队
	 * 
	 * @return
	 */
	public AbstractRequest merchantleveldetail(String level, String phoneorname, String starttime, String endtime, String page, HttpListener<String> listener) {
		String time = getTime();
		// All filters, page included, are strings passed through unchanged. The mac covers only
		// time and phone, so changing a filter does not change it.
		StringRequest request = new StringRequest(getUrl("merchantleveldetail")).addUrlParam("phone", User.load().getPhone())
				.addUrlParam("dmnum", User.load().getDmnum().toString()).addUrlParam("time", time).addUrlParam("level", level)
				.addUrlParam("phoneorname", phoneorname).addUrlParam("starttime", starttime).addUrlParam("endtime", endtime).addUrlParam("page", page)
				.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 分润查询
	 * 
	 * @return
	 */
	public AbstractRequest shareprofit(HttpListener<String> listener) {
		String time = getTime();
		// Only phone, time and mac.
		StringRequest request = new StringRequest(getUrl("shareprofit")).addUrlParam("phone", User.load().getPhone()).addUrlParam("time", time)
				.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 分润明细查询
	 * 
	 * @return
	 */
	public AbstractRequest shareprofitdetail(String starttime, String endtime, String phoneorname, String msgtype, String page, HttpListener<String> listener) {
		String time = getTime();
		// Same shape as merchantleveldetail, with msgtype in place of level.
		StringRequest request = new StringRequest(getUrl("shareprofitdetail")).addUrlParam("phone", User.load().getPhone())
				.addUrlParam("dmnum", User.load().getDmnum().toString()).addUrlParam("time", time).addUrlParam("phoneorname", phoneorname)
				.addUrlParam("starttime", starttime).addUrlParam("endtime", endtime).addUrlParam("msgtype", msgtype).addUrlParam("page", page)
				.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 拓展二维码
	 * 
	 * @return
	 */
	public AbstractRequest extension(HttpListener<String> listener) {
		// Sends only dmnum, with no phone, time or mac.
		StringRequest request = new StringRequest(getUrl("extension")).addUrlParam("dmnum", User.load().getDmnum());
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 修改商户信息
	 * 
	 * @return
	 */
	public AbstractRequest merchantupdate(String amount, HttpListener<String> listener) {
		String time = getTime();
		// Sends the stored user's phone, dmnum and real name (as dname) plus the current AppConfig
		// location. amount is passed through unchanged.
		StringRequest request = new StringRequest(getUrl("merchantupdate")).addUrlParam("phone", User.load().getPhone())
				.addUrlParam("dmnum", User.load().getDmnum().toString()).addUrlParam("time", time).addUrlParam("address", AppConfig.locationAddress)
				.addUrlParam("latitude", AppConfig.latitude).addUrlParam("longitude", AppConfig.longitude).addUrlParam("provinces", AppConfig.shengshiqu)
				.addUrlParam("amount", amount).addUrlParam("dname", User.load().getRealname()).addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 快捷预下单自动发送短信
	 * 
	 * @return
	 */
	public AbstractRequest quickpaymentsms(String payee, String cardno, String reservedphone, HttpListener<String> listener) {
		String time = getTime();
		// Same parameters as quickpaymentopens, without expiredate and cvn.
		StringRequest request = new StringRequest(getUrl("quickpaymentsms")).addUrlParam("phone", User.load().getPhone()).addUrlParam("payee", payee)
				.addUrlParam("cardno", cardno).addUrlParam("reservedphone", reservedphone).addUrlParam("time", time)
				.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 快捷预下单自动发送短信(贷记卡)
	 * 
	 * @param payee
	 * @param cardno
	 * @param reservedphone
	 * @param expiredate
	 * @param cvn
	 * @param listener
	 * @return
	 */
	public AbstractRequest quickpaymentopens(String payee, String cardno, String reservedphone, String expiredate, String cvn, HttpListener<String> listener) {
		String time = getTime();
		// expiredate and cvn go out as plain URL parameters, like every other field here.
		StringRequest request = new StringRequest(getUrl("quickpaymentopens")).addUrlParam("phone", User.load().getPhone()).addUrlParam("payee", payee)
				.addUrlParam("cardno", cardno).addUrlParam("reservedphone", reservedphone).addUrlParam("expiredate", expiredate).addUrlParam("cvn", cvn)
				.addUrlParam("time", time).addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 设置收款自动播报
	 * 
	 * @return
	 */
	public AbstractRequest updealerprivacy(String privacy, HttpListener<String> listener) {
		String time = getTime();
		// dmnum goes out under the key dm_num, with an underscore, unlike the dmnum key used
		// elsewhere. privacy is passed through.
		StringRequest request = new StringRequest(getUrl("updealerprivacy")).addUrlParam("phone", User.load().getPhone()).addUrlParam("time", time)
				.addUrlParam("mac", getMac(User.load().getPhone(), time)).addUrlParam("privacy", privacy).addUrlParam("dm_num", User.load().getDmnum());
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 客服电话
	 * 
	 * @return
	 */
	public AbstractRequest customerservicephone(HttpListener<String> listener) {
		// No parameters and no user data, so it can run without a stored user.
		StringRequest request = new StringRequest(getUrl("customerservicephone"));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 确认升级
	 * 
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
	 * @param listener
	 * @return
	 */
	public AbstractRequest quickpaymentpayupgrade(String phone, String dmnum, String money, String payee, String cardno, String cardtype, String expiredate,
			String cvv, String idcard, String reservedphone, String yzm, String clientserial, String ksPayOrderId, HttpListener<String> listener) {
		String time = getTime();
		// Sets no method, so it keeps the request's default, unlike quickpaymentpay, which posts a
		// multipart body. It carries no signature image and no settlement fields, and the mac
		// again uses the stored user's phone rather than the phone argument.
		StringRequest request = new StringRequest(getUrl("quickpaymentpayupgrade")).addUrlParam("phone", phone).addUrlParam("dmnum", dmnum)
				.addUrlParam("money", money).addUrlParam("payee", payee).addUrlParam("cardno", cardno).addUrlParam("cardtype", cardtype)
				.addUrlParam("expiredate", expiredate).addUrlParam("cvv", cvv).addUrlParam("idcard", idcard).addUrlParam("reservedphone", reservedphone)
				.addUrlParam("yzm", yzm).addUrlParam("ksPayOrderId", ksPayOrderId).addUrlParam("clientSerial", clientserial)
				.addUrlParam("provinces", AppConfig.shengshiqu).addUrlParam("longitude", AppConfig.longitude).addUrlParam("latitude", AppConfig.latitude)
				.addUrlParam("address", AppConfig.locationAddress).addUrlParam("time", time).addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 设置默认银行卡
	 * 
	 * @param screenum
	 *            银行卡号
	 * @return
	 */
	public AbstractRequest updateDefaultCard(String screenum, HttpListener<String> listener) {
		String time = getTime();
		// The screenum argument goes out under the key screennum. dmnum and phone both come from
		// the stored user.
		StringRequest request = new StringRequest(getUrl("updatedefaultcard")).addUrlParam("dmnum", User.load().getDmnum()).addUrlParam("phone", User.load().getPhone())
				.addUrlParam("time", time).addUrlParam("screennum", screenum).addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}
}
