package exocr.bankcard;

import android.graphics.Bitmap;

/**
 * Stand-in for the exocr bank-card callback, called on the main thread.
 */
public interface DataCallBack {
    void onRecSuccess(int resultCode, EXBankCardInfo cardInfo);

    void onRecFailed(int resultCode, Bitmap failedImage);

    void onRecCanceled(int resultCode);

    void onCameraDenied();
}
