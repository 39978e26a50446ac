/*
 * Runs the password-recovery screen: the user enters a phone number, requests an SMS verification
 * code, then types a new password twice and confirms. One debounced click listener sends the code
 * button to getCodeBtn and the confirm button to changePwd. changePwd validates the form locally
 * and then chains two server calls through ApiPresenter: checkCodeRequest verifies the code, and
 * only on success does resetpwd submit the new password. A successful code request starts a
 * 60-second TimeCount that locks the code button, and an SMS receiver registered in onCreate stays
 * active until goback unregisters it.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.hf.wuka.R;
import com.hf.wuka.model.eventbus.ProcessEvent;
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

//找回密码
public class ForgetPasswordActivity extends BaseActivity {
	/**
	 * Holds this activity so the anonymous listeners and dialogs can use it as their context.
	 */
	private ForgetPasswordActivity instance;
	private LoadingUtil loadingUtil;

	@Bind(R.id.forgetpwd_phone)
	EditText forgetpwd_phone;

	@Bind(R.id.forgetpwd_get_code)
	TextView forgetpwd_get_code;

	@Bind(R.id.forgetpwd_input_code)
	EditText forgetpwd_input_code;

	@Bind(R.id.forgetpwd_newPassword)
	EditText forgetpwd_newPassword;

	@Bind(R.id.forgetpwd_twoPassword)
	EditText forgetpwd_twoPassword;

	@Bind(R.id.affirm)
	Button affirm;

	@Bind(R.id.password_show)
	ImageView password_show;

	@Bind(R.id.password_show_affirm)
	ImageView password_show_affirm;
	/**
	 * getCodeBtn and checkData capture these values from the inputs. resetpwd reads f_username and
	 * f_new_password later, inside the verify callback, so checkData must set them first.
	 */
	private String f_username, f_input_code, f_new_password;
	private String f_two_password="";
	private boolean istype = false;
	private boolean istys = false;
	/**
	 * These flags record whether each password field currently shows plain text, and each eye icon
	 * click flips its own flag.
	 */
	private boolean showFlag = false;
	private boolean showsFlag = false;
	private boolean isb = false;
	/**
	 * Matches a run of 4 to 10 digits with no digit directly before or after it. In a message
	 * containing 123456 the whole number matches, but an 11-digit run gives no match, because
	 * every part of it touches another digit.
	 */
	private static String patternCoder = "(?<!\\d)\\d{4,10}(?!\\d)";
	private BroadcastReceiver smsReceiver;
	private IntentFilter verCodeFilter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);

		instance = this;
		ButterKnife.bind(instance);
		loadingUtil = new LoadingUtil(instance);
		// A countdown of 60000 ms that ticks every 1000 ms. It is created here so that
		// getCodeRequest can start it later.
		timer = new TimeCount(60000, 1000);
		verCodeFilter = new IntentFilter();
		// Listens for the system SMS-received broadcast. The maximum priority asks to be delivered
		// ahead of the other ordered receivers.
		verCodeFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		verCodeFilter.setPriority(Integer.MAX_VALUE);



		smsReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Bundle bundle = intent.getExtras();
				// Each entry of the pdus extra is one raw PDU byte array, which is turned into an
				// SmsMessage so its body and sender can be read.
				Object[] objs = (Object[]) bundle.get("pdus");
				for (Object obj:objs){
					byte[] pdu = (byte[]) obj;
					SmsMessage sms = SmsMessage.createFromPdu(pdu);
					String message = sms.getMessageBody();//获取内容
					String from=sms.getOriginatingAddress();
					// Only messages that have a sender address are checked. When the body contains
					// a code, the code text itself is not passed on; only a ProcessEvent is posted
					// on the default EventBus.
					if (!TextUtils.isEmpty(from)){
						String code=VerifyUtils.patternCode(message,patternCoder);
						if (!TextUtils.isEmpty(code)){
							EventBus.getDefault().post(new ProcessEvent(1));
						}
					}
				}

			}
		};

		// The receiver stays registered until goback unregisters it.
		registerReceiver(smsReceiver,verCodeFilter);

		// Both buttons share one NoDoubleClickListener, which picks the action by the view's id.
		forgetpwd_get_code.setOnClickListener(noDoubleClickListener);
		affirm.setOnClickListener(noDoubleClickListener);
	}

	//防止用户操作太快后接口被连续请求
	private View.OnClickListener noDoubleClickListener = new NoDoubleClickListener() {

		@Override
		public void onNoDoubleClick(View v) {

			// Any view other than the code button is treated as the confirm button, so only these
			// two views can use this listener.
			if (v.getId() == R.id.forgetpwd_get_code) {
				getCodeBtn();
			} else {
				changePwd();
			}
		}
	};

	//获取验证码按钮
	public void getCodeBtn() {
		// The input is trimmed, so a number typed with surrounding spaces can still pass the
		// mobile-number check. An empty entry gets the enter-phone prompt and a malformed one gets
		// the invalid-number prompt.
		f_username = forgetpwd_phone.getText().toString().trim();
		if (!f_username.equals("") && f_username != null) {
			if (!VerifyUtils.isMobileNo(f_username)) {

				UenDialogUtil.ConfirmDialog2(instance, "请输入正确的手机号");
			} else {
				getCodeRequest();
			}
		} else {
			UenDialogUtil.ConfirmDialog2(instance, "请输入手机号");
		}
	}
	
	//确认按钮
	public void changePwd() {
		checkData();
	}
	private TimeCount timer = null;

	//检查数据
	public void checkData() {
		// All four inputs are read again here, so any edits made after the code request are used.
		// The first rule below that fails shows its message and stops the chain.
		f_username = forgetpwd_phone.getText().toString().trim();
		f_input_code = forgetpwd_input_code.getText().toString().trim();
		f_new_password = forgetpwd_newPassword.getText().toString().trim();
		f_two_password = forgetpwd_twoPassword.getText().toString().trim();

		if (!VerifyUtils.isMobileNo(f_username)) {
			UenDialogUtil.ConfirmDialog2(instance, "请输入正确的手机号");
		} else if (f_username.equals("") || f_input_code.equals("") || f_new_password.equals("") || f_two_password.equals("") ) {
			UenDialogUtil.ConfirmDialog2(instance, "请将信息填写完整");
		} else if (f_new_password.length() < 6 || f_new_password.length() > 20 || f_two_password.length() < 6
				|| f_two_password.length() > 20) {
			UenDialogUtil.ConfirmDialog2(instance, "密码长度只能为6~20位");

		} else if (!VerifyUtils.validatePassword(f_new_password)) {
			UenDialogUtil.ConfirmDialog2(instance, "密码不能含有特殊字符");
		} else if (!f_new_password.equals(f_two_password)) {

			UenDialogUtil.ConfirmDialog2(instance, "两次密码输入不相同");
		} else if (!StringUtils.containNumberAndChar(f_new_password)) {

			UenDialogUtil.ConfirmDialog2(instance, "密码必须包含至少一个数字和字母!");
		} else if (!StringUtils.notContainChinese(f_new_password)) {

			UenDialogUtil.ConfirmDialog2(instance, "密码不能包含中文,请用字母和数字组合");
		} else if (!StringUtils.notContainChinese(f_two_password)) {

			UenDialogUtil.ConfirmDialog2(instance, "密码不能包含中文,请用字母和数字组合");
		} else {

			// Only a form that passes every rule reaches the server, and the code is verified
			// before any password change is sent.
			checkCodeRequest(f_username, f_input_code);
		}
	}

	//检查验证码
	private void checkCodeRequest(String f_username, String f_indentify_code) {


		// showProgress and hideProgress open and close the shared loading dialog around the
		// request. onFailure handles network errors, while a reply that is not successful shows
		// the reason the server gave.
		new ApiPresenter(new IViewNetListener() {
			@Override
			public void showProgress() {
				loadingUtil.showLoadingDialog();
			}

			@Override
			public void onSuccess(String data) {
				BasicResult result= JSONObject.parseObject(data,BasicResult.class);

				if (result.isSuccessful()) {
					// resetpwd works from the fields saved by checkData, not from this method's
					// parameters.
					resetpwd();
				} else {
					UenDialogUtil.ConfirmDialog2(instance, result.getResultReason());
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
		}).verifycodeRequest(f_username, f_indentify_code);

	}

	//重置 修改密码
	public void resetpwd() {

		if (f_new_password.length() < 6) {

			UenDialogUtil.ConfirmDialog2(instance, "你输入的密码还不够6位哦~");

		} else {

			new ApiPresenter(new IViewNetListener() {
				@Override
				public void showProgress() {
					loadingUtil.showLoadingDialog();
				}

				@Override
				public void onSuccess(String data) {
					// This callback parses the reply with BasicResult.parseResult, while the other
					// two callbacks use fastjson's parseObject.
					BasicResult result= BasicResult.parseResult(data);

					if (result.isSuccessful()) {

						Toasts.showText("密码修改成功!");
						loadingUtil.dismissLoadingDialog();
						// gotoShowResult opens the completion screen and then calls goback, which
						// finishes this activity and unregisters the SMS receiver.
						gotoShowResult();
						finish();

					} else {
						UenDialogUtil.ConfirmDialog2(instance, result.getResultReason());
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
			}).resetPwdRequest(f_username, f_new_password,"0");

		}

	}

	//获取验证码
	private void getCodeRequest() {


		new ApiPresenter(new IViewNetListener() {
			@Override
			public void showProgress() {
				loadingUtil.showLoadingDialog();
			}

			@Override
			public void onSuccess(String data) {
				BasicResult result= JSONObject.parseObject(data,BasicResult.class);
				if (result.isSuccessful()) {
					Toasts.showText("验证码已成功发送，请注意查收!");
					// The countdown starts only after the server confirms the SMS was sent, so a
					// failed request leaves the button clickable.
					timer.start();
				} else {
					UenDialogUtil.ConfirmDialog2(instance, result.getResultReason());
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
		}).getCode(f_username,"1");
	}

	private void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
			timer = new TimeCount(60000, 1000);
			forgetpwd_get_code.setText("获取验证码");
			forgetpwd_get_code.setClickable(true);
		}
	}

	// 60秒倒计时
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// When the 60 seconds have passed, the original label comes back and the button can be
			// clicked again.
			forgetpwd_get_code.setText("获取验证码");
			forgetpwd_get_code.setClickable(true);
		}

		@SuppressLint("NewApi")
		@Override
		public void onTick(long millisUntilFinished){// 计时过程显示
			// The button is disabled on every tick, so it stays unclickable for the whole
			// countdown.
			forgetpwd_get_code.setClickable(false);
			// Integer division shows whole seconds; for example, 59400 ms remaining is shown as
			// 59.
			forgetpwd_get_code.setText(millisUntilFinished / 1000 + "秒后重新获取");
		}
	}

	private void gotoShowResult() {
		Intent intent = new Intent(instance, UpdatePwdFinishActivity.class);
		startActivity(intent);
		goback();
	};

	/**
	 * Called from the back button, the hardware back key and after a successful reset. It finishes
	 * the screen and also unregisters the receiver that onCreate registered.
	 */
	public void goback() {

		this.finish();
		unregisterReceiver(smsReceiver);
	}

	@Override
	public void back(View v) {

		goback();
	}

	@Override
	public boolean onKeyDown(int key, KeyEvent event) {
		switch (key) {
		// The back key is consumed here so that leaving the screen always goes through goback;
		// other keys get the default handling.
		case KeyEvent.KEYCODE_BACK:
			goback();
			return true;
		}
		return super.onKeyDown(key, event);
	}
	
	@OnClick(R.id.password_show)
	public void password_show(View v) {
		if (!showFlag) {
			password_show.setImageResource(R.drawable.forget_password_show);
			// The visible-password variation shows the typed text, and the else branch puts back
			// the masked text-password type. The icon and showFlag switch together on each click.
			forgetpwd_newPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			showFlag = true;
		} else {
			password_show.setImageResource(R.drawable.forget_password_hide);
			showFlag = false;
			forgetpwd_newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}

	}
	
	@OnClick(R.id.password_show_affirm)
	public void password_show_affirm(View v) {
		if (!showsFlag) {
			password_show_affirm.setImageResource(R.drawable.forget_password_show);
			showsFlag = true;
			// Same toggle as password_show, applied to the confirmation field with its own flag,
			// showsFlag.
			forgetpwd_twoPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			password_show_affirm.setImageResource(R.drawable.forget_password_hide);
			showsFlag = false;
			forgetpwd_twoPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}
}
