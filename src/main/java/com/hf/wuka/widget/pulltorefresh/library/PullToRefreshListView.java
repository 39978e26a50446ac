package com.hf.wuka.widget.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView with pull-down refresh and pull-up load. The header and footer are the list's own
 * (not selectable) header and footer views, so item positions given to listeners start at 1.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		// 列表属性（分割线等）写在本控件上，交给内部的 ListView
		ListView listView = new ListView(context, attrs);
		listView.setId(android.R.id.list);
		listView.addHeaderView(mHeaderLayout, null, false);
		listView.addFooterView(mFooterLayout, null, false);
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		return listView;
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView listView = getRefreshableView();
		if (listView.getChildCount() == 0) {
			return true;
		}
		// The header is 0 px high when hidden, so the first row after it may be the first visible one.
		return listView.getFirstVisiblePosition() <= 1
				&& listView.getChildAt(0).getTop() >= listView.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView listView = getRefreshableView();
		if (listView.getChildCount() == 0) {
			return true;
		}
		// The footer is 0 px high when hidden, so the last row before it decides.
		int lastRow = listView.getCount() - 2;
		int lastVisible = listView.getLastVisiblePosition();
		if (lastVisible < lastRow) {
			return false;
		}
		View child = listView.getChildAt(Math.min(lastVisible, lastRow) - listView.getFirstVisiblePosition());
		return child != null && child.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
	}

	@Override
	protected void onFooterHeightChanged(int height) {
		// 列表内容上移，使拉出的底部栏贴着列表底边
		ListView listView = getRefreshableView();
		View lastRow = listView.getChildAt(listView.getCount() - 2 - listView.getFirstVisiblePosition());
		if (lastRow == null) {
			return;
		}
		int shift = lastRow.getBottom() + height - (listView.getHeight() - listView.getPaddingBottom());
		if (shift > 0) {
			listView.setSelectionFromTop(listView.getFirstVisiblePosition(),
					listView.getChildAt(0).getTop() - listView.getPaddingTop() - shift);
		}
	}

}
