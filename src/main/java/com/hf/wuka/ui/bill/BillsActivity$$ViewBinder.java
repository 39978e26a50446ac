/*
 * Binds BillsActivity's annotated views once its layout is inflated. For each of five fields, bind
 * finds a required view by id and casts it to the field's type. It also wires the bills view's
 * click to target.bills through ButterKnife's debouncing listener, so rapid repeated taps are
 * collapsed. unbind nulls the same five fields and leaves the click listener on the view.
 */
package com.hf.wuka.ui.bill;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hf.wuka.R;

public class BillsActivity$$ViewBinder<T extends BillsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails for a missing id, and the quoted description names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.bills_icon, "field 'bills_icon'");
    target.bills_icon = finder.castView(view, R.id.bills_icon, "field 'bills_icon'");
    // The view with id titleLayout goes into the field named layout.
    view = finder.findRequiredView(source, R.id.titleLayout, "field 'layout'");
    target.layout = finder.castView(view, R.id.titleLayout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.reminder, "field 'reminder'");
    target.reminder = finder.castView(view, R.id.reminder, "field 'reminder'");
    view = finder.findRequiredView(source, R.id.showListView, "field 'showListView'");
    target.showListView = finder.castView(view, R.id.showListView, "field 'showListView'");
    view = finder.findRequiredView(source, R.id.titleName, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.titleName, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.bills, "method 'bills'");
    // Clicks reach target.bills with the clicked view as argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bills(p0);
      }
    });
  }

  /**
   * Only the bound fields are cleared here.
   */
  @Override public void unbind(T target) {
    target.bills_icon = null;
    target.layout = null;
    target.reminder = null;
    target.showListView = null;
    target.titleName = null;
  }
}
