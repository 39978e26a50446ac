/*
 * A screen with three modes, chosen by the "payfrom" intent extra: set a payment password, change
 * it after typing the old one, or recover it with an SMS code. onCreate adapts the title, hints
 * and visible rows to the mode. The code button and the submit button share one
 * double-click-guarded listener that routes to getCodeRequest or checkData. checkData validates
 * per mode, then requires both new entries to be six characters, equal and free of Chinese, before
 * resetpwd sends them through ApiPresenter. On success the lowercase MD5 hex of the new password
 * is saved to the local User, which change mode later compares against.
 */
package com.hf.wuka.ui.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.hf.wuka.R;
import com.hf.wuka.entity.User;
import com.hf.wuka.model.eventbus.ProcessEvent;
import com.hf.wuka.net.BasicResult;
import com.hf.wuka.net.MapResult;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.util.NoDoubleClickListener;
import com.hf.wuka.util.StringUtils;
import com.hf.wuka.util.common.Toasts;
import com.hf.wuka.widget.dialog.UenDialogUtil;
import com.litesuits.http.utils.HexUtil;
import com.litesuits.http.utils.MD5Util;

import de.greenrobot.event.EventBus;

public class SetPaymentPasswordActivity extends BaseActivity {
	/**
	 * Always the same object as this; it is used inside anonymous listeners, where this would mean
	 * the listener rather than the activity.
	 */
	private SetPaymentPasswordActivity instance = null;
	private static final String TAG = SetPaymentPasswordActivity.class.getSimpleName();
	private LoadingUtil loadingUtil = null;
	@Bind(R.id.modify_get_code)
	TextView modify_get_code;
	@Bind(R.id.modify_pwd_original)
	EditText modify_pwd_original;
	@Bind(R.id.modify_pwd_new)
	EditText modify_pwd_new;
	@Bind(R.id.mpassword_yuan_num)
	EditText mpassword_yuan_num;
	@Bind(R.id.modify_pwd_confirm)
	EditText modify_pwd_confirm;
	@Bind(R.id.modify_pwd_submit)
	Button modify_pwd_submit;
	@Bind(R.id.password_show)
	ImageView password_show;
	@Bind(R.id.yuanpassword_show)
	ImageView yuanpassword_show;
	@Bind(R.id.password_show_affirm)
	ImageView password_show_affirm;
	@Bind(R.id.tv_title)
	TextView tv_title;
	@Bind(R.id.verifcode_layout)
	LinearLayout verifcode_layout;
	@Bind(R.id.mpassword_yuan)
	LinearLayout mpassword_yuan;
	@Bind(R.id.password_title)
	TextView password_title;
	/**
	 * payfrom is read once in onCreate and compared again in checkData; each check matches one of
	 * three exact strings.
	 */
	String payfrom,code;
	private String phone,password;
	private TimeCount timer = null;
	/**
	 * Captured by checkData and read later by resetpwd, including inside its asynchronous success
	 * callback.
	 */
	private String pwd_original, pwd_new, pwd_confirm;
	private static String patternCoder = "(?<!\\d)\\d{4,10}(?!\\d)";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setpayment_pwd);
		instance = this;
		// Must run after setContentView, because the bound views only exist once the layout is
		// inflated.
		ButterKnife.bind(instance);
		phone = User.load().getPhone();
		EventBus.getDefault().register(this);
		loadingUtil = new LoadingUtil(instance);
		// 60000 ms in steps of 1000 ms, so the code button stays locked for about 60 ticks after a
		// code is sent.
		timer = new TimeCount(60000, 1000);
		payfrom = getIntent().getStringExtra("payfrom");
		if(payfrom.equals("setting_paymentpas"))
		 {
			 tv_title.setText("设置支付密码");
			 // Set and change modes need no SMS code, so the code row is hidden; recover mode
			 // shows it instead.
			 verifcode_layout.setVisibility(View.GONE);
			 password_title.setText("支付密码");
			 modify_pwd_new.setHint("请输入支付密码");
			 modify_pwd_confirm.setHint("请确认支付密码");
		  }else if(payfrom.equals("setting_setgestrue_paymentpas")){
			  tv_title.setText("修改支付密码");
			  verifcode_layout.setVisibility(View.GONE);
			  mpassword_yuan.setVisibility(View.VISIBLE);
		  }else if (payfrom.equals("setting_setgestrue_forgetpaymentpas")){
			   tv_title.setText("找回支付密码");  
			   verifcode_layout.setVisibility(View.VISIBLE);
		}
		// Both buttons share one listener, which tells them apart by view id.
		modify_get_code.setOnClickListener(noDoubleClickListener);
		modify_pwd_submit.setOnClickListener(noDoubleClickListener);
	}

	/** 内部类 验证码倒计时 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			// Starts no countdown on its own; getCodeRequest calls start only once the server
			// accepts the send.
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			modify_get_code.setText("获取验证码");
			// Re-enables the button so the user can ask for a new code.
			modify_get_code.setClickable(true);
		}

		@SuppressLint("NewApi")
		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			modify_get_code.setClickable(false);
			// Integer division drops the remainder: with 42300 ms left the label reads "42秒后重新获取".
			modify_get_code.setText(millisUntilFinished / 1000 + "秒后重新获取");

		}
	}

	private View.OnClickListener noDoubleClickListener = new NoDoubleClickListener() {
		@Override
		public void onNoDoubleClick(View v) {
			// Only these two buttons are registered with this listener, so any other id means the
			// submit button.
			if (v.getId() == R.id.modify_get_code) {
				getCodeBtn();
			} else {
				changePwd();
			}
		}
	};

	/**
	 * 修改密码点击事件
	 */
	public void changePwd() {
		checkData();
	}
	

    /**
     * Delivered on the main thread by EventBus after the register call in onCreate; only events
     * whose what is 0x02 copy code into the code field, and all others are ignored.
     */
    public void onEventMainThread(ProcessEvent p_event) {
		if (p_event.getWhat()==0x02){
        	  modify_pwd_original.setText(code);
          }
	}

	public void getCodeBtn() {
		getCodeRequest();

	}

	private void getCodeRequest() {
		// showProgress and hideProgress bracket the request with the loading dialog; onSuccess
		// receives the raw JSON text.
		ApiPresenter presenter = new ApiPresenter(new IViewNetListener() {
			@Override
			public void showProgress() {
				loadingUtil.showLoadingDialog();
			}

			@Override
			public void onSuccess(String result) {
				BasicResult r = JSONObject.parseObject(result, BasicResult.class);
				if (r.isSuccessful()) {
					Toasts.showText("验证码已成功发送，请注意查收!");
					// The countdown starts only on success, so a failed or rejected send leaves
					// the button clickable.
					timer.start();
				} else {
					UenDialogUtil.ConfirmDialog2(instance, r.getResultReason());
				}
			}

			@Override
			public void onFailure() {
				UenDialogUtil.ConfirmDialog2(instance, "请求失败!请检查网络是否正常~");
			}

			@Override
			public void hideProgress() {
				loadingUtil.dismissLoadingDialog();
			}
		});
		// Sends a code to the phone number stored in the local User, with request type "3".
		presenter.getCode(phone, "3");
	}

	/**
	 * 检查输入的数据合法性
	 *
	 */
	private void checkData() {
		 // The mode code sent to the server: 0 for set, 2 for change, 1 for recover.
		 int logo = 0;
		pwd_original = modify_pwd_original.getText().toString().trim();
		password = mpassword_yuan_num.getText().toString().trim();
		pwd_new = modify_pwd_new.getText().toString().trim();
		// Unlike the other fields this one is not trimmed, so "123456 " has length 7 and fails the
		// six-character check below.
		pwd_confirm = modify_pwd_confirm.getText().toString();

		if (payfrom.equals("setting_paymentpas")) {
			logo = 0;
			if (pwd_new.equals("") || pwd_confirm.equals("")) {
				UenDialogUtil.ConfirmDialog2(instance, "请将信息填写完整");
				return;
			}
		} else if (payfrom.equals("setting_setgestrue_paymentpas")) {
			logo = 2;
			if (password.equals("") || pwd_new.equals("") || pwd_confirm.equals("")) {
				UenDialogUtil.ConfirmDialog2(instance, "请将信息填写完整");
				return;
			}
			// The old password is checked against the locally saved hash, not against the server.
			String paypass = User.load().getPaypass();
			if( paypass==null || "".equals(paypass) ){
				UenDialogUtil.ConfirmDialog2(instance, "你还未设置支付密码");
				return;
			}
			// The same lowercase MD5 hex form that resetpwd saves, so the two strings can be
			// compared directly.
			String passWordResult = HexUtil.encodeHexStr(MD5Util.md5(password)).toLowerCase();
			if (!passWordResult.equals(paypass)) {
				UenDialogUtil.ConfirmDialog2(instance, "原支付密码错误");
				return;
			}
		} else if (payfrom.equals("setting_setgestrue_forgetpaymentpas")) {
			logo = 1;
			if (pwd_original.equals("") || pwd_new.equals("") || pwd_confirm.equals("")) {
				UenDialogUtil.ConfirmDialog2(instance, "请将信息填写完整");
				return;
			}
			// A recover request only goes out with a six-character code.
			if (pwd_original.length() != 6) {
				UenDialogUtil.ConfirmDialog2(instance, "验证码为6位数字");
				return;
			}
		}
		// Applies to every mode; for example, a new password "12345" reaches the length message
		// even when the other rules pass.
		if (pwd_confirm.length() == 6 && pwd_new.length() == 6) {
			if (!pwd_confirm.equals(pwd_new)) {
				UenDialogUtil.ConfirmDialog2(instance, "两次密码输入不相同");
			} else if (StringUtils.notContainChinese(pwd_confirm)
					&& StringUtils.notContainChinese(pwd_new) && StringUtils.notContainChinese(password)) {
				resetpwd(logo);
			} else {
				UenDialogUtil.ConfirmDialog2(instance, "密码不能包含中文,请用字母和数字组合");
			}
		} else {
			UenDialogUtil.ConfirmDialog2(instance, "密码长度只能为6位数字");
		}
	}

	public void resetpwd(int logo) {

		ApiPresenter presenter = new ApiPresenter(new IViewNetListener() {
			@Override
			public void showProgress() {
				loadingUtil.showLoadingDialog();
			}

			@Override
			public void onSuccess(String result) {
				// Only a successful result changes the stored hash; a server rejection shows its
				// reason and leaves the local User as it was.
				MapResult r = MapResult.parseResult(result);
				if (r.isSuccessful()) {
					
					Toasts.showText(r.getResultReason());
					User user = User.load();
					// Hashes pwd_confirm, which checkData has already proven equal to pwd_new.
					user.setPaypass(HexUtil.encodeHexStr(MD5Util
							.md5(pwd_confirm)).toLowerCase());
					user.save();
					
					// The dialog is closed before finish; hideProgress also closes it.
					loadingUtil.dismissLoadingDialog();
					finish();
				} else {
					UenDialogUtil.ConfirmDialog2(instance, r.getResultReason());
				}
			}

			@Override
			public void onFailure() {
				UenDialogUtil.ConfirmDialog2(instance, "请求失败!请检查网络是否正常~");
			}

			@Override
			public void hideProgress() {
				loadingUtil.dismissLoadingDialog();
			}
		});

		// pwd_original carries the SMS code; in set and change modes it is whatever the code box
		// holds.
		presenter.paypasssetup(pwd_new, String.valueOf(logo),pwd_original);
	}

	/**
	 * Each flag is false while its field is masked and flips on every tap; the two-state toggles
	 * below rely on it.
	 */
	private boolean showFlag = false;
	private boolean oldFlag = false; 
	private boolean usedFlag = false;
	/***
	 *  显示新的密码
	 * @param v
	 */
	@OnClick(R.id.password_show)
	public void password_show(View v) {
		if (!showFlag) {
			password_show.setImageResource(R.drawable.forget_password_show);
			showFlag = true;
			// A plain number class shows the digits; adding the number-password variation masks
			// them again.
			modify_pwd_new.setInputType(InputType.TYPE_CLASS_NUMBER);
		} else {
			password_show.setImageResource(R.drawable.forget_password_hide);
			showFlag = false;
			modify_pwd_new.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		}
	}
	/***
	 *  显示原密码
	 * @param v
	 */
	@OnClick(R.id.yuanpassword_show)
	public void yuanpassword_show(View v) {
		if (!oldFlag) {
			yuanpassword_show.setImageResource(R.drawable.forget_password_show);
			oldFlag = true;
			// The same toggle, applied to the old-password field.
			mpassword_yuan_num.setInputType(InputType.TYPE_CLASS_NUMBER);
		} else {
			yuanpassword_show.setImageResource(R.drawable.forget_password_hide);
			oldFlag = false;
			mpassword_yuan_num.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		}
	}

	/**
	 * Tracks the mask state of the confirm field, in the same way as showFlag.
	 */
	private boolean showsFlag = false;

	/***
	 *  显示确认密码
	 * @param v
	 */
	@OnClick(R.id.password_show_affirm)
	public void password_show_affirm(View v) {
		if (!showsFlag) {
			password_show_affirm
					.setImageResource(R.drawable.forget_password_show);
			// The same toggle, applied to the confirm field.
			modify_pwd_confirm.setInputType(InputType.TYPE_CLASS_NUMBER);
			showsFlag = true;
		} else {
			password_show_affirm
					.setImageResource(R.drawable.forget_password_hide);
			showsFlag = false;
			modify_pwd_confirm
					.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		}
	}

	/**
	 * 监听返回按钮
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back is consumed and routed through goback; other keys keep their default handling.
			goback();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 点击返回按钮
	 */
	public void goback() {
		// Closes the screen without saving anything that was typed.
		finish();
	}
}
