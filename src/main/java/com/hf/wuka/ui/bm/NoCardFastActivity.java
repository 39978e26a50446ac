/*
 * Screen for opening quick payment on a card without the physical card present. It reads card
 * details from the launching Intent, shows or hides the CVN and expiry inputs, validates the form,
 * and sends the open request through ApiPresenter. onCreate must run initView, which binds the
 * views and creates loadingUtil and codeMap, before initData, because initData writes into the
 * bound widgets. Submission goes from submit_btn to openNoCardFast to quickpaymentopensRequest.
 * The request's listener shows a loading dialog and, on resultCode "0", finishes with result 4.
 * The isUpgrade flag chooses between a read-only phone number taken from the Intent and one the
 * user types in.
 */
package com.hf.wuka.ui.bm;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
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
import com.hf.wuka.net.Api;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.ui.user.RegisterUrlActivity;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.util.NoDoubleClickListener;
import com.hf.wuka.util.StringUtils;
import com.hf.wuka.util.VerifyUtils;
import com.hf.wuka.util.common.Toasts;
import com.hf.wuka.widget.dialog.UenDialogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 无卡快捷
 */
public class NoCardFastActivity extends BaseActivity implements View.OnClickListener
{

	@Bind(R.id.username_layout)
	LinearLayout username_layout;
	@Bind(R.id.username_line)
	View username_line;
	@Bind(R.id.userName)
	TextView userName;
	@Bind(R.id.cardNum)
	TextView cardNum;
	@Bind(R.id.phoneNum)
	EditText phoneNum;
	@Bind(R.id.nocard_verify_code)
	EditText verify_code;

	@Bind(R.id.verify_code_btn)
	TextView verify_code_btn;

	@Bind(R.id.submit_btn)
	Button submit_btn;
	/**
	 * Holds the same object as this, so the anonymous listeners can pass the activity as a
	 * Context.
	 */
	private NoCardFastActivity instance;

	/**
	 * Records, per phone number, whether the last SMS code request succeeded (true) or failed
	 * (false).
	 */
	private HashMap<String, Boolean> codeMap;
	@Bind(R.id.checkbox)
	ImageView checkbox;
	@Bind(R.id.selectorxieyi)
	LinearLayout selectorxieyi;
	@Bind(R.id.nocardProtocol)
	TextView nocardProtocol;
	@Bind(R.id.layout_cvv)
	LinearLayout layout_cvv;
	@Bind(R.id.layout_cvv_line)
	View layout_cvv_line;
	@Bind(R.id.layout_expiredate)
	LinearLayout layout_expiredate;
	@Bind(R.id.layout_expiredate_line)
	View layout_expiredate_line;
	@Bind(R.id.nocard_expiredate)
	EditText nocard_expiredate;
	@Bind(R.id.nocard_cvv)
	EditText nocard_cvv;

	private String username;
	private String cardnum;
	private String phonenum;
	private String expiredate;
	private String cvn;
	private String smscode;
	/**
	 * Set by initData when the CVN and expiry inputs are shown; openNoCardFast then requires those
	 * inputs and reads them.
	 */
	private boolean isCheck;
	private boolean isUpgrade;

	private String cardtype;
	/**
	 * State of the agreement checkbox, toggled in onClick. openNoCardFast refuses to submit while
	 * it is false.
	 */
	private boolean checkboxFlag = false;
	private LoadingUtil loadingUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_no_card_fast);
		initView();
		initData();
	}

	private void initView()
	{
		instance = this;
		ButterKnife.bind(this);
		codeMap = new HashMap<String, Boolean>();

		loadingUtil = new LoadingUtil(instance);
		submit_btn.setOnClickListener(new NoDoubleClickListener()
		{
			@Override
			public void onNoDoubleClick(View v)
			{
				super.onNoDoubleClick(v);
				// Submission starts here, and all validation happens inside openNoCardFast.
				openNoCardFast();
			}
		});

		nocard_cvv.setSingleLine(false);
		selectorxieyi.setOnClickListener(this);
		nocardProtocol.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// Tapping the agreement row flips the checkbox image and checkboxFlag together, so the
		// picture matches the flag. Tapping the protocol text opens the agreement page in
		// RegisterUrlActivity, built from Api.basicUrl.
		switch (v.getId())
		{
		case R.id.selectorxieyi:
			if (checkboxFlag)
			{
				checkbox.setImageResource(R.drawable.checkbox);
				checkboxFlag = false;
			}
			else
			{
				checkbox.setImageResource(R.drawable.checkboxselected);
				checkboxFlag = true;
			}
			break;
		case R.id.nocardProtocol:
			Intent intent = new Intent(instance, RegisterUrlActivity.class);
			intent.putExtra("titleName", "无卡快捷授权协议");
			intent.putExtra("url", Api.basicUrl + "/QuickPaymentProtocol.jsp");
			startActivity(intent);
			break;
		}

	}

	private void initData()
	{
		Intent intent = getIntent();
		// isUpgrade defaults to false when the extra is absent, so a launch without it takes the
		// pre-filled path.
		isUpgrade = intent.getBooleanExtra("isUpgrade", false);
		cardtype = intent.getStringExtra("cardtype");
		if (!isUpgrade)
		{
			username = intent.getStringExtra("payee");
			cardnum = intent.getStringExtra("cardnum");
			phonenum = intent.getStringExtra("phonenum");
			cvn = intent.getStringExtra("cvn");
			expiredate = intent.getStringExtra("expiredate");
			userName.setText(username);
			cardNum.setText(StringUtils.encryptCardNum(cardnum, 6, 4, 5));
			phoneNum.setText(phonenum);
			// TYPE_NULL keeps the soft keyboard from opening, so the phone number supplied by the
			// Intent is for display only.
			phoneNum.setInputType(InputType.TYPE_NULL);

		}
		else
		{
			// In upgrade mode the holder name row and its divider are hidden. username is never
			// assigned on this path, yet it is still passed to the request.
			username_layout.setVisibility(View.GONE);
			username_line.setVisibility(View.GONE);
			cardnum = intent.getStringExtra("cardnum");
			cvn = intent.getStringExtra("cvn");
			expiredate = intent.getStringExtra("expiredate");
			cardNum.setText(StringUtils.encryptCardNum(cardnum, 6, 4, 5));
			phoneNum.setHint("请输入预留手机号");
			phoneNum.setInputType(InputType.TYPE_CLASS_PHONE);
		}

		// The CVN and expiry inputs are shown when VerifyUtils.isNullOrEmpty reports the Intent's
		// cvn and expiredate values. In upgrade mode, cardtype must also be "00" or "02". For
		// example, with isUpgrade true, cardtype "01" and no cvn, the inputs stay hidden and
		// isCheck stays false.
		if ((!isUpgrade && VerifyUtils.isNullOrEmpty(cvn, expiredate))
				|| (isUpgrade && !VerifyUtils.isNullOrEmpty(cardtype)
						&& ("00".equals(cardtype) || "02".equals(cardtype)) && VerifyUtils.isNullOrEmpty(cvn,
						expiredate)))
		{
			isCheck = true;
			layout_cvv.setVisibility(View.VISIBLE);
			layout_cvv_line.setVisibility(View.VISIBLE);
			layout_expiredate.setVisibility(View.VISIBLE);
			layout_expiredate_line.setVisibility(View.VISIBLE);
		}
	}

	private void getCode()
	{
		ApiPresenter apiPresenter = new ApiPresenter(new IViewNetListener()
		{
			@Override
			public void showProgress()
			{
				loadingUtil.showLoadingDialog();
			}

			@Override
			public void onSuccess(String data)
			{
				Log.d("获取验证码", "获取验证码" + data);
				Map map = JSONObject.parseObject(data);
				if (((String) map.get("resultCode")).equals("0"))
				{
					Toasts.showText("验证码发送成功,请注意查收");
					timeCount.start();
					codeMap.put(phonenum, true);
				}
				else
				{
					codeMap.put(phonenum, false);
					String resultReason = (String) map.get("resultReason");
					UenDialogUtil.ConfirmDialog2(instance, resultReason);
				}

			}

			@Override
			public void onFailure()
			{
				codeMap.put(phonenum, false);
				UenDialogUtil.ConfirmDialog2(instance, "请求失败!请检查网络是否正常~");

			}

			@Override
			public void hideProgress()
			{
				loadingUtil.dismissLoadingDialog();
			}
		});
		// The listener above records the outcome in codeMap under the current phonenum. On failure
		// it shows resultReason or a network message.
		apiPresenter.quickpaymentsmsRequest(username, cardnum, phonenum);
	}

	public void openNoCardFast()
	{
		// Checks run in this order: CVN, expiry, phone, then agreement. The first one that fails
		// shows a dialog and returns without sending anything.
		if (isCheck)
		{
			cvn = nocard_cvv.getText().toString().trim();
			if (cvn.equals(""))
			{
				UenDialogUtil.ConfirmDialog2(instance, "请输入CVN");
				return;
			}
			// Only a lower bound is checked, so any CVN of three or more characters passes.
			if (cvn.length() < 3)
			{
				UenDialogUtil.ConfirmDialog2(instance, "请输入正确的3位CVN");
				return;
			}
			expiredate = nocard_expiredate.getText().toString().trim();
			if (expiredate.equals(""))
			{
				UenDialogUtil.ConfirmDialog2(instance, "请输入卡有效期");
				return;
			}
			// This length check keeps substring(0, 2) in range for the swap below; for example, an
			// entry of "1225" becomes "2512".
			if (expiredate.length() < 4)
			{
				UenDialogUtil.ConfirmDialog2(instance, "请输入正确的4位卡有效期");
				return;
			}
			// swap the entered MMYY into YYMM
			expiredate = expiredate.substring(2) + expiredate.substring(0, 2);

		}
		if (isUpgrade)
		{
			// Only the upgrade path reads the typed phone number; otherwise phonenum keeps its
			// value from the Intent. A number shorter than 11 characters is rejected.
			phonenum = phoneNum.getText().toString().trim();
			if ("".equals(phonenum) || phonenum == null)
			{
				UenDialogUtil.ConfirmDialog2(instance, "请填写手机号");
				return;
			}
			if (phonenum.length() < 11)
			{
				UenDialogUtil.ConfirmDialog2(instance, "请填写正确的手机号");
				return;
			}
		}
		if (!checkboxFlag)
		{
			UenDialogUtil.ConfirmDialog2(instance, "请同意无卡快捷协议");
			return;
		}

		ApiPresenter apiPresenter = new ApiPresenter(new IViewNetListener()
		{
			@Override
			public void showProgress()
			{
				loadingUtil.showLoadingDialog();
			}

			@Override
			public void onSuccess(String data)
			{
				Map map = JSONObject.parseObject(data);
				String resultCode = (String) map.get("resultCode");
				// Only "0" and "1" are handled, so any other resultCode leaves the screen as it is
				// with no message.
				if (resultCode.equals("0"))
				{
					Toasts.showText("快捷支付开通成功");
					// Result code 4 is also what back and the back key return, so the caller
					// receives 4 whether or not opening succeeded.
					setResult(4);
					finish();

				}
				else if (resultCode.equals("1"))
				{

					String resultReason = (String) map.get("resultReason");
					UenDialogUtil.ConfirmDialog2(instance, resultReason);
				}
			}

			@Override
			public void onFailure()
			{
				UenDialogUtil.ConfirmDialog2(instance, "请求失败!请检查网络是否正常~");
			}

			@Override
			public void hideProgress()
			{
				loadingUtil.dismissLoadingDialog();
			}
		});
		// expiredate and cvn hold the typed values when isCheck is set, and the Intent extras
		// otherwise.
		apiPresenter.quickpaymentopensRequest(username, cardnum, phonenum, expiredate, cvn);
	}

	/* 定义一个倒计时的内部类 */
	public class TimeCount extends CountDownTimer
	{
		public TimeCount(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish()
		{ // 计时完毕时触发

			verify_code_btn.setText("获取");
			verify_code_btn.setClickable(true);
		}

		@Override
		@SuppressLint("NewApi")
		public void onTick(long millisUntilFinished)
		{ // 计时过程显示

			verify_code_btn.setClickable(false);
			// Shows whole seconds remaining, for example 59500 ms gives "59s". The button stays
			// unclickable until onFinish restores its label and clickability.
			verify_code_btn.setText(millisUntilFinished / 1000 + "s");
		}
	}

	private TimeCount timeCount;

	@Override
	public void back(View v)
	{
		// Like onKeyDown, this ends the screen with result 4.
		setResult(4);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result;
		// A repeat count of 0 limits handling to the first key-down, so holding back does not call
		// finish repeatedly. Any other key goes to BaseActivity.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			setResult(4);
			finish();
			result = true;
		}
		else
		{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
