/*
 * Draws a rounded track, blue when checked and grey when not, with a white knob at its right or
 * left end. Clicks arrive through performClick and go to changeChecked, which calls the listener
 * only when the state actually changes.
 */
package com.hf.wuka.widget.gestrue;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * On/off switch. A click flips it and reports the new state; setChecked changes it silently.
 */
public class SwitchView extends View {
	private boolean isChecked;
	private OnCheckedChangeListener listener;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF rect = new RectF();

	/**
	 * @param tag initial View tag
	 */
	public SwitchView(Context context, boolean checked, String tag) {
		super(context);
		isChecked = checked;
		setTag(tag);
		setClickable(true);
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Sets the state without notifying the listener.
	 */
	public void setChecked(boolean checked) {
		isChecked = checked;
		invalidate();
	}

	/**
	 * Sets the state and notifies the listener if it changed.
	 */
	public void changeChecked(boolean checked) {
		if (isChecked == checked) {
			return;
		}
		setChecked(checked);
		if (listener != null) {
			listener.onCheckedChanged(checked);
		}
	}

	@Override
	public boolean performClick() {
		// The new state is applied and reported before the View's own click handling, so an
		// OnClickListener already sees the flipped state.
		changeChecked(!isChecked);
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// Asks for 52 × 30 dp, which resolveSize keeps unless the parent's spec fixes or limits
		// the size; for example, density 2 gives 104 × 60 px.
		setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		float radius = h / 2;
		rect.set(0, 0, w, h);
		paint.setColor(isChecked ? Color.parseColor("#2B7BE5") : Color.parseColor("#CCCCCC"));
		canvas.drawRoundRect(rect, radius, radius, paint);
		float inset = 2 * getResources().getDisplayMetrics().density;
		// The knob's centre sits one radius in from the chosen end, and its radius is reduced by 2
		// dp so a band of the track shows around it.
		float cx = isChecked ? w - radius : radius;
		paint.setColor(Color.WHITE);
		canvas.drawCircle(cx, radius, radius - inset, paint);
	}

	public interface OnCheckedChangeListener {
		void onCheckedChanged(boolean isChecked);
	}
}
