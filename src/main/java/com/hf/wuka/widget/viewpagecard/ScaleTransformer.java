package com.hf.wuka.widget.viewpagecard;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * <pre>
 *     desc  : 两侧页面缩小，当前页面原大
 * </pre>
 */
public class ScaleTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale;
        if (position < -1 || position > 1) {
            scale = MIN_SCALE;
        } else {
            // Scale falls linearly from 1 at the centre to MIN_SCALE one page away.
            scale = 1 - Math.abs(position) * (1 - MIN_SCALE);
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
