/*
 * Keeps its own list of card items and turns a position into a bound view holder for a
 * CardStackView. The stack view registers itself through setStackView, and after that each
 * updateData call asks it to refresh. getItemCount and createAndBind are package-private, so only
 * this package can call them. createAndBind calls the subclass's onCreateView with the position's
 * view type, then bindView with that position's item.
 */
package com.hf.wuka.widget.cardstack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the cards of a CardStackView. updateData copies the given list and rebuilds the stack.
 */
public abstract class StackAdapter<T> {
    private final LayoutInflater mInflater;
    /**
     * Holds item references copied by updateData, so later edits to the caller's list are not seen
     * here.
     */
    private final List<T> mData = new ArrayList<>();
    private CardStackView mStackView;

    public StackAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    protected abstract CardStackView.ViewHolder onCreateView(ViewGroup parent, int viewType);

    public abstract void bindView(T data, int position, CardStackView.ViewHolder holder);

    public int getItemViewType(int position) {
        return 0;
    }

    public LayoutInflater getLayoutInflater() {
        return mInflater;
    }

    /**
     * The old items are cleared before the new ones are added, so a null list throws from addAll
     * after the data is already gone. Before setStackView has been called, only the list changes
     * and no refresh happens.
     */
    public void updateData(List<T> data) {
        mData.clear();
        mData.addAll(data);
        if (mStackView != null) {
            mStackView.refresh();
        }
    }

    int getItemCount() {
        return mData.size();
    }

    void setStackView(CardStackView stackView) {
        mStackView = stackView;
    }

    /**
     * position must be in 0..getItemCount()-1, or mData.get throws IndexOutOfBoundsException.
     */
    CardStackView.ViewHolder createAndBind(ViewGroup parent, int position) {
        CardStackView.ViewHolder holder = onCreateView(parent, getItemViewType(position));
        bindView(mData.get(position), position, holder);
        return holder;
    }
}
