/*
 * Wires MainActivity's views and click handlers for ButterKnife. bind looks up each id in the
 * given source, stores the tab icons and the pager in the activity's fields, and attaches
 * listeners that call the activity's tab methods. unbind nulls the same fields. The home tab takes
 * its field and its click from one id, while the other tabs take their icon from one id and their
 * click from a separate layout id.
 */
package com.hf.wuka.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hf.wuka.R;
import com.hf.wuka.widget.MyViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id listed
    // here must exist in the layout the activity has inflated.
    view = finder.findRequiredView(source, R.id.ib_home, "field 'home_rb' and method 'homeClick'");
    target.home_rb = finder.castView(view, R.id.ib_home, "field 'home_rb'");
    // The debouncing wrapper ignores further clicks until the one being handled has been posted
    // through, so a quick double tap calls homeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.homeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_upgrade, "field 'upgrade_rb'");
    target.upgrade_rb = finder.castView(view, R.id.ib_upgrade, "field 'upgrade_rb'");
    view = finder.findRequiredView(source, R.id.ib_user, "field 'user_rb'");
    target.user_rb = finder.castView(view, R.id.ib_user, "field 'user_rb'");
    view = finder.findRequiredView(source, R.id.ib_function, "field 'function_rb'");
    target.function_rb = finder.castView(view, R.id.ib_function, "field 'function_rb'");
    view = finder.findRequiredView(source, R.id.ib_share, "field 'share_rb'");
    target.share_rb = finder.castView(view, R.id.ib_share, "field 'share_rb'");
    view = finder.findRequiredView(source, R.id.tab_contents, "field 'view_pager'");
    target.view_pager = finder.castView(view, R.id.tab_contents, "field 'view_pager'");
    // From here on, the click targets are the container layouts around the icons bound above, so a
    // tap anywhere on a tab's container switches pages; these views are not kept in fields.
    view = finder.findRequiredView(source, R.id.ib_function_layout, "method 'functionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.functionClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_share_layout, "method 'ib_shareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ib_shareClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_upgrade_layout, "method 'upgradeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.upgradeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_user_layout, "method 'userClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.userClick(p0);
      }
    });
  }

  /**
   * Only the six fields are cleared; the click listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.home_rb = null;
    target.upgrade_rb = null;
    target.user_rb = null;
    target.function_rb = null;
    target.share_rb = null;
    target.view_pager = null;
  }
}
