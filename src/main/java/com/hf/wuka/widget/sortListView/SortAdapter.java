/*
 * Binds SortModel rows to the item layout, reusing views through ViewHolder tags. A row shows its
 * letter header when it is the first row whose sort letter starts with the same character, found
 * by the linear scan in getPositionForSection.
 */
package com.hf.wuka.widget.sortListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hf.wuka.R;

import java.util.List;

/**
 * Rows of a list sorted by PinyinComparator; the first row of each letter shows the letter above
 * the name.
 */
public class SortAdapter extends BaseAdapter {

	private List<SortModel> list = null;
	private Context mContext;

	public SortAdapter(Context mContext, List<SortModel> list) {
		this.mContext = mContext;
		this.list = list;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 */
	public void updateListView(List<SortModel> list) {
		// Keeps the caller's list itself rather than a copy, then redraws.
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.item_sort_list, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.sort_catalog);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.sort_title);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// Headers appear once per letter only if equal letters are adjacent, as after sorting with
		// PinyinComparator. sortLetters must be non-empty for charAt(0).
		SortModel model = list.get(position);
		// 该字母第一次出现时显示字母分组
		if (position == getPositionForSection(model.getSortLetters().charAt(0))) {
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(model.getSortLetters());
		} else {
			viewHolder.tvLetter.setVisibility(View.GONE);
		}
		viewHolder.tvTitle.setText(model.getName());
		return view;
	}

	/**
	 * 首字母为 section 的第一项的位置，没有则 -1
	 */
	public int getPositionForSection(char section) {
		// Scans from the start on every call, so each getView costs time linear in the list size;
		// the first match wins.
		for (int i = 0; i < getCount(); i++) {
			if (list.get(i).getSortLetters().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	static class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
	}
}
