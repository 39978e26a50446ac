/*
 * Lets the user set a gesture lock pattern by drawing it twice, and stores it only when the second
 * drawing matches the first. onCreate picks the title from the "from" extra and builds a
 * GestureContentView in non-verify mode, whose callback receives each finished drawing as a code
 * string. That callback and the reset click handler share mIsFirstInput and mFirstPassword: a
 * valid first drawing is remembered, and later drawings are compared with it. A match saves the
 * code under the loaded user's phone and finishes with RESULT_OK, while back(), exitSettingGesture
 * and the back key finish with RESULT_CANCELED.
 */
package com.hf.wuka.ui.mine;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.entity.User;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.util.common.Toasts;
import com.hf.wuka.widget.dialog.UenDialogUtil;
import com.hf.wuka.widget.gestrue.GestureContentView;
import com.hf.wuka.widget.gestrue.GestureDrawline;
import com.hf.wuka.widget.gestrue.LockIndicator;

/**
 * 手势密码设置界面，两次绘制一致后保存手势密码
 */

public class GestureEditActivity extends BaseActivity implements View.OnClickListener {

	private GestureEditActivity instance = null;

	private static final String TAG = "GestureEditActivity";

	public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";

	public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";

	public static final String PARAM_IS_FIRST_ADVICE = "PARAM_IS_FIRST_ADVICE";

	private LockIndicator mLockIndicator = null;

	private TextView mTextTip;// 顶部提示 、设置、与上一次绘制不一致,取消 tip use for animation

	private FrameLayout mGestureContainer = null;// 手势容器

	private GestureContentView mGestureContentView = null;// 手势监听视图

	private TextView mTextReset = null;

	private TextView mTitleText = null;

	private boolean mIsFirstInput = true;// 是否首次输入 ，初始值为是第一次输入

	private String mFirstPassword = null;// 第一次输入

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_gesture_edit_layout);
		instance = this;
		mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		mTitleText = (TextView) findViewById(R.id.gesture_edit_title_txt);
		mTextTip = (TextView) findViewById(R.id.lock_indicator_tip_txt);
		Bundle bundle = getIntent().getExtras();
		// The launching intent must carry a "from" extra; only the value "setting" gives the plain
		// title, and any other value, such as "change" from the verify screen, gives the "new
		// pattern" title.
		String from = bundle.get("from").toString();
		if (from.equals("setting")) {
			mTitleText.setText("设置手势密码");
		} else {
			mTitleText.setText("设置新手势密码");
		}
		setUpViews();
		setUpListeners();
	}

	private void setUpViews() {

		mTextReset = (TextView) findViewById(R.id.gesture_reset);
		// Reset stays inert until a first valid drawing exists, because until then there is
		// nothing to reset.
		mTextReset.setClickable(false);// 首次不可点击，第一次绘制完成后可点击

		// 初始化一个手势内容视图
		mGestureContentView = new GestureContentView(this, false, "",
				new GestureDrawline.GestureCallBack() {
					@Override
					public void onGestureCodeInput(String inputCode) {
						/**
						 * 绘制完成后回调该方法，参数为点的下标连线组成的字符串
						 */
						if (!isInputPassValidate(inputCode)) {
							// A too-short code is rejected before any state changes: mIsFirstInput
							// is untouched, so the user redraws the same step.
							UenDialogUtil.ConfirmDialog2(instance,
									"最少设置四个点,请重新绘制");
							mGestureContentView.clearDrawlineState(0L);
							return;
						}
						if (mIsFirstInput) { // 首次输入 重置状态，提示再次绘制手势
							// The first code is kept in memory only; nothing is stored until a
							// matching second drawing arrives.
							mFirstPassword = inputCode;
							mGestureContentView.clearDrawlineState(0L);
							mTextReset.setClickable(true);// 可以点击
							mTextReset.setText(getString(R.string.reset_gesture_code));
						} else {// 再次绘制手势
							if (inputCode.equals(mFirstPassword)) {
								// The pattern is stored keyed by the phone of the user returned by
								// User.load().
								MyApplication.setLockPwd(User.load().getPhone(),
										inputCode);
								Toasts.showText("设置成功");
								mGestureContentView.clearDrawlineState(0L);
								setResult(RESULT_OK);
								finish();
							} else {
								Log.i(TAG, "手势密码不一致...");
								mTextTip.setText(Html.fromHtml("<font color='#c70c1e'>" + "与上一次绘制不一致，请重新绘制" + "</font>"));
								Animation shakeAnimation = AnimationUtils
										.loadAnimation(GestureEditActivity.this, R.anim.shake);
								mTextTip.startAnimation(shakeAnimation);
								// On a mismatch the drawn lines stay visible for 1300 ms, and
								// mFirstPassword is kept, so the next drawing is compared with the
								// same first code.
								mGestureContentView.clearDrawlineState(1300L); // 保持绘制的线，
																			// 1.3秒后清除
							}
						}
						// Runs after both the first-input and the mismatch branches, so every
						// later valid drawing is treated as the confirmation until reset is
						// clicked.
						mIsFirstInput = false;
					}

					@Override
					public void checkedSuccess() {

					}

					@Override
					public void checkedFail() {

					}
				});

		// 设置手势解锁视图的父布局
		mGestureContentView.setParentView(mGestureContainer);
	}

	private void setUpListeners() {
		mTextReset.setOnClickListener(this);
	}

	public void exitSettingGesture(View v) {
		this.setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gesture_reset:
			// Setting this back to true makes the next valid drawing overwrite mFirstPassword,
			// which restarts the two-step entry.
			mIsFirstInput = true;
			mTextTip.setText(R.string.set_gesture_pattern);
			break;
		}
	}

	/**
	 * 判断手势密码是否是有效的，至少连接4个点才有效，否则为无效
	 * 
	 * @return 是否合法有效的
	 */
	private boolean isInputPassValidate(String inputPassword) {
		// Only the length of the code string is checked: for example, "0124" has length 4 and
		// passes, while "012" fails, as do null and "".
		if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4)
			return false;

		return true;
	}

	@Override
	public void back(View v) {
		this.setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled here; repeated key events from a held key go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.setResult(RESULT_CANCELED);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
