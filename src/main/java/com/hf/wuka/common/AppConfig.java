/*
 * Holds process-wide state as public static fields that any screen can read and overwrite: login
 * flag, shared dialog references, home-grid labels and icons, default amount limits, location,
 * signature path and the latest repayment and transaction values. Only the two home-grid arrays
 * are final, so every other field holds whatever was last assigned.
 */
package com.hf.wuka.common;

import android.app.AlertDialog;

import com.hf.wuka.R;
import com.hf.wuka.widget.dialog.sweetDialog.SweetAlertDialog;

public class AppConfig {


	public static AlertDialog dialog=null;
	public static boolean isLogin = false;// 用户是否成功登录
	
	public static int HOME_TOP_BANNER_FLAG = 1;
	public static String[] HOME_NM_STRINGS = { "微信公众号", "拨打客服",
            "添加功能", "信用卡申请", "交易查询", "赏鱼袋" };
	public static SweetAlertDialog appconfig_sweetdialog =null;
	public static boolean isS0=false;
	public static String swipe_cash="";
	/**
	 * HOME_BM_NAMES_1 and HOME_BM_IMGS_1 are parallel five-entry arrays where index i pairs a
	 * label with its icon (index 1 is 交易查询 with home_grid_tradingtoday), so adding, removing or
	 * reordering one needs the same change in the other.
	 */
	public final static String[] HOME_BM_NAMES_1 = { "赏鱼袋",
			"交易查询",
			"信用卡申请", "拨打客服", "添加功能" };
	public final static int[] HOME_BM_IMGS_1 = {
			R.drawable.home_grid_sydai,
			R.drawable.home_grid_tradingtoday,
			R.drawable.home_grid_credapply,
			R.drawable.home_grid_customerservice,
			R.drawable.home_grid_more };
	public static String signatureImgName="signature.png";
	public static String signaturePath="";

	/**
	 * These defaults give a swipe range of 10.0 to 999999.99 and a repayment range of 100.0 to
	 * 30000.0; none of them is final, so other code can replace them.
	 */
	public static double limit_amount_Swipe_Bill = 999999.99;// 刷卡最大金额(默认)
	public static double limit_amount_Swipe_lowest_Bill = 10.0;//刷卡最小金额(默认)
	/**
	 * Coordinates are kept as strings, starting at "0.0" until something assigns them.
	 */
	public static String checkX = "0.0";// 经度
	public static String checkY = "0.0";// 纬度
	public static String locationAddress = "";// 当前地址
	public static String shengshiqu="";
    public  static String latitude ="";
    public static String longitude ="";
    public static boolean IS_COMMIT = false;// 是否提交申请
    public static String authImageViewTag = "";
    public static double limit_amount_Repay_lower_Bill = 100.0;//还款最小金额(默认)
    public static double limit_amount_Repay_Bill = 30000.0;// 还款最大金额(默认)
    public static String rpCardNo="";
    public static String rpPhone="";
    public static String rpUserName="";
    public static String rpSwipeCash="";
    public static String rpBankName="";
    public static String bm_bankName="";
    public static String bm_fee="";
    public static String bm_swipeCash="";
    public static String openBluetoothAdapterTAG="";
    public static String COLLECTIONTAG="COLLECTIONTAG";
    public static String BLANCETAG="BLANCETAG";
    public static String BINDTAG="BINDTAG";
    public static String TELEPHONETAG="TELEPHONETAG";

}
