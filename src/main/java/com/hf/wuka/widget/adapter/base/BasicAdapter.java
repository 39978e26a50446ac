/*
 * Base list adapter that keeps its items in a private ArrayList and leaves row building to
 * subclasses: getView calls buildView with the item at that position. Every mutator except the two
 * single-item add methods calls notifyDataSetChanged so the list redraws. Two helpers support
 * buildView: inflater lazily caches one LayoutInflater, and getViewFromViewHolder caches
 * child-view lookups in a SparseArray stored on each row view.
 */
package com.hf.wuka.widget.adapter.base;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hf.wuka.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BasicAdapter<T> extends BaseAdapter {
    private ArrayList<T> datas = new ArrayList<T>();

    private LayoutInflater mLayoutInflater;

    /**
     * Does not notify; call notifyDataSetChanged or a notifying method afterwards for the list to
     * redraw.
     */
    public void add(T data) {
        datas.add(data);
    }

    public void add(int location, T data) {
        datas.add(location, data);
    }

    /**
     * Skips any item already present by equals, including repeats inside data itself: adding [a,
     * b, a] to [b] leaves [b, a].
     */
    public void addAll(List<T> data) {
        for(T da:data){
            if(!datas.contains(da)){
                datas.add(da);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike addAll(List), inserts every element with no duplicate check.
     */
    public void addAll(int location, List<T> data) {
        datas.addAll(location, data);
        notifyDataSetChanged();
    }

    public void addAll(T... data) {
        addAll(Arrays.asList(data));
    }

    public void addAll(int location, T... data) {
        addAll(location, Arrays.asList(data));
    }

    public void remove(T data) {
        datas.remove(data);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        datas.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Replaces every stored element that equals data, then notifies even when none matched; a null
     * argument is ignored.
     */
    public void update(T data) {
        if (data != null) {
            final int j = getCount();
            for (int i = 0; i < j; i++) {
                if (data.equals(datas.get(i))) {
                    datas.set(i, data);
                }
            }
            notifyDataSetChanged();
        }
    }

    public void update(int position, T data) {
        if (data != null && position < getCount()) {
            datas.set(position, data);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas != null && position < datas.size() ? datas.get(position)
                : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are position plus one, so position 0 has id 1.
        return position + 1;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        return buildView(position, convertView, parent, getItem(position));
    }

    /**
     * 绘制布局视图
     *
     * @param position    位置
     * @param convertView 复用的view
     * @param parent      parent
     * @param object      数据
     * @return view
     */
    public abstract View buildView(int position, View convertView,
                                          ViewGroup parent, T object);

    /**
     * 从ViewHolder里获得View
     *
     * @param convertView view
     * @param id          res id
     * @param <T>         目标类型
     * @return 目标view
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T getViewFromViewHolder(
            View convertView, int id) {
        // The cache lives under the ViewHolderTagKey tag, which leaves the plain tag free. A row
        // view recycled for another item keeps its cache, and the cache stays valid because the
        // child views are the same objects.
        SparseArray<View> viewHolder = (SparseArray<View>) convertView
                .getTag(R.id.ViewHolderTagKey);
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            convertView.setTag(R.id.ViewHolderTagKey, viewHolder);
        }

        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = convertView.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

    /**
     * The inflater is taken from the first parent's context and reused. Passing parent with
     * attachToRoot false applies its layout params without adding the view to it.
     */
    public View inflater(ViewGroup parent, int layouRes) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }

        return mLayoutInflater.inflate(layouRes, parent, false);
    }
}
