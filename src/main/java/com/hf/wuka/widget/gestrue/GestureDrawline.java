/*
 * Tracks one finger stroke over the nine PointViews that GestureContentView lays out, using their
 * current bounds for hit tests. Each point the finger enters is recorded once, in order, as digit
 * index+1, and lines are drawn between the points, plus a rubber-band line to the finger while it
 * is down. On lift, the code either goes to onGestureCodeInput or is compared with the saved
 * pattern. The drawn result stays until clearDrawlineState or the next touch-down clears it.
 */
package com.hf.wuka.widget.gestrue;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Touch layer of GestureContentView: collects the points the finger passes over, draws the lines
 * between them and, when the finger lifts, reports the code (point numbers in drawing order).
 */
public class GestureDrawline extends View {
	static final int COLOR_SELECTED = Color.parseColor("#2B7BE5");
	static final int COLOR_ERROR = Color.parseColor("#E02020");

	private List<GestureContentView.PointView> points;
	/**
	 * Points in drawing order; the contains check keeps each point to at most once per gesture.
	 */
	private List<GestureContentView.PointView> selectedPoints = new ArrayList<GestureContentView.PointView>();
	/**
	 * Runs parallel to selectedPoints. For example, the top row then the centre gives "1235".
	 */
	private StringBuilder passWordSb = new StringBuilder();
	private boolean isVerify;
	private String passWord;
	private boolean showTrail;
	private GestureCallBack callBack;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * True only between down and up or cancel, and it switches the rubber-band line on.
	 */
	private boolean isDrawing = false;
	private boolean isError = false;
	private float touchX, touchY;

	/**
	 * A single shared instance, so removeCallbacks can drop a pending delayed clear.
	 */
	private Runnable clearRunnable = new Runnable() {
		@Override
		public void run() {
			clearState();
		}
	};

	GestureDrawline(Context context, List<GestureContentView.PointView> points, boolean isVerify,
			String passWord, boolean showTrail, GestureCallBack callBack) {
		super(context);
		this.points = points;
		this.isVerify = isVerify;
		this.passWord = passWord;
		this.showTrail = showTrail;
		this.callBack = callBack;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touchX = event.getX();
		touchY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// a new gesture replaces whatever is still shown
			removeCallbacks(clearRunnable);
			clearState();
			isDrawing = true;
			checkPoint(touchX, touchY);
			break;
		case MotionEvent.ACTION_MOVE:
			checkPoint(touchX, touchY);
			break;
		case MotionEvent.ACTION_UP:
			isDrawing = false;
			// A tap that touches no point reports nothing, so an empty code never reaches the
			// callback.
			if (!selectedPoints.isEmpty()) {
				finishGesture();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			isDrawing = false;
			clearState();
			break;
		default:
			break;
		}
		invalidate();
		// Returning true keeps the move and up events of the gesture coming to this view.
		return true;
	}

	private void checkPoint(float x, float y) {
		for (int i = 0; i < points.size(); i++) {
			GestureContentView.PointView point = points.get(i);
			// A point is added only when a touch sample falls inside its square (right and bottom
			// edges excluded). A fast stroke can therefore pass between samples without selecting
			// the point it crossed.
			if (!selectedPoints.contains(point) && x >= point.getLeft() && x < point.getRight()
					&& y >= point.getTop() && y < point.getBottom()) {
				selectedPoints.add(point);
				passWordSb.append(i + 1);
				// With the trail hidden, the digit is still recorded; only the visual state is
				// skipped.
				if (showTrail) {
					point.setState(GestureContentView.PointView.STATE_SELECTED);
				}
			}
		}
	}

	/**
	 * The drawn pattern stays on screen until clearDrawlineState is called.
	 */
	private void finishGesture() {
		String code = passWordSb.toString();
		if (!isVerify) {
			callBack.onGestureCodeInput(code);
		} else if (code.equals(passWord)) {
			callBack.checkedSuccess();
		} else {
			// Turns the connecting lines red in onDraw until clearState resets it.
			isError = true;
			if (showTrail) {
				for (GestureContentView.PointView point : selectedPoints) {
					point.setState(GestureContentView.PointView.STATE_ERROR);
				}
			}
			callBack.checkedFail();
		}
	}

	void clearDrawlineState(long delayTime) {
		removeCallbacks(clearRunnable);
		// Drops any earlier pending clear, so only the latest delay counts. Zero or a negative
		// delay clears at once.
		if (delayTime > 0) {
			postDelayed(clearRunnable, delayTime);
		} else {
			clearState();
		}
	}

	private void clearState() {
		// Only the selected points need resetting, because the others are already normal.
		for (GestureContentView.PointView point : selectedPoints) {
			point.setState(GestureContentView.PointView.STATE_NORMAL);
		}
		selectedPoints.clear();
		passWordSb.setLength(0);
		isError = false;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!showTrail || selectedPoints.isEmpty()) {
			return;
		}
		paint.setColor(isError ? COLOR_ERROR : COLOR_SELECTED);
		// Set after setColor, because setColor also replaces the alpha.
		paint.setAlpha(0xAA);
		GestureContentView.PointView last = selectedPoints.get(0);
		for (int i = 1; i < selectedPoints.size(); i++) {
			GestureContentView.PointView point = selectedPoints.get(i);
			canvas.drawLine(last.getCenterX(), last.getCenterY(), point.getCenterX(), point.getCenterY(), paint);
			last = point;
		}
		// The line from the last point to the finger is drawn only while the finger is down.
		if (isDrawing) {
			canvas.drawLine(last.getCenterX(), last.getCenterY(), touchX, touchY, paint);
		}
	}

	public interface GestureCallBack {
		/**
		 * Edit mode: the drawn code, e.g. "1235789".
		 */
		void onGestureCodeInput(String inputCode);

		/**
		 * Verify mode: the drawn code equals the saved pattern.
		 */
		void checkedSuccess();

		/**
		 * Verify mode: the drawn code differs from the saved pattern.
		 */
		void checkedFail();
	}
}
