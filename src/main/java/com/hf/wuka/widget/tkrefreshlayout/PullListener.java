/*
 * Callbacks a TwinklingRefreshLayout receives during pulls: pull and release progress for the
 * header and footer, the start of a refresh or load-more, its completion and its cancellation.
 */
package com.hf.wuka.widget.tkrefreshlayout;

public interface PullListener {
    void onFinishLoadMore();

    void onFinishRefresh();

    void onPullingDown(TwinklingRefreshLayout refreshLayout, float over0to1);

    void onPullingUp(TwinklingRefreshLayout refreshLayout, float over0to1);

    void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float progress);

    void onPullUpReleasing(TwinklingRefreshLayout refreshLayout, float progress);

    void onLoadMore(TwinklingRefreshLayout refreshLayout);

    void onLoadmoreCanceled();

    void onRefresh(TwinklingRefreshLayout refreshLayout);

    void onRefreshCanceled();

}
