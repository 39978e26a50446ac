/*
 * Looks up the guide screen's single required view, the login image, when the screen is bound, and
 * drops that reference again on unbind.
 */
package com.hf.wuka.ui.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.hf.wuka.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_toLogin, "field 'btn_toLogin'");
    target.btn_toLogin = finder.castView(view, R.id.btn_toLogin, "field 'btn_toLogin'");
  }

  @Override
  public void unbind(T target) {
    target.btn_toLogin = null;
  }
}
