/*
 * Drives a pull gesture over the wrapped view with a small state machine. onInterceptTouchEvent
 * takes the gesture once checkStartDrag sees movement past the touch slop, in a direction the mode
 * allows, while the subclass reports the view at that edge. onTouchEvent then feeds pullEvent,
 * which sizes the header or footer and switches between PULL_TO_REFRESH and RELEASE_TO_REFRESH. On
 * release the gesture either enters REFRESHING through startRefreshing or goes back to RESET.
 * While REFRESHING both handlers decline every touch, so the wrapped view scrolls normally.
 */
package com.hf.wuka.widget.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.hf.wuka.widget.pulltorefresh.library.internal.LoadingLayout;

/**
 * Wraps a scrolling view: pulling down at its top shows the header and, once pulled past the
 * header's height and released, calls onPullDownToRefresh; pulling up at its end does the same
 * with the footer and onPullUpToRefresh. onRefreshComplete hides them again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	// 手指移动距离与拉出高度之比
	private static final float FRICTION = 2.0f;

	/**
	 * DISABLED makes both touch handlers decline everything, and BOTH allows either direction.
	 */
	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener2<V extends View> {
		public void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		public void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/**
	 * PULL_TO_REFRESH means pulled out less than the layout's content height, RELEASE_TO_REFRESH
	 * at least that far, and REFRESHING means waiting for onRefreshComplete.
	 */
	private enum State {
		RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
	}

	protected final LoadingLayout mHeaderLayout;
	protected final LoadingLayout mFooterLayout;
	private final T mRefreshableView;
	/**
	 * Minimum finger travel, in pixels, before a move counts as a pull.
	 */
	private final int mTouchSlop;

	private Mode mMode = Mode.PULL_FROM_START;
	private State mState = State.RESET;
	private OnRefreshListener2<T> mOnRefreshListener;

	private boolean mIsBeingDragged = false;
	/**
	 * Direction of the current pull, set by checkStartDrag: true for the header, false for the
	 * footer.
	 */
	private boolean mPullFromStart;
	/**
	 * Y of the down event, moved to where the drag begins so the slop distance is not counted into
	 * the pull.
	 */
	private float mInitialY;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderLayout = new LoadingLayout(context, true);
		mFooterLayout = new LoadingLayout(context, false);
		// createRefreshableView runs inside this constructor, before a subclass's own field
		// initialisers. It may rely only on its arguments and on the header and footer created
		// just above.
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Creates the wrapped view and puts mHeaderLayout / mFooterLayout where they are shown.
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	/**
	 * Called when the footer is given a new visible height, so the wrapped view can keep it in
	 * sight at its end.
	 */
	protected abstract void onFooterHeightChanged(int height);

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final void setMode(Mode mode) {
		mMode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener = listener;
	}

	/**
	 * Label setters for the header (start), the footer (end) or both.
	 */
	public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		// With both flags false, the returned proxy's setters do nothing; each call builds a new
		// proxy.
		final LoadingLayout start = includeStart ? mHeaderLayout : null;
		final LoadingLayout end = includeEnd ? mFooterLayout : null;
		return new ILoadingLayout() {
			@Override
			public void setLastUpdatedLabel(CharSequence label) {
				if (start != null) start.setLastUpdatedLabel(label);
				if (end != null) end.setLastUpdatedLabel(label);
			}

			@Override
			public void setPullLabel(CharSequence pullLabel) {
				if (start != null) start.setPullLabel(pullLabel);
				if (end != null) end.setPullLabel(pullLabel);
			}

			@Override
			public void setRefreshingLabel(CharSequence refreshingLabel) {
				if (start != null) start.setRefreshingLabel(refreshingLabel);
				if (end != null) end.setRefreshingLabel(refreshingLabel);
			}

			@Override
			public void setReleaseLabel(CharSequence releaseLabel) {
				if (start != null) start.setReleaseLabel(releaseLabel);
				if (end != null) end.setReleaseLabel(releaseLabel);
			}

			@Override
			public void setTextTypeface(android.graphics.Typeface tf) {
				if (start != null) start.setTextTypeface(tf);
				if (end != null) end.setTextTypeface(tf);
			}

			@Override
			public void setLoadingDrawable(android.graphics.drawable.Drawable imageDrawable) {
				if (start != null) start.setLoadingDrawable(imageDrawable);
				if (end != null) end.setLoadingDrawable(imageDrawable);
			}
		};
	}

	/**
	 * Shows the header in its refreshing state and calls onPullDownToRefresh, as a released pull
	 * down would.
	 */
	public final void setRefreshing() {
		if (mState != State.REFRESHING) {
			mIsBeingDragged = false;
			startRefreshing(true);
		}
	}

	/**
	 * Hides the header and footer once the loading started by a pull has finished.
	 */
	public final void onRefreshComplete() {
		// Outside REFRESHING this does nothing, so a call during a pull does not collapse it.
		if (mState == State.REFRESHING) {
			reset();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false during a refresh leaves every touch to the wrapped view.
		if (mMode == Mode.DISABLED || mState == State.REFRESHING) {
			return false;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mInitialY = ev.getY();
				mIsBeingDragged = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (!mIsBeingDragged) {
					checkStartDrag(ev.getY());
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mIsBeingDragged = false;
				break;
		}
		// Once this returns true, the rest of the gesture goes to onTouchEvent below.
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mMode == Mode.DISABLED || mState == State.REFRESHING) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mInitialY = event.getY();
				// A down reaches here only when no child took it. It is claimed only when a pull
				// could start; otherwise the parent handles the touch.
				return (mMode.permitsPullFromStart() && isReadyForPullStart())
						|| (mMode.permitsPullFromEnd() && isReadyForPullEnd());
			case MotionEvent.ACTION_MOVE:
				// Needed when the down was taken here directly instead of through interception.
				if (!mIsBeingDragged) {
					checkStartDrag(event.getY());
				}
				if (mIsBeingDragged) {
					pullEvent(event.getY());
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mIsBeingDragged) {
					mIsBeingDragged = false;
					if (mState == State.RELEASE_TO_REFRESH) {
						// Refreshes the side that was pulled; a release short of the content
						// height just resets.
						startRefreshing(mPullFromStart);
					} else {
						reset();
					}
					return true;
				}
				break;
		}
		return false;
	}

	private void checkStartDrag(float y) {
		float dy = y - mInitialY;
		// Example: with slop 16 and a down at y 100, a move to y 120 gives dy 20. If pulls from
		// the start are allowed and the view is at its top, a header pull begins at y 120.
		if (dy > mTouchSlop && mMode.permitsPullFromStart() && isReadyForPullStart()) {
			mPullFromStart = true;
		} else if (dy < -mTouchSlop && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
			mPullFromStart = false;
		} else {
			return;
		}
		mIsBeingDragged = true;
		mInitialY = y;
	}

	private void pullEvent(float y) {
		float dy = mPullFromStart ? y - mInitialY : mInitialY - y;
		// Halves the finger travel; for example, 200 px pulled gives 100 px of header. Moving back
		// past the start point gives 0 instead of a negative height.
		int height = Math.max(0, Math.round(dy / FRICTION));
		LoadingLayout layout = mPullFromStart ? mHeaderLayout : mFooterLayout;
		layout.setVisibleHeight(height);
		if (!mPullFromStart) {
			onFooterHeightChanged(height);
		}
		State state = height >= layout.getContentHeight() ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
		// pullToRefresh or releaseToRefresh is called only when the threshold is crossed, not on
		// every move.
		if (state != mState) {
			mState = state;
			if (state == State.RELEASE_TO_REFRESH) {
				layout.releaseToRefresh();
			} else {
				layout.pullToRefresh();
			}
		}
	}

	private void startRefreshing(boolean fromStart) {
		mState = State.REFRESHING;
		LoadingLayout layout = fromStart ? mHeaderLayout : mFooterLayout;
		layout.refreshing();
		// The pulled layout is held at exactly its content height while refreshing.
		layout.setVisibleHeight(layout.getContentHeight());
		if (!fromStart) {
			onFooterHeightChanged(layout.getContentHeight());
		}
		if (mOnRefreshListener != null) {
			if (fromStart) {
				mOnRefreshListener.onPullDownToRefresh(this);
			} else {
				mOnRefreshListener.onPullUpToRefresh(this);
			}
		}
	}

	private void reset() {
		// Both layouts are collapsed, whichever one was pulled.
		mState = State.RESET;
		mHeaderLayout.pullToRefresh();
		mHeaderLayout.setVisibleHeight(0);
		mFooterLayout.pullToRefresh();
		mFooterLayout.setVisibleHeight(0);
	}

}
