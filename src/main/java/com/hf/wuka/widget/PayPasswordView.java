/*
 * Renders a six-box payment password entry with its own digit keypad and reports the result
 * through OnPayListener. Every keypad view shares the mClick listener, which maps the view id to a
 * KeyboardEnum and passes it to parseActionType. That method edits the digit list mList according
 * to the enum's action type, then calls updateUi to copy the list into the boxes. By default the
 * bottom cancel and sure buttons finish entry. After setContent the buttons are hidden, a left
 * image cancels, and filling the sixth box submits the password at once.
 */
package com.hf.wuka.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hf.wuka.R;
import com.hf.wuka.util.StringUtils;
import com.hf.wuka.util.VerifyUtils;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class PayPasswordView extends FrameLayout {
	private TextView pay_keyboard_one, pay_keyboard_two, pay_keyboard_three,
			pay_keyboard_four, pay_keyboard_five,
			pay_keyboard_seven, pay_keyboard_eight, pay_keyboard_nine,
			pay_keyboard_sex, pay_keyboard_zero, pay_cancel, pay_sure,
			pay_title, money_tv, pay_box1, pay_box2, pay_box3, pay_box4,
			pay_box5, pay_box6, tv_content;
	/**
	 * True until setContent is called. Once it is false, updateUi submits as soon as six digits
	 * are entered.
	 */
	private boolean isPayCard = true;
	private LinearLayout bottom_layout;
	private ImageView pay_keyboard_del, left_image;
	/**
	 * Entered digits in order, stored as the string values of the pressed keys. parseActionType
	 * keeps its size between 0 and 6.
	 */
	private ArrayList<String> mList = new ArrayList<String>();
	private View view_seize;
	private OnPayListener listener;
	private RelativeLayout mRelative;
	private Context mContext;

	public PayPasswordView(Context context) {
		super(context);
		init();
	}

	public PayPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PayPasswordView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * The flags are reapplied every time the window gains focus, since the system can clear them
	 * when focus moves. Versions above HONEYCOMB and below KITKAT get View.GONE as the flag value.
	 * KITKAT and later hide the navigation and status bars in sticky immersive mode, where a swipe
	 * shows them only briefly.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		if (hasWindowFocus) {
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
				mRelative.setSystemUiVisibility(View.GONE);
				
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						| View.SYSTEM_UI_FLAG_FULLSCREEN;
				mRelative.setSystemUiVisibility(uiOptions);
			}
		}
	}

	private void init() {
		View view = inflate(getContext(), R.layout.dialog_paypassword, this);
		mRelative=(RelativeLayout) view.findViewById(R.id.content);
		pay_keyboard_del = (ImageView) view
				.findViewById(R.id.pay_keyboard_del);
		pay_keyboard_zero = (TextView) view
				.findViewById(R.id.pay_keyboard_zero);
		pay_keyboard_one = (TextView) view.findViewById(R.id.pay_keyboard_one);
		pay_keyboard_two = (TextView) view.findViewById(R.id.pay_keyboard_two);
		pay_keyboard_three = (TextView) view
				.findViewById(R.id.pay_keyboard_three);
		pay_keyboard_four = (TextView) view
				.findViewById(R.id.pay_keyboard_four);
		pay_keyboard_five = (TextView) view
				.findViewById(R.id.pay_keyboard_five);
		pay_keyboard_sex = (TextView) view.findViewById(R.id.pay_keyboard_sex);
		pay_keyboard_seven = (TextView) view
				.findViewById(R.id.pay_keyboard_seven);
		pay_keyboard_eight = (TextView) view
				.findViewById(R.id.pay_keyboard_eight);
		pay_keyboard_nine = (TextView) view
				.findViewById(R.id.pay_keyboard_nine);
		bottom_layout = (LinearLayout) view.findViewById(R.id.button_buttom);
		left_image = (ImageView) view.findViewById(R.id.left_image);
		pay_cancel = (TextView) view.findViewById(R.id.pay_cancel);
		money_tv = (TextView) view.findViewById(R.id.money_tv);
		pay_sure = (TextView) view.findViewById(R.id.pay_sure);
		pay_box1 = (TextView) view.findViewById(R.id.pay_box1);
		pay_box2 = (TextView) view.findViewById(R.id.pay_box2);
		pay_box3 = (TextView) view.findViewById(R.id.pay_box3);
		pay_box4 = (TextView) view.findViewById(R.id.pay_box4);
		pay_box5 = (TextView) view.findViewById(R.id.pay_box5);
		pay_box6 = (TextView) view.findViewById(R.id.pay_box6);
		pay_title = (TextView) view.findViewById(R.id.pay_title);
		tv_content = (TextView) view.findViewById(R.id.tv_content);
		view_seize = view.findViewById(R.id.view_seize);

		pay_keyboard_zero.setOnClickListener(mClick);
		pay_keyboard_one.setOnClickListener(mClick);
		pay_keyboard_two.setOnClickListener(mClick);
		pay_keyboard_three.setOnClickListener(mClick);
		pay_keyboard_four.setOnClickListener(mClick);
		pay_keyboard_five.setOnClickListener(mClick);
		pay_keyboard_sex.setOnClickListener(mClick);
		pay_keyboard_seven.setOnClickListener(mClick);
		pay_keyboard_eight.setOnClickListener(mClick);
		pay_keyboard_nine.setOnClickListener(mClick);
		pay_cancel.setOnClickListener(mClick);
		pay_sure.setOnClickListener(mClick);
		pay_keyboard_del.setOnClickListener(mClick);
		// Long-pressing delete sends longdel to parseActionType, which clears every digit when its
		// type is the longClick action.
		pay_keyboard_del.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				parseActionType(KeyboardEnum.longdel);
				// Returning false leaves the press unconsumed, so the ordinary click may still
				// follow on release. Delete on the now-empty list then changes nothing.
				return false;
			}
		});

	}

	public void setMoney(String money) {
		if (!VerifyUtils.isNullOrEmpty(money) && !money.equals("0")
				&& !money.equals("0.0") && !money.equals("0.00")) {
			money_tv.setVisibility(View.VISIBLE);
			view_seize.setVisibility(View.GONE);
			money_tv.setText("¥" + StringUtils.completeZero(StringUtils.toDouble(money)));
		}

	}

	public void setOnPayListener(OnPayListener listener) {
		this.listener = listener;
	}

	public void setTitle(String title) {
		pay_title.setText(title);
	}

	/**
	 * Switches to content mode for good, since no code sets isPayCard back to true. The bottom
	 * buttons are hidden, and left_image becomes the only cancel control.
	 */
	public void setContent(String content) {
		isPayCard = false;
		left_image.setVisibility(View.VISIBLE);
		left_image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				parseActionType(KeyboardEnum.cancel);
			}
		});
		tv_content.setText(content);
		bottom_layout.setVisibility(View.GONE);
	}

	/**
	 * Shared by every digit key, the two bottom buttons and delete. Ids not listed are ignored.
	 */
	OnClickListener mClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.pay_keyboard_zero) {
				parseActionType(KeyboardEnum.zero);
			} else if (v.getId() == R.id.pay_keyboard_one) {
				parseActionType(KeyboardEnum.one);
			} else if (v.getId() == R.id.pay_keyboard_two) {
				parseActionType(KeyboardEnum.two);
			} else if (v.getId() == R.id.pay_keyboard_three) {
				parseActionType(KeyboardEnum.three);
			} else if (v.getId() == R.id.pay_keyboard_four) {
				parseActionType(KeyboardEnum.four);
			} else if (v.getId() == R.id.pay_keyboard_five) {
				parseActionType(KeyboardEnum.five);
			} else if (v.getId() == R.id.pay_keyboard_sex) {
				parseActionType(KeyboardEnum.sex);
			} else if (v.getId() == R.id.pay_keyboard_seven) {
				parseActionType(KeyboardEnum.seven);
			} else if (v.getId() == R.id.pay_keyboard_eight) {
				parseActionType(KeyboardEnum.eight);
			} else if (v.getId() == R.id.pay_keyboard_nine) {
				parseActionType(KeyboardEnum.nine);
			} else if (v.getId() == R.id.pay_cancel) {
				parseActionType(KeyboardEnum.cancel);
			} else if (v.getId() == R.id.pay_sure) {
				parseActionType(KeyboardEnum.sure);
			} else if (v.getId() == R.id.pay_keyboard_del) {
				parseActionType(KeyboardEnum.del);
			}
		}
	};

	/**
	 * Dispatches on the action type of the key, not on the key itself. add appends the key's value
	 * while fewer than six digits exist, so a seventh press is dropped. delete removes the last
	 * digit and does nothing on an empty list. sure joins the digits in order, e.g. [1, 2, 3]
	 * becomes "123", and sends them even when fewer than six, so a short or empty string can reach
	 * the listener. cancel and sure do nothing without a listener.
	 */
	public void parseActionType(KeyboardEnum type) {
		if (type.getType() == KeyboardEnum.ActionEnum.add) {
			if (mList.size() < 6) {
				mList.add(type.getValue());
				updateUi();
			}
		} else if (type.getType() == KeyboardEnum.ActionEnum.delete) {
			if (mList.size() > 0) {
				mList.remove(mList.size() - 1);
				updateUi();
			}
		} else if (type.getType() == KeyboardEnum.ActionEnum.cancel) {
			if (listener != null) {
				listener.onCancelPay();
			}
		} else if (type.getType() == KeyboardEnum.ActionEnum.sure) {
			String payValue = "";
			for (int i = 0; i < mList.size(); i++) {
				payValue += mList.get(i);
			}
			if (listener != null) {
				listener.onSurePay(payValue);
			}
		} else if (type.getType() == KeyboardEnum.ActionEnum.longClick) {
			mList.clear();
			updateUi();
		}
	}

	/**
	 * Box n shows the nth digit or is blanked, so each change rewrites all six boxes. For example,
	 * with two digits, boxes 1 and 2 show them and boxes 3 to 6 are emptied, which also clears a
	 * digit just removed by delete.
	 */
	private void updateUi() {
		if (mList.size() == 0) {
			pay_box1.setText("");
			pay_box2.setText("");
			pay_box3.setText("");
			pay_box4.setText("");
			pay_box5.setText("");
			pay_box6.setText("");
		} else if (mList.size() == 1) {
			pay_box1.setText(mList.get(0));
			pay_box2.setText("");
			pay_box3.setText("");
			pay_box4.setText("");
			pay_box5.setText("");
			pay_box6.setText("");
		} else if (mList.size() == 2) {
			pay_box1.setText(mList.get(0));
			pay_box2.setText(mList.get(1));
			pay_box3.setText("");
			pay_box4.setText("");
			pay_box5.setText("");
			pay_box6.setText("");
		} else if (mList.size() == 3) {
			pay_box1.setText(mList.get(0));
			pay_box2.setText(mList.get(1));
			pay_box3.setText(mList.get(2));
			pay_box4.setText("");
			pay_box5.setText("");
			pay_box6.setText("");
		} else if (mList.size() == 4) {
			pay_box1.setText(mList.get(0));
			pay_box2.setText(mList.get(1));
			pay_box3.setText(mList.get(2));
			pay_box4.setText(mList.get(3));
			pay_box5.setText("");
			pay_box6.setText("");
		} else if (mList.size() == 5) {
			pay_box1.setText(mList.get(0));
			pay_box2.setText(mList.get(1));
			pay_box3.setText(mList.get(2));
			pay_box4.setText(mList.get(3));
			pay_box5.setText(mList.get(4));
			pay_box6.setText("");
		} else if (mList.size() == 6) {
			pay_box1.setText(mList.get(0));
			pay_box2.setText(mList.get(1));
			pay_box3.setText(mList.get(2));
			pay_box4.setText(mList.get(3));
			pay_box5.setText(mList.get(4));
			pay_box6.setText(mList.get(5));
			// without the bottom buttons, a full password is submitted at once
			if (isPayCard == false) {
				// The sure branch does not call updateUi, so this call does not loop back here.
				parseActionType(KeyboardEnum.sure);
			}
		}

	}

	/**
	 * password is the digits joined in entry order, up to six characters and possibly empty.
	 */
	public interface OnPayListener {
		void onSurePay(String password);

		void onCancelPay();
	}
}
