/*
 * Builds a loading dialog from the loading_dialog layout. The frame animation starts in onStart
 * and stops in onStop, so it runs only while the dialog is showing.
 */
package com.hf.wuka.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hf.wuka.R;

/**
 * 加载中对话框：帧动画加可选的提示文字
 */
public class LoadingDialog extends Dialog {
    /**
     * Kept as a field so onStart and onStop can reach the animation set in the constructor.
     */
    private ImageView loadingImage;

    /**
     * @param text       提示文字，为空时只显示动画
     * @param animRes    animation-list 帧动画资源
     * @param cancelable 是否可按返回键取消
     */
    public LoadingDialog(Activity activity, String text, int animRes, boolean cancelable) {
        super(activity, R.style.MyDialog);
        setContentView(R.layout.loading_dialog);
        loadingImage = (ImageView) findViewById(R.id.loading_image);
        TextView loadingText = (TextView) findViewById(R.id.loading_text);
        loadingImage.setImageResource(animRes);
        // isEmpty covers both null and "", and either one hides the text view.
        if (TextUtils.isEmpty(text)) {
            loadingText.setVisibility(View.GONE);
        } else {
            loadingText.setText(text);
        }
        setCancelable(cancelable);
        // An outside touch never closes the dialog, even when cancelable lets Back close it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onStart() {
        // animRes must be an animation-list drawable, or the cast below throws ClassCastException.
        super.onStart();
        ((AnimationDrawable) loadingImage.getDrawable()).start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ((AnimationDrawable) loadingImage.getDrawable()).stop();
    }
}
