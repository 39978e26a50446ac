/*
 * Overlay drawn above the camera preview, with CameraManager's framing rectangle as its only
 * geometry. Each onDraw paints the mask, a one-pixel border, eight corner bars and the laser,
 * moves the laser down, and schedules a redraw of the frame area, so the animation keeps running
 * while the view is drawn. drawViewfinder sends the laser back to the top.
 */
package com.hf.wuka.widget.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.hf.wuka.widget.zxing.camera.CameraManager;

/**
 * Drawn over the camera preview: darkens everything outside the framing rectangle, marks its
 * corners and runs a laser line down it.
 */
public final class ViewfinderView extends View {
	private static final long ANIMATION_DELAY = 20L;
	private static final int MASK_COLOR = 0x60000000;
	private static final int FRAME_COLOR = 0xFF2B7BE5;
	private static final int BORDER_COLOR = 0x80FFFFFF;
	private static final int LASER_COLOR = 0xFF2B7BE5;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int cornerLength;
	private final int cornerWidth;
	private final int laserHeight;
	private final int laserStep;
	/**
	 * -1 lies above any frame top, so the first draw moves the laser to frame.top.
	 */
	private int laserTop = -1;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		cornerLength = (int) (20 * density);
		cornerWidth = (int) (4 * density);
		laserHeight = (int) (2 * density);
		// Sizes are dp turned into pixels; the step is kept at one pixel or more so the laser
		// always moves.
		laserStep = Math.max(1, (int) (3 * density));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// CameraManager must have been initialised; the rectangle is in screen pixels and is used
		// here as view coordinates.
		Rect frame = CameraManager.get().getFramingRect();
		int width = getWidth();
		int height = getHeight();

		// Four bands: full width above and below, plus left and right pieces between frame.top and
		// frame.bottom, so no area is darkened twice.
		paint.setColor(MASK_COLOR);
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);

		paint.setColor(BORDER_COLOR);
		canvas.drawRect(frame.left, frame.top, frame.right, frame.top + 1, paint);
		canvas.drawRect(frame.left, frame.bottom - 1, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + 1, frame.bottom, paint);
		canvas.drawRect(frame.right - 1, frame.top, frame.right, frame.bottom, paint);

		// Each corner is two bars, cornerLength long and cornerWidth thick, one along each edge
		// that meets there.
		paint.setColor(FRAME_COLOR);
		canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
		canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
		canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
		canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
		canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

		// Wraps the laser back to the top once it would leave the frame: with top 400, bottom 850
		// and laserHeight 4, a laserTop of 847 is past 846 and returns to 400.
		if (laserTop < frame.top || laserTop > frame.bottom - laserHeight) {
			laserTop = frame.top;
		}
		paint.setColor(LASER_COLOR);
		// Inset by cornerWidth on both sides so the line stays inside the corner bars.
		canvas.drawRect(frame.left + cornerWidth, laserTop, frame.right - cornerWidth, laserTop + laserHeight, paint);
		// At density 2 the step is 6 px, so with a 20 ms delay a 450 px frame takes 75 draws,
		// about 1.5 s per sweep.
		laserTop += laserStep;

		// Only the frame is redrawn to move the laser.
		postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
	}

	/**
	 * Starts the laser again from the top of the frame.
	 */
	public void drawViewfinder() {
		// The next onDraw sees -1 as out of range and puts the laser at frame.top, so the frame is
		// not needed here.
		laserTop = -1;
		invalidate();
	}
}
