package com.hf.wuka.widget.cardstack;

/**
 * Scroll delegate for view that get and set scroll value, similar to ScrollTo
 *
 */

public interface ScrollDelegate {

    /**
     * Set scrollX without y changes
     *
     */
    void setViewScrollX(int scrollX);

    /**
     * Set scrollY without x changes
     *
     */
    void setViewScrollY(int scrollY);

    /**
     * Retrieve the x value.
     *
     */
    int getViewScrollX();

    /**
     * Retrieve the y value.
     *
     */
    int getViewScrollY();

    /**
     * Scroll to specific x,y.
     *
     */
    void scrollViewTo(int x, int y);
}
