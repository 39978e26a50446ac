/*
 * Binds the required dealing_anim_image view into the activity's mImageView when bound, and clears
 * that reference on unbind so the activity stops holding the view.
 */
package com.hf.wuka.ui.posoperate;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.hf.wuka.R;

public class SignatureDealingActivity$$ViewBinder<T extends SignatureDealingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dealing_anim_image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.dealing_anim_image, "field 'mImageView'");
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
  }
}
