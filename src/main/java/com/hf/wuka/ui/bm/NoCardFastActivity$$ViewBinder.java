/*
 * Binds each view field of NoCardFastActivity to its widget in the layout, and clears those fields
 * again. bind looks up every id through the ButterKnife Finder. It uses findRequiredView, so a
 * widget missing from the layout makes binding fail with the quoted field description, and
 * castView to convert the view to the field's declared type. unbind nulls the same seventeen
 * fields, so the activity no longer holds references to the views.
 */
package com.hf.wuka.ui.bm;

import android.view.View;

import butterknife.ButterKnife;

import com.hf.wuka.R;

public class NoCardFastActivity$$ViewBinder<T extends com.hf.wuka.ui.bm.NoCardFastActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the Finder searches, which is the activity itself when this runs through
   * ButterKnife.bind(this). The single local variable view is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username_layout, "field 'username_layout'");
    target.username_layout = finder.castView(view, R.id.username_layout, "field 'username_layout'");
    // The divider lines are declared as plain View, so they are assigned directly without going
    // through castView.
    view = finder.findRequiredView(source, R.id.username_line, "field 'username_line'");
    target.username_line = view;
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.cardNum, "field 'cardNum'");
    target.cardNum = finder.castView(view, R.id.cardNum, "field 'cardNum'");
    view = finder.findRequiredView(source, R.id.phoneNum, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phoneNum, "field 'phoneNum'");
    // The layout id nocard_verify_code differs from the field name verify_code. The description
    // string quotes the Java field name, so a binding error points at the field rather than the
    // id.
    view = finder.findRequiredView(source, R.id.nocard_verify_code, "field 'verify_code'");
    target.verify_code = finder.castView(view, R.id.nocard_verify_code, "field 'verify_code'");
    view = finder.findRequiredView(source, R.id.verify_code_btn, "field 'verify_code_btn'");
    target.verify_code_btn = finder.castView(view, R.id.verify_code_btn, "field 'verify_code_btn'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submit_btn'");
    target.submit_btn = finder.castView(view, R.id.submit_btn, "field 'submit_btn'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.selectorxieyi, "field 'selectorxieyi'");
    target.selectorxieyi = finder.castView(view, R.id.selectorxieyi, "field 'selectorxieyi'");
    view = finder.findRequiredView(source, R.id.nocardProtocol, "field 'nocardProtocol'");
    target.nocardProtocol = finder.castView(view, R.id.nocardProtocol, "field 'nocardProtocol'");
    view = finder.findRequiredView(source, R.id.layout_cvv, "field 'layout_cvv'");
    target.layout_cvv = finder.castView(view, R.id.layout_cvv, "field 'layout_cvv'");
    view = finder.findRequiredView(source, R.id.layout_cvv_line, "field 'layout_cvv_line'");
    target.layout_cvv_line = view;
    view = finder.findRequiredView(source, R.id.layout_expiredate, "field 'layout_expiredate'");
    target.layout_expiredate = finder.castView(view, R.id.layout_expiredate, "field 'layout_expiredate'");
    view = finder.findRequiredView(source, R.id.layout_expiredate_line, "field 'layout_expiredate_line'");
    target.layout_expiredate_line = view;
    view = finder.findRequiredView(source, R.id.nocard_expiredate, "field 'nocard_expiredate'");
    target.nocard_expiredate = finder.castView(view, R.id.nocard_expiredate, "field 'nocard_expiredate'");
    view = finder.findRequiredView(source, R.id.nocard_cvv, "field 'nocard_cvv'");
    target.nocard_cvv = finder.castView(view, R.id.nocard_cvv, "field 'nocard_cvv'");
  }

  /**
   * This must list the same fields as bind; any field left out here would keep its view referenced
   * after unbind.
   */
  @Override public void unbind(T target) {
    target.username_layout = null;
    target.username_line = null;
    target.userName = null;
    target.cardNum = null;
    target.phoneNum = null;
    target.verify_code = null;
    target.verify_code_btn = null;
    target.submit_btn = null;
    target.checkbox = null;
    target.selectorxieyi = null;
    target.nocardProtocol = null;
    target.layout_cvv = null;
    target.layout_cvv_line = null;
    target.layout_expiredate = null;
    target.layout_expiredate_line = null;
    target.nocard_expiredate = null;
    target.nocard_cvv = null;
  }
}
