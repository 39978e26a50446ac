package exocr.bankcard;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the exocr bank-card scanner: no camera and no recognition. A run or test gives the
 * card to "scan" beforehand with setNextResult; recognize then hands it to the callback
 * (onRecSuccess) on the main thread, or reports onRecCanceled when none was given, as when the
 * user leaves the scanner. Each result is handed over once; stopRecognize drops one not yet
 * handed over.
 */
public class BankManager {

    public enum supportOrientations {
        onlyPortrait
    }

    private static BankManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private EXBankCardInfo nextResult;

    public static BankManager getInstance() {
        if (instance == null) {
            instance = new BankManager();
        }
        return instance;
    }

    /** The card the next recognize call recognises; null makes it cancel. */
    public void setNextResult(EXBankCardInfo result) {
        nextResult = result;
    }

    // Scanner screen settings: there is no scanner screen to apply them to.
    public void setView(View view) {
    }

    public void setRecoSupportOrientation(supportOrientations orientation) {
    }

    public void setPackageName(String packageName) {
    }

    public void showLogo(boolean showLogo) {
    }

    public void setShowPhoto(boolean showPhoto) {
    }

    public void setAutoFlash(boolean autoFlash) {
    }

    public void recognize(final DataCallBack callBack, Activity activity) {
        final EXBankCardInfo result = nextResult;
        nextResult = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (result == null) {
                    callBack.onRecCanceled(0);
                } else {
                    callBack.onRecSuccess(0, result);
                }
            }
        });
    }

    // The camera stream these pause and resume does not exist.
    public void pauseRecognizeWithStopStream(boolean stopStream) {
    }

    public void continueRecognize() {
    }

    public void stopRecognize() {
        handler.removeCallbacksAndMessages(null);
    }
}
