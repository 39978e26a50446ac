/*
 * An alert dialog whose setters store each value in a field and, once onCreate has found the
 * views, also apply it to them. onCreate replays every stored value, so setters work in any order
 * before or after show. Both buttons go through the single onClick, which routes by view id.
 * dismissWithAnimation swaps in the exit window animation before closing.
 */
package com.hf.wuka.widget.dialog.sweetDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hf.wuka.R;

/**
 * 提示对话框：图标、标题、内容、确认/取消按钮。
 * 按钮没有设置监听时，点击即关闭对话框；设置了监听则只回调监听。
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {
    /** 警告类型，显示警告图标 */
    public static final int WARNING_TYPE = 3;

    /**
     * Only WARNING_TYPE picks a built-in icon. Any other value shows no icon unless a custom image
     * is set.
     */
    private int mAlertType;
    private int mContentGravity;
    private String mTitleText;
    private String mContentText;
    private String mConfirmText;
    private String mCancelText;
    /**
     * The cancel button is hidden until setCancelText is given non-null text or
     * showCancelButton(true) is called.
     */
    private boolean mShowCancel = false;
    /**
     * 0 means no custom image. A non-zero id wins over the alert-type icon.
     */
    private int mCustomImgRes = 0;
    private OnSweetClickListener mConfirmClickListener;
    private OnSweetClickListener mCancelClickListener;

    /**
     * The view fields stay null until onCreate, which is why every setter checks them before use.
     */
    private ImageView mImageView;
    private TextView mTitleTextView;
    private TextView mContentTextView;
    private Button mConfirmButton;
    private Button mCancelButton;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    /**
     * @param alertType      对话框类型（3：警告）
     * @param contentGravity 内容文字的对齐方式（Gravity）
     */
    public SweetAlertDialog(Context context, int alertType, int contentGravity) {
        // Defaults to not cancelable, so neither Back nor an outside touch closes the dialog.
        this(context, alertType, contentGravity, false);
    }

    /**
     * @param cancelable 返回键或点击外部能否关闭对话框
     */
    public SweetAlertDialog(Context context, int alertType, int contentGravity, boolean cancelable) {
        super(context, R.style.MyDialog);
        mAlertType = alertType;
        mContentGravity = contentGravity;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sweet_alert_dialog);
        // Enter animation; dismissWithAnimation replaces it with the exit style.
        getWindow().setWindowAnimations(R.style.SweetDialogAnimIn);
        mImageView = (ImageView) findViewById(R.id.custom_image);
        mTitleTextView = (TextView) findViewById(R.id.title_text);
        mContentTextView = (TextView) findViewById(R.id.content_text);
        mConfirmButton = (Button) findViewById(R.id.confirm_button);
        mCancelButton = (Button) findViewById(R.id.cancel_button);
        mContentTextView.setGravity(mContentGravity);
        mConfirmButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
        // Replays values set before show; from here on, the setters reach the views directly.
        updateImage();
        setTitleText(mTitleText);
        setContentText(mContentText);
        // A null value keeps the button text from the layout.
        if (mConfirmText != null) {
            mConfirmButton.setText(mConfirmText);
        }
        if (mCancelText != null) {
            mCancelButton.setText(mCancelText);
        }
        // Runs after the text replay, so the last visibility choice wins. For example,
        // setCancelText("No") followed by showCancelButton(false) before show leaves mShowCancel
        // false, and the button stays hidden.
        showCancelButton(mShowCancel);
    }

    private void updateImage() {
        if (mImageView == null) {
            return;
        }
        // The custom image is checked first. For example, a WARNING_TYPE dialog with
        // setCustomImage(id) shows id, not the warning icon.
        if (mCustomImgRes != 0) {
            mImageView.setImageResource(mCustomImgRes);
            mImageView.setVisibility(View.VISIBLE);
        } else if (mAlertType == WARNING_TYPE) {
            mImageView.setImageResource(R.drawable.sweet_warning_icon);
            mImageView.setVisibility(View.VISIBLE);
        } else {
            mImageView.setVisibility(View.GONE);
        }
    }

    public SweetAlertDialog setTitleText(String text) {
        mTitleText = text;
        if (mTitleTextView != null) {
            mTitleTextView.setText(text);
            // Null or empty text hides the title so that it takes no space.
            mTitleTextView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        mContentText = text;
        if (mContentTextView != null) {
            mContentTextView.setText(text);
            mContentTextView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        mConfirmText = text;
        // A null value is stored but never applied, so the button keeps its earlier text.
        if (mConfirmButton != null && text != null) {
            mConfirmButton.setText(text);
        }
        return this;
    }

    /**
     * 设置取消按钮文字，同时显示取消按钮
     */
    public SweetAlertDialog setCancelText(String text) {
        mCancelText = text;
        // A null value changes neither the text nor the visibility, so it does not hide an already
        // shown button.
        if (text != null) {
            if (mCancelButton != null) {
                mCancelButton.setText(text);
            }
            showCancelButton(true);
        }
        return this;
    }

    public SweetAlertDialog setCustomImage(int resId) {
        mCustomImgRes = resId;
        // Safe to call before onCreate: updateImage returns early then, and onCreate applies the
        // image later.
        updateImage();
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        mShowCancel = show;
        if (mCancelButton != null) {
            mCancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    /**
     * 播放退出动画并关闭
     */
    public void dismissWithAnimation() {
        // The animation must be changed before dismiss so that this dismissal uses the exit style.
        getWindow().setWindowAnimations(R.style.SweetDialogAnimOut);
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // A set listener replaces the default close, so it must close the dialog itself, for
        // example through dismissWithAnimation, or the dialog stays open.
        if (v.getId() == R.id.confirm_button) {
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick(this);
            } else {
                dismissWithAnimation();
            }
        } else if (v.getId() == R.id.cancel_button) {
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(this);
            } else {
                dismissWithAnimation();
            }
        }
    }
}
