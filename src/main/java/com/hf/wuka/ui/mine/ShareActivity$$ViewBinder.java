/*
 * Connects ShareActivity's three view fields to its layout: bind finds each id in source through
 * the finder, requires the view to exist, casts it to the field's type and assigns it, naming the
 * field in the error if either step fails.
 */
package com.hf.wuka.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hf.wuka.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shrat_img, "field 'shrat_img'");
    target.shrat_img = finder.castView(view, R.id.shrat_img, "field 'shrat_img'");
    view = finder.findRequiredView(source, R.id.sava_phone, "field 'sava_phone'");
    target.sava_phone = finder.castView(view, R.id.sava_phone, "field 'sava_phone'");
    view = finder.findRequiredView(source, R.id.share_ewm, "field 'share_ewm'");
    target.share_ewm = finder.castView(view, R.id.share_ewm, "field 'share_ewm'");
  }

  /**
   * Clears the same three fields so the target stops holding the views.
   */
  public void unbind(T target) {
    target.shrat_img = null;
    target.sava_phone = null;
    target.share_ewm = null;
  }
}
