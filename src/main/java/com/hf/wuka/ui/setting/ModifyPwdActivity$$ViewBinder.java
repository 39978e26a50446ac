/*
 * Wires the change-password screen's views into the activity. It binds the three password fields,
 * the submit button and three visibility icons, and gives each icon a click listener that calls
 * the activity method of the same name. unbind sets every field it bound back to null.
 */
package com.hf.wuka.ui.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hf.wuka.R;

public class ModifyPwdActivity$$ViewBinder<T extends ModifyPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout has no view with this id, and the quoted description
    // names the missing field in that error.
    view = finder.findRequiredView(source, R.id.password_old, "field 'password_old'");
    target.password_old = finder.castView(view, R.id.password_old, "field 'password_old'");
    view = finder.findRequiredView(source, R.id.modify_pwd_new, "field 'modify_pwd_new'");
    target.modify_pwd_new = finder.castView(view, R.id.modify_pwd_new, "field 'modify_pwd_new'");
    view = finder.findRequiredView(source, R.id.modify_pwd_confirm, "field 'modify_pwd_confirm'");
    target.modify_pwd_confirm = finder.castView(view, R.id.modify_pwd_confirm, "field 'modify_pwd_confirm'");
    view = finder.findRequiredView(source, R.id.modify_pwd_submit, "field 'modify_pwd_submit'");
    target.modify_pwd_submit = finder.castView(view, R.id.modify_pwd_submit, "field 'modify_pwd_submit'");
    view = finder.findRequiredView(source, R.id.password_show, "field 'password_show' and method 'password_show'");
    target.password_show = finder.castView(view, R.id.password_show, "field 'password_show'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before it re-enables
    // itself after the previous one, so a rapid double tap toggles visibility only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.password_show(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_show_affirm, "field 'password_show_affirm' and method 'password_show_affirm'");
    target.password_show_affirm = finder.castView(view, R.id.password_show_affirm, "field 'password_show_affirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.password_show_affirm(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_old_show, "field 'password_old_show' and method 'password_old_show'");
    target.password_old_show = finder.castView(view, R.id.password_old_show, "field 'password_old_show'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.password_old_show(p0);
      }
    });
  }

  /**
   * The submit button gets no listener here. The activity attaches its own NoDoubleClickListener
   * in onCreate.
   */
  @Override public void unbind(T target) {
    target.password_old = null;
    target.modify_pwd_new = null;
    target.modify_pwd_confirm = null;
    target.modify_pwd_submit = null;
    target.password_show = null;
    target.password_show_affirm = null;
    target.password_old_show = null;
  }
}
