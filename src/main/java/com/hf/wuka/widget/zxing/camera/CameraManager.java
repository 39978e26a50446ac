package com.hf.wuka.widget.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * The back camera for the scanner: opens it on a surface, runs the preview, hands single preview
 * frames to a Handler, and knows the square framing rectangle the code has to be placed in.
 */
public final class CameraManager {
	private static CameraManager cameraManager;

	private final Context context;
	private Camera camera;
	private boolean previewing;
	private boolean portrait;
	/** Preview size as the camera delivers it (landscape: x is the longer side). */
	private Point cameraResolution;
	private Rect framingRect;
	private Handler previewHandler;
	private int previewMessage;

	private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
			if (previewHandler != null) {
				previewHandler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data).sendToTarget();
				previewHandler = null;
			}
		}
	};

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context.getApplicationContext());
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	private CameraManager(Context context) {
		this.context = context;
	}

	/**
	 * Opens the camera and shows its preview on the holder's surface; does nothing when it is
	 * already open. Throws IOException when there is no back camera or the surface cannot be used,
	 * RuntimeException when the camera is taken or not allowed.
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera != null) {
			return;
		}
		camera = Camera.open();
		if (camera == null) {
			throw new IOException("no back-facing camera");
		}
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			camera.release();
			camera = null;
			throw e;
		}
		configure();
	}

	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			previewing = false;
			previewHandler = null;
			framingRect = null;
		}
	}

	public Camera getCamera() {
		return camera;
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewHandler = null;
			previewing = false;
		}
	}

	/**
	 * The next preview frame is sent to handler as message: arg1 = width, arg2 = height, obj = the
	 * YUV bytes.
	 */
	public void requestPreviewFrame(Handler handler, int message) {
		if (camera != null && previewing) {
			previewHandler = handler;
			previewMessage = message;
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}

	/**
	 * The square, centred on the screen, that the code should be placed in (screen pixels).
	 */
	public Rect getFramingRect() {
		if (framingRect == null) {
			Point screen = getScreenResolution();
			int side = Math.min(screen.x, screen.y) * 5 / 8;
			int left = (screen.x - side) / 2;
			int top = (screen.y - side) / 2;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}

	/**
	 * The framing rectangle in the coordinates of a preview frame as buildLuminanceSource sees it
	 * (already turned upright in portrait).
	 */
	public Rect getFramingRectInPreview() {
		Rect rect = new Rect(getFramingRect());
		Point screen = getScreenResolution();
		int previewWidth = portrait ? cameraResolution.y : cameraResolution.x;
		int previewHeight = portrait ? cameraResolution.x : cameraResolution.y;
		rect.left = rect.left * previewWidth / screen.x;
		rect.right = rect.right * previewWidth / screen.x;
		rect.top = rect.top * previewHeight / screen.y;
		rect.bottom = rect.bottom * previewHeight / screen.y;
		return rect;
	}

	/**
	 * The luminance of the framing rectangle of a preview frame. In portrait the frame is turned
	 * upright first, so that one-dimensional barcodes read the way they are shown.
	 */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		if (portrait) {
			byte[] rotated = new byte[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					rotated[x * height + height - y - 1] = data[x + y * width];
				}
			}
			data = rotated;
			int tmp = width;
			width = height;
			height = tmp;
		}
		Rect rect = getFramingRectInPreview();
		return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
				rect.width(), rect.height(), false);
	}

	private Point getScreenResolution() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new Point(metrics.widthPixels, metrics.heightPixels);
	}

	/**
	 * Picks the preview size closest in shape to the screen (the larger one on a tie), continuous
	 * focus when the camera has it, and turns the preview upright in portrait.
	 */
	private void configure() {
		Point screen = getScreenResolution();
		portrait = screen.y > screen.x;
		float screenRatio = (float) Math.max(screen.x, screen.y) / Math.min(screen.x, screen.y);

		Camera.Parameters parameters = camera.getParameters();
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		Camera.Size best = null;
		float bestDiff = Float.MAX_VALUE;
		if (sizes != null) {
			for (Camera.Size size : sizes) {
				float diff = Math.abs((float) size.width / size.height - screenRatio);
				if (diff < bestDiff || (diff == bestDiff && size.width * size.height > best.width * best.height)) {
					best = size;
					bestDiff = diff;
				}
			}
		}
		if (best != null) {
			parameters.setPreviewSize(best.width, best.height);
		}
		List<String> focusModes = parameters.getSupportedFocusModes();
		if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
		}
		camera.setParameters(parameters);

		Camera.Size preview = camera.getParameters().getPreviewSize();
		cameraResolution = new Point(preview.width, preview.height);
		camera.setDisplayOrientation(portrait ? 90 : 0);
	}
}
