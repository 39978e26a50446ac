/*
 * Connects QueryRateActivity's layout to its fields and click handlers through ButterKnife. bind
 * looks up each view by resource id in the given source, casts it to the field's type and stores
 * it on the target. It also attaches debounced click listeners that forward to the target's
 * ll_manager and ll_boss methods. unbind clears the seven view fields again, while the two
 * listeners stay on their views.
 */
package com.hf.wuka.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hf.wuka.R;
import com.hf.wuka.widget.treeview.TreeView;

public class QueryRateActivity$$ViewBinder<T extends com.hf.wuka.ui.mine.QueryRateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, so every id looked up here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.tree_lists, "field 'mlistView'");
    target.mlistView = finder.castView(view, R.id.tree_lists, "field 'mlistView'");
    view = finder.findRequiredView(source, R.id.ff_qur, "field 'ff_qur'");
    target.ff_qur = finder.castView(view, R.id.ff_qur, "field 'ff_qur'");
    view = finder.findRequiredView(source, R.id.ff_boos, "field 'ff_boos'");
    target.ff_boos = finder.castView(view, R.id.ff_boos, "field 'ff_boos'");
    view = finder.findRequiredView(source, R.id.rate_my, "field 'rate_my'");
    target.rate_my = finder.castView(view, R.id.rate_my, "field 'rate_my'");
    view = finder.findRequiredView(source, R.id.rate_assistant, "field 'rate_assistant'");
    target.rate_assistant = finder.castView(view, R.id.rate_assistant, "field 'rate_assistant'");
    view = finder.findRequiredView(source, R.id.rate_manager, "field 'rate_manager'");
    target.rate_manager = finder.castView(view, R.id.rate_manager, "field 'rate_manager'");
    view = finder.findRequiredView(source, R.id.rate_boss, "field 'rate_boss'");
    target.rate_boss = finder.castView(view, R.id.rate_boss, "field 'rate_boss'");
    // This id is looked up only to hang a listener on it; no field keeps the view, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_manager, "method 'll_manager'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow the first one in quick
    // succession, so a fast double tap reaches ll_manager once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.ll_manager(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_boss, "method 'll_boss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.ll_boss(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls the same seven fields that bind set, so the activity holds no view references after
    // unbinding.
    target.mlistView = null;
    target.ff_qur = null;
    target.ff_boos = null;
    target.rate_my = null;
    target.rate_assistant = null;
    target.rate_manager = null;
    target.rate_boss = null;
  }
}
