package exocr.idcard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import exocr.exocrengine.EXIDCardResult;

/**
 * Stand-in for the exocr ID-card scanner: no camera and no recognition. A run or test gives the
 * card to "scan" beforehand with setNextResult; recognizeWithSide then hands it to the callback
 * (onRecSuccess with the result's type as side) on the main thread, or reports onRecCanceled when
 * none was given, as when the user leaves the scanner. Each result is handed over once.
 */
public class IDCardManager {

    public interface IDCallBack {
        void onRecSuccess(int side, EXIDCardResult result);

        void onRecFailed(int resultCode, Bitmap engineBitmap);

        void onRecCanceled(int resultCode);

        void onCameraDenied();
    }

    private static IDCardManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private EXIDCardResult nextResult;

    public static IDCardManager getInstance() {
        if (instance == null) {
            instance = new IDCardManager();
        }
        return instance;
    }

    /** The card the next recognizeWithSide call recognises; null makes it cancel. */
    public void setNextResult(EXIDCardResult result) {
        nextResult = result;
    }

    // Scanner screen settings: there is no scanner screen to apply them to.
    public void setView(View view) {
    }

    public void setScanMode(int mode) {
    }

    public void setPackageName(String packageName) {
    }

    public void setAutoFlash(boolean autoFlash) {
    }

    public void setShowLogo(boolean showLogo) {
    }

    public void setShowPhoto(boolean showPhoto) {
    }

    public void recognizeWithSide(final IDCallBack callBack, Activity activity, boolean front) {
        final EXIDCardResult result = nextResult;
        nextResult = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (result == null) {
                    callBack.onRecCanceled(0);
                } else {
                    callBack.onRecSuccess(result.type, result);
                }
            }
        });
    }

    // The camera stream these pause and resume does not exist.
    public void pauseRecognizeWithStopStream(boolean stopStream) {
    }

    public void continueRecognizeWithSide(boolean front) {
    }
}
