/*
 * Contract for a header view, matching the footer one, except that onFinish reports the end of its
 * animation through a listener.
 */
package com.hf.wuka.widget.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    void onPullingDown(float fraction, float maxHeadHeight, float headerHeight);

    void onPullReleasing(float fraction, float maxHeadHeight, float headerHeight);

    void startAnim(float maxHeadHeight, float endHeight);

    void onFinish(OnAnimEndListener listener);

    void reset();
}
