/*
 * Connects WalletItemDetail to the views of its layout: bind finds each of ten required views by
 * id in source, casts it to the type of its field and stores it, and unbind sets all ten fields
 * back to null.
 */
package com.hf.wuka.ui.bill;

import android.view.View;

import butterknife.ButterKnife;

import com.hf.wuka.R;

public class WalletItemDetail$$ViewBinder<T extends WalletItemDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_recordtype, "field 'detail_recordtype'");
    target.detail_recordtype = finder.castView(view, R.id.detail_recordtype, "field 'detail_recordtype'");
    view = finder.findRequiredView(source, R.id.detail_banlac, "field 'detail_banlac'");
    target.detail_banlac = finder.castView(view, R.id.detail_banlac, "field 'detail_banlac'");
    // Four fields have names unlike their ids, such as trade_no_tv for daybook_detail_no; the
    // quoted text names the field, so an error for a missing id reports the field name.
    view = finder.findRequiredView(source, R.id.daybook_detail_no, "field 'trade_no_tv'");
    target.trade_no_tv = finder.castView(view, R.id.daybook_detail_no, "field 'trade_no_tv'");
    view = finder.findRequiredView(source, R.id.daybook_detail_dealing_time, "field 'trade_time_tv'");
    target.trade_time_tv = finder.castView(view, R.id.daybook_detail_dealing_time, "field 'trade_time_tv'");
    view = finder.findRequiredView(source, R.id.daybook_detail_type, "field 'trade_type_tv'");
    target.trade_type_tv = finder.castView(view, R.id.daybook_detail_type, "field 'trade_type_tv'");
    view = finder.findRequiredView(source, R.id.daybook_detail_amount, "field 'trade_amount_tv'");
    target.trade_amount_tv = finder.castView(view, R.id.daybook_detail_amount, "field 'trade_amount_tv'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    // rl_remarks is cast to the field's LinearLayout type, so the view with this id must be a
    // LinearLayout or a subclass of it, or binding fails here.
    view = finder.findRequiredView(source, R.id.rl_remarks, "field 'rl_remarks'");
    target.rl_remarks = finder.castView(view, R.id.rl_remarks, "field 'rl_remarks'");
    view = finder.findRequiredView(source, R.id.daybook_detail_remarks, "field 'daybook_detail_remarks'");
    target.daybook_detail_remarks = finder.castView(view, R.id.daybook_detail_remarks, "field 'daybook_detail_remarks'");
    view = finder.findRequiredView(source, R.id.detail_lable, "field 'detail_lable'");
    target.detail_lable = finder.castView(view, R.id.detail_lable, "field 'detail_lable'");
  }

  /**
   * Releases every view reference taken in bind, covering the same ten fields.
   */
  @Override public void unbind(T target) {
    target.detail_recordtype = null;
    target.detail_banlac = null;
    target.trade_no_tv = null;
    target.trade_time_tv = null;
    target.trade_type_tv = null;
    target.trade_amount_tv = null;
    target.tv_content = null;
    target.rl_remarks = null;
    target.daybook_detail_remarks = null;
    target.detail_lable = null;
  }
}
