/*
 * Runs the sign-up screen: it collects name, phone, SMS code, password and invite code, requests a
 * code, then sends a registration request through ApiPresenter, and on success returns the phone
 * number to its caller with RESULT_OK. onCreate must run first, since it binds the views, builds
 * the loading dialog and the 60-second TimeCount, and registers an SMS receiver that pulls a 4 to
 * 10 digit code out of incoming messages. The two buttons share one NoDoubleClickListener that
 * routes by view id, while the password eye, the agreement checkbox and the protocol link go
 * through onClick. The receiver is unregistered in finish.
 */
package com.hf.wuka.ui.user;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.SmsMessage;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.hf.wuka.R;
import com.hf.wuka.common.AppConfig;
import com.hf.wuka.model.eventbus.ProcessEvent;
import com.hf.wuka.net.Api;
import com.hf.wuka.net.BasicResult;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.util.NoDoubleClickListener;
import com.hf.wuka.util.StringUtils;
import com.hf.wuka.util.VerifyUtils;
import com.hf.wuka.util.common.Toasts;
import com.hf.wuka.widget.dialog.UenDialogUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.show)
	ImageView show;
	@Bind(R.id.selector)
	LinearLayout selector;
	@Bind(R.id.checkbox)
	ImageView checkbox;
	@Bind(R.id.register_realname)
	EditText register_realname;// 登录名称
	@Bind(R.id.register_username)
	EditText register_username_edit; // 手机号
	@Bind(R.id.register_address)
	TextView register_address;
	@Bind(R.id.indentify_code)
	EditText indentify_code_edit;
	@Bind(R.id.register_get_code)
	Button get_code_btn;
	@Bind(R.id.register_password)
	EditText register_password_edit;
	@Bind(R.id.belong_num)
	EditText belong_num_edit;
	@Bind(R.id.register_confirm)
	Button register_btn;
	@Bind(R.id.register_password__show)
	LinearLayout register_password_show;
	@Bind(R.id.registerProtocol)
	TextView registerProtocol;

	/**
	 * Same object as this, kept so the anonymous listeners can pass the activity as a Context.
	 */
	private RegisterActivity instance;
	private LoadingUtil loadingUtil;
	private String nickname;
	private String phoneNum;
	private String passWord;
	private String confirmPassWord;
	private String indentifyCode;
	private String belong_num;
	/**
	 * False means the password is masked; onClick flips it together with the input type and icon.
	 */
	private boolean showFlag;
	/**
	 * Agreement accepted; it is set true at the end of onCreate, and registerOnClick refuses to go
	 * on while it is false.
	 */
	private boolean checkboxFlag;
	private File headerPath;
	private boolean istype = false;
	/**
	 * Written by smsReceiver with the last code found in an incoming SMS.
	 */
	private String strContent = "";
	private BroadcastReceiver smsReceiver;
	private IntentFilter verCode_filter;
	/**
	 * Matches a run of 4 to 10 digits that has no digit on either side: in "code 123456, valid 5
	 * min" it finds 123456, and the lone "5" is too short. A 12-digit run yields nothing, because
	 * every 4 to 10 digit window inside it touches another digit.
	 */
	private static String patternCoder = "(?<!\\d)\\d{4,10}(?!\\d)";
	private TimeCount timer = null;
	// 用户注册
	private static String REGISTERTYPE = "100001";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		instance = this;
		ButterKnife.bind(instance);
		// When the screen is started with a dm_num extra, the invite code is filled in and the
		// field is locked so the user can't change it.
		if (getIntent().getStringExtra("dm_num") != null) {
			String dm_num = getIntent().getStringExtra("dm_num");
			belong_num_edit.setFocusable(false);
			belong_num_edit.setEnabled(false);
			belong_num_edit.setTextColor(getResources().getColor(R.color.black));
			belong_num_edit.setText(dm_num);
		}

		// 获取地址并进行展示
		register_address.setText(AppConfig.locationAddress == null || AppConfig.locationAddress.equals("") ? "获取位置失败" : AppConfig.locationAddress);

		// 初始化等待进度条
		loadingUtil = new LoadingUtil(instance);
		// 初始化计数器
		timer = new TimeCount(60000, 1000);
		register_password_show.setOnClickListener(this);
		selector.setOnClickListener(this);

		// 初始化动态绑定监听器
		verCode_filter = new IntentFilter();
		verCode_filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// The highest possible priority puts this receiver ahead of other receivers of the ordered
		// SMS broadcast.
		verCode_filter.setPriority(Integer.MAX_VALUE);

		smsReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The "pdus" extra holds one raw PDU per message segment, and each segment is
				// parsed and checked on its own.
				Object[] objs = (Object[]) intent.getExtras().get("pdus");
				for (Object obj : objs) {
					byte[] pdu = (byte[]) obj;
					SmsMessage sms = SmsMessage.createFromPdu(pdu);
					String message = sms.getMessageBody();
					String from = sms.getOriginatingAddress();
					// Segments with no sender address are skipped.
					if (!TextUtils.isEmpty(from)) {
						String code = VerifyUtils.patternCode(message, patternCoder);
						if (!TextUtils.isEmpty(code)) {
							strContent = code;
							// Posts a ProcessEvent(1) on the default EventBus for each matching
							// segment; the code itself is kept only in strContent.
							EventBus.getDefault().post(new ProcessEvent(1));
						}
					}
				}
			}
		};

		// Paired with unregisterReceiver in finish.
		registerReceiver(smsReceiver, verCode_filter);

		// Both buttons share one listener that dispatches by id. Its field initializer runs when
		// the object is constructed, before onCreate, so the listener isn't null here.
		register_btn.setOnClickListener(noDoubleClickListener);
		get_code_btn.setOnClickListener(noDoubleClickListener);
		registerProtocol.setOnClickListener(this);
		checkboxFlag = true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.register_password__show:
				// Toggles between a visible-text input type and the masked password type, swapping
				// the eye icon to match.
				if (showFlag == false) {
					show.setImageResource(R.drawable.forget_password_show);
					register_password_edit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					showFlag = true;
				} else {
					show.setImageResource(R.drawable.forget_password_hide);
					register_password_edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					showFlag = false;
				}
				break;
			case R.id.selector:
				if (checkboxFlag == true) {
					checkbox.setImageResource(R.drawable.checkbox);
					checkboxFlag = false;
				} else {
					checkbox.setImageResource(R.drawable.checkboxselected);
					checkboxFlag = true;
				}
				break;

			case R.id.registerProtocol: {
				Intent intent = new Intent(instance, RegisterUrlActivity.class);
				intent.putExtra("titleName", "注册协议");
				// Opens the agreement page, Api.basicUrl plus a fixed path, in
				// RegisterUrlActivity, which reads the "url" and "titleName" extras.
				intent.putExtra("url", Api.basicUrl + "/nocardservice.jsp");
				startActivity(intent);
				break;
			}
		}
	}

	/**
	 * An empty number or one rejected by VerifyUtils.isMobileNo shows a dialog and stops.
	 * Otherwise the trimmed number is left in the phoneNum field, which getCodeRequest reads.
	 */
	public void getCodeOnClick() {
		phoneNum = register_username_edit.getText().toString().trim();
		if (phoneNum.equals("")) {
			UenDialogUtil.ConfirmDialog2(instance, "请输入手机号");
			return;
		}
		if (!VerifyUtils.isMobileNo(phoneNum)) {
			UenDialogUtil.ConfirmDialog2(instance, "请输入正确的手机号");
			return;
		}
		getCodeRequest();
	}

	private void getCodeRequest() {
		ApiPresenter presenter = new ApiPresenter(new IViewNetListener() {
			@Override
			public void onSuccess(String result) {
				BasicResult data = JSONObject.parseObject(result, BasicResult.class);
				if (data.isSuccessful()) {
					Toasts.showText("验证码已成功发送，请注意查收!");
					// The countdown starts only when the server reports success, so a failed send
					// leaves the button usable.
					timer.start();
				} else {
					UenDialogUtil.ConfirmDialog2(instance, data.getResultReason());
				}
			}

			@Override
			public void onFailure() {
				UenDialogUtil.ConfirmDialog2(instance, "验证码发送失败!");
			}

			@Override
			public void showProgress() {
				loadingUtil.showLoadingDialog();
			}

			@Override
			public void hideProgress() {
				loadingUtil.dismissLoadingDialog();
			}
		});
		// Uses the phoneNum field set by getCodeOnClick, so it must only run after that
		// validation.
		presenter.getCode(phoneNum, "0");
	}

	/**
	 * Checks in this order and stops at the first failure with a dialog: agreement accepted, name,
	 * phone, code and password all non-empty, invite code non-empty, phone valid, password length,
	 * then the password content rules, and finally a real location shown. All values are trimmed
	 * first, so "  abc12  " is checked as "abc12".
	 */
	public void registerOnClick() {
		if (!checkboxFlag) {
			UenDialogUtil.ConfirmDialog2(instance, "请阅读并接受相关用户协议");
			return;
		}
		nickname = register_realname.getText().toString().trim();
		phoneNum = register_username_edit.getText().toString().trim();
		indentifyCode = indentify_code_edit.getText().toString().trim();
		passWord = register_password_edit.getText().toString().trim();
		belong_num = belong_num_edit.getText().toString().trim();
		if (nickname.equals("") || indentifyCode.equals("") || passWord.equals("") || phoneNum.equals("")) {
			UenDialogUtil.ConfirmDialog2(instance, "请将信息填写完整");
			return;
		}
		if (belong_num.equals("")) {
			UenDialogUtil.ConfirmDialog2(instance, "请输入邀请码");
			return;
		}
		if (!VerifyUtils.isMobileNo(phoneNum)) {
			UenDialogUtil.ConfirmDialog2(instance, "请输入正确的手机号码！");
			return;
		}
		// Length is counted after trimming: "abc12" (5 chars) is rejected, while "abc123" (6)
		// moves on to the content checks.
		if (passWord.length() < 6 || passWord.length() > 20) {
			UenDialogUtil.ConfirmDialog2(instance, "密码长度只能为6~20位");
			return;
		} else {
			// If validatePassword rejects the password, the special-character message shows;
			// otherwise it must still contain both a digit and a letter, and no Chinese.
			if (VerifyUtils.validatePassword(passWord)) {
				if (!StringUtils.containNumberAndChar(passWord)) {
					UenDialogUtil.ConfirmDialog2(instance, "密码必须包含至少一个数字和字母!");
					return;
				} else if (!StringUtils.notContainChinese(passWord)) {
					UenDialogUtil.ConfirmDialog2(instance, "密码不能包含中文,请用字母和数字组合");
					return;
				}
			} else {
				UenDialogUtil.ConfirmDialog2(instance, "密码不能含有特殊字符");
				return;
			}
		}

		// The address is written only in onCreate, so registration stays blocked unless
		// AppConfig.locationAddress was non-empty when the screen opened.
		if (!register_address.getText().toString().equals("获取位置失败") && !register_address.getText().toString().equals("")) {
			registerRequest();
		} else {
			UenDialogUtil.ConfirmDialog2(instance, "获取位置失败,请打开GPS定位!");
		}
	}

	private void registerRequest() {
		ApiPresenter apiPresenter = new ApiPresenter(new IViewNetListener() {
			@Override
			public void onSuccess(String result) {
				BasicResult data = JSONObject.parseObject(result, BasicResult.class);
				if (data.isSuccessful()) {
					Toasts.showText("注册成功!");
					// On success the screen closes through gotoLoginActivity.
					gotoLoginActivity();
				} else {
					loadingUtil.dismissLoadingDialog();
					UenDialogUtil.ConfirmDialog2(instance, data.getResultReason());
				}
			}

			@Override
			public void onFailure() {
				UenDialogUtil.ConfirmDialog2(instance, "请求失败!请检查网络是否正常~");
			}

			@Override
			public void showProgress() {
				loadingUtil.showLoadingDialog();
			}

			@Override
			public void hideProgress() {
				loadingUtil.dismissLoadingDialog();
			}
		});
		// Sends the fields captured by registerOnClick plus the displayed address text, so it must
		// only run after that validation.
		apiPresenter.registerRequest(nickname, phoneNum, passWord, register_address.getText().toString(), indentifyCode, "", belong_num);
	}

	private static final Pattern phone = Pattern.compile("^((1[0-9][0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");

	/**
	 * Returns false for null or whitespace-only input; otherwise the whole string must match
	 * phone. For example, "13812345678" matches as "138" followed by eight digits, while the
	 * 10-digit "1381234567" does not.
	 */
	public static boolean isPhone(CharSequence phoneNum) {
		if (isEmpty(phoneNum)) {
			return false;
		} else {
			return phone.matcher(phoneNum).matches();
		}
	}

	/**
	 * Treats null, "" and strings made only of spaces, tabs, CR and LF as empty: "  \t" gives
	 * true, while " a" returns false at the 'a'. Any other character, including other kinds of
	 * whitespace, counts as content.
	 */
	public static boolean isEmpty(CharSequence input) {
		if (input == null || "".equals(input))
			return true;
		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
				return false;
			}
		}
		return true;
	}

	private void gotoLoginActivity() {
		Intent intent = new Intent(instance, Login_Activity.class);
		// Hands the phone number back as an extra with RESULT_OK; finish then also unregisters the
		// SMS receiver.
		intent.putExtra("phoneNum", phoneNum);
		setResult(RESULT_OK, intent);
		this.finish();
	}

	// 获取验证码和注册按钮触发
	private View.OnClickListener noDoubleClickListener = new NoDoubleClickListener() {
		@Override
		public void onNoDoubleClick(View v) {
			// Any view other than the get-code button is treated as the register button.
			if (v.getId() == R.id.register_get_code) {
				getCodeOnClick();
			} else {
				registerOnClick();
			}
		}
	};

	// 停止计时器
	public void stopTimer() {
		// CountDownTimer.cancel doesn't call onFinish, so this method restores the button label
		// and clickability itself and swaps in a fresh 60-second timer.
		if (timer != null) {
			timer.cancel();
			timer = null;
			timer = new TimeCount(60000, 1000);
			get_code_btn.setText("获取验证码");
			get_code_btn.setClickable(true);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Undoes the registerReceiver call made in onCreate.
		unregisterReceiver(smsReceiver);
	}

	/**
	 * A countdown that disables get_code_btn and shows the seconds left on each tick, then
	 * re-enables it with its original label when time runs out.
	 */
	public class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			get_code_btn.setText("获取验证码");
			get_code_btn.setClickable(true);
		}

		@SuppressLint("NewApi")
		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			get_code_btn.setClickable(false);
			// Integer division drops the remainder: with 59400 ms left the label shows 59.
			get_code_btn.setText(millisUntilFinished / 1000 + "秒后重新获取");
		}
	}

}
