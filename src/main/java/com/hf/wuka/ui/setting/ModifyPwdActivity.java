/*
 * Lets a logged-in user change the password. The old password entered is compared with the one
 * cached in MyApplication, the new one is checked locally, and only then is the reset request
 * sent. The submit button leads through a NoDoubleClickListener into changePwd, then checkData,
 * then resetpwd. On success the cached password is replaced, UpdatePwdFinishActivity opens and
 * this screen closes. Three icon handlers each switch one field between masked and visible text,
 * each with its own flag.
 */
package com.hf.wuka.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.net.BasicResult;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.ui.user.UpdatePwdFinishActivity;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.util.NoDoubleClickListener;
import com.hf.wuka.util.StringUtils;
import com.hf.wuka.util.VerifyUtils;
import com.hf.wuka.util.common.Toasts;
import com.hf.wuka.widget.dialog.UenDialogUtil;

public class ModifyPwdActivity extends BaseActivity {

	private static final String TAG = ModifyPwdActivity.class.getSimpleName();
	// 手机号码
	private String phone ;
	/**
	 * Read from MyApplication in onCreate; checkData compares the entered old password with this
	 * value and does not ask the server.
	 */
	private String OldPassword;

	private String pwd_original, pwd_new, pwd_confirm;
	@Bind(R.id.password_old)
	EditText password_old;// 原密码
	@Bind(R.id.modify_pwd_new)
	EditText modify_pwd_new;// 密码
	@Bind(R.id.modify_pwd_confirm)
	EditText modify_pwd_confirm;// 密码确认
	@Bind(R.id.modify_pwd_submit)
	Button modify_pwd_submit;// 提交
	@Bind(R.id.password_show)
	ImageView password_show;
	@Bind(R.id.password_show_affirm)
	ImageView password_show_affirm;
	@Bind(R.id.password_old_show)
	ImageView password_old_show;

	private ModifyPwdActivity instance = null;
	private LoadingUtil loadingUtil = null;
	/**
	 * Each flag is true while its field shows plain text: oldFlag for the old password, showFlag
	 * for the new one and showsFlag for the confirmation.
	 */
	private boolean oldFlag = false;
	private boolean showFlag = false;
	private boolean showsFlag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_pwd);
		instance = this;
		ButterKnife.bind(instance);
		loadingUtil = new LoadingUtil(instance);
		phone = MyApplication.getPhone();
		OldPassword = MyApplication.getPassWord();
		// Submit is wired here rather than by the binder, so taps go through NoDoubleClickListener
		// before changePwd runs.
		modify_pwd_submit.setOnClickListener(noDoubleClickListener);
	}

	private View.OnClickListener noDoubleClickListener = new NoDoubleClickListener() {

		@Override
		public void onNoDoubleClick(View view) {
			changePwd();
		}
	};

	/**
	 * 检查数据
	 */
	public void changePwd() {
		checkData();
	}

	/**
	 * 检查数据
	 */
	private void checkData() {
		// The old and new values are trimmed but the confirmation is not, so a confirmation with
		// surrounding spaces fails the length or equality checks.
		pwd_original = password_old.getText().toString().trim();
		pwd_new = modify_pwd_new.getText().toString().trim();
		pwd_confirm = modify_pwd_confirm.getText().toString();
		// 如果有未填写数据
		if (pwd_new.equals("") || pwd_confirm.equals("") || pwd_original.equals("")) {
			UenDialogUtil.ConfirmDialog2(instance, "请将信息填写完整");
		} else if(!pwd_original.equals(OldPassword)){
			UenDialogUtil.ConfirmDialog2(instance, "原密码错误");
		} else if (pwd_confirm.length()<6||pwd_confirm.length()>20
				||pwd_new.length()<6||pwd_new.length()>20) {
			UenDialogUtil.ConfirmDialog2(instance, "密码长度只能为6~20位");
		} else if (!VerifyUtils.validatePassword(pwd_new)
				|| !VerifyUtils.validatePassword(pwd_confirm)) {
			UenDialogUtil.ConfirmDialog2(instance, "密码不能含有特殊字符");
		} else if(!StringUtils.containNumberAndChar(pwd_confirm)
				|| !StringUtils.containNumberAndChar(pwd_new)){
			UenDialogUtil.ConfirmDialog2(instance, "密码必须包含至少一个数字和字母!");
		} else if (!pwd_confirm.equals(pwd_new)) {
			UenDialogUtil.ConfirmDialog2(instance, "两次密码输入不相同");
		} else if(pwd_confirm.equals(OldPassword)){
			UenDialogUtil.ConfirmDialog2(instance, "新密码不能和原密码相同");
		} else if(! StringUtils.notContainChinese(pwd_new)){
			UenDialogUtil.ConfirmDialog2(instance, "密码不能包含中文,请用字母和数字组合");
		} else if(! StringUtils.notContainChinese(pwd_confirm)){
			UenDialogUtil.ConfirmDialog2(instance, "密码不能包含中文,请用字母和数字组合");
		} else {
			resetpwd();
		}
	}

	/**
	 * 重置密码
	 */
	public void resetpwd() {
		// showProgress and hideProgress open and close the loading dialog around the request; the
		// success path also dismisses it before moving to the next screen.
		new ApiPresenter(new IViewNetListener() {

			@Override
			public void showProgress() {
				loadingUtil.showLoadingDialog();
			}

			@Override
			public void onSuccess(String data) {
				BasicResult result = BasicResult.parseResult(data);
				if (result.isSuccessful()) {
					// Updating the cached password keeps later old-password checks consistent with
					// the new password.
					MyApplication.setPassWord(pwd_new);
					Toasts.showText("密码修改成功!");
					loadingUtil.dismissLoadingDialog();
					gotoShowResult();
					finish();
				} else {
					// A rejection from the server shows its reason and leaves the form open for
					// another attempt.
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

		}).resetPwdRequest(phone, pwd_new,"0");
	}

	/**
	 * Opens the finish screen with this class name in the "TAG" extra and closes this screen.
	 */
	private void gotoShowResult() {
		Intent intent = new Intent(instance, UpdatePwdFinishActivity.class);
		intent.putExtra("TAG", "ModifyPwdActivity");
		startActivity(intent);
		finish();
	}

	/**
	 * 返回键关闭页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every back key event is consumed and closes the screen through goback.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goback();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 返回
	 * 
	 */
	public void goback() {
		finish();
	}

	@OnClick(R.id.password_old_show)
	public void password_old_show(View v) {
		// When the field is masked, the icon switches to the show image and the field becomes
		// visible; otherwise the hide image returns and the class-text-plus-password input type
		// masks the text again.
		if (!oldFlag) {
			password_old_show.setImageResource(R.drawable.forget_password_show);
			password_old.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			oldFlag = true;
		} else {
			password_old_show
					.setImageResource(R.drawable.forget_password_hide);
			oldFlag = false;
			password_old.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}

	@OnClick(R.id.password_show)
	public void password_show(View v) {
		// Same toggle as password_old_show, applied to the new-password field and tracked by
		// showFlag.
		if (!showFlag) {
			password_show.setImageResource(R.drawable.forget_password_show);
			modify_pwd_new.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			showFlag = true;
		} else {
			password_show.setImageResource(R.drawable.forget_password_hide);
			showFlag = false;
			modify_pwd_new.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}

	@OnClick(R.id.password_show_affirm)
	public void password_show_affirm(View v) {
		// Same toggle, applied to the confirmation field and tracked by showsFlag.
		if (!showsFlag) {
			password_show_affirm
					.setImageResource(R.drawable.forget_password_show);
			modify_pwd_confirm.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			showsFlag = true;
		} else {
			password_show_affirm
					.setImageResource(R.drawable.forget_password_hide);
			showsFlag = false;
			modify_pwd_confirm.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}

}
