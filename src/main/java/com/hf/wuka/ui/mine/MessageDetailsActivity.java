/*
 * Shows one system notice passed in through the intent, filling the bound views with its photo,
 * title, time and content.
 */
package com.hf.wuka.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hf.wuka.R;
import com.hf.wuka.entity.SystemNotify;
import com.hf.wuka.ui.BaseActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class MessageDetailsActivity extends BaseActivity {


    @Bind(R.id.mIVNotifyImage)
    ImageView mIVNotifyImage;
    @Bind(R.id.mTVNotifyTitle)
    TextView mTVNotifyTitle;
    @Bind(R.id.mTVNotifyTime)
    TextView mTVNotifyTime;
    @Bind(R.id.mTVNotifyContent)
    TextView mTVNotifyContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_system_notify);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        // The notice arrives as a serializable extra under "systemNotify"; without it the layout
        // stays as inflated.
        SystemNotify data = (SystemNotify) getIntent().getSerializableExtra("systemNotify");
        if (data != null) {
            // TextUtils.isEmpty is true for both null and empty, so a notice with no photo address
            // hides the image view entirely.
            if (TextUtils.isEmpty(data.getPublishphoto())) {
                mIVNotifyImage.setVisibility(View.GONE);
            } else {
                mIVNotifyImage.setVisibility(View.VISIBLE);
                // Both caches are bypassed, so the photo is fetched fresh each time the screen
                // opens.
                Picasso.with(this)
                        .load(data.getPublishphoto())
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .into(mIVNotifyImage);
            }
            mTVNotifyTitle.setText(data.getTitle());
            mTVNotifyTime.setText(data.getPublishtime());
            mTVNotifyContent.setText(data.getPublishcontent());
        }
    }

}
