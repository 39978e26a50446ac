/*
 * Animations that over-scroll the top or bottom by a distance over a duration.
 */
package com.hf.wuka.widget.tkrefreshlayout.processor;

public interface IAnimOverScroll {
    void animOverScrollTop(float distanceY, int duration);

    void animOverScrollBottom(float distanceY, int duration);
}
