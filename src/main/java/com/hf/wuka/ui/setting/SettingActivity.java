/*
 * Settings screen that shows the app version, checks for a new version, opens the password,
 * instructions and help screens, and handles exit. It also keeps a privacy switch in step with the
 * server and the stored User. Flipping the switch sends the new flag through ApiPresenter, and the
 * presenter reports back through this IViewNetListener. A successful result saves the flag to
 * User, while a rejected or failed request flips the switch back. The change listener is detached
 * while reverting and reattached in hideProgress, so these programmatic setChecked calls send no
 * request.
 */
package com.hf.wuka.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.entity.User;
import com.hf.wuka.net.Api;
import com.hf.wuka.net.MapResult;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.ui.mine.Help_Activity;
import com.hf.wuka.ui.user.UrlActivity;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.util.NoDoubleClickListener;
import com.hf.wuka.util.common.Toasts;
import com.hf.wuka.util.version.VersionUtilManage;
import com.hf.wuka.widget.dialog.UenDialogUtil;

//设置界面
public class SettingActivity extends BaseActivity implements
		IViewNetListener {
	private static final String TAG = "SettingActivity";
	/** instance：当前Activity */
	private SettingActivity instance = null;
	/**
	 * Built in onCreate with this activity as the receiver of its progress and result callbacks.
	 */
	private ApiPresenter mApi;
	private LoadingUtil loadingUtil;
	/** version_tv：版本号 */
	@Bind(R.id.letter_version_number)
	TextView version_tv;

	/** user_detection_layout：检测新版本 */
	@Bind(R.id.user_detection_layout)
	LinearLayout user_detection_layout;
	/** utilManage：版本信息管理类 */
	VersionUtilManage utilManage;

	@Bind(R.id.btn_switch)
	Switch btn_switch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		instance = this;
		ButterKnife.bind(instance);
		utilManage = new VersionUtilManage();
		version_tv.setText(MyApplication.instance.getVersionName());
		user_detection_layout.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				super.onNoDoubleClick(v);
				utilManage.requestVersion(instance, 1);
			}
		});

		loadingUtil = new LoadingUtil(this);
		mApi = new ApiPresenter(this);

		// initStateSwitch runs before the listener is attached, so restoring the saved state sends
		// no update request.
		initStateSwitch();
		btn_switch.setOnCheckedChangeListener(listener);
	}

	/**
	 * 初始化开关状态
	 */
	private void initStateSwitch() {
		User user = User.load();
		String oneselfprivacy = user.getOneselfprivacy();  //0为打开，1为关闭
		// A stored "0" checks the switch and "1" unchecks it, and null or empty unchecks it. Any
		// other value leaves the switch as the layout set it.
		if (null != oneselfprivacy && !"".equals(oneselfprivacy) )
		{
			if (oneselfprivacy.equals("0")){
				btn_switch.setChecked(true);
			}else if (oneselfprivacy.equals("1")){
				btn_switch.setChecked(false);
			}
		}else {
			btn_switch.setChecked(false);
		}
	}

	private CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			//选中
			if (isChecked) {
				// Checked maps to "0" and unchecked to "1", the same encoding initStateSwitch
				// reads and onSuccess saves.
				mApi.updealerprivacyRequest("0");
			} else {
				mApi.updealerprivacyRequest("1");
			}
		}
	};

	@OnClick(R.id.user_back_password_layout)
	public void user_back_password_layout(View view) {// 密码管理
		startActivity(new Intent(instance, Setting_Managepwd.class));
	}

	// 使用说明
	@OnClick(R.id.user_instructions_layout)
	public void user_instructions_layout(View view) {
		// Builds the page address from instructions.jsp through Api.getUrl and passes the title
		// and address to UrlActivity as extras.
		String url = new Api().getUrl("instructions.jsp");
		Intent intent = new Intent();
		intent.setClass(SettingActivity.this, UrlActivity.class);
		intent.putExtra("titleName", "使用说明");// 标题
		intent.putExtra("url", url);// url连接
		startActivity(intent);
	}


	// 用户帮助
	@OnClick(R.id.user_help_layout)
	public void user_help_layout(View view) {
		startActivity(new Intent(instance, Help_Activity.class));
	}

	// 退出（用户退出）
	@OnClick(R.id.user_exit_layout)
	public void user_exit_layout(View view) {
		UenDialogUtil.isExit(instance);
	}

	@Override
	public void showProgress() {
		loadingUtil.showLoadingDialog();
	}

	/**
	 * 隐私开关请求返回：成功则保存状态，失败则还原开关
	 * @param data
     */
	@Override
	public void onSuccess(String data) {
		// On success, the flag written to User follows the switch's current state, so a checked
		// switch stores "0".
		MapResult result = JSONObject.parseObject(data, MapResult.class);
		if (result.isSuccessful()) {
			User user = User.load();
			if(btn_switch.isChecked()){
				Toasts.showText("隐私开关打开成功");
				user.setOneselfprivacy("0");
			}else {
				Toasts.showText("隐私开关关闭成功");
				user.setOneselfprivacy("1");
			}
			user.save();
		} else {
			// Detached first so that flipping the switch back does not reach onCheckedChanged and
			// send a new request; hideProgress attaches it again.
			btn_switch.setOnCheckedChangeListener(null);
			// Inverts the current state to undo the user's toggle: checked becomes unchecked, and
			// unchecked becomes checked.
			boolean checked = btn_switch.isChecked();
			if (checked){
				btn_switch.setChecked(false);
			}else {
				btn_switch.setChecked(true);
			}
			UenDialogUtil.ConfirmDialog2(instance, result.getResultReason());
		}
	}

	@Override
	public void onFailure() {
		// Same revert as a rejected result in onSuccess, but it shows a fixed network error
		// message.
		btn_switch.setOnCheckedChangeListener(null);
		boolean checked = btn_switch.isChecked();
		if (checked){
			btn_switch.setChecked(false);
		}else {
			btn_switch.setChecked(true);
		}
		UenDialogUtil.ConfirmDialog2(instance, "请求失败!请检查网络是否正常~");
	}

	@Override
	public void hideProgress() {
		// Restores the listener removed by the revert paths; setting it while it is already
		// attached simply replaces it.
		btn_switch.setOnCheckedChangeListener(listener);
		loadingUtil.dismissLoadingDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the listener so that a state change during teardown cannot send a request.
		btn_switch.setOnCheckedChangeListener(null);
	}
}
