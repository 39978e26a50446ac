/*
 * Makes a GridView editable. The long-click listener starts edit mode and a drag, and
 * dispatchTouchEvent records every touch point. onTouchEvent moves the dragged item through the
 * adapter while dispatchDraw paints its snapshot under the finger, and stopDrag restores the grid.
 * Edit mode is shared with MainFunction1Fragment through its static isMove and isItemShake flags,
 * and with the adapter through setIsCancel. Wobbling is reapplied after every layout.
 */
package com.hf.wuka.widget.grid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;

import com.hf.wuka.ui.fragment.MainFunction1Fragment;
import com.hf.wuka.widget.adapter.HomeGridDragAdapter;

/**
 * Home function grid. A long press enters edit mode (the adapter shows the remove buttons and turns
 * the last tile into "完成", the tiles wobble) and picks up the pressed tile; dragging it over
 * another tile moves it there (HomeGridDragAdapter.exchange), releasing drops it. The last tile is
 * fixed. Edit mode ends with stopEditMode().
 */
public class HomeDragGridView extends GridView {

    /**
     * mEditMode tells whether edit mode is on. mWobble is the requested wobble, which
     * layoutChildren honours only while mEditMode is also true.
     */
    private boolean mEditMode = false;
    private boolean mWobble = false;

    // drag state: the tile's picture follows the finger
    private int mDragPosition = INVALID_POSITION;
    /**
     * Non-null exactly while a drag runs; onTouchEvent and dispatchDraw test it to tell a drag
     * from normal touch handling.
     */
    private Bitmap mDragBitmap;
    /**
     * Last touch point in the grid's own coordinates, written by dispatchTouchEvent for every
     * event, including the one that leads to the long press.
     */
    private float mTouchX;
    private float mTouchY;
    private float mOffsetX;
    private float mOffsetY;

    public HomeDragGridView(Context context) {
        this(context, null);
    }

    public HomeDragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                startEditMode();
                // The last tile still starts edit mode but is never picked up.
                if (position < getCount() - 1) {
                    startDrag(position, view);
                }
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    private HomeGridDragAdapter getDragAdapter() {
        return (HomeGridDragAdapter) getAdapter();
    }

    private void startEditMode() {
        // Guarded so that a second long press during edit mode does not refresh the adapter again.
        if (!mEditMode) {
            mEditMode = true;
            MainFunction1Fragment.isMove = true;
            getDragAdapter().setIsCancel(true);
            getDragAdapter().notifyDataSetChanged();
            setWobbleInEditMode(true);
        }
    }

    public void stopEditMode() {
        mEditMode = false;
        MainFunction1Fragment.isMove = false;
        // Null-checked because stopEditMode is public and may be called before an adapter is set.
        if (getDragAdapter() != null) {
            getDragAdapter().setIsCancel(false);
            getDragAdapter().notifyDataSetChanged();
        }
        stopWobble();
    }

    /**
     * Turns the tiles' wobble on or off; they only wobble while in edit mode.
     */
    public void setWobbleInEditMode(boolean wobble) {
        mWobble = wobble;
        if (wobble && mEditMode) {
            startWobble();
        } else {
            stopWobble();
        }
    }

    private void startWobble() {
        MainFunction1Fragment.isItemShake = true;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i shows adapter position getFirstVisiblePosition() + i; for example, with
            // position 4 at the top, the third child is position 6.
            wobble(getChildAt(i), getFirstVisiblePosition() + i);
        }
    }

    private void stopWobble() {
        MainFunction1Fragment.isItemShake = false;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
        }
    }

    private void wobble(View child, int position) {
        // 最后一项（完成）不抖动
        if (position == getCount() - 1 || child.getAnimation() != null) {
            return;
        }
        // Rocks between -2° and +2° around the tile's centre, each swing taking 120 ms and
        // reversing until clearAnimation stops it.
        RotateAnimation rotate = new RotateAnimation(-2f, 2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(120);
        rotate.setRepeatMode(Animation.REVERSE);
        rotate.setRepeatCount(Animation.INFINITE);
        child.startAnimation(rotate);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // the adapter makes new tile views on every refresh
        if (mEditMode && mWobble) {
            // wobble skips views that already have an animation, so repeated layouts start only
            // tiles that lack one and leave running ones alone.
            startWobble();
        }
    }

    private void startDrag(int position, View view) {
        mDragPosition = position;
        // Bitmap.createBitmap rejects a zero width or height, so each side is at least 1 px.
        mDragBitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        // Stops this tile's wobble before its snapshot is taken.
        view.clearAnimation();
        view.draw(new Canvas(mDragBitmap));
        // Offset from the tile's top-left corner to the finger; for example, left 100 and touch x
        // 130 give 30. dispatchDraw paints at touch − offset, so the grabbed point stays under the
        // finger.
        mOffsetX = mTouchX - view.getLeft();
        mOffsetY = mTouchY - view.getTop();
        // The real tile is hidden so only the floating snapshot is seen.
        view.setVisibility(View.INVISIBLE);
        getDragAdapter().setShowDropItem(false);
        getDragAdapter().setVisible(false);
        // Keeps ancestors from intercepting the rest of the gesture while the tile is dragged.
        getParent().requestDisallowInterceptTouchEvent(true);
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mTouchX = ev.getX();
        mTouchY = ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragBitmap == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                // Moves only onto another valid tile that is not the fixed last one. After
                // exchange the dragged item sits at the new position, so mDragPosition follows it.
                if (position != INVALID_POSITION && position != mDragPosition && position < getCount() - 1) {
                    getDragAdapter().exchange(mDragPosition, position);
                    mDragPosition = position;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                // A copy of the event with its action set to ACTION_CANCEL makes the grid's own
                // handling end the gesture as cancelled; the copy is recycled after use.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                break;
        }
        return true;
    }

    private void stopDrag() {
        // The bitmap is recycled and cleared first, so later events go back to normal GridView
        // handling.
        mDragBitmap.recycle();
        mDragBitmap = null;
        mDragPosition = INVALID_POSITION;
        getDragAdapter().setShowDropItem(true);
        getDragAdapter().setVisible(true);
        // The data change lays the grid out again, and layoutChildren restarts the wobble on the
        // new tile views while edit mode lasts.
        getDragAdapter().notifyDataSetChanged();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mDragBitmap != null) {
            // Drawn after the children so the snapshot lies on top of them.
            canvas.drawBitmap(mDragBitmap, mTouchX - mOffsetX, mTouchY - mOffsetY, null);
        }
    }
}
