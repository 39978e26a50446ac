package com.hf.wuka.widget.gestrue;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.hf.wuka.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 3×3 gesture pad. Lays out nine point views in a square centred in its area and, under them, a
 * GestureDrawline that takes the touches, joins the points and reports the code (point numbers
 * 1..9, row by row).
 */
public class GestureContentView extends ViewGroup {

	private List<PointView> points = new ArrayList<PointView>();

	private GestureDrawline gestureDrawline;

	/**
	 * @param isVerify true: compare with passWord and report checkedSuccess/checkedFail; false:
	 *                 report the drawn code through onGestureCodeInput
	 * @param passWord the saved pattern (verify mode)
	 */
	public GestureContentView(Context context, boolean isVerify, String passWord,
			GestureDrawline.GestureCallBack callBack) {
		super(context);
		// While setting a pattern the trail is always shown; when verifying it follows the
		// user's "show trail" setting.
		boolean showTrail = !isVerify || MyApplication.getGestureTrailOn(MyApplication.getPhone());
		gestureDrawline = new GestureDrawline(context, points, isVerify, passWord, showTrail, callBack);
		// Added first so the lines are drawn under the points; the points do not take touches,
		// so every touch reaches the drawline.
		addView(gestureDrawline);
		for (int i = 0; i < 9; i++) {
			PointView point = new PointView(context);
			points.add(point);
			addView(point);
		}
	}

	/**
	 * Adds this pad to parent, filling it.
	 */
	public void setParentView(ViewGroup parent) {
		parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Clears the drawn pattern after delayTime milliseconds (at once for 0).
	 */
	public void clearDrawlineState(long delayTime) {
		gestureDrawline.clearDrawlineState(delayTime);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			width = getResources().getDisplayMetrics().widthPixels;
		}
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode == MeasureSpec.UNSPECIFIED) {
			height = width;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			height = Math.min(width, height);
		}
		setMeasuredDimension(width, height);

		int pointSize = getPointSize(width, height);
		int pointSpec = MeasureSpec.makeMeasureSpec(pointSize, MeasureSpec.EXACTLY);
		for (PointView point : points) {
			point.measure(pointSpec, pointSpec);
		}
		gestureDrawline.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}

	private int getPointSize(int width, int height) {
		return Math.min(width, height) / 3 * 3 / 5;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		int side = Math.min(width, height);
		int cell = side / 3;
		int offsetX = (width - side) / 2;
		int offsetY = (height - side) / 2;
		int pointSize = getPointSize(width, height);
		gestureDrawline.layout(0, 0, width, height);
		for (int i = 0; i < points.size(); i++) {
			int centerX = offsetX + cell * (i % 3) + cell / 2;
			int centerY = offsetY + cell * (i / 3) + cell / 2;
			int left = centerX - pointSize / 2;
			int top = centerY - pointSize / 2;
			points.get(i).layout(left, top, left + pointSize, top + pointSize);
		}
	}

	/**
	 * One point of the pad: a ring, filled in the middle when selected, red on error.
	 */
	static class PointView extends View {
		static final int STATE_NORMAL = 0;
		static final int STATE_SELECTED = 1;
		static final int STATE_ERROR = 2;

		private int state = STATE_NORMAL;
		private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		PointView(Context context) {
			super(context);
		}

		void setState(int state) {
			this.state = state;
			invalidate();
		}

		int getCenterX() {
			return (getLeft() + getRight()) / 2;
		}

		int getCenterY() {
			return (getTop() + getBottom()) / 2;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			float density = getResources().getDisplayMetrics().density;
			float cx = getWidth() / 2f;
			float cy = getHeight() / 2f;
			float stroke = 2 * density;
			int color = state == STATE_ERROR ? GestureDrawline.COLOR_ERROR
					: state == STATE_SELECTED ? GestureDrawline.COLOR_SELECTED : Color.parseColor("#BBBBBB");
			paint.setColor(color);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(stroke);
			canvas.drawCircle(cx, cy, Math.min(cx, cy) - stroke, paint);
			if (state != STATE_NORMAL) {
				paint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(cx, cy, Math.min(cx, cy) / 3, paint);
			}
		}
	}
}
