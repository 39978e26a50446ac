/*
 * Contract for a footer view: it supplies its view, follows pull-up and release progress, runs its
 * loading animation, finishes and resets.
 */
package com.hf.wuka.widget.tkrefreshlayout;

import android.view.View;

public interface IBottomView {

    View getView();

    void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight);

    void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight);

    void startAnim(float maxBottomHeight, float endHeight);

    void onFinish();

    void reset();
}
