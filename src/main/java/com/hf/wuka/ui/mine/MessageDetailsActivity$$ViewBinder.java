/*
 * Binds the image and three text views of the notice detail screen to the target by resource id;
 * unbind clears the same four fields.
 */
package com.hf.wuka.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hf.wuka.R;

public class MessageDetailsActivity$$ViewBinder<T extends MessageDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mIVNotifyImage, "field 'mIVNotifyImage'");
        target.mIVNotifyImage = finder.castView(view, R.id.mIVNotifyImage, "field 'mIVNotifyImage'");
        view = finder.findRequiredView(source, R.id.mTVNotifyTitle, "field 'mTVNotifyTitle'");
        target.mTVNotifyTitle = finder.castView(view, R.id.mTVNotifyTitle, "field 'mTVNotifyTitle'");
        view = finder.findRequiredView(source, R.id.mTVNotifyTime, "field 'mTVNotifyTime'");
        target.mTVNotifyTime = finder.castView(view, R.id.mTVNotifyTime, "field 'mTVNotifyTime'");
        view = finder.findRequiredView(source, R.id.mTVNotifyContent, "field 'mTVNotifyContent'");
        target.mTVNotifyContent = finder.castView(view, R.id.mTVNotifyContent, "field 'mTVNotifyContent'");
    }

    @Override
    public void unbind(T target) {
        target.mIVNotifyImage = null;
        target.mTVNotifyTitle = null;
        target.mTVNotifyTime = null;
        target.mTVNotifyContent = null;
    }
}
