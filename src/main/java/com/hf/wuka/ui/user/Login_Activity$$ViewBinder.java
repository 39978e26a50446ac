/*
 * Connects Login_Activity's annotated fields to views in its layout. bind looks up each of nine
 * ids in source, casts the view to the field's declared type and stores it on the target. It then
 * gives the rememberTheassword view a debounced click handler that forwards to the target's method
 * of that name. unbind reverses only the field assignments. bind must run after the layout is set,
 * since every lookup is required.
 */
package com.hf.wuka.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hf.wuka.R;

public class Login_Activity$$ViewBinder<T extends com.hf.wuka.ui.user.Login_Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of returning null; the quoted text names the
    // field in that failure message, and castView reuses it when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.login_account_edit, "field 'login_account_edit'");
    target.login_account_edit = finder.castView(view, R.id.login_account_edit, "field 'login_account_edit'");
    view = finder.findRequiredView(source, R.id.login_password_edit, "field 'login_password_edit'");
    target.login_password_edit = finder.castView(view, R.id.login_password_edit, "field 'login_password_edit'");
    view = finder.findRequiredView(source, R.id.login_password_show, "field 'login_password_show'");
    target.login_password_show = finder.castView(view, R.id.login_password_show, "field 'login_password_show'");
    view = finder.findRequiredView(source, R.id.login_forget_pwd, "field 'login_forget_pwd'");
    target.login_forget_pwd = finder.castView(view, R.id.login_forget_pwd, "field 'login_forget_pwd'");
    view = finder.findRequiredView(source, R.id.register, "field 'register'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view = finder.findRequiredView(source, R.id.user_login_btn, "field 'user_login_btn'");
    target.user_login_btn = finder.castView(view, R.id.user_login_btn, "field 'user_login_btn'");
    view = finder.findRequiredView(source, R.id.login_callService, "field 'login_callService'");
    target.login_callService = finder.castView(view, R.id.login_callService, "field 'login_callService'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'login_password'");
    target.login_password = finder.castView(view, R.id.login_password, "field 'login_password'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.rememberTheassword, "method 'rememberTheassword'");
    // The debouncing listener ignores repeat clicks that arrive before the first one has been
    // handled, so quick double taps call rememberTheassword once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.rememberTheassword(p0);
      }
    });
  }

  /**
   * Clears the nine bound fields so the target stops referring to the views; the click listener
   * attached in bind stays on its view.
   */
  @Override public void unbind(T target) {
    target.login_account_edit = null;
    target.login_password_edit = null;
    target.login_password_show = null;
    target.login_forget_pwd = null;
    target.register = null;
    target.user_login_btn = null;
    target.login_callService = null;
    target.login_password = null;
    target.checkbox = null;
  }
}
