/*
 * Connects ResultOfDealActivity's view fields and click handlers to views found by id in the given
 * source. bind looks up each required view, casts it to the field's type and stores it on the
 * target, then attaches debouncing click listeners that forward to daybook and confirm. unbind
 * clears the same seven fields. bind must run after the layout is in place, since every lookup is
 * required and a missing id fails with the quoted description.
 */
package com.hf.wuka.ui.posoperate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hf.wuka.R;

public class ResultOfDealActivity$$ViewBinder<T extends ResultOfDealActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument only names the field or method in the error raised when the id is not
        // in the layout.
        view = finder.findRequiredView(source, R.id.bm_msg_icon, "field 'result_iv'");
        target.result_iv = finder.castView(view, R.id.bm_msg_icon, "field 'result_iv'");
        view = finder.findRequiredView(source, R.id.bm_msg_text, "field 'result_tv'");
        target.result_tv = finder.castView(view, R.id.bm_msg_text, "field 'result_tv'");
        view = finder.findRequiredView(source, R.id.bm_msg_amount, "field 'result_amount_tv'");
        target.result_amount_tv = finder.castView(view, R.id.bm_msg_amount, "field 'result_amount_tv'");
        view = finder.findRequiredView(source, R.id.sendSign_title_text, "field 'sendSign_title_text'");
        target.sendSign_title_text = finder.castView(view, R.id.sendSign_title_text, "field 'sendSign_title_text'");
        view = finder.findRequiredView(source, R.id.bm_fail_msg_text, "field 'result_fail_msg_tv'");
        target.result_fail_msg_tv = finder.castView(view, R.id.bm_fail_msg_text, "field 'result_fail_msg_tv'");
        // One lookup of the bill button serves both the field cast and the daybook listener, so
        // its description names both.
        view = finder.findRequiredView(source, R.id.bm_result_bill_btn, "field 'result_bill_btn' and method 'daybook'");
        target.result_bill_btn = finder.castView(view, R.id.bm_result_bill_btn, "field 'result_bill_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.daybook(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bm_result_title_text, "field 'bm_result_title_text'");
        target.bm_result_title_text = finder.castView(view, R.id.bm_result_title_text, "field 'bm_result_title_text'");
        // The confirm button has no field, only a listener, which is why unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.bm_result_btn, "method 'confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are set to null; the click listeners stay attached to the views.
        target.result_iv = null;
        target.result_tv = null;
        target.result_amount_tv = null;
        target.sendSign_title_text = null;
        target.result_fail_msg_tv = null;
        target.result_bill_btn = null;
        target.bm_result_title_text = null;
    }
}
