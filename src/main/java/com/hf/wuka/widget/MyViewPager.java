/*
 * Gates both touch entry points of ViewPager on one flag, leaving paging by code untouched.
 */
package com.hf.wuka.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off; setCurrentItem still changes pages.
 */
public class MyViewPager extends ViewPager {
	private boolean isScrollble = true;

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollble(boolean scrollble) {
		isScrollble = scrollble;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With swiping off, this returns false without calling super, so touches go to the pages'
		// own views and the pager never starts a drag.
		return isScrollble && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return isScrollble && super.onTouchEvent(ev);
	}
}
