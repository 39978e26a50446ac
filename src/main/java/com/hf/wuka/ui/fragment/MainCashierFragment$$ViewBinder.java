/*
 * Binds and releases the four view fields of MainCashierFragment: bind looks up each view by its
 * resource id in the given source and casts it to the field's type, and unbind sets the same
 * fields back to null.
 */
package com.hf.wuka.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hf.wuka.R;

public class MainCashierFragment$$ViewBinder<T extends MainCashierFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with an error that names the field when the id is absent, so a
    // missing view never leaves a silent null field.
    view = finder.findRequiredView(source, R.id.cursor, "field 'cursor'");
    target.cursor = finder.castView(view, R.id.cursor, "field 'cursor'");
    view = finder.findRequiredView(source, R.id.btn_code, "field 'btn_code'");
    target.btn_code = finder.castView(view, R.id.btn_code, "field 'btn_code'");
    view = finder.findRequiredView(source, R.id.btn_quickpay, "field 'btn_quickpay'");
    target.btn_quickpay = finder.castView(view, R.id.btn_quickpay, "field 'btn_quickpay'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.cursor = null;
    target.btn_code = null;
    target.btn_quickpay = null;
    target.viewPager = null;
  }
}
