/*
 * Shows a clear icon as the right compound drawable only while the field holds text, kept in step
 * by a TextWatcher. A tap released over that icon empties the field, which hides the icon through
 * the same watcher. It then notifies the optional TextCleanListener.
 */
package com.hf.wuka.widget.sortListView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.hf.wuka.R;

/**
 * EditText with a clear icon at its right end while it holds text. Tapping the icon empties the
 * field and calls TextCleanListener.onTextClean().
 */
public class ClearEditText extends EditText {

	private Drawable mClearDrawable;
	private TextCleanListener mTextCleanListener;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		// Passing the platform editTextStyle keeps the usual EditText look.
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 布局里给了 drawableRight 就用它，否则用默认的清除图标
		mClearDrawable = getCompoundDrawables()[2];
		if (mClearDrawable == null) {
			mClearDrawable = getResources().getDrawable(R.drawable.edit_clear);
		}
		// setCompoundDrawables draws with the drawable's own bounds, so the bounds are set once to
		// its intrinsic size.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
		// Matches the icon to any text already given in the layout, before the watcher exists.
		setClearIconVisible(length() > 0);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				setClearIconVisible(s.length() > 0);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	public void setTextCleanListener(TextCleanListener textCleanListener) {
		mTextCleanListener = textCleanListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_UP is checked, and only while the icon is shown; an empty field has no icon
		// to hit.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			// The hit zone is the right compound padding minus the plain padding: with width 300,
			// total right padding 58 and right padding 10, x must lie between 242 and 290.
			boolean touchIcon = event.getX() > getWidth() - getTotalPaddingRight()
					&& event.getX() < getWidth() - getPaddingRight();
			if (touchIcon) {
				setText("");
				if (mTextCleanListener != null) {
					mTextCleanListener.onTextClean();
				}
			}
		}
		// The event still goes to EditText, so focus and cursor handling carry on after a clear.
		return super.onTouchEvent(event);
	}

	private void setClearIconVisible(boolean visible) {
		Drawable[] drawables = getCompoundDrawables();
		setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
	}

	public interface TextCleanListener {
		public void onTextClean();
	}
}
