/*
 * Header and footer motion: follow finger offsets, animate back, hide by velocity, or animate into
 * the refreshing or loading state.
 */
package com.hf.wuka.widget.tkrefreshlayout.processor;

public interface IAnimRefresh {
    void scrollHeadByMove(float offsetY);

    void scrollBottomByMove(float offsetY);

    void animHeadBack(boolean isComplete);

    void animBottomBack(boolean isComplete);

    void animHeadHideByVy(int vy);

    void animBottomHideByVy(int vy);

    void animHeadToRefresh();

    void animBottomToLoad();
}
