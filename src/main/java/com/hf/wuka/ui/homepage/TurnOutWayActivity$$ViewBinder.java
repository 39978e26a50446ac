/*
 * Binds TurnOutWayActivity's list and title fields to their layout views by resource id, throwing
 * if either view is missing. unbind sets both fields back to null.
 */
package com.hf.wuka.ui.homepage;

import android.view.View;

import butterknife.ButterKnife;

import com.hf.wuka.R;

public class TurnOutWayActivity$$ViewBinder<T extends com.hf.wuka.ui.homepage.TurnOutWayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.turnoutway_type_list, "field 'turnoutway_type_list'");
    target.turnoutway_type_list = finder.castView(view, R.id.turnoutway_type_list, "field 'turnoutway_type_list'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
  }

  @Override public void unbind(T target) {
    target.turnoutway_type_list = null;
    target.title_text = null;
  }
}
