/*
 * Binds BelongMerchantActivity's annotated view fields to views found by id in the given source,
 * and hooks the rili view's clicks to the activity's rili method. bind casts each found view into
 * its target field and wraps the click handler in a debouncing listener. unbind nulls the same
 * nine fields again, so the activity holds no view references after it runs.
 */
package com.hf.wuka.ui.mine;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hf.wuka.R;
import com.hf.wuka.widget.pulltorefresh.library.PullToRefreshListView;

public class BelongMerchantActivity$$ViewBinder<T extends BelongMerchantActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so a layout
    // without any of these ids stops binding here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.cumulative_num_1, "field 'cumulative_num'");
    target.cumulative_num = finder.castView(view, R.id.cumulative_num_1, "field 'cumulative_num'");
    view = finder.findRequiredView(source, R.id.directly_num_1, "field 'directly_num'");
    target.directly_num = finder.castView(view, R.id.directly_num_1, "field 'directly_num'");
    view = finder.findRequiredView(source, R.id.indirect_num, "field 'indirect_num'");
    target.indirect_num = finder.castView(view, R.id.indirect_num, "field 'indirect_num'");
    view = finder.findRequiredView(source, R.id.realname_1, "field 'realname'");
    target.realname = finder.castView(view, R.id.realname_1, "field 'realname'");
    view = finder.findRequiredView(source, R.id.mayyers_listview, "field 'mlistviews'");
    target.mlistviews = finder.castView(view, R.id.mayyers_listview, "field 'mlistviews'");
    view = finder.findRequiredView(source, R.id.mayyers_searchView, "field 'mayyers_searchView'");
    target.mayyers_searchView = finder.castView(view, R.id.mayyers_searchView, "field 'mayyers_searchView'");
    view = finder.findRequiredView(source, R.id.shaixuan, "field 'shaixuan'");
    target.shaixuan = finder.castView(view, R.id.shaixuan, "field 'shaixuan'");
    view = finder.findRequiredView(source, R.id.ll_sd, "field 'll_sd'");
    target.ll_sd = finder.castView(view, R.id.ll_sd, "field 'll_sd'");
    view = finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.titleLayout, "field 'titleLayout'");
    // Only a listener is attached for rili, with no field stored; ButterKnife's
    // DebouncingOnClickListener drops repeat clicks that arrive before the current one has been
    // dispatched.
    view = finder.findRequiredView(source, R.id.rili, "method 'rili'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rili(p0);
      }
    });
  }

  /**
   * Clears exactly the fields set in bind; the click listener on rili stays on its view.
   */
  @Override public void unbind(T target) {
    target.cumulative_num = null;
    target.directly_num = null;
    target.indirect_num = null;
    target.realname = null;
    target.mlistviews = null;
    target.mayyers_searchView = null;
    target.shaixuan = null;
    target.ll_sd = null;
    target.titleLayout = null;
  }
}
