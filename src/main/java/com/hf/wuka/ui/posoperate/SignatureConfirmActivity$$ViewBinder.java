/*
 * Binds SignatureConfirmActivity to its layout by storing the signature image view in
 * signature_img. Taps on the confirm-again and back buttons go to signatureConfirm and
 * signatureCancel, and both listeners drop rapid repeat taps. unbind nulls only the image field.
 */
package com.hf.wuka.ui.posoperate;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hf.wuka.R;

public class SignatureConfirmActivity$$ViewBinder<T extends SignatureConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.signature_img, "field 'signature_img'");
    target.signature_img = finder.castView(view, R.id.signature_img, "field 'signature_img'");
    view = finder.findRequiredView(source, R.id.signature_confirm_again, "method 'signatureConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.signatureConfirm(p0);
      }
    });
    // The back button here goes to signatureCancel, which reports a cancelled result to
    // SignatureActivity.
    view = finder.findRequiredView(source, R.id.signature_back, "method 'signatureCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.signatureCancel(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.signature_img = null;
  }
}
