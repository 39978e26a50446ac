package com.hf.wuka.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.hf.wuka.common.AppConfig;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Signature pad. Finished strokes are drawn into a white bitmap of the size given to initCanvas;
 * savePicture writes that bitmap as a PNG into the app's private files.
 */
public class SignatureView extends View {
	/**
	 * Number of strokes drawn since the screen reset it.
	 */
	public static int paintCount = 0;

	private Paint paint;
	private Path path = new Path();
	private Bitmap cacheBitmap;
	private Canvas cacheCanvas;
	private float lastX, lastY;

	public SignatureView(Context context) {
		super(context);
		init();
	}

	public SignatureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(5 * getResources().getDisplayMetrics().density);
	}

	public void initCanvas(int w, int h) {
		cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		cacheCanvas = new Canvas(cacheBitmap);
		cacheCanvas.drawColor(Color.WHITE);
		invalidate();
	}

	/**
	 * Clears the pad; the screen resets paintCount itself.
	 */
	public void redo(int w, int h) {
		path.reset();
		initCanvas(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (cacheBitmap != null) {
			canvas.drawBitmap(cacheBitmap, 0, 0, null);
		}
		canvas.drawPath(path, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			path.reset();
			path.moveTo(x, y);
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
			path.lineTo(x, y);
			cacheCanvas.drawPath(path, paint);
			path.reset();
			paintCount++;
			break;
		default:
			break;
		}
		invalidate();
		return true;
	}

	/**
	 * @return absolute path of the written signature.png, or null if writing failed
	 */
	public String savePicture() {
		FileOutputStream fos = null;
		try {
			fos = getContext().openFileOutput(AppConfig.signatureImgName, Context.MODE_PRIVATE);
			cacheBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			return getContext().getFileStreamPath(AppConfig.signatureImgName).getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
