/*
 * Fades ViewPager pages by their offset from the centre: fully opaque when centred, falling
 * linearly to 0.5 one page away and staying there beyond.
 */
package com.hf.wuka.widget.viewpagecard;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * <pre>
 *     desc  : viw透明度变化
 * </pre>
 */
public class AlphaTransformer implements ViewPager.PageTransformer {

    private float MINALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(MINALPHA);
        } else if (position < 0) {
            // For example, position -0.5 gives 0.5 + 0.5 * 0.5 = 0.75.
            page.setAlpha(MINALPHA + (1 + position) * (1 - MINALPHA));
        } else {
            page.setAlpha(MINALPHA + (1 - position) * (1 - MINALPHA));
        }
    }
}
