/*
 * Checks a drawn gesture against the pattern stored for the saved phone number, then either opens
 * the pattern editor or logs in, depending on the "from" extra. GestureContentView is built in
 * verify mode with lastPwd and reports through checkedSuccess and checkedFail. Failed drawings are
 * counted in wrongTimes; from the third one on, the gesture lock is switched off and the stored
 * pattern is cleared. In "login" mode a successful check sends the saved phone and password
 * through ApiPresenter, saves the returned User and opens MainActivity. The other-account link
 * also clears the lock and opens the login screen.
 */
package com.hf.wuka.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.common.AppConfig;
import com.hf.wuka.entity.MyCard;
import com.hf.wuka.entity.User;
import com.hf.wuka.net.MapResult;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.ui.MainActivity;
import com.hf.wuka.ui.user.Login_Activity;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.widget.dialog.UenDialogUtil;
import com.hf.wuka.widget.gestrue.GestureContentView;
import com.hf.wuka.widget.gestrue.GestureDrawline;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证手势密码
 * 
 */
public class GestureVerifyActivity extends BaseActivity implements View.OnClickListener {

	private GestureVerifyActivity instance = null;

	private static final String TAG = "GestureVerifyActivity";

	public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";

	public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";

	private RelativeLayout mTopLayout;// 头部布局，包括用户账号和头像

	private TextView mTextPhoneNumber = null;// 电话号码显示区域

	private TextView mTextTip = null;// 提示文本显示区域

	private FrameLayout mGestureContainer = null;// 手势监听区域

	private GestureContentView mGestureContentView = null;// 九宫格核心控制区域

	private TextView mTextOther = null;// 其他账号登录

	private LoadingUtil volleyUtil;

	private String phoneNum, password;

	private String lastPwd = ""; // 已保存的手势密码

	private String from = ""; // 从哪儿跳转过来

	private int wrongTimes = 0;// 绘制错误的次数

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.setting_gesture_verify_layout);
		instance = this;
		
		volleyUtil = new LoadingUtil(instance);
		// 用户账号 。用户输入的手机号码
		phoneNum = MyApplication.getPhone();
		password = MyApplication.getPassWord();
		// The stored pattern is looked up by the phone read from MyApplication just above.
		lastPwd = MyApplication.getLockPwd(phoneNum);
		// "from" must be present in the extras; "change" and "login" drive the success path, and
		// any other value shows the login-style layout but does nothing on success.
		from = getIntent().getExtras().getString("from");
		setUpViews();

		setUpListeners();
	}

	private void setUpViews() {
		mTopLayout = (RelativeLayout) findViewById(R.id.gesture_verify_title_layout);
		mTextPhoneNumber = (TextView) findViewById(R.id.gesture_verify_phone_txt);
		mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		mTextTip = (TextView) findViewById(R.id.gesture_verify_tip_txt);
		mTextPhoneNumber.setText(phoneNum);

		mTextOther = (TextView) findViewById(R.id.text_other_account);// 其他账号登录
		if (from.equals("change")) {
			mTextOther.setVisibility(View.GONE);
		} else {
			mTextOther.setVisibility(View.VISIBLE);
			mTextTip.setVisibility(View.VISIBLE);
			// INVISIBLE keeps the header's space in the layout, so the rest of the screen does not
			// shift.
			mTopLayout.setVisibility(View.INVISIBLE);// 不可见 ，看不到头像和账号
		}

		// 初始化一个手势内容视图
		mGestureContentView = new GestureContentView(this, true, lastPwd,
				new GestureDrawline.GestureCallBack() {

					@Override
					public void onGestureCodeInput(String inputCode) {

					}

					@Override
					public void checkedSuccess() {
						mGestureContentView.clearDrawlineState(0L);
						if (from.equals("change")) {
							// Passing "from" on as "change" makes GestureEditActivity show its
							// "new pattern" title; this screen finishes, so back from the editor
							// does not return here.
							Intent intent = new Intent(GestureVerifyActivity.this,
									GestureEditActivity.class);
							intent.putExtra("from", from);
							startActivity(intent);
							finish();
						} else if (from.equals("login")) {
							toLogin(phoneNum, password);
						}
					}

					@Override
					public void checkedFail() {
						// The count is never reset in this class, so failures add up for the life
						// of this activity instance.
						wrongTimes++;
						mGestureContentView.clearDrawlineState(500L);
						mTextTip.setText("手势密码输入错误");
						// With the test >= 3, the third failure and every one after it show the
						// password-login dialog and again clear the lock for the loaded user's
						// phone.
						if (wrongTimes >= 3) {
							UenDialogUtil.UsePwdLogin(instance);
							MyApplication.setGestureLockOn(User.load().getPhone(), false);
							MyApplication.setLockPwd(User.load().getPhone(), "");
						}
						Animation shakeAnimation = AnimationUtils.loadAnimation(
								GestureVerifyActivity.this, R.anim.shake);
						mTextTip.startAnimation(shakeAnimation);
						// mTextOther is used only as a handler to post on; the tip is cleared
						// after 500 ms, the same delay used to clear the drawn lines.
						mTextOther.postDelayed(new Runnable() {
							@Override
							public void run() {
								mTextTip.setText("");
							}
						}, 500);
					}
				});

		// 设置手势解锁显示到哪个布局里面
		mGestureContentView.setParentView(mGestureContainer);
	}

	private void toLogin(String userName, String password) {

		ApiPresenter presenter = new ApiPresenter(new IViewNetListener() {

			@Override
			public void showProgress() {
				volleyUtil.showLoadingDialog();
			}

			@Override
			public void onSuccess(String data) {
				MapResult result = MapResult.parseResult(data);
				if (result.isSuccessful()) {
					AppConfig.isLogin = true;
					String loginNotice = result.getString("loginNotice");
					// The whole response body is parsed into User, and a missing card list is
					// replaced with an empty one, so the saved user never holds a null list.
					User user = JSONObject.parseObject(data, User.class);
					List<MyCard> myCards = user.getResultList();
					if (myCards == null) {
						myCards = new ArrayList<>();
					}
					user.setResultList(myCards);
					// The phone is set from the name passed to this method, which here is the
					// saved phoneNum.
					user.setPhone(userName);
					user.save();
					goToMainActivity(loginNotice);
				}else{
					UenDialogUtil.ConfirmDialog2(instance, result.getResultReason());
				}
			}

			@Override
			public void onFailure() {
				UenDialogUtil.ConfirmDialog2(instance, "请求失败!请检查网络是否正常~");
			}

			@Override
			public void hideProgress() {
				volleyUtil.dismissLoadingDialog();
			}
		});
		// The JPush registration ID is sent with the credentials on the login call.
		presenter.login(userName, password, JPushInterface.getRegistrationID(this));
	}

	public void goToMainActivity(String loginNotice) {
		// Writes the same phone and password back into MyApplication before opening the main
		// screen.
		MyApplication.setPhone(phoneNum);
		MyApplication.setPassWord(password);
		Intent mainIntent = new Intent(GestureVerifyActivity.this, MainActivity.class);
		mainIntent.putExtra("loginNotice", loginNotice);
		startActivity(mainIntent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only in "login" mode does the first back press call MyApplication.finishActivity; the
		// event is still passed to the default handling afterwards.
		if (from.equals("login") && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			MyApplication.getInstance();
			MyApplication.finishActivity();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void setUpListeners() {
		// 其他账号登录
		mTextOther.setOnClickListener(this);
	}

	@Override
	public void back(View v) {
		finish();
	}

	@Override
	public void onClick(View v) {
		// Choosing another account turns off the gesture lock and clears its pattern for the
		// loaded user before opening the login screen.
		Intent intent = new Intent(GestureVerifyActivity.this, Login_Activity.class);
		MyApplication.setGestureLockOn(User.load().getPhone(), false);
		MyApplication.setLockPwd(User.load().getPhone(), "");
		startActivity(intent);
		finish();
	}

}
