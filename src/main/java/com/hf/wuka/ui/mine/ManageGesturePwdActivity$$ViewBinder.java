/*
 * Attaches the four views of the gesture password settings screen to the target by resource id and
 * wires a click handler on the reset entry; unbind clears the four fields again.
 */
package com.hf.wuka.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hf.wuka.R;

public class ManageGesturePwdActivity$$ViewBinder<T extends ManageGesturePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gesture_layoutLock, "field 'gestrue_layoutLock'");
    target.gestrue_layoutLock = finder.castView(view, R.id.gesture_layoutLock, "field 'gestrue_layoutLock'");
    view = finder.findRequiredView(source, R.id.gesture_show_layout, "field 'gestrue_show_layout'");
    target.gestrue_show_layout = finder.castView(view, R.id.gesture_show_layout, "field 'gestrue_show_layout'");
    view = finder.findRequiredView(source, R.id.gesture_show_layoutTrail, "field 'gestrue_show_layoutTrail'");
    target.gestrue_show_layoutTrail = finder.castView(view, R.id.gesture_show_layoutTrail, "field 'gestrue_show_layoutTrail'");
    // The message names both the field and the gestureOpen method, since this one view serves
    // both.
    view = finder.findRequiredView(source, R.id.edit_gesture_layout, "field 'edit_gesture_layout' and method 'gestureOpen'");
    target.edit_gesture_layout = finder.castView(view, R.id.edit_gesture_layout, "field 'edit_gesture_layout'");
    // The debouncing listener drops clicks that arrive in quick succession, so gestureOpen is not
    // run twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gestureOpen(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays on the view.
   */
  @Override
  public void unbind(T target) {
    target.gestrue_layoutLock = null;
    target.gestrue_show_layout = null;
    target.gestrue_show_layoutTrail = null;
    target.edit_gesture_layout = null;
  }
}
