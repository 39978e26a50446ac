/*
 * Backs a ViewPager that cycles through a list of drawable resource ids. It reports two more pages
 * than items and maps each page to an item by modulo. After each update it jumps from an end page
 * to the page showing the same item, without animation. Views removed by destroyItem are reused,
 * and up to four inflated views are tracked so that only the current page shows its left and right
 * arrows.
 */
package com.hf.wuka.widget.viewpagecard;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.hf.wuka.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MyVpAdater extends PagerAdapter {

    private Context context;
    private List<Integer> mData = new ArrayList<>();
    private LayoutInflater inflater;
    private OnItemCilckListener mItemCilckListener = null;
    /**
     * Views detached by destroyItem, reused first-in first-out by instantiateItem before any new
     * view is inflated.
     */
    LinkedList<View> mCaches = new LinkedList<View>();
    /**
     * Newly inflated views whose arrows finishUpdate toggles, capped at four entries.
     */
    LinkedList<View> viewList = new LinkedList<View>();
    private ViewPager viewPager;

    public MyVpAdater(Context context,ViewPager viewPager) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.viewPager = viewPager;
    }

    public void setData(List<Integer> data) {
        // Keeps a reference to the caller's list rather than a copy, so later changes to that list
        // reach the adapter.
        mData = data;
    }

    public void setOnItemCilckListener(OnItemCilckListener itemCilckListener) {
        mItemCilckListener = itemCilckListener;
    }

    // two extra pages at the ends allow endless wrap-around scrolling
    @Override
    public int getCount() {
        // With three items the pager has five pages, numbered 0 to 4.
        return mData.size() == 0 ? 0 : mData.size() + 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View rowView = null;
        ViewHolder viewHolder = null;
        if (mCaches.size() == 0) {
            viewHolder = new ViewHolder();
            rowView = inflater.inflate(R.layout.rate_calculation_banner, container, false);
            viewHolder.img = (ImageView) rowView.findViewById(R.id.img);
            viewHolder.iv_left = (ImageView) rowView.findViewById(R.id.iv_left);
            viewHolder.iv_right = (ImageView) rowView.findViewById(R.id.iv_right);
            rowView.setTag(viewHolder);
            viewList.add(rowView);
            // Caps viewList at four views.
            while(viewList.size()>4){
                viewList.remove(viewList.removeLast());
            }

        } else {
            rowView = mCaches.removeFirst();
            viewHolder = (ViewHolder) rowView.getTag();
        }
        // Maps a pager position to an item index: with three items, pages 0 to 4 show items 0, 1,
        // 2, 0, 1.
        final int mPosition= position % mData.size();
        // Stores the raw pager position rather than the item index, so that finishUpdate can match
        // it against getCurrentItem.
        viewHolder.position = position;

        viewHolder.img.setImageResource(mData.get(mPosition));
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemCilckListener != null) {
                    // Reports the item index, not the pager position.
                    mItemCilckListener.onItemCilck(v, mPosition);
                }
            }
        });
        // ViewGroup.addView throws if the view already has a parent, so a reused view is detached
        // first.
        ViewParent vp = rowView.getParent();
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(rowView);
            mCaches.add(rowView);
        }
        container.addView(rowView);
        return rowView;
    }
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, so each page
        // is rebound to the current data.
        return POSITION_NONE;
    }
    /**
     * A page out of range leaves the container, and its view waits in mCaches for the next page.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        mCaches.add((View) object);
    }
    @Override
    public void finishUpdate(ViewGroup container) {
        int position = viewPager.getCurrentItem();
        // With three items, landing on page 0 (item 0) jumps to page 3, which also shows item 0,
        // and landing on page 4 (item 1) jumps to page 1.
        if (position == 0) {
            position = mData.size();
            viewPager.setCurrentItem(position, false);
        } else if (position == mData.size() + 2 - 1) {
            position = 1;
            // In this branch, zero or one item returns before both the jump and the arrow update.
            if (mData.size() == 0 || mData.size() == 1) {
                return;
            }
            viewPager.setCurrentItem(position, false);
        }
        // Hides the arrows on every tracked view before showing them on the current one.
        for (int i = 0; i < viewList.size(); i++) {
            ((ViewHolder)viewList.get(i).getTag()).iv_right.setVisibility(View.GONE);
            ((ViewHolder)viewList.get(i).getTag()).iv_left.setVisibility(View.GONE);
        }
        // Arrows appear only when more than three views are tracked; otherwise all of them stay
        // hidden.
        if (viewList.size() > 3) {
            // The current page is the tracked view bound to that pager position.
            for (int i = 0; i < viewList.size(); i++) {
                if (((ViewHolder)viewList.get(i).getTag()).position == position) {
                    ((ViewHolder)viewList.get(i).getTag()).iv_right.setVisibility(View.VISIBLE);
                    ((ViewHolder)viewList.get(i).getTag()).iv_left.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Held in each page view's tag, so a reused view does not need to look up its child views
     * again.
     */
    static class ViewHolder {
        public ImageView img,iv_left,iv_right;
        public int position;
    }


    public interface OnItemCilckListener {
        void onItemCilck(View view, int position);
    }
}
