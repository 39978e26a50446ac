/*
 * Binds the banner, draggable grid and title bar of MainFunction1Fragment by resource id, and
 * unbind nulls all three so the fragment stops holding the released views. The fragment must not
 * touch these fields before bind runs.
 */
package com.hf.wuka.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.hf.wuka.R;
import com.hf.wuka.widget.grid.HomeDragGridView;
import com.hf.wuka.widget.titlebar.TitleLayout;
import com.youth.banner.Banner;

public class MainFunction1Fragment$$ViewBinder<T extends MainFunction1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_banner, "field 'mBannerPager'");
    // Each cast is to the declared field type, so a layout widget of another class fails here, at
    // bind time, rather than later.
    target.mBannerPager = finder.castView(view, R.id.home_banner, "field 'mBannerPager'");
    view = finder.findRequiredView(source, R.id.home_grid_view, "field 'mHomeGridView'");
    target.mHomeGridView = finder.castView(view, R.id.home_grid_view, "field 'mHomeGridView'");
    view = finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.titleLayout, "field 'titleLayout'");
  }

  @Override public void unbind(T target) {
    target.mBannerPager = null;
    target.mHomeGridView = null;
    target.titleLayout = null;
  }
}
