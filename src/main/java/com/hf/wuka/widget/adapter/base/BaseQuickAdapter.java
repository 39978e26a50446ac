/*
 * Base for ListView adapters: getView asks the subclass for a row holder through getAdapterHelper,
 * lets convert fill it from the item, and returns the holder's row view. Rows live in a list
 * copied from the constructor argument; addAll and clear change it and notify the list each time.
 */
package com.hf.wuka.widget.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that keeps its own copy of the rows: callers may go on reusing the list they
 * passed in (clear it, refill it and hand it to addAll) without touching the rows shown.
 */
public abstract class BaseQuickAdapter<T, H extends BaseViewHolder> extends BaseAdapter {

    protected final Context context;
    protected final int layoutResId;
    protected final List<T> data;
    protected MultiItemTypeSupport<T> mMultiItemSupport;

    public BaseQuickAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public BaseQuickAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        // Copying here keeps the caller's list independent; null starts an empty list.
        this.data = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
    }

    public BaseQuickAdapter(Context context, ArrayList<T> data, MultiItemTypeSupport<T> multiItemSupport) {
        // Layout id 0 is stored; with several row types, the layout has to come from the type
        // instead.
        this(context, 0, data);
        this.mMultiItemSupport = multiItemSupport;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        if (mMultiItemSupport != null) {
            return mMultiItemSupport.getViewTypeCount();
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mMultiItemSupport != null) {
            // The returned type must lie between 0 and getViewTypeCount() - 1, as BaseAdapter
            // requires.
            return mMultiItemSupport.getItemViewType(position, data.get(position));
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H helper = getAdapterHelper(position, convertView, parent);
        convert(helper, getItem(position));
        return helper.getView();
    }

    public void addAll(List<T> elem) {
        // Copies the elements in, so the caller may clear and refill elem afterwards.
        data.addAll(elem);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Supplies the holder whose getView() becomes the row; BaseViewHolder.get reuses the holder
     * stored on a recycled convertView.
     */
    protected abstract H getAdapterHelper(int position, View convertView, ViewGroup parent);

    /**
     * Fills one row; helper holds the row's views.
     */
    protected abstract void convert(H helper, T item);
}
