/*
 * Shows system notifications as rows built from item_message. A row is inflated only when no
 * recycled view is passed in. Each notification's title and published content then go into the two
 * text views found through the base class's view-holder lookup.
 */
package com.hf.wuka.widget.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hf.wuka.R;
import com.hf.wuka.entity.SystemNotify;
import com.hf.wuka.widget.adapter.base.BasicAdapter;

public class SystemNotifyAdapter extends BasicAdapter<SystemNotify>{

    @Override
    public View buildView(int position, View convertView, ViewGroup parent, SystemNotify data) {
        if(null == convertView){
            convertView = inflater(parent, R.layout.item_message);
        }
        TextView mTVNotifyTitle = getViewFromViewHolder(convertView,R.id.mTVNotifyTitle);
        mTVNotifyTitle.setText(data.getTitle());
        TextView mTVNotifyContent = getViewFromViewHolder(convertView,R.id.mTVNotifyContent);
        mTVNotifyContent.setText(data.getPublishcontent());
        return convertView;
    }
}
