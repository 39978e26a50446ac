/*
 * Row holder for the quick adapters. get either inflates a fresh row and tags it with a new
 * holder, or reads the holder back from a recycled row. The setters look up child views through a
 * per-row cache and return the holder for chaining.
 */
package com.hf.wuka.widget.adapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hf.wuka.R;

/**
 * Holds one list row and caches its child views by id. It is kept on the row under
 * R.id.ViewHolderTagKey (the plain tag stays free for callers), so a recycled row brings its
 * holder back.
 */
public class BaseViewHolder {

    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;

    protected BaseViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Inflating with attachToRoot false takes layout params from parent without adding the
        // row; the list adds it itself.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(R.id.ViewHolderTagKey, this);
    }

    public static BaseViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new BaseViewHolder(context, parent, layoutId);
        }
        // The recycled row must have been built by this class, or the keyed tag lookup returns
        // null.
        return (BaseViewHolder) convertView.getTag(R.id.ViewHolderTagKey);
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V retrieveView(int viewId) {
        // A found view is cached by id, so later setters on the same id skip findViewById.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's target type must match the view, or the assignment fails
        // with ClassCastException.
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, String value) {
        TextView view = retrieveView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = retrieveView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setTag(int viewId, Object tag) {
        retrieveView(viewId).setTag(tag);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        retrieveView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * The row view itself.
     */
    public View getView() {
        return convertView;
    }
}
