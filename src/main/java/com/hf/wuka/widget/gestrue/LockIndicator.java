/*
 * Draws a fixed 3×3 grid of grey dots as a small preview of the gesture pad. It keeps no state, so
 * every dot always looks the same.
 */
package com.hf.wuka.widget.gestrue;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small 3×3 preview of the gesture pad: nine dots.
 */
public class LockIndicator extends View {
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LockIndicator(Context context) {
		this(context, null);
	}

	public LockIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.parseColor("#BBBBBB"));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The preferred size is 36dp. resolveSize uses it unless the parent gives an exact size or
		// a smaller AT_MOST limit.
		int size = (int) (36 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cellW = getWidth() / 3f;
		float cellH = getHeight() / 3f;
		// The radius is a quarter of the smaller cell side. For example, 36dp at density 2 is
		// 72px, which gives 24px cells and a 6px radius.
		float radius = Math.min(cellW, cellH) / 4;
		for (int i = 0; i < 9; i++) {
			canvas.drawCircle(cellW * (i % 3) + cellW / 2, cellH * (i / 3) + cellH / 2, radius, paint);
		}
	}
}
