/*
 * Wires the scan-code collection activity's seven view fields to their layout views and releases
 * them again. bind finds each view by resource id through ButterKnife's Finder, which throws with
 * the quoted field description when the id is not in the layout, then casts it to the field's
 * type. unbind sets the same fields to null so the activity no longer refers to the views.
 */
package com.hf.wuka.ui.homepage;

import android.view.View;

import butterknife.ButterKnife;

import com.hf.wuka.R;

public class SweepCodeCollectionActivity$$ViewBinder<T extends com.hf.wuka.ui.homepage.SweepCodeCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.error_txt, "field 'error_txt'");
    target.error_txt = finder.castView(view, R.id.error_txt, "field 'error_txt'");
    view = finder.findRequiredView(source, R.id.error, "field 'error'");
    target.error = finder.castView(view, R.id.error, "field 'error'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'money_tv'");
    target.money_tv = finder.castView(view, R.id.money_tv, "field 'money_tv'");
    view = finder.findRequiredView(source, R.id.sweepcode_icon, "field 'sweepcode_icon'");
    target.sweepcode_icon = finder.castView(view, R.id.sweepcode_icon, "field 'sweepcode_icon'");
    view = finder.findRequiredView(source, R.id.explain, "field 'explain'");
    target.explain = finder.castView(view, R.id.explain, "field 'explain'");
    view = finder.findRequiredView(source, R.id.query_result, "field 'query_result'");
    target.query_result = finder.castView(view, R.id.query_result, "field 'query_result'");
  }

  @Override public void unbind(T target) {
    target.code = null;
    target.error_txt = null;
    target.error = null;
    target.money_tv = null;
    target.sweepcode_icon = null;
    target.explain = null;
    target.query_result = null;
  }
}
