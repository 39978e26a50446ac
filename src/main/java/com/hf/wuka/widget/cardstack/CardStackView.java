/*
 * Custom ViewGroup with one child per adapter item, laid out in one of two arrangements chosen by
 * mSelected. Collapsed, each card is offset by at most the header height, so later cards cover all
 * but the top strip of earlier ones. Expanded, the chosen card sits at the top and the rest follow
 * at pile spacing. Vertical drags scroll through ViewScrollDelegate; taps call select, which
 * updates the holders, scrolls to the top and requests a layout in which place animates each card
 * from its old top.
 */
package com.hf.wuka.widget.cardstack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical stack of cards from a StackAdapter. Collapsed, each card shows its top strip and the
 * last one shows in full; the stack scrolls when it is taller than the view. Tapping a card that
 * is not expanded expands it: it moves to the top in full and the others pile up under it. Taps on
 * the expanded card reach the card's own views; a tap on empty space collapses the stack again.
 */
public class CardStackView extends ViewGroup {
    /**
     * Collapsed strip, pile step and gap below the expanded card, in dp. The constructor converts
     * them to pixels, truncating; at density 2.75 they become 176, 38 and 44.
     */
    private static final int HEADER_DP = 64;
    private static final int PILE_DP = 14;
    private static final int GAP_DP = 16;
    private static final int ANIM_DURATION = 250;

    private StackAdapter<?> mAdapter;
    private final List<ViewHolder> mHolders = new ArrayList<>();
    /**
     * Index of the expanded card, or -1 while collapsed.
     */
    private int mSelected = -1;
    /**
     * Raised by select and cleared at the end of the next onLayout, so only that layout animates.
     */
    private boolean mAnimate;
    private final ScrollDelegate mScrollDelegate = new ViewScrollDelegate();

    private final int mHeaderHeight;
    private final int mPileHeight;
    private final int mGap;
    private final int mTouchSlop;
    private float mDownX, mDownY, mLastY;
    private boolean mDragging;

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (HEADER_DP * density);
        mPileHeight = (int) (PILE_DP * density);
        mGap = (int) (GAP_DP * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(StackAdapter<?> adapter) {
        mAdapter = adapter;
        adapter.setStackView(this);
        refresh();
    }

    /**
     * Rebuilds every card from the adapter; the stack comes back collapsed and scrolled to the top.
     */
    void refresh() {
        // Old views go first, the selection resets and no animation is armed, so rebuilt cards
        // appear directly in collapsed order.
        removeAllViews();
        mHolders.clear();
        mSelected = -1;
        scrollTo(0, 0);
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            ViewHolder holder = mAdapter.createAndBind(this, i);
            mHolders.add(holder);
            addView(holder.itemView);
        }
    }

    private void select(int index) {
        // Re-selecting the current index, including -1 while collapsed, does nothing.
        if (index == mSelected) {
            return;
        }
        if (mSelected >= 0) {
            // The previous card is told it closed before the new one is told it opened; -1
            // collapses without opening any.
            mHolders.get(mSelected).onItemExpand(false);
        }
        mSelected = index;
        if (index >= 0) {
            mHolders.get(index).onItemExpand(true);
        }
        mAnimate = true;
        // Scrolling to the top first puts the expanded card in view when the new layout runs.
        mScrollDelegate.scrollViewTo(0, 0);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(
                Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int content = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only a fixed layout height is imposed; MATCH_PARENT and WRAP_CONTENT, both negative,
            // let the child choose its height.
            int lpHeight = child.getLayoutParams().height;
            int childHeightSpec = lpHeight >= 0
                    ? MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            int h = child.getMeasuredHeight();
            // Height always follows the collapsed arrangement: three 200 px cards with a 176 px
            // strip give 176 + 176 + 200 = 552 plus padding. An expanded stack can be taller;
            // getMaxScrollY covers that from the real bottoms.
            content += i == getChildCount() - 1 ? h : Math.min(h, mHeaderHeight);
        }
        content += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(content, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mSelected < 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Children are drawn in index order, so each later card covers the lower part of
                // the one before.
                place(child, left, top);
                top += Math.min(child.getMeasuredHeight(), mHeaderHeight);
            }
        } else {
            View selected = getChildAt(mSelected);
            place(selected, left, top);
            // Example: a 200 px expanded card with a 44 px gap puts the others at 244, 282, 320
            // and so on below the top padding.
            top += selected.getMeasuredHeight() + mGap;
            for (int i = 0; i < getChildCount(); i++) {
                if (i != mSelected) {
                    place(getChildAt(i), left, top);
                    top += mPileHeight;
                }
            }
        }
        mAnimate = false;
        // Clamps the scroll when the new arrangement is shorter than the one that was scrolled.
        if (getScrollY() > getMaxScrollY()) {
            mScrollDelegate.scrollViewTo(0, getMaxScrollY());
        }
    }

    private void place(View child, int left, int top) {
        int oldTop = child.getTop();
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        // After a tap the cards slide from where they were to their new places.
        if (mAnimate && oldTop != top) {
            // A card that moved from 352 to 0 gets translation 352, so it starts where it was and
            // slides to its new place.
            child.setTranslationY(oldTop - top);
            child.animate().translationY(0).setDuration(ANIM_DURATION).start();
        }
    }

    private int getMaxScrollY() {
        int bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            bottom = Math.max(bottom, getChildAt(i).getBottom());
        }
        // Lowest card bottom plus bottom padding minus the view height, never below 0; e.g. 1200 +
        // 0 − 800 = 400.
        return Math.max(0, bottom + getPaddingBottom() - getHeight());
    }

    /**
     * Index of the topmost card under the point (view coordinates), or -1.
     */
    private int cardAt(float x, float y) {
        int sx = (int) x + getScrollX();
        int sy = (int) y + getScrollY();
        // Searched from the last child down because later children are drawn on top.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (sx >= child.getLeft() && sx < child.getRight() && sy >= child.getTop() && sy < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    private void down(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mLastY = mDownY;
        mDragging = false;
    }

    private boolean isTap(MotionEvent ev) {
        return Math.abs(ev.getX() - mDownX) <= mTouchSlop && Math.abs(ev.getY() - mDownY) <= mTouchSlop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on down lets a card's own views claim the gesture, and this
                // method still sees the later events.
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Steals the gesture once the finger has moved past the slop vertically and there
                // is room to scroll; the child then gets a cancel.
                if (Math.abs(ev.getY() - mDownY) > mTouchSlop && getMaxScrollY() > 0) {
                    mDragging = true;
                    mLastY = ev.getY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on a card that is not expanded expands it instead of reaching the card.
                if (isTap(ev)) {
                    int index = cardAt(ev.getX(), ev.getY());
                    if (index >= 0 && index != mSelected) {
                        select(index);
                        // Consuming the up cancels it for the child, so the tapped card expands
                        // without its views reacting.
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Also starts a drag here, for gestures no child took, where onInterceptTouchEvent
                // is not consulted.
                if (!mDragging && Math.abs(ev.getY() - mDownY) > mTouchSlop && getMaxScrollY() > 0) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                if (mDragging) {
                    // Moving the finger up moves the content up: mLastY 500 to y 470 adds 30 to
                    // the scroll, which the delegate clamps.
                    mScrollDelegate.scrollViewTo(0, mScrollDelegate.getViewScrollY() + (int) (mLastY - ev.getY()));
                    mLastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragging && isTap(ev)) {
                    int index = cardAt(ev.getX(), ev.getY());
                    // Reaching here means no child handled the tap: a tap on the expanded card or
                    // on empty space (-1) collapses, and a tap on another card expands it.
                    select(index == mSelected ? -1 : index);
                }
                mDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return true;
    }

    /**
     * Vertical scrolling of the stack, kept between the top and the last card's bottom.
     */
    private class ViewScrollDelegate implements ScrollDelegate {
        @Override
        public void setViewScrollX(int scrollX) {
            scrollTo(scrollX, getScrollY());
        }

        @Override
        public void setViewScrollY(int scrollY) {
            // Clamps against the current child bottoms; 0 is always accepted.
            scrollTo(getScrollX(), Math.max(0, Math.min(scrollY, getMaxScrollY())));
        }

        @Override
        public int getViewScrollX() {
            return getScrollX();
        }

        @Override
        public int getViewScrollY() {
            return getScrollY();
        }

        @Override
        public void scrollViewTo(int x, int y) {
            setViewScrollX(x);
            setViewScrollY(y);
        }
    }

    public static abstract class ViewHolder {
        public View itemView;

        public ViewHolder(View view) {
            itemView = view;
        }

        /**
         * Called with true when the card becomes the expanded one, and with false when it stops
         * being so.
         */
        public abstract void onItemExpand(boolean b);
    }
}
