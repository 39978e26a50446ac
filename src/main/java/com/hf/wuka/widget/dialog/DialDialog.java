/*
 * Confirmation dialog for a call prompt, configured through chained setters that only store
 * values. onCreate runs when the dialog is first created; it loads the layout, applies
 * cancelability, and copies any non-empty title, content and button texts into the views, so
 * setters called after that have no visible effect. Button clicks go to an OnClickListener when
 * one is set. Otherwise, confirm opens the dialer with a fixed number and closes the dialog, and
 * cancel just closes it.
 */
package com.hf.wuka.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hf.wuka.R;

/**
 * 描述：拨打电话交互框
 *
 */

public class DialDialog extends Dialog {
    private TextView mCancel;
    private TextView mConfirm;
    private TextView tv_title,tv_text;
    private Context mContext;
    private String mTitle;
    private String mCancelText;
    private String mConfirmText;
    /**
     * Holds this for the anonymous click handlers, which pass it to the listener.
     */
    private DialDialog instance = null;
    private String mContent;
    /**
     * Both callbacks do nothing by default, so a subclass overrides only what it needs. When a
     * listener is set, closing the dialog is left to it.
     */
    public abstract static class OnClickListener {

        public void onConfirmClick(DialDialog dialog){}

        public void onCancelClick(DialDialog dialog){}
    }

    private boolean isCancel = true;

    private OnClickListener mListener = null;

    public DialDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        instance = this;
    }

    public void showDialog() {
        show();
    }

    public DialDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public DialDialog setConfirmText(String text) {
        mConfirmText = text;
        return this;
    }

    public DialDialog setCancelText(String text) {
        mCancelText = text;
        return this;
    }
    public DialDialog setContent(String text) {
        mContent= text;
        return this;
    }
    public DialDialog setCancel(boolean cancel) {
        isCancel = cancel;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dial_dialog);
        // Cancelability is applied here rather than in setCancel, so the value set before the
        // first show is the one that counts.
        setCancelable(isCancel);
        initView();
        initEvent();
    }



    private void initEvent() {
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onConfirmClick(instance);
                }else{
                    // FLAG_ACTIVITY_NEW_TASK lets the start succeed when mContext is not an
                    // Activity. ACTION_DIAL only fills in the dialer; it does not place the call.
                    Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +"5550100"));
                    phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(phoneIntent);
                    dismiss();
                }
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCancelClick(instance);
                }else{
                    dismiss();//关闭对话框
                }
            }
        });
    }

    private void initView() {
        mCancel = (TextView) findViewById(R.id.btn_mCancel);
        mConfirm = (TextView) findViewById(R.id.btn_mConfirm);
        tv_title= (TextView) findViewById(R.id.tv_title);
        tv_text=(TextView)findViewById(R.id.tv_content);
        // A null or empty value keeps the text defined in dial_dialog.
        if (mTitle != null && !mTitle.equals("")) {
            tv_title.setText(mTitle);
        }
        if (mContent != null && !mContent.equals("")) {
            tv_text.setText(mContent);
        }

        if (mConfirmText != null && !mConfirmText.equals("")) {
            mConfirm.setText(mConfirmText);
        }

        if (mCancelText != null && !mCancelText.equals("")) {
           mCancel.setText(mCancelText);
        }
    }

    /**
     * 设置监听对象
     *
     * @param l the l
     */
    public  DialDialog setOnCilckListener(OnClickListener l) {
       mListener=l;
        return this;
    }
}
