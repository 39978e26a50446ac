/*
 * Process-wide application object. onCreate stores the instance, lets a system property replace
 * the backend base URL, starts JPush and begins location tracking. Each location fix writes
 * coordinates into AppConfig at once, and a background thread fills the geocoded address fields
 * later. The rest is shared state reached through instance: the list of open activities that
 * finishActivity closes, database and HTTP config objects built on first use, package version
 * lookups, per-user preferences in one SharedPreferences file, the in-memory notice counter and
 * message, and the scan-result listener that JPushReceiver reads. Every static preference helper
 * goes through instance, so none may run before onCreate.
 */
package com.hf.wuka;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;

import com.hf.wuka.common.AppConfig;
import com.hf.wuka.common.Constant;
import com.hf.wuka.data.SQLHelper;
import com.hf.wuka.listener.CodeResultReceiverListener;
import com.hf.wuka.net.Api;
import com.hf.wuka.widget.zxing.other.IHandleMessage;
import com.litesuits.http.HttpConfig;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBase;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：保存全局对象、打开的界面和用户偏好
 */
public class MyApplication extends Application {

	/** Java system property with the backend's base URL; when set it replaces Api.defaultUrl. */
	public static final String BACKEND_PROPERTY = "wuka.backend";

	/**
	 * Set in onCreate and null until then; getInstance and all static helpers depend on it.
	 */
	public static MyApplication instance;

	public String LOCAL_IMAGE_CACER_PATH;
	public String LOCAL_DOWNLOADAPK_PATH;
	public String LOCAL_SCREENSHOT_PATH;

	/**
	 * Open activities in the order they were added; addActivity skips one already present (by
	 * equals), so the list never holds duplicates.
	 */
	private final List<Activity> activities = new ArrayList<Activity>();
	private SQLHelper sqlHelper;
	private DataBase baseDatabase;
	private HttpConfig httpConfig;
	private int noticeNo;
	private String noticeMsg = "";
	private CodeResultReceiverListener codeResultListener;
	private Geocoder geocoder;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Only a non-null, non-empty value overrides Api.basicUrl; otherwise the value already in
		// Api is kept.
		String backend = System.getProperty(BACKEND_PROPERTY);
		if (backend != null && !backend.equals("")) {
			Api.basicUrl = backend;
		}
		JPushInterface.init(this);
		// Created before startLocation because the listener's worker threads read this field.
		geocoder = new Geocoder(this);
		startLocation();
	}

	/** 定位（需已授予定位权限）：经纬度、地址和省市区写入 AppConfig，位置变化时更新 */
	public void startLocation() {
		// Without fine location permission nothing is registered and no error is raised; calling
		// startLocation again after the grant starts tracking.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Only enabled providers are listed. Each provider's cached fix, if any, is fed to the
		// listener straight away, so AppConfig has a position before the first update arrives.
		for (String provider : manager.getProviders(true)) {
			Location last = manager.getLastKnownLocation(provider);
			if (last != null) {
				locationListener.onLocationChanged(last);
			}
			// Further updates come at most every 60000 ms and only after a move of 100 m, all to
			// the same listener.
			manager.requestLocationUpdates(provider, 60000, 100, locationListener);
		}
	}

	private final LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(final Location location) {
			// Coordinates are written synchronously, so for a while they can be newer than the
			// address fields that the thread below sets.
			AppConfig.latitude = String.valueOf(location.getLatitude());
			AppConfig.longitude = String.valueOf(location.getLongitude());
			// 地址解析可能访问网络，不在主线程做
			new Thread() {
				@Override
				public void run() {
					try {
						// Asks for at most one result. Each fix starts its own thread, so when
						// fixes come quickly the thread that finishes last sets the address.
						List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
						// No match leaves the previous address values untouched.
						if (addresses == null || addresses.isEmpty()) {
							return;
						}
						Address address = addresses.get(0);
						StringBuilder area = new StringBuilder();
						// Joins province, city and district with no separator and skips null
						// parts; e.g. parts A, B and null give "AB".
						for (String part : new String[]{address.getAdminArea(), address.getLocality(), address.getSubLocality()}) {
							if (part != null) {
								area.append(part);
							}
						}
						AppConfig.shengshiqu = area.toString();
						// Falls back to the joined area when the geocoder gives no first address
						// line.
						AppConfig.locationAddress = address.getAddressLine(0) != null ? address.getAddressLine(0) : area.toString();
					} catch (IOException e) {
						// 无法解析地址时保留上次的地址
					}
				}
			}.start();
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	public static MyApplication getInstance() {
		return instance;
	}

	/**
	 * All preferences share one private file named by Constant.Share.aishua; this throws
	 * NullPointerException if called before onCreate has set instance.
	 */
	private static SharedPreferences prefs() {
		return instance.getSharedPreferences(Constant.Share.aishua, Context.MODE_PRIVATE);
	}

	public void addActivity(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/** 关闭所有界面（退出应用） */
	public static void finishActivity() {
		// Loops over a copy so the list can change while activities finish without a
		// ConcurrentModificationException; activities already finishing are skipped.
		for (Activity activity : new ArrayList<Activity>(instance.activities)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		// Cleared afterwards, so later addActivity calls start from an empty list.
		instance.activities.clear();
	}

	public SQLHelper getSQLHelper() {
		// Built on the first call and reused afterwards; getBaseDatabase and getHttpConfig follow
		// the same pattern.
		if (sqlHelper == null) {
			sqlHelper = new SQLHelper(this);
		}
		return sqlHelper;
	}

	public DataBase getBaseDatabase() {
		if (baseDatabase == null) {
			// Opened once under the name wuka_user.db through LiteOrm's single-instance factory,
			// then reused.
			baseDatabase = LiteOrm.newSingleInstance(this, "wuka_user.db");
		}
		return baseDatabase;
	}

	public HttpConfig getHttpConfig() {
		if (httpConfig == null) {
			httpConfig = new HttpConfig(this);
		}
		return httpConfig;
	}

	private PackageInfo packageInfo() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// Looking up the app's own package is not expected to fail; if it does, the checked
			// exception is rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}

	public int getVersionCode() {
		return packageInfo().versionCode;
	}

	public String getVersionName() {
		return packageInfo().versionName;
	}

	/** 上次运行时保存的版本号 */
	public int getSVerionCode() {
		// Returns 0 when no code was ever saved, so any real versionCode above 0 compares greater.
		return prefs().getInt("SVerionCode", 0);
	}

	public void setSVerionCode(int code) {
		// apply writes to disk in the background, but the new value is readable through prefs at
		// once.
		prefs().edit().putInt("SVerionCode", code).apply();
	}

	public static String getPhone() {
		return prefs().getString(Constant.Share.phone, "");
	}

	public static void setPhone(String phone) {
		prefs().edit().putString(Constant.Share.phone, phone).apply();
	}

	public static String getPassWord() {
		return prefs().getString(Constant.Share.PassWord, "");
	}

	public static void setPassWord(String pwd) {
		prefs().edit().putString(Constant.Share.PassWord, pwd).apply();
	}

	/** 记住密码 */
	public static boolean getPwdLockOn() {
		return prefs().getBoolean(Constant.Share.PwdLockOn, false);
	}

	public static void setPwdLockOn(boolean on) {
		prefs().edit().putBoolean(Constant.Share.PwdLockOn, on).apply();
	}

	public static boolean isWelcomefirst() {
		// Defaults to true, so a fresh install counts as a first launch until false is stored.
		return prefs().getBoolean(Constant.Share.WelcomeFirst, true);
	}

	public static void setWelcomefirst(boolean first) {
		prefs().edit().putBoolean(Constant.Share.WelcomeFirst, first).apply();
	}

	/** 首次进入的用户指南弹框是否已显示 */
	public static boolean isFirstDialog() {
		return prefs().getBoolean(Constant.Share.IndianaWelcome, false);
	}

	public static void setFirstDialog(boolean shown) {
		prefs().edit().putBoolean(Constant.Share.IndianaWelcome, shown).apply();
	}

	public static boolean getGestureLockOn(String phone) {
		// The key is GestureLockOn followed by the phone, so each phone number has its own
		// setting; it is off by default.
		return prefs().getBoolean(Constant.Share.GestureLockOn + phone, false);
	}

	public static void setGestureLockOn(String phone, boolean on) {
		prefs().edit().putBoolean(Constant.Share.GestureLockOn + phone, on).apply();
	}

	public static boolean getGestureTrailOn(String phone) {
		return prefs().getBoolean(Constant.Share.GestureTrailOn + phone, false);
	}

	public static void setGestureTrailOn(String phone, boolean on) {
		prefs().edit().putBoolean(Constant.Share.GestureTrailOn + phone, on).apply();
	}

	public static String getLockPwd(String phone) {
		// Keyed per phone in the same way as the gesture flags.
		return prefs().getString(Constant.Share.LockPwd + phone, "");
	}

	public static void setLockPwd(String phone, String pattern) {
		prefs().edit().putString(Constant.Share.LockPwd + phone, pattern).apply();
	}

	public int getNoticeNo() {
		// Held in memory only, so a process restart resets it to 0; JPushReceiver adds one for
		// each plain notice.
		return noticeNo;
	}

	public void setNoticeNo(int noticeNo) {
		this.noticeNo = noticeNo;
	}

	public String getNoticeMsg() {
		return noticeMsg;
	}

	public void setNoticeMsg(String noticeMsg) {
		this.noticeMsg = noticeMsg;
	}

	public void setCodeResultListener(CodeResultReceiverListener listener) {
		codeResultListener = listener;
	}

	public CodeResultReceiverListener getCodeResultListener() {
		return codeResultListener;
	}

	public void destroyCodeListener() {
		// While the listener is cleared, JPushReceiver drops incoming payment results.
		codeResultListener = null;
	}

	public void setLOCAL_IMAGE_CACER_PATH(String path) {
		LOCAL_IMAGE_CACER_PATH = path;
	}

	public void setLOCAL_DOWNLOADAPK_PATH(String path) {
		LOCAL_DOWNLOADAPK_PATH = path;
	}

	public void setLOCAL_SCREENSHOT_PATH(String path) {
		LOCAL_SCREENSHOT_PATH = path;
	}

	/** 把消息转给持有者的 onRspMessage；持有者以弱引用保存 */
	public static class MyHandler<T extends IHandleMessage> extends Handler {
		/**
		 * A weak reference keeps a pending message from holding the owner reachable; once the
		 * owner is collected, messages are dropped.
		 */
		private final WeakReference<T> owner;

		public MyHandler(T owner) {
			this.owner = new WeakReference<T>(owner);
		}

		@Override
		public void handleMessage(Message msg) {
			T t = owner.get();
			if (t != null) {
				t.onRspMessage(msg);
			}
		}
	}
}
