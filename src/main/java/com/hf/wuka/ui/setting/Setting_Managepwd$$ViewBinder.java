/*
 * Wires Setting_Managepwd's views for ButterKnife. bind finds the two payment-password status rows
 * and stores them in the target. It then attaches debouncing click listeners that forward taps on
 * the login-password, gesture-password and three payment-password rows to the target's methods of
 * the same names. Each id is looked up with findRequiredView, which throws if the view is absent
 * from source. unbind clears only the two fields and leaves the listeners attached to their views.
 */
package com.hf.wuka.ui.setting;

import android.view.View;

import com.hf.wuka.R;

public class Setting_Managepwd$$ViewBinder<T extends com.hf.wuka.ui.setting.Setting_Managepwd> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both the lookup and the cast get the field description, so a missing view or a wrong view
    // type is reported by name.
    view = finder.findRequiredView(source, R.id.paymentpas_success, "field 'paymentpas_success'");
    target.paymentpas_success = finder.castView(view, R.id.paymentpas_success, "field 'paymentpas_success'");
    view = finder.findRequiredView(source, R.id.paymentpas_no, "field 'paymentpas_no'");
    target.paymentpas_no = finder.castView(view, R.id.paymentpas_no, "field 'paymentpas_no'");
    view = finder.findRequiredView(source, R.id.setting_setlogin_password, "method 'setting_setlogin_password'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setting_setlogin_password(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.setting_setgestrue_password, "method 'setting_setgestrue_password'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setting_setgestrue_password(p0);
        }
      });
    // Three separate ids lead to three target methods; in Setting_Managepwd each one opens the
    // same payment-password screen with a different payfrom value.
    view = finder.findRequiredView(source, R.id.setting_paymentpas, "method 'setting_paymentpas'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setting_paymentpas(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.setting_setgestrue_paymentpas, "method 'setting_setgestrue_paymentpas'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setting_setgestrue_paymentpas(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.setting_setgestrue_forgetpaymentpas, "method 'setting_setgestrue_forgetpaymentpas'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setting_setgestrue_forgetpaymentpas(p0);
        }
      });
  }

  /**
   * The five click listeners stay on their views; only the stored row references are dropped.
   */
  @Override public void unbind(T target) {
    target.paymentpas_success = null;
    target.paymentpas_no = null;
  }
}
