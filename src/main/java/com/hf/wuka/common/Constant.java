/*
 * Collects the app's lookup values: device info read when the class loads, an external-storage
 * directory, display symbols, and grouped codes in nested interfaces for card types,
 * authentication states, POS vendors, models and messages, request and event codes, parameter keys
 * and trade types. Interface fields are implicitly public static final. The top-level fields not
 * marked final, such as checkVerName, isForeground and bindPosList, can be reassigned at run time.
 */
package com.hf.wuka.common;

import android.os.Build;
import android.os.Environment;

import java.util.List;
import java.util.Map;

public class Constant {
	/**
	 * Computed once at class load from the external storage root plus "/oem".
	 */
	public static final String APPDIR = Environment
			.getExternalStorageDirectory().toString() + "/oem";// 文件保存路径
	/**
	 * clientVersion actually carries the device model and appVersion the OS release string, both
	 * read from Build at class load.
	 */
	public static final String clientVersion = Build.MODEL; // 手机型号
	public static final String appVersion = Build.VERSION.RELEASE; // Android系统版本号
	public static String checkVerName = ""; // 当前版本号

	public static String sepreator = "/";
	public static String newline = "\n";
	public static String colon = ":";
	public static String yuan = "¥ ";
	public static String _yuan = "元";

	public static boolean isForeground = false;

	/**
	 * Stays null until other code assigns a list, so readers must allow for null.
	 */
	public static List<Map<String, String>> bindPosList = null;

	public interface BankCardType {
		/**
		 * Card types are the strings "1" and "0", not ints; BankCardTypeString holds the matching
		 * display labels.
		 */
		public String credit_card = "1";// 信用卡
		public String debit_card = "0";// 借记卡
	}

	public interface BankCardTypeString {
		public String credit_card_string = "信用卡";// 信用卡
		public String debit_card_string = "借记卡";// 借记卡
	}

	public static final String MESSAGE_RECEIVED_ACTION = "MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";

	public interface DayBookSort {
		int all = 0;
		int filter = 1;
		int type = 2;
	}

	/**
	 * OK后返回数据请求码
	 */
	public interface RequestCode {
		/**
		 * The values 20 and 21 do not overlap ImageSelectCode's 0, 1 and 2.
		 */
		int code_A = 20;
		int code_B = 21;
	}

	/**
	 * dialog回调事件监听code
	 */
	public interface EventCode {
		int code_Error = 0;
		int code_ForgetPwd = 1;
		int code_setPaymentPass = 2;
	}

	/**
	 * intent跳转携带的参数key
	 */
	public interface IntentCode {
		String RESULT = "result";
		String CASH = "cash";
		String SERIAL = "serial";
		String BLANACE = "blanace";
		String IS_SUCCESS = "isSuccess";
		String IS_SEND = "IS_SEND";
	}

	/**
	 * 记账的标签
	 */
	public interface TagType {
		/**
		 * Tag types run 0 to 3 for RFID, QR code, house number and bar code.
		 */
		public int rfid = 0; // 射频
		public int two_dimension = 1; // 二维码
		public int number_code = 2; // 门牌号
		public int bar_code = 3; // 条形码
	}

	public interface AuthState {
		/**
		 * Codes are two-character strings. Each level takes three consecutive codes in review,
		 * pass, fail order: level 1 is 04/05/06, level 2 is 07/08/09, level 3 is 10/11/12.
		 * 01/02/03 cover review, pass and fail with no level.
		 */
		public String no_auth = "00"; // 未认证，未提交申请
		public String auth_1_review = "04";// 一级认证 审核中
		public String auth_2_review = "07";// 二级认证 审核中
		public String auth_3_review = "10";// 三级认证 审核中
		public String auth_1_success = "05";// 一级认证 通过
		public String auth_2_success = "08";// 二级认证 通过
		public String auth_3_success = "11";// 三级认证 通过
		public String auth_review = "01";// 认证中
		public String auth_success = "02";// 认证通过
		public String auth_fail = "03";// 认证失败
		public String auth_1_fail = "06";// 一级认证 认证失败
		public String auth_2_fail = "09";// 二级认证 认证失败
		public String auth_3_fail = "12";// 三级认证 认证失败
	}

	/**
	 * pos提示信息
	 */
	public interface PosListenerMsg {
		/**
		 * Most values are identifier-like keys, but msg_POSSTOPBACK, the two electricity entries
		 * and the *Str entries are Chinese text ready for display.
		 */
		String msg_DQPOSswipecard = "msg_DQPOSswipecard";
		String msg_MFMPOSswipecard = "msg_MFMPOSswipecard";
		String msg_SwiperSuccess_toSign = "msg_SwiperSuccess_toSign";
		String msg_JHLPOSswipecard = "msg_JHLPOSswipecard";
		String msg_TYKeyBoardPOSswipecard = "msg_TYKeyBoardPOSswipecard";
		String msg_mposdiglog = "msg_mposdiglog";
		String msg_POSSTOPBACK = "交易终止";
		String msg_getDeviceIdFail = "getDeviceIdFail";
		String msg_getDeviceIdFailStr = "获取终端号失败";
		String msg_getDeviceId = "getDeviceId";
		String msg_signInSuccess = "signInSuccess";
		String msg_update_working_key_success = "update_working_key_success";
		String msg_onInputPassword = "onInputPassword";
		String msg_onDeviceElectricity = "装置电量严重不足并已断电";
		String msg_onDevicePleaseElectricity = "电量不足请充电";
		String msg_onBTDeviceConnectedFailed = "onDeviceConnectedFailed";
		String msg_onBTDeviceConnectedFailedStr = "连接失败";

		String msg_onBTvDisconnected = "onBTvDisconnected";
		String msg_OnWaitingOper = "OnWaitingOper";
		String msg_OnDeviceUnplugged = "OnDeviceUnplugged";
		String msg_OnDeviceUnPresent = "OnDeviceUnPresent";
		String msg_OnDeviceUnPlug = "OnDeviceUnPlug";
		String msg_OnDevicePlug = "OnDevicePlug";
		String msg_Dealing = "dealing";
	}
	
	/**
	 * POSTYPE_B
	 */
	public interface POSTYPE_B {
		String normalPos = "1"; // 传统POS
		String sktPos = "2"; // SKTPOS
		String UPos = "3"; // UPOS
	}

	/**
	 * pos 厂家code
	 */
	public interface PosType {
		/**
		 * BlueBBposPad here shares the value "M368" with PosName.BlueBBposPad.
		 */
		String None = "None";
		String MOFANG = "Mofangpos";
		String BBposEmv = "BBposEmv";
		String BlueBBposEmv = "IC_BBPOS";
		String BlueBBposPad = "M368";
		String BlueUpos = "BlueUpos";
		String JINHONGLIN = "JHLpos";
		String DAQU = "DQpos";
		String MOFANGMPOS = "magicmpos";
		String TIANYU = "TIANYU";
		String ANFUPOS = "Anfusmallpos";
	}

	/**
	 * POS厂家型号
	 */
	public interface PosName {
		/**
		 * UPOS_New and QPOS_3_0 are both "UPOS", and SKTPOS and ICSKTPOS are both "I21", so a
		 * comparison by value cannot tell either pair apart.
		 */
		String UPOS_New = "UPOS";
		String BBposEmv = "BBPOS-EMV";
		String BlueBBposEmv = "M188";
		String BlueBBposPad = "M368";
		String BlueBBposPad_M380 = "M380";
		String BlueV27Emv = "P27";
		String BlueP84Emv = "P84";
		String QPOS_3_0 = "UPOS";
		String BPOSSmart = "Bpos";
		String NewLandEmv = "Newpos";
		String XPOSEMV = "Xpos";
		String SKTPOS = "I21";
		String ZXBEmv = "ZXB";
		String ICSKTPOS = "I21";
	}


	/**
	 * code
	 */
	public interface PosListenerCode {
		/**
		 * code_Error is 9 and the connect codes run 102 to 109, one per vendor, so a new code must
		 * avoid all of these.
		 */
		int code_Error = 9;
		int connect_HONGFU = 102;
		int connect_BBEmv = 103;
		int connect_M188 = 104;
		int connect_AF = 105;
		int connect_MF = 106;
		int connect_TY = 107;
		int connect_JHL = 108;
		int connect_DQ = 109;

	}
	
	/**
	 * 跳转的界面传递参数标识
	 */
	public interface Share {
		String IsLoginNotice = "LoginNotice";// 是否首页已显示过公告弹框
		String IsFirst = "IsFirst";// 用于判断是否首页的新手指导引导页显示，true意味着用于判断是否首页的新手指导引导页显示
		String PassWord = "PassWord";
		String CurUserName = "CurUserName";
		String GestureLockOn = "GestureLockOn";// 手势密码
		String GestureTrailOn = "GestureTrailOn";// 手势轨迹
		String PwdLockOn = "PwdLockOn";// 锁屏密码
		String LockPwd = "LockPwd";
		String posType = "posType";
		String MsgNum = "MsgNum";
		String IndianaWelcome = "IndianaWelcome";// 首次进入用户指南
		String WelcomeFirst = "FirstWelcome";
		String phone = "phone";
		String aishua = "dly";
	}

	public interface TradeTaype {
		/**
		 * Codes follow two schemes: HC plus three digits, and plain digit strings of two or four
		 * characters. TakeCashType's ints 1 and 2 are a separate encoding from "0202" and "0201"
		 * here.
		 */
		String NormalTrade = "HC002"; // 普通交易
		String PhoneRecharge = "HC003"; // 手机充值
		String TransferAccounts = "HC004"; // 转账
		String CreditCard = "HC005"; // 信用卡还款
		String Withdraw = "HC007"; // 提现
		String WeiXin = "HC001"; // 微信
		String ZhiFuBao = "HC010"; //支付宝
		String TYPE_QUICK = "HC011";
		String TYPE_PhoneBan = "HC013"; //手机银行
		String TYPE_Illegal = "HC014"; //违章查询
		String TYPE_Unionpay = "HC015"; //银联
		String TYPE_Upgrade = "HC020"; // 大POS 升级
		String FastTakeCah = "0202"; // 快速提现
		String NormalTakeCah = "0201"; // 普通提现
		String QuickPay = "04"; // 便捷支付
		String GameRecharge = "0304"; // 游戏充值
		String LifeRecharge = "0307"; // 生活缴费
		String GiftRecharge = "0305"; // 礼品卡充值
		String FuelCard = "0302"; // 加油卡充值
		String TransferCard = "0301"; // 转卡
	}

	public interface TakeCashType {
		int normal = 2; // 普通提现
		int fast = 1; // 快速提现
	}

	public interface ImageSelectCode {
		/**
		 * 用于识别请求码是否从相册选则图片的请求码
		 */
		int image_requst = 0;

		/**
		 * 用于识别请求码是否从拍照获取图片的请求码
		 */
		int camera_requst = 0x01;

		/**
		 * 用于识别从剪切后的请求码
		 */
		int image_cut_requst = 0x02;
	}

	/**
	 * 提示文本
	 */
	public interface Prompt {
		String please_bind_pos = "请先绑定终端";
		String please_upload_creditcard = "请先上传信用卡照片";
		String net_available = "网络不良，请检查网络";
		String please_bind_bankcard = "请先绑定提现卡";
		String please_auth = "请先提交实名认证";
		String developing = "敬请期待";
		String please_success_auth = "此功能需实名认证成功后才能使用";
		String please_request_failure = "请求失败！请检查网络是否正常";
		String verify_phone = "请输入正确的手机号";
		String verify_all_content = "请将信息填写完整";
		String server_exception = "网络异常，请稍后再试";
	}

}
