/*
 * Fixes BaseQuickAdapter's holder type to BaseViewHolder and leaves item binding to subclasses.
 * The three constructors just forward to the base class. They pass either one layout for every row
 * or a MultiItemTypeSupport that picks a layout per item.
 */
package com.hf.wuka.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.hf.wuka.widget.adapter.base.BaseQuickAdapter;
import com.hf.wuka.widget.adapter.base.BaseViewHolder;
import com.hf.wuka.widget.adapter.base.MultiItemTypeSupport;

import java.util.ArrayList;
import java.util.List;

public abstract class QuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public QuickAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public QuickAdapter(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data);
    }

    public QuickAdapter(Context context, ArrayList<T> data, MultiItemTypeSupport<T> multiItemSupport) {
        super(context, data, multiItemSupport);
    }

    /**
     * When multi-item support is set, the layout comes from that object for this position and its
     * item. Otherwise every row uses layoutResId.
     */
    @Override
    protected BaseViewHolder getAdapterHelper(int position, View convertView, ViewGroup parent) {
        if (mMultiItemSupport != null) {
            return BaseViewHolder.get(context, convertView, parent,
                    mMultiItemSupport.getLayoutId(position, data.get(position)), position);
        } else {
            return BaseViewHolder.get(context, convertView, parent, layoutResId, position);
        }
    }
}
