package com.hf.wuka.widget.adapter;

import android.view.View;

import java.util.List;

/**
 * The rights / rate pages of the upgrade screen: a plain view-list pager.
 */
public class RateCalculationAdapter extends MyPagerAdapter {

    public RateCalculationAdapter(List<View> views) {
        super(views);
    }
}
