/*
 * Connects the activity's card stack: bind finds the required view with id stackview_main and
 * casts it into mStackView, and unbind sets that field back to null.
 */
package com.hf.wuka.ui.bm;

import android.view.View;

import butterknife.ButterKnife;

import com.hf.wuka.R;
import com.hf.wuka.widget.cardstack.CardStackView;

public class SettlementCardActivity$$ViewBinder<T extends SettlementCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stackview_main, "field 'mStackView'");
    target.mStackView = finder.castView(view, R.id.stackview_main, "field 'mStackView'");
  }

  @Override public void unbind(T target) {
    target.mStackView = null;
  }
}
