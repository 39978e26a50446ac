/*
 * Wires the settlement card details screen's views into the activity's fields. bind looks up each
 * id in source, fails if any is absent, casts the view to the field's type and stores it on
 * target. The tv_line3 view also gets a click listener that forwards to target.deleteCardInfo.
 * unbind clears every field that bind set.
 */
package com.hf.wuka.ui.bm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hf.wuka.R;
import com.hf.wuka.widget.titlebar.TitleLayout;

public class SettlementItemDetailsActivity$$ViewBinder<T extends SettlementItemDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mycard_bank, "field 'mycard_bank'");
    target.mycard_bank = finder.castView(view, R.id.mycard_bank, "field 'mycard_bank'");
    view = finder.findRequiredView(source, R.id.mycard_num, "field 'mycard_num'");
    target.mycard_num = finder.castView(view, R.id.mycard_num, "field 'mycard_num'");
    view = finder.findRequiredView(source, R.id.tv_line1, "field 'tv_line1'");
    target.tv_line1 = finder.castView(view, R.id.tv_line1, "field 'tv_line1'");
    view = finder.findRequiredView(source, R.id.tv_line1_line, "field 'tv_line1_line'");
    // castView is skipped here because the field is declared as a plain View, so the found view is
    // stored as it is.
    target.tv_line1_line = view;
    view = finder.findRequiredView(source, R.id.tv_line3, "field 'tv_line3' and method 'deleteCardInfo'");
    target.tv_line3 = finder.castView(view, R.id.tv_line3, "field 'tv_line3'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one tap
    // starts one unbind flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteCardInfo(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.titleLayout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.ll_bank, "field 'll_bank'");
    target.ll_bank = finder.castView(view, R.id.ll_bank, "field 'll_bank'");
    view = finder.findRequiredView(source, R.id.mycard_type, "field 'mycard_type'");
    target.mycard_type = finder.castView(view, R.id.mycard_type, "field 'mycard_type'");
    view = finder.findRequiredView(source, R.id.mycard_icon, "field 'mycard_icon'");
    target.mycard_icon = finder.castView(view, R.id.mycard_icon, "field 'mycard_icon'");
  }

  /**
   * Nulls the same nine fields that bind assigned; the listener set on tv_line3 stays on that
   * view.
   */
  @Override public void unbind(T target) {
    target.mycard_bank = null;
    target.mycard_num = null;
    target.tv_line1 = null;
    target.tv_line1_line = null;
    target.tv_line3 = null;
    target.titleLayout = null;
    target.ll_bank = null;
    target.mycard_type = null;
    target.mycard_icon = null;
  }
}
