/*
 * Fills MainUpgradeFragment's five view fields from the upgrade layout for ButterKnife.bind, and
 * nulls them again in unbind. Each id is located with findRequiredView and converted with castView
 * to the field's declared type, which is TextView, ListView or ImageView.
 */
package com.hf.wuka.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hf.wuka.R;

public class MainUpgradeFragment$$ViewBinder<T extends MainUpgradeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_upgrade, "field 'btn_upgrade'");
    // castView fails with the "field" description if the found view is not of the field's type, so
    // changing a widget class in the layout surfaces here at bind time.
    target.btn_upgrade = finder.castView(view, R.id.btn_upgrade, "field 'btn_upgrade'");
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.level_img, "field 'level_img'");
    target.level_img = finder.castView(view, R.id.level_img, "field 'level_img'");
    view = finder.findRequiredView(source, R.id.d1_time, "field 'd1_time'");
    target.d1_time = finder.castView(view, R.id.d1_time, "field 'd1_time'");
    view = finder.findRequiredView(source, R.id.s0_time, "field 's0_time'");
    target.s0_time = finder.castView(view, R.id.s0_time, "field 's0_time'");
  }

  @Override public void unbind(T target) {
    target.btn_upgrade = null;
    target.mListView = null;
    target.level_img = null;
    target.d1_time = null;
    target.s0_time = null;
  }
}
