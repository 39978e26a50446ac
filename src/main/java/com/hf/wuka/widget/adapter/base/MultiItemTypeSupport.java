package com.hf.wuka.widget.adapter.base;

/**
 * Supports having multiple types of views in a single ListView.
 */
public interface MultiItemTypeSupport<T> {
    int getLayoutId(int itemType, T object);
    int getViewTypeCount();
    int getItemViewType(int position, T object);
}
