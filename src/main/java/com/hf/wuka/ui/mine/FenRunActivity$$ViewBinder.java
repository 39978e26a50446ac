/*
 * Binds the activity's annotated fields to the views in its layout and attaches the R.id.rili
 * click handler. unbind clears the same fields. bind finds each required view by id through the
 * finder, casts it to the field's type and assigns it. The description string passed with each
 * lookup names the field or method, so a missing view can be reported. bind assigns eight fields
 * and unbind sets those same eight to null.
 */
package com.hf.wuka.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hf.wuka.R;

public class FenRunActivity$$ViewBinder<T extends com.hf.wuka.ui.mine.FenRunActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, so the activity can
    // rely on every bound field being set once bind returns.
    view = finder.findRequiredView(source, R.id.fenrunlistview, "field 'mlistviews'");
    target.mlistviews = finder.castView(view, R.id.fenrunlistview, "field 'mlistviews'");
    view = finder.findRequiredView(source, R.id.tv_times, "field 'tv_times'");
    target.tv_times = finder.castView(view, R.id.tv_times, "field 'tv_times'");
    view = finder.findRequiredView(source, R.id.cumulative_num, "field 'cumulative_nums'");
    target.cumulative_nums = finder.castView(view, R.id.cumulative_num, "field 'cumulative_nums'");
    view = finder.findRequiredView(source, R.id.fenrun_shaixuan1, "field 'fenrun_shaixuan1'");
    target.fenrun_shaixuan1 = finder.castView(view, R.id.fenrun_shaixuan1, "field 'fenrun_shaixuan1'");
    view = finder.findRequiredView(source, R.id.today, "field 'today'");
    target.today = finder.castView(view, R.id.today, "field 'today'");
    view = finder.findRequiredView(source, R.id.yestday, "field 'yestday'");
    target.yestday = finder.castView(view, R.id.yestday, "field 'yestday'");
    view = finder.findRequiredView(source, R.id.searchView, "field 'msearchViews'");
    target.msearchViews = finder.castView(view, R.id.searchView, "field 'msearchViews'");
    view = finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.titleLayout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.rili, "method 'RiliResult'");
    // ButterKnife's debouncing listener drops rapid repeat clicks before doClick passes the
    // clicked view on to RiliResult.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.RiliResult(p0);
      }
    });
  }

  /**
   * Only field references are dropped here; the click listener set on the R.id.rili view is left
   * in place.
   */
  @Override public void unbind(T target) {
    target.mlistviews = null;
    target.tv_times = null;
    target.cumulative_nums = null;
    target.fenrun_shaixuan1 = null;
    target.today = null;
    target.yestday = null;
    target.msearchViews = null;
    target.titleLayout = null;
  }
}
