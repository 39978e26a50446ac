/*
 * Password management screen that routes to the login, gesture and payment password screens and
 * shows which payment-password row applies. The three payment entries all open
 * SetPaymentPasswordActivity and differ only in the payfrom extra, which carries the name of the
 * entry that was tapped. onResume reloads the User each time the screen becomes visible, so a
 * payment password set elsewhere shows up on return.
 */
package com.hf.wuka.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hf.wuka.R;
import com.hf.wuka.entity.User;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.mine.ManageGesturePwdActivity;

public class Setting_Managepwd extends BaseActivity {
	/** instance：当前Activity */
	private Setting_Managepwd instance = null;

	@Bind(R.id.paymentpas_success)
	LinearLayout paymentpas_success;

	@Bind(R.id.paymentpas_no)
	LinearLayout paymentpas_no;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_managepwd_layout);
		instance = this;
		ButterKnife.bind(instance);

	}

	@OnClick(R.id.setting_setlogin_password)
	public void setting_setlogin_password(View view) {
		Intent intent = new Intent(instance, ModifyPwdActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.setting_setgestrue_password)
	public void setting_setgestrue_password(View view) {
		startActivity(new Intent(instance, ManageGesturePwdActivity.class));
	}

	// ------------------------------设置支付密码-------------------------------
	@OnClick(R.id.setting_paymentpas)
	public void setting_paymentpas(View view) {
		// payfrom holds this entry's method name, which is the only difference between the three
		// payment-password entries.
		startActivity(new Intent(instance, SetPaymentPasswordActivity.class).putExtra("payfrom","setting_paymentpas"));
	}

	// ------------------------------修改支付密码-------------------------------
	@OnClick(R.id.setting_setgestrue_paymentpas)
	public void setting_setgestrue_paymentpas(View view) {
		startActivity(new Intent(instance, SetPaymentPasswordActivity.class).putExtra("payfrom","setting_setgestrue_paymentpas"));
	}

	// ------------------------------忘记支付密码-------------------------------
	@OnClick(R.id.setting_setgestrue_forgetpaymentpas)
	public void setting_setgestrue_forgetpaymentpas(View view) {
		//payfrom 区分进入支付密码界面的入口
		startActivity(new Intent(instance, SetPaymentPasswordActivity.class).putExtra("payfrom","setting_setgestrue_forgetpaymentpas"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		User user = User.load();
		// Read in onResume rather than onCreate, so returning from SetPaymentPasswordActivity
		// picks up a newly saved flag.
		boolean hasPayPass = user.getIsPayPass();
		//用户是否设置了支付密码
		if (hasPayPass){
			// Only the has-password case changes visibility: the success row is shown and the
			// no-password row is hidden. When the flag is false, both rows keep their current
			// visibility.
			paymentpas_success.setVisibility(View.VISIBLE);
			paymentpas_no.setVisibility(View.GONE);
		}
	}
}
