package com.youth.banner.listener;

/**
 * Stand-in for the Banner library's click listener: called with the position (from 0) of the
 * clicked page.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
