/*
 * Runs a camera QR and barcode scanner that returns the decoded text to its caller. onCreate
 * prepares the views, the camera manager and an inactivity timer, then starts a thread that posts
 * MSG_SCAN_TIMEOUT after 30 s so onRspMessage can show a timeout dialog. The camera opens once a
 * preview surface exists, either directly in onResume or from surfaceCreated, and initCamera then
 * creates the CaptureActivityHandler and checks for torch support. handleDecodeSucceeded beeps,
 * vibrates, stops the timeout thread and finishes with the text under "scan_result". onPause quits
 * the handler and closes the camera.
 */
package com.hf.wuka.ui.homepage;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.widget.dialog.UenDialogUtil;
import com.hf.wuka.widget.zxing.camera.CameraManager;
import com.hf.wuka.widget.zxing.decoding.CaptureActivityHandler;
import com.hf.wuka.widget.zxing.decoding.DecodeFormatManager;
import com.hf.wuka.widget.zxing.decoding.InactivityTimer;
import com.hf.wuka.widget.zxing.other.IHandleMessage;
import com.hf.wuka.widget.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

/**
 * 扫描取景界面
 */
public class ScanCaptureActivity extends BaseActivity implements SurfaceHolder.Callback, IHandleMessage {
	// **实例状态类***************************************************************************************
	private CaptureActivityHandler capture_handler 				= null;
	private Vector<BarcodeFormat> decodeFormats 				= null;
	private String characterSet 								= null;
	private InactivityTimer inactivityTimer;
	/**
	 * Timeout in milliseconds, set from getScanTime in onCreate before the thread starts.
	 */
	private int scan_time = 0;
	private final int MSG_SCAN_TIMEOUT = 17;
	/**
	 * Read by the timeout thread and written from the UI thread, hence volatile. Setting it makes
	 * the loop exit within one sleep interval.
	 */
	private volatile boolean scan_stop = false;
	/**
	 * Poll period of the timeout thread, in milliseconds.
	 */
	private long sleep_interval = 10l;
	/**
	 * Set only by initCamera, when the camera lists torch among its flash modes. The light button
	 * checks it before touching parameters.
	 */
	private boolean isSupportedFlashModeTorch 					= false;
	private boolean isTorchOn									= false;
	private Camera camera										= null;
	private Camera.Parameters parameters 						= null;
	private MediaPlayer mediaPlayer 							= null;
	private boolean playBeep									= true;
	private boolean vibrate										= true;
	private static final float BEEP_VOLUME 						= 0.10f;
	private static final long VIBRATE_DURATION 					= 200L;
	private ProgressDialog progressdlg 							= null;
	private boolean hasSurface 									= false;
	private ViewfinderView viewfinderView 						= null;
	private TextView scan_prompt_textview 						= null;
	private Button light_btn									= null;
	private Button manual_input_btn 							= null;
	private Button img_parse_btn								= null;
	// 1: 二维码, 3: 条形码
	private int tag_type										= 1;
	// **事件处理器******************************************************************************************
	private Handler  callbackHandler 							= new MyApplication.MyHandler<ScanCaptureActivity>(this);
	// **事件处理********************************************************************************************
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			// The player is released after each beep, and initBeepSound in the next onResume
			// creates a new one, so no further beep plays until then.
			releaseMediaPlayer();
		}
	};
	
	private View.OnClickListener light_btn_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Without torch support a dialog explains this and the camera is left alone.
			if(!isSupportedFlashModeTorch) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(ScanCaptureActivity.this);
				dialog.setTitle(null);
				dialog.setMessage(R.string.scan_capture_prompt_text_light);
				dialog.setPositiveButton(R.string.dialog_promote_confirm, light_confirm_listener);
				dialog.create().show();
			} else {
				// Toggles between torch and off, keeping the button label and isTorchOn in step.
				// parameters and camera come from initCamera.
				if(!isTorchOn) {
					parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
					light_btn.setText(getResources().getString(R.string.scan_capture_footbar_light_off));
					isTorchOn = true;
				} else {
					parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
					light_btn.setText(getResources().getString(R.string.scan_capture_footbar_light_on));
					isTorchOn = false;
				}
				// The change takes effect only once the edited parameters are written back to the
				// camera.
				camera.setParameters(parameters);
			}
		}
	};
	
	private DialogInterface.OnClickListener light_confirm_listener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	};
	
	/**
	 * Only dismisses the timeout dialog.
	 */
	private DialogInterface.OnClickListener goon_scan_listener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	};
	
	private View.OnClickListener manual_input_btn_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			UenDialogUtil.ConfirmDialog2(ScanCaptureActivity.this, "暂未开放");
		}
	};
	
	private View.OnClickListener img_parse_btn_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			UenDialogUtil.ConfirmDialog2(ScanCaptureActivity.this, "暂未开放");
		}
	};
	// **线程********************************************************************************************
	private Thread scan_timeout_thread = new Thread() {
		@Override
		public void run() {
			// Elapsed time counts from when the thread starts, not from onResume, so a pause does
			// not restart the count.
			long time = System.currentTimeMillis();
			try {
				while(!scan_stop) {
					sleep(sleep_interval);
					// With scan_time 30000 the message goes out on the first 10 ms tick after 30 s
					// have passed. A scan_time of 0 fires on the first tick.
					if((System.currentTimeMillis() - time) > scan_time){
						Message msg = new Message();
						msg.what = MSG_SCAN_TIMEOUT;
						callbackHandler.sendMessage(msg);
						// The timeout fires once, and the loop ends right after it.
						scan_stop = true;
					}
				}
			} catch(InterruptedException e) {
				e.printStackTrace();
			} finally {
				// A Thread can be started only once, and the field is cleared when this one ends.
				scan_timeout_thread = null;
			}
		}
	};

	private DialogInterface.OnClickListener manual_listener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	};
	// **视图创建***************************************************************************************

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_capture_layout);
		findViews();
		setListeners();
		// CameraManager must be initialised here, before initCamera calls CameraManager.get() from
		// onResume or surfaceCreated.
		CameraManager.init(getApplication());
		inactivityTimer = new InactivityTimer(this);
		// Index 3 selects 30000 ms.
		scan_time = getScanTime(3);
		scan_timeout_thread.start();
	}

	private void findViews() {
		progressdlg = new ProgressDialog(this);
		progressdlg.setTitle(null);
		progressdlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressdlg.setCanceledOnTouchOutside(false);
		viewfinderView = (ViewfinderView) findViewById(R.id. scan_capture_viewfinder_view);
		scan_prompt_textview = (TextView) findViewById(R.id. scan_capture_prompt_text);
		light_btn = (Button)findViewById(R.id.scan_capture_footbar_light_btn);
		manual_input_btn = (Button)findViewById(R.id.scan_capture_footbar_manual_input_btn);
		img_parse_btn = (Button)findViewById(R.id.scan_capture_footbar_img_parse_btn);
	}
	
	private void setListeners() {
		scan_prompt_textview.setText(getPromptText(tag_type));
		light_btn.setOnClickListener(light_btn_listener);
		manual_input_btn.setOnClickListener(manual_input_btn_listener);
		img_parse_btn.setOnClickListener(img_parse_btn_listener);
	}
	
	public void handleDecodeSucceeded(Result result) {
		// Stops the timeout thread so no timeout dialog appears after a successful scan.
		scan_stop = true;
		inactivityTimer.onActivity();
		playBeepSoundAndVibrate();
		String content = result.getText();
		// Empty decoded text is reported as RESULT_CANCELED with no extra.
		if(!TextUtils.isEmpty(content)) {
			Intent intent = new Intent();
			intent.putExtra("scan_result", result.getText());
			setResult(RESULT_OK, intent);
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	/**
	 * QR formats map to 1 and one-dimensional or product formats map to 3, the same codes
	 * getPromptText uses. Any other format leaves tag_type unchanged.
	 */
	private void setTagType(Result result) {
		BarcodeFormat format = result.getBarcodeFormat();
		if (DecodeFormatManager.QR_CODE_FORMATS.contains(format)) {
			tag_type = 1;
		} else if (DecodeFormatManager.ONE_D_FORMATS.contains(format)
				|| DecodeFormatManager.PRODUCT_FORMATS.contains(format)) {
			tag_type = 3;
		}
	}

	private void playBeepSoundAndVibrate() {
		// The player is null if beeping was turned off, its setup failed or it was released after
		// the last beep.
		if(playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
		
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.scan_capture_preview_view);
	    SurfaceHolder surfaceHolder = surfaceView.getHolder();
	    // If the surface already exists, as when resuming after a pause, the camera opens now.
	    // Otherwise surfaceCreated opens it once the surface is ready.
	    if (hasSurface) {
	    	initCamera(surfaceHolder);
	    } else {
	    	surfaceHolder.addCallback(this);
	    	surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	    }
	    decodeFormats = null;
	    characterSet = null;
	    AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
	    // Silent or vibrate ringer modes turn the beep off, and once cleared playBeep stays false
	    // for this activity instance.
	    if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
	    	playBeep = false;
	    }
	    initBeepSound();
	}

	private void initBeepSound() {
		// Creates a player only when beeping is on and none exists, loading the raw beep at 10
		// percent volume. On an IOException the player is released, so playBeepSoundAndVibrate
		// skips it.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				releaseMediaPlayer();
			}
	    }
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The handler is quit and nulled before the camera closes, and initCamera builds a new one
		// on resume.
		if (capture_handler != null) {
			capture_handler.quitSynchronously();
			capture_handler = null;
		}
	    CameraManager.get().closeDriver();
		// The driver reopens with the torch off.
		isTorchOn = false;
		light_btn.setText(getResources().getString(R.string.scan_capture_footbar_light_on));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseMediaPlayer();
		// Ends the timeout thread's loop if it is still waiting.
		scan_stop = true;
		inactivityTimer.shutdown();
	}

	/**
	 * Maps 1 to the QR prompt and 3 to the barcode prompt, and any other value gives an empty
	 * string.
	 */
	private String getPromptText(int tag_type) {
		String prompt_text="";
		switch(tag_type) {
		case 1:
			prompt_text = getResources().getString(R.string.scan_capture_prompt_text_qrcode);
			break;
		case 3:
			prompt_text = getResources().getString(R.string.scan_capture_prompt_text_barcode);
			break;
		default:break;
		}
		return prompt_text;
	}

	/**
	 * Maps indexes 0 to 3 to 10, 15, 20 or 30 seconds in milliseconds, and any other index gives
	 * 0.
	 */
	private int getScanTime(int position) {
		int time = 0;
		switch(position) {
		case 0:
			time = 10000;
			break;
		case 1:
			time = 15000;
			break;
		case 2:
			time = 20000;
			break;
		case 3:
			time = 30000;
			break;
		default:break;
		}
		return time;
	}
	
	private void releaseMediaPlayer() {
		if(mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	
	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * Null until initCamera succeeds, and null again after onPause.
	 */
	public Handler getCaptureHandler() {
		return capture_handler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	@Override
	public void onRspMessage(Message message) {
		switch(message.what) {
		case MSG_SCAN_TIMEOUT:
			showTimeoutDialog();
			break;
		default:break;
		}
	}
	
	private void showTimeoutDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(null);
		dialog.setMessage(R.string.scan_capture_prompt_scan_timeout);
		dialog.setPositiveButton(R.string.scan_capture_prompt_goon, goon_scan_listener);
		dialog.create().show();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		   // hasSurface stops the camera from being opened twice for the same surface.
		   if (!hasSurface) {
		      hasSurface = true;
		      initCamera(holder);
		   }
	}
	
	private void initCamera(SurfaceHolder surfaceHolder) {
		boolean is_camera_exist = true;
		try {
			// If opening fails with an IOException or RuntimeException, the camera prompt is shown
			// and the method returns before any handler is created or parameters are read.
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			is_camera_exist = false;
			if(!is_camera_exist) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setTitle(null);
				dialog.setMessage(R.string.scan_capture_prompt_text_camera);
				dialog.setPositiveButton(R.string.dialog_promote_confirm, light_confirm_listener);
				dialog.create().show();
				return;
			}
		} catch (RuntimeException e) {
			is_camera_exist = false;
			if(!is_camera_exist) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setTitle(null);
				dialog.setMessage(R.string.scan_capture_prompt_text_camera);
				dialog.setPositiveButton(R.string.dialog_promote_confirm, light_confirm_listener);
				dialog.create().show();
				return;
			}
		}
		if(!is_camera_exist) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(null);
			dialog.setMessage(R.string.scan_capture_prompt_text_camera);
			dialog.setPositiveButton(R.string.dialog_promote_confirm, light_confirm_listener);
			dialog.create().show();
			return;
		}
		    
		// An existing handler is reused, but onPause nulls it, so a resume creates a fresh one.
		if (capture_handler == null) {
			capture_handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
		}
		camera = CameraManager.get().getCamera();
		parameters = camera.getParameters();
		// Torch support is recorded only when the camera reports its flash modes and they include
		// torch.
		if(parameters != null) {
			List<String> flashModes = parameters.getSupportedFlashModes();
			if(flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
				this.isSupportedFlashModeTorch = true;
			}
		}
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the flag and the callback makes the next onResume re-register and wait for a
		// new surface.
		hasSurface = false;
	    holder.removeCallback(this);
	}
	
	@Override
	public void back(View v){
		this.finish();
	}
}
