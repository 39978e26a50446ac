/*
 * Binds CodeCollectionActivity's title bar and amount text from the layout, and sends clicks on
 * the toTradingRule view to target.toTradingRule; unbind nulls the two view fields again.
 */
package com.hf.wuka.ui.posoperate;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hf.wuka.R;

public class CodeCollectionActivity$$ViewBinder<T extends CodeCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    // The layout id is receivables but the field is cash_num_edt, so the id and field names
    // differ.
    view = finder.findRequiredView(source, R.id.receivables, "field 'cash_num_edt'");
    target.cash_num_edt = finder.castView(view, R.id.receivables, "field 'cash_num_edt'");
    view = finder.findRequiredView(source, R.id.toTradingRule, "method 'toTradingRule'");
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open the rule
    // page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.toTradingRule(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rl_title = null;
    target.cash_num_edt = null;
  }
}
