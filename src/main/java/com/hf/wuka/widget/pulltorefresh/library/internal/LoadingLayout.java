/*
 * Builds a header or footer from the inflated pull-to-refresh layout: a spinner, a main label and
 * an optional sub-label. The owner moves it through three label states with pullToRefresh,
 * releaseToRefresh and refreshing, and each of these rewrites the main label through updateLabel.
 * It sets how much of the view shows with setVisibleHeight. It starts in the pull state and fully
 * hidden. The label setters show their new text at once only if their state is the current one.
 */
package com.hf.wuka.widget.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hf.wuka.R;
import com.hf.wuka.widget.pulltorefresh.library.ILoadingLayout;

/**
 * Header or footer of a pull-to-refresh view: a progress spinner and a label of fixed height, of
 * which only the part pulled out so far is visible.
 */
public class LoadingLayout extends LinearLayout implements ILoadingLayout {

	/**
	 * These values select which of the three label fields updateLabel shows; mLabel holds the
	 * current one.
	 */
	private static final int PULL = 0;
	private static final int RELEASE = 1;
	private static final int REFRESHING = 2;

	/**
	 * Chooses the edge that setVisibleHeight pads and which default label texts are used.
	 */
	private final boolean mIsHeader;
	private final int mContentHeight;
	private final ProgressBar mProgress;
	private final TextView mText;
	private final TextView mSubText;

	private CharSequence mPullLabel;
	private CharSequence mReleaseLabel;
	private CharSequence mRefreshingLabel;
	private int mLabel = PULL;

	public LoadingLayout(Context context, boolean isHeader) {
		super(context);
		setOrientation(VERTICAL);
		mIsHeader = isHeader;
		LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
		mProgress = (ProgressBar) findViewById(R.id.pull_to_refresh_progress);
		mText = (TextView) findViewById(R.id.pull_to_refresh_text);
		mSubText = (TextView) findViewById(R.id.pull_to_refresh_sub_text);
		// Full content height in pixels, read once from resources; setVisibleHeight measures the
		// hidden part against it.
		mContentHeight = getResources().getDimensionPixelSize(R.dimen.pull_to_refresh_height);
		mPullLabel = isHeader ? "下拉刷新" : "上拉加载";
		mReleaseLabel = isHeader ? "松开刷新" : "松开加载";
		mRefreshingLabel = "正在加载...";
		// This must run after the views and labels are assigned, since updateLabel reads them; it
		// also hides the spinner.
		pullToRefresh();
		// Starts fully hidden: with a content height of 60 px the padding becomes -60.
		setVisibleHeight(0);
	}

	public int getContentHeight() {
		return mContentHeight;
	}

	/**
	 * The content keeps its height; a negative padding moves the part not yet pulled out beyond
	 * this view's bounds (above them for the header, below them for the footer).
	 */
	public void setVisibleHeight(int height) {
		// With a 60 px content height, height 20 gives padding -40, so 20 px show. Height 0 hides
		// everything, 60 gives padding 0, and a larger height leaves empty space beyond the
		// content.
		if (mIsHeader) {
			setPadding(0, height - mContentHeight, 0, 0);
		} else {
			setPadding(0, 0, 0, height - mContentHeight);
		}
	}

	public void pullToRefresh() {
		mLabel = PULL;
		mProgress.setVisibility(View.GONE);
		updateLabel();
	}

	/**
	 * Leaves the spinner as it is, so the spinner stays visible if this follows refreshing().
	 */
	public void releaseToRefresh() {
		mLabel = RELEASE;
		updateLabel();
	}

	public void refreshing() {
		mLabel = REFRESHING;
		mProgress.setVisibility(View.VISIBLE);
		updateLabel();
	}

	private void updateLabel() {
		mText.setText(mLabel == PULL ? mPullLabel : mLabel == RELEASE ? mReleaseLabel : mRefreshingLabel);
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		mSubText.setText(label);
		// A null or empty label hides the sub-label, so it takes no space.
		mSubText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void setPullLabel(CharSequence pullLabel) {
		mPullLabel = pullLabel;
		updateLabel();
	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {
		mRefreshingLabel = refreshingLabel;
		updateLabel();
	}

	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {
		mReleaseLabel = releaseLabel;
		updateLabel();
	}

	@Override
	public void setTextTypeface(Typeface tf) {
		mText.setTypeface(tf);
		mSubText.setTypeface(tf);
	}

	@Override
	public void setLoadingDrawable(Drawable imageDrawable) {
		mProgress.setIndeterminateDrawable(imageDrawable);
	}

}
