/*
 * Binds SignatureActivity to its layout: it finds the amount text and the drawing pad by id and
 * stores them in the activity's fields. Taps on the cancel and confirm buttons are routed to the
 * activity's handlers. bind needs the layout to be set first, and unbind clears only the two view
 * fields.
 */
package com.hf.wuka.ui.posoperate;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hf.wuka.R;
import com.hf.wuka.widget.SignatureView;

public class SignatureActivity$$ViewBinder<T extends SignatureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.signature_cash, "field 'signature_cash_text'");
    target.signature_cash_text = finder.castView(view, R.id.signature_cash, "field 'signature_cash_text'");
    view = finder.findRequiredView(source, R.id.signature_view, "field 'signature_view'");
    target.signature_view = finder.castView(view, R.id.signature_view, "field 'signature_view'");
    view = finder.findRequiredView(source, R.id.signature_cancel, "method 'signatureCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.signatureCancel(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.signature_confirm, "method 'signatureConfirm'");
    // The debouncing listener drops a rapid second tap, which adds to the activity's own isSigned
    // guard against a double confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.signatureConfirm(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.signature_cash_text = null;
    target.signature_view = null;
  }
}
