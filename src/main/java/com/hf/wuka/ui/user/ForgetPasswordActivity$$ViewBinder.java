/*
 * Binds the forget-password screen's eight view fields to their layout views and attaches click
 * handlers to the two eye icons. bind runs while the screen is being built, and unbind clears the
 * same eight fields.
 */
package com.hf.wuka.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hf.wuka.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in source, so every
    // one of these views must exist in the layout. castView then converts the found view to the
    // declared type of the target field.
    view = finder.findRequiredView(source, R.id.forgetpwd_phone, "field 'forgetpwd_phone'");
    target.forgetpwd_phone = finder.castView(view, R.id.forgetpwd_phone, "field 'forgetpwd_phone'");
    view = finder.findRequiredView(source, R.id.forgetpwd_get_code, "field 'forgetpwd_get_code'");
    target.forgetpwd_get_code = finder.castView(view, R.id.forgetpwd_get_code, "field 'forgetpwd_get_code'");
    view = finder.findRequiredView(source, R.id.forgetpwd_input_code, "field 'forgetpwd_input_code'");
    target.forgetpwd_input_code = finder.castView(view, R.id.forgetpwd_input_code, "field 'forgetpwd_input_code'");
    view = finder.findRequiredView(source, R.id.forgetpwd_newPassword, "field 'forgetpwd_newPassword'");
    target.forgetpwd_newPassword = finder.castView(view, R.id.forgetpwd_newPassword, "field 'forgetpwd_newPassword'");
    view = finder.findRequiredView(source, R.id.forgetpwd_twoPassword, "field 'forgetpwd_twoPassword'");
    target.forgetpwd_twoPassword = finder.castView(view, R.id.forgetpwd_twoPassword, "field 'forgetpwd_twoPassword'");
    view = finder.findRequiredView(source, R.id.affirm, "field 'affirm'");
    target.affirm = finder.castView(view, R.id.affirm, "field 'affirm'");
    view = finder.findRequiredView(source, R.id.password_show, "field 'password_show' and method 'password_show'");
    target.password_show = finder.castView(view, R.id.password_show, "field 'password_show'");
    // The debouncing listener forwards the tap to doClick, which calls the activity method of the
    // same name with the tapped view; the show or hide toggle itself happens in that method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.password_show(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_show_affirm, "field 'password_show_affirm' and method 'password_show_affirm'");
    target.password_show_affirm = finder.castView(view, R.id.password_show_affirm, "field 'password_show_affirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.password_show_affirm(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay attached to
    // the views.
    target.forgetpwd_phone = null;
    target.forgetpwd_get_code = null;
    target.forgetpwd_input_code = null;
    target.forgetpwd_newPassword = null;
    target.forgetpwd_twoPassword = null;
    target.affirm = null;
    target.password_show = null;
    target.password_show_affirm = null;
  }
}
