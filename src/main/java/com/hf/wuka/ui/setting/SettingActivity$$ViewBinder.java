/*
 * Wires SettingActivity's views for ButterKnife. bind looks up each view by resource id in source
 * and stores the detection row, the version text and the privacy switch in the target's fields. It
 * then hooks the password, instructions, help and exit rows to the target's click methods of the
 * same names through debouncing listeners. findRequiredView throws when an id is absent, so every
 * listed id must exist in the layout being bound. unbind clears only the three fields, and the
 * click listeners stay on their views.
 */
package com.hf.wuka.ui.setting;

import android.view.View;

import com.hf.wuka.R;

public class SettingActivity$$ViewBinder<T extends com.hf.wuka.ui.setting.SettingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument only describes the lookup, so a failure names the field that was expected.
    view = finder.findRequiredView(source, R.id.user_detection_layout, "field 'user_detection_layout'");
    target.user_detection_layout = finder.castView(view, R.id.user_detection_layout, "field 'user_detection_layout'");
    view = finder.findRequiredView(source, R.id.letter_version_number, "field 'version_tv'");
    target.version_tv = finder.castView(view, R.id.letter_version_number, "field 'version_tv'");
    view = finder.findRequiredView(source, R.id.btn_switch, "field 'btn_switch'");
    target.btn_switch = finder.castView(view, R.id.btn_switch, "field 'btn_switch'");
    view = finder.findRequiredView(source, R.id.user_back_password_layout, "method 'user_back_password_layout'");
    // DebouncingOnClickListener drops a click that arrives while the previous one is still being
    // debounced, so a quick double tap reaches the target once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.user_back_password_layout(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_instructions_layout, "method 'user_instructions_layout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.user_instructions_layout(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_help_layout, "method 'user_help_layout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.user_help_layout(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_exit_layout, "method 'user_exit_layout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.user_exit_layout(p0);
        }
      });
  }

  /**
   * Only fields are nulled; the click listeners set in bind still hold the target through their
   * closures.
   */
  @Override public void unbind(T target) {
    target.user_detection_layout = null;
    target.version_tv = null;
    target.btn_switch = null;
  }
}
