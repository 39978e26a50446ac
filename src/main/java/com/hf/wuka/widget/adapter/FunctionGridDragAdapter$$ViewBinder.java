/*
 * Wires FunctionGridDragAdapter's four view fields: bind looks up each id in source and casts the
 * view into the matching field, and unbind clears them. The quoted field names go into
 * ButterKnife's error message when a required view is missing.
 */
package com.hf.wuka.widget.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.hf.wuka.R;

public class FunctionGridDragAdapter$$ViewBinder<T extends com.hf.wuka.widget.adapter.FunctionGridDragAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_grid_name, "field 'tvAppsName'");
    target.tvAppsName = finder.castView(view, R.id.home_grid_name, "field 'tvAppsName'");
    view = finder.findRequiredView(source, R.id.home_grid_cancle, "field 'ivCancel'");
    target.ivCancel = finder.castView(view, R.id.home_grid_cancle, "field 'ivCancel'");
    view = finder.findRequiredView(source, R.id.home_grid_icon, "field 'ivAppsIcon'");
    target.ivAppsIcon = finder.castView(view, R.id.home_grid_icon, "field 'ivAppsIcon'");
    view = finder.findRequiredView(source, R.id.home_grid_bg, "field 'ivAppsBgIcon'");
    target.ivAppsBgIcon = finder.castView(view, R.id.home_grid_bg, "field 'ivAppsBgIcon'");
  }

  /**
   * Nulling the fields drops the adapter's references to the views of the last bound cell.
   */
  @Override
  public void unbind(T target) {
    target.tvAppsName = null;
    target.ivCancel = null;
    target.ivAppsIcon = null;
    target.ivAppsBgIcon = null;
  }
}
