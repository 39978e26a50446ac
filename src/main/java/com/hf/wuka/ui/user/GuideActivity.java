/*
 * Shows a three-page swipeable intro in a ViewFlipper and lets the user go on to login from the
 * last page. onTouch measures the horizontal distance between finger down and finger up to move
 * one page forward or back. index keeps the current page between 0 and 2. startAnimation hides the
 * login image on every page change and shows it only on page 2, and toLogin clears the
 * first-launch flag before opening Login_Activity.
 */
package com.hf.wuka.ui.user;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.util.common.HardWareUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class GuideActivity extends BaseActivity implements View.OnTouchListener {
	private final static String TAG = "GuideActivity";
	Animation animation;
	@Bind(R.id.btn_toLogin)
	ImageView btn_toLogin;

	private GuideActivity instance = null;

	private ViewFlipper flipper = null;
	private float downXValue = 0;

	private int index = 0;// 页数 0,1,2

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.user_guide_layout);

		instance = this;
		ButterKnife.bind(this);
		// On KitKat and later, the status bar is made translucent and tinted with the guide color.
		if (HardWareUtils.getSDKVersion()>=Build.VERSION_CODES.KITKAT) {
			Window win = getWindow();
			WindowManager.LayoutParams winParams =  win.getAttributes();
			final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			winParams.flags |= bits;
			win.setAttributes(winParams);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setTintColor(getResources().getColor(R.color.guidecolor));
		}
		flipper = (ViewFlipper) findViewById(R.id.flipper);
		flipper.setOnTouchListener(this);
		setGone();
		startAnimation(0);

	}

	// 立即体验，点击进入登录
	public void toLogin(View view) {
		// The first-launch flag is cleared before login opens, and the guide is finished so that
		// pressing back does not return to it.
		MyApplication.setWelcomefirst(false);
		Intent intent = new Intent(instance, Login_Activity.class);
		startActivity(intent);
		instance.finish();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			downXValue = event.getX();

			// Returning true for the down event keeps the rest of the gesture, including
			// ACTION_UP, coming to this listener.
			return true;
		case MotionEvent.ACTION_UP:

			float currentX = event.getX();
			// 手向左滑 跳到下一张图
			if (currentX - downXValue < -80) {
				if (index < 2) {
					index += 1;
					flipper.setInAnimation(AnimationUtils.loadAnimation(
							instance, R.anim.push_left_in));
					flipper.setOutAnimation(AnimationUtils.loadAnimation(
							instance, R.anim.push_left_out));
					flipper.showNext();
					startAnimation(index);
				}
			}

			// 手向右滑 跳到前一张图
			if (currentX - downXValue > 80) {
				// Page 0 has no previous page, so a right swipe there is ignored, just as a left
				// swipe is ignored on page 2.
				if (index > 0) {
					index -= 1;
					flipper.setInAnimation(AnimationUtils.loadAnimation(
							instance, R.anim.push_right_in));

					flipper.setOutAnimation(AnimationUtils.loadAnimation(
							instance, R.anim.push_right_out));
					flipper.showPrevious();
					startAnimation(index);
				}
			}


		}
		return false;
	}

	private void setGone() {

		btn_toLogin.setVisibility(View.GONE);
	}

	/**
	 * Every page loads the same guide_left_in animation with a 2000 ms duration. Only index 2
	 * shows the login image again after setGone has hidden it.
	 */
	private void startAnimation(int index){
		setGone();
		switch(index){
			case 0:{
				animation= AnimationUtils.loadAnimation(this, R.anim.guide_left_in);
				animation.setDuration(2000);
				break;
			}
			case 1:{

				animation= AnimationUtils.loadAnimation(this, R.anim.guide_left_in);
				animation.setDuration(2000);

				break;
			}
			case 2:{
				animation= AnimationUtils.loadAnimation(this, R.anim.guide_left_in);
				animation.setDuration(2000);

				btn_toLogin.setVisibility(View.VISIBLE);
				;break;
			}
			default:break;
		}
	}
}
