/*
 * Looks up the four views of the invitation screen in the given source by resource id, casts each
 * to the type of its matching field and stores it on the target; unbind later sets those same four
 * fields back to null.
 */
package com.hf.wuka.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.hf.wuka.R;

public class InvitationCodeActivity$$ViewBinder<T extends InvitationCodeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking one of these ids fails here with the quoted field
   * name in the error rather than leaving a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_bg, "field 'img_bg'");
    target.img_bg = finder.castView(view, R.id.img_bg, "field 'img_bg'");
    view = finder.findRequiredView(source, R.id.img_show, "field 'img_show'");
    target.img_show = finder.castView(view, R.id.img_show, "field 'img_show'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
  }

  @Override public void unbind(T target) {
    target.img_bg = null;
    target.img_show = null;
    target.mRecyclerView = null;
    target.btn_confirm = null;
  }
}
