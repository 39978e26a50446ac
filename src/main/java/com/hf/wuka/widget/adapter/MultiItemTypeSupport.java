/*
 * Lets a list adapter map each item to a view type and each type to a layout resource.
 */
package com.hf.wuka.widget.adapter;

public interface MultiItemTypeSupport<T> {
    int getLayoutId(int itemType, T item);

    int getViewTypeCount();

    int getItemViewType(int position, T item);
}
