/*
 * Connects WalletDetailsActivity to the views of its layout: bind finds each required view by id
 * in source, casts it to the type of the matching field and stores it, and unbind sets the same
 * five fields back to null so the activity no longer holds those views.
 */
package com.hf.wuka.ui.bill;

import android.view.View;

import butterknife.ButterKnife;

import com.hf.wuka.R;

public class WalletDetailsActivity$$ViewBinder<T extends WalletDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is absent, so binding stops at the
    // first missing view.
    view = finder.findRequiredView(source, R.id.greserecord, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.greserecord, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.img_show, "field 'img_show'");
    target.img_show = finder.castView(view, R.id.img_show, "field 'img_show'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.layout_menu, "field 'layout_menu'");
    target.layout_menu = finder.castView(view, R.id.layout_menu, "field 'layout_menu'");
    view = finder.findRequiredView(source, R.id.img_icon, "field 'img_icon'");
    target.img_icon = finder.castView(view, R.id.img_icon, "field 'img_icon'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.img_show = null;
    target.title_text = null;
    target.layout_menu = null;
    target.img_icon = null;
  }
}
