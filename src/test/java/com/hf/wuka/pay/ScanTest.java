/*
 * Drives the scan screen under Robolectric from start to result. It opens the activity and checks
 * that the manual-input button only shows a not-yet-open notice. It then fires the preview
 * surface's callbacks so the camera manager opens a camera, and feeds preview frames through the
 * shadow camera. frame builds each frame in the preview's own size and paints a QR code into the
 * framing rectangle the camera manager reports, so it must run after the camera is open. The test
 * passes once the activity finishes with RESULT_OK, the encoded text under scan_result, and a 200
 * ms vibration.
 */
package com.hf.wuka.pay;

import static com.hf.wuka.pay.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hf.wuka.R;
import com.hf.wuka.ui.homepage.ScanCaptureActivity;
import com.hf.wuka.widget.zxing.camera.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** The scanner decodes a QR code in a camera preview frame and returns its text. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Test
    public void previewFrameWithQrCodeIsReturnedAsScanResult() throws Exception {
        // the beep (res/raw/beep.wav) as Robolectric's media player knows it
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                // Every data source gets a 150 ms clip with no preparation delay, so the player
                // the activity sets up for its beep can prepare and play.
                return new ShadowMediaPlayer.MediaInfo(150, 0);
            }
        });
        // setup() takes the activity through create, start and resume, so its views and surface
        // callbacks are in place before the clicks below.
        final Activity scan = Robolectric.buildActivity(ScanCaptureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanCaptureActivity.class)).setup().get();
        click(scan, R.id.scan_capture_footbar_manual_input_btn);
        assertEquals("暂未开放", dialogText(R.id.content_text));
        dialog().dismiss();

        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) scan.findViewById(R.id.scan_capture_preview_view)).getFakeSurfaceHolder();
        // The loop runs over a copy of the callbacks, so it stays stable if a callback adds or
        // removes callbacks while surfaceCreated runs.
        for (SurfaceHolder.Callback c : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
            c.surfaceCreated(holder);
        }
        // The camera exists only after surfaceCreated above, and the same manager instance
        // supplies the framing rectangle that frame reads.
        Camera camera = CameraManager.get().getCamera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        final byte[] blank = frame(null, size);
        final byte[] code = frame("https://example.com/pay?order=20261217", size);

        // A frame with no code comes first, and the activity must not finish on it.
        shadowOf(camera).invokePreviewCallback(blank);
        final org.robolectric.shadows.ShadowCamera shadow = shadowOf(camera);
        // The code frame is fed again on every poll until the activity finishes, so a frame that
        // is dropped, or that arrives before decoding is ready, does not fail the test.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                shadow.invokePreviewCallback(code);
                return scan.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("https://example.com/pay?order=20261217",
                shadowOf(scan).getResultIntent().getStringExtra("scan_result"));
        assertEquals(200, shadowOf((Vibrator) scan.getSystemService(Activity.VIBRATOR_SERVICE)).getMilliseconds());
    }

    /** A preview frame (NV21, camera orientation) showing the text's QR code in the viewfinder, or nothing. */
    private static byte[] frame(String text, Camera.Size size) throws Exception {
        int w = size.width;
        int h = size.height;
        // NV21 holds w*h luminance bytes followed by w*h/2 interleaved chroma bytes, so a 640x480
        // preview needs 307200 + 153600 = 460800 bytes.
        byte[] data = new byte[w * h * 3 / 2];
        // Every byte is set to 200, luminance included, so a frame without text has no dark
        // modules for a decoder to find.
        Arrays.fill(data, (byte) 200);
        if (text == null) {
            return data;
        }
        // The rectangle is in preview (camera) coordinates, and the code is drawn inside it so it
        // sits where the viewfinder crops.
        Rect r = CameraManager.get().getFramingRectInPreview();
        boolean portrait = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels
                > RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        // The code is square: a 300x200 rectangle gives a side of 200.
        int side = Math.min(r.width(), r.height());
        // QRCodeWriter scales the modules and the quiet zone up to fill side by side pixels, so
        // qr.get(u, v) covers the whole square.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        for (int v = 0; v < side; v++) {
            for (int u = 0; u < side; u++) {
                int col = r.left + u;
                int row = r.top + v;
                // the screen shows the frame turned upright in portrait: column col is camera row h-1-col
                int x = portrait ? row : col;
                // Example in portrait with h = 480: rectangle point col 100, row 50 lands on
                // camera pixel x = 50, y = 379.
                int y = portrait ? h - 1 - col : row;
                // Only the luminance plane is written, because x + y*w stays below w*h while the
                // rectangle lies inside the preview. Dark modules are 20 and light ones 230, which
                // gives strong contrast against the 200 background.
                data[x + y * w] = qr.get(u, v) ? (byte) 20 : (byte) 230;
            }
        }
        return data;
    }
}
