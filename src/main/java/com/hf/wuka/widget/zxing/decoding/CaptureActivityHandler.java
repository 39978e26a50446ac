package com.hf.wuka.widget.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.hf.wuka.R;
import com.hf.wuka.ui.homepage.ScanCaptureActivity;
import com.hf.wuka.widget.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * Runs the scan loop of ScanCaptureActivity: starts the preview, sends each preview frame to a
 * decode thread, asks for the next frame when nothing was found and hands a found code to
 * handleDecodeSucceeded.
 */
public final class CaptureActivityHandler extends Handler {

	private enum State {
		PREVIEW, SUCCESS, DONE
	}

	private final ScanCaptureActivity activity;
	private final DecodeThread decodeThread;
	private State state;

	/**
	 * decodeFormats null or empty means one-dimensional codes and QR codes; characterSet null means
	 * zxing's guess.
	 */
	public CaptureActivityHandler(ScanCaptureActivity activity, Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		this.activity = activity;
		decodeThread = new DecodeThread(this, decodeFormats, characterSet);
		decodeThread.start();
		state = State.SUCCESS;
		CameraManager.get().startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.decode_succeeded) {
			state = State.SUCCESS;
			activity.handleDecodeSucceeded((Result) message.obj);
		} else if (message.what == R.id.decode_failed) {
			state = State.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
		}
	}

	/**
	 * Stops the preview and the decode thread, waiting for the thread to end; results still queued
	 * are dropped.
	 */
	public void quitSynchronously() {
		state = State.DONE;
		CameraManager.get().stopPreview();
		Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
		try {
			decodeThread.join();
		} catch (InterruptedException e) {
			// the thread ends on its own once it reads the quit message
		}
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
	}

	private void restartPreviewAndDecode() {
		if (state == State.SUCCESS) {
			state = State.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			activity.drawViewfinder();
		}
	}

	/**
	 * Decodes frames (message R.id.decode) off the UI thread and reports back to the result handler.
	 */
	private static final class DecodeThread extends Thread {
		private final Handler resultHandler;
		private final MultiFormatReader reader = new MultiFormatReader();
		private final CountDownLatch handlerReady = new CountDownLatch(1);
		private Handler handler;

		DecodeThread(Handler resultHandler, Vector<BarcodeFormat> decodeFormats, String characterSet) {
			this.resultHandler = resultHandler;
			Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
			EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
			if (decodeFormats == null || decodeFormats.isEmpty()) {
				formats.addAll(DecodeFormatManager.ONE_D_FORMATS);
				formats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
			} else {
				formats.addAll(decodeFormats);
			}
			hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
			if (characterSet != null) {
				hints.put(DecodeHintType.CHARACTER_SET, characterSet);
			}
			reader.setHints(hints);
		}

		Handler getHandler() {
			try {
				handlerReady.await();
			} catch (InterruptedException e) {
				// only the UI thread waits here, and nothing interrupts it
			}
			return handler;
		}

		@Override
		public void run() {
			Looper.prepare();
			handler = new Handler(Looper.myLooper()) {
				@Override
				public void handleMessage(Message message) {
					if (message.what == R.id.decode) {
						decode((byte[]) message.obj, message.arg1, message.arg2);
					} else if (message.what == R.id.quit) {
						Looper.myLooper().quit();
					}
				}
			};
			handlerReady.countDown();
			Looper.loop();
		}

		private void decode(byte[] data, int width, int height) {
			Result result = null;
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
					CameraManager.get().buildLuminanceSource(data, width, height)));
			try {
				result = reader.decodeWithState(bitmap);
			} catch (ReaderException e) {
				// nothing found in this frame
			} finally {
				reader.reset();
			}
			if (result != null) {
				Message.obtain(resultHandler, R.id.decode_succeeded, result).sendToTarget();
			} else {
				Message.obtain(resultHandler, R.id.decode_failed).sendToTarget();
			}
		}
	}
}
