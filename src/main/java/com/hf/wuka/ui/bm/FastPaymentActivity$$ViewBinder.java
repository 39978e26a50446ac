/*
 * Connects FastPaymentActivity's view fields and click handlers to the inflated layout. bind looks
 * up every id in source through the finder, casts each view to its field's declared type and
 * stores it on the target. Wherever the activity has a matching click method, bind also attaches a
 * debouncing listener. unbind clears the same 29 fields on the target so the activity stops
 * holding those views, but it leaves the click listeners on the views. bind has to run after the
 * layout is set, because every lookup is a required one.
 */
package com.hf.wuka.ui.bm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hf.wuka.R;

/**
 * The type parameter lets this binder serve FastPaymentActivity or any subclass by writing the
 * fields directly on target, so those fields cannot be private to the activity.
 */
public class FastPaymentActivity$$ViewBinder<T extends FastPaymentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view comes from findRequiredView, which fails with the quoted description when the id is
   * missing from source, so every id used here must exist in the layout; the one view variable is
   * reused for each lookup before the cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_money, "field 'edit_money'");
    target.edit_money = finder.castView(view, R.id.edit_money, "field 'edit_money'");
    view = finder.findRequiredView(source, R.id.result_money, "field 'result_money'");
    target.result_money = finder.castView(view, R.id.result_money, "field 'result_money'");
    // clear_money is both a field and a click target, so the same looked-up view is cast into the
    // field and then given a listener that forwards to clear_money(View).
    view = finder.findRequiredView(source, R.id.clear_money, "field 'clear_money' and method 'clear_money'");
    target.clear_money = finder.castView(view, R.id.clear_money, "field 'clear_money'");
    // DebouncingOnClickListener ignores a click that arrives in quick succession after the
    // previous one, so a fast double tap reaches the activity method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clear_money(p0);
      }
    });
    // Each rate row binds its rate, settlement, single, thatday and title TextViews and then its
    // selection ImageView; parseData later fills these texts and the selection handlers read them
    // back.
    view = finder.findRequiredView(source, R.id.rate_s0, "field 'rate_s0'");
    target.rate_s0 = finder.castView(view, R.id.rate_s0, "field 'rate_s0'");
    view = finder.findRequiredView(source, R.id.settlement_s0, "field 'settlement_s0'");
    target.settlement_s0 = finder.castView(view, R.id.settlement_s0, "field 'settlement_s0'");
    view = finder.findRequiredView(source, R.id.single_s0, "field 'single_s0'");
    target.single_s0 = finder.castView(view, R.id.single_s0, "field 'single_s0'");
    view = finder.findRequiredView(source, R.id.thatday_s0, "field 'thatday_s0'");
    target.thatday_s0 = finder.castView(view, R.id.thatday_s0, "field 'thatday_s0'");
    view = finder.findRequiredView(source, R.id.title_s0, "field 'title_s0'");
    target.title_s0 = finder.castView(view, R.id.title_s0, "field 'title_s0'");
    // The four selection ImageViews follow the clear_money pattern: the view is assigned to the
    // field and then given a listener that calls the activity method with the same name.
    view = finder.findRequiredView(source, R.id.btn_s0, "field 'btn_s0' and method 'btn_s0'");
    target.btn_s0 = finder.castView(view, R.id.btn_s0, "field 'btn_s0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_s0(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rate_d1, "field 'rate_d1'");
    target.rate_d1 = finder.castView(view, R.id.rate_d1, "field 'rate_d1'");
    view = finder.findRequiredView(source, R.id.settlement_d1, "field 'settlement_d1'");
    target.settlement_d1 = finder.castView(view, R.id.settlement_d1, "field 'settlement_d1'");
    view = finder.findRequiredView(source, R.id.single_d1, "field 'single_d1'");
    target.single_d1 = finder.castView(view, R.id.single_d1, "field 'single_d1'");
    view = finder.findRequiredView(source, R.id.thatday_d1, "field 'thatday_d1'");
    target.thatday_d1 = finder.castView(view, R.id.thatday_d1, "field 'thatday_d1'");
    view = finder.findRequiredView(source, R.id.title_d1, "field 'title_d1'");
    target.title_d1 = finder.castView(view, R.id.title_d1, "field 'title_d1'");
    view = finder.findRequiredView(source, R.id.btn_d1, "field 'btn_d1' and method 'btn_d1'");
    target.btn_d1 = finder.castView(view, R.id.btn_d1, "field 'btn_d1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_d1(p0);
      }
    });
    // The integral rows mirror the S0 and D1 rows under ids ending in _integral.
    view = finder.findRequiredView(source, R.id.rate_s0_integral, "field 'rate_s0_integral'");
    target.rate_s0_integral = finder.castView(view, R.id.rate_s0_integral, "field 'rate_s0_integral'");
    view = finder.findRequiredView(source, R.id.settlement_s0_integral, "field 'settlement_s0_integral'");
    target.settlement_s0_integral = finder.castView(view, R.id.settlement_s0_integral, "field 'settlement_s0_integral'");
    view = finder.findRequiredView(source, R.id.single_s0_integral, "field 'single_s0_integral'");
    target.single_s0_integral = finder.castView(view, R.id.single_s0_integral, "field 'single_s0_integral'");
    view = finder.findRequiredView(source, R.id.thatday_s0_integral, "field 'thatday_s0_integral'");
    target.thatday_s0_integral = finder.castView(view, R.id.thatday_s0_integral, "field 'thatday_s0_integral'");
    view = finder.findRequiredView(source, R.id.title_s0_integral, "field 'title_s0_integral'");
    target.title_s0_integral = finder.castView(view, R.id.title_s0_integral, "field 'title_s0_integral'");
    view = finder.findRequiredView(source, R.id.btn_s0_integral, "field 'btn_s0_integral' and method 'btn_s0_integral'");
    target.btn_s0_integral = finder.castView(view, R.id.btn_s0_integral, "field 'btn_s0_integral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_s0_integral(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rate_d1_integral, "field 'rate_d1_integral'");
    target.rate_d1_integral = finder.castView(view, R.id.rate_d1_integral, "field 'rate_d1_integral'");
    view = finder.findRequiredView(source, R.id.settlement_d1_integral, "field 'settlement_d1_integral'");
    target.settlement_d1_integral = finder.castView(view, R.id.settlement_d1_integral, "field 'settlement_d1_integral'");
    view = finder.findRequiredView(source, R.id.single_d1_integral, "field 'single_d1_integral'");
    target.single_d1_integral = finder.castView(view, R.id.single_d1_integral, "field 'single_d1_integral'");
    view = finder.findRequiredView(source, R.id.thatday_d1_integral, "field 'thatday_d1_integral'");
    target.thatday_d1_integral = finder.castView(view, R.id.thatday_d1_integral, "field 'thatday_d1_integral'");
    view = finder.findRequiredView(source, R.id.title_d1_integral, "field 'title_d1_integral'");
    target.title_d1_integral = finder.castView(view, R.id.title_d1_integral, "field 'title_d1_integral'");
    // Both the description and the forwarded call use the method name btn_d1_integeral, which
    // differs from the field name, so renaming that method also means changing this listener.
    view = finder.findRequiredView(source, R.id.btn_d1_integral, "field 'btn_d1_integral' and method 'btn_d1_integeral'");
    target.btn_d1_integral = finder.castView(view, R.id.btn_d1_integral, "field 'btn_d1_integral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_d1_integeral(p0);
      }
    });
    // The two LinearLayouts are only stored here; the activity hides them after a successful
    // return from the payment screen.
    view = finder.findRequiredView(source, R.id.s0_layout, "field 's0_layout'");
    target.s0_layout = finder.castView(view, R.id.s0_layout, "field 's0_layout'");
    view = finder.findRequiredView(source, R.id.s0_integral_layout, "field 's0_integral_layout'");
    target.s0_integral_layout = finder.castView(view, R.id.s0_integral_layout, "field 's0_integral_layout'");
    // btn_confirm has no field on the activity, so this lookup only attaches the click listener,
    // and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'btn_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_confirm(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, in the same order; the listeners set in bind stay on the
   * views and still reference target.
   */
  @Override public void unbind(T target) {
    target.edit_money = null;
    target.result_money = null;
    target.clear_money = null;
    target.rate_s0 = null;
    target.settlement_s0 = null;
    target.single_s0 = null;
    target.thatday_s0 = null;
    target.title_s0 = null;
    target.btn_s0 = null;
    target.rate_d1 = null;
    target.settlement_d1 = null;
    target.single_d1 = null;
    target.thatday_d1 = null;
    target.title_d1 = null;
    target.btn_d1 = null;
    target.rate_s0_integral = null;
    target.settlement_s0_integral = null;
    target.single_s0_integral = null;
    target.thatday_s0_integral = null;
    target.title_s0_integral = null;
    target.btn_s0_integral = null;
    target.rate_d1_integral = null;
    target.settlement_d1_integral = null;
    target.single_d1_integral = null;
    target.thatday_d1_integral = null;
    target.title_d1_integral = null;
    target.btn_d1_integral = null;
    target.s0_layout = null;
    target.s0_integral_layout = null;
  }
}
