/*
 * Connects RateCalculationActivity to its layout. bind looks up each view by id in source, casts
 * it into the matching field on target, and attaches debounced click listeners that forward to
 * btn_permission and btn_rate. unbind clears the same five fields.
 */
package com.hf.wuka.ui.bm;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hf.wuka.R;

public class RateCalculationActivity$$ViewBinder<T extends com.hf.wuka.ui.bm.RateCalculationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so a renamed or removed id surfaces at bind time.
    view = finder.findRequiredView(source, R.id.mBannerViewPager, "field 'mBannerViewPager'");
    target.mBannerViewPager = finder.castView(view, R.id.mBannerViewPager, "field 'mBannerViewPager'");
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.btn_permission, "field 'btn_permission' and method 'btn_permission'");
    target.btn_permission = finder.castView(view, R.id.btn_permission, "field 'btn_permission'");
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so one tap
    // reaches target.btn_permission once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_permission(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rate, "field 'btn_rate' and method 'btn_rate'");
    target.btn_rate = finder.castView(view, R.id.btn_rate, "field 'btn_rate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_rate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.UpgradeNow, "field 'upgradeNow'");
    target.upgradeNow = finder.castView(view, R.id.UpgradeNow, "field 'upgradeNow'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field releases the views so the activity holds no references to a
    // destroyed layout.
    target.mBannerViewPager = null;
    target.mViewPager = null;
    target.btn_permission = null;
    target.btn_rate = null;
    target.upgradeNow = null;
  }
}
