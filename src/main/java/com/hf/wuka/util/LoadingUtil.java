/*
 * Shows and hides one LoadingDialog for an Activity, with an optional message. The dialog is
 * created on the first show and dropped on dismiss, so the next show builds a fresh one.
 */
package com.hf.wuka.util;

import android.app.Activity;

import com.hf.wuka.R;
import com.hf.wuka.widget.dialog.LoadingDialog;

/**
 * 自定义加载对话框工具类
 */
public class LoadingUtil {

    private static final String TAG = "LoadingUtil";

    /**
     * Never changed here; passed to every new LoadingDialog as its last constructor argument.
     */
    private boolean mFlag = true;

    private Activity mActivity = null;

    private LoadingDialog loading_dialog = null;

    private String LoadingTxt = "";

    public LoadingUtil(Activity activity) {
        this.mActivity = activity;
    }

    public LoadingUtil(Activity activity, String LoadingTxt) {
        this.mActivity = activity;
        this.LoadingTxt = LoadingTxt;
    }

    /**
     * 加载对话框
     */
    public void showLoadingDialog() {
        // A null activity makes this a no-op.
        if (mActivity != null) {
            if (loading_dialog == null) {
                loading_dialog = new LoadingDialog(mActivity, LoadingTxt,
                        R.drawable.loading_dialog_anim, mFlag);
            }

            // Calling show again while the dialog is visible does not stack a second one.
            if (!loading_dialog.isShowing()) {
                loading_dialog.show();
            }
        }
    }

    public boolean isShow() {
        return loading_dialog != null && loading_dialog.isShowing();
    }

    /**
     * 隐藏对话框
     */
    public void dismissLoadingDialog() {
        if (loading_dialog != null && loading_dialog.isShowing()) {
            loading_dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next show always creates a new
        // dialog.
        loading_dialog = null;
    }
}
