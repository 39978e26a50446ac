/*
 * Connects the activity's annotated view fields and click handlers to the inflated layout in the
 * form ButterKnife.bind uses. bind looks up each id in the given source with findRequiredView,
 * casts the view to the field's type and stores it on the target. For three ids it also attaches a
 * DebouncingOnClickListener that forwards taps to the activity's handler methods. unbind clears
 * the same view fields again, so bind must run before the activity reads any of them.
 */
package com.hf.wuka.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hf.wuka.R;

/**
 * T is bounded by the activity so that its package-private fields and handler methods can be
 * assigned and called directly from this same package.
 */
public class User_information_Activity$$ViewBinder<T extends User_information_Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each castView call reads it right after the
        // matching findRequiredView.
        View view;
        // findRequiredView throws when the id is absent from source, and the quoted text names the
        // field in that error. A layout missing any of these ids therefore fails here instead of
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.user_info_tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.user_info_tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_certification_status, "field 'tv_status'");
        target.tv_status = finder.castView(view, R.id.tv_certification_status, "field 'tv_status'");
        view = finder.findRequiredView(source, R.id.user_info_tv_phone, "field 'tv_Login_account'");
        target.tv_Login_account = finder.castView(view, R.id.user_info_tv_phone, "field 'tv_Login_account'");
        view = finder.findRequiredView(source, R.id.tv_account_name, "field 'tv_account_name'");
        target.tv_account_name = finder.castView(view, R.id.tv_account_name, "field 'tv_account_name'");
        view = finder.findRequiredView(source, R.id.tv_card, "field 'tv_card'");
        target.tv_card = finder.castView(view, R.id.tv_card, "field 'tv_card'");
        view = finder.findRequiredView(source, R.id.tv_card_number, "field 'tv_card_number'");
        target.tv_card_number = finder.castView(view, R.id.tv_card_number, "field 'tv_card_number'");
        view = finder.findRequiredView(source, R.id.tv_reserved_phone, "field 'tv_reserved_phone'");
        target.tv_reserved_phone = finder.castView(view, R.id.tv_reserved_phone, "field 'tv_reserved_phone'");
        view = finder.findRequiredView(source, R.id.ll_account, "field 'll_account'");
        target.ll_account = finder.castView(view, R.id.ll_account, "field 'll_account'");
        view = finder.findRequiredView(source, R.id.ll_credit, "field 'll_credit'");
        target.ll_credit = finder.castView(view, R.id.ll_credit, "field 'll_credit'");
        view = finder.findRequiredView(source, R.id.ll_rz, "field 'll_rz'");
        target.ll_rz = finder.castView(view, R.id.ll_rz, "field 'll_rz'");
        view = finder.findRequiredView(source, R.id.rl_settlement, "field 'rl_settlement'");
        target.rl_settlement = finder.castView(view, R.id.rl_settlement, "field 'rl_settlement'");
        view = finder.findRequiredView(source, R.id.settlement_img, "field 'settlement_img'");
        target.settlement_img = finder.castView(view, R.id.settlement_img, "field 'settlement_img'");
        view = finder.findRequiredView(source, R.id.certification_img, "field 'certification_img'");
        target.certification_img = finder.castView(view, R.id.certification_img, "field 'certification_img'");
        view = finder.findRequiredView(source, R.id.tv_headname, "field 'tv_headname'");
        target.tv_headname = finder.castView(view, R.id.tv_headname, "field 'tv_headname'");
        view = finder.findRequiredView(source, R.id.tv_credit_name, "field 'tv_credit_name'");
        target.tv_credit_name = finder.castView(view, R.id.tv_credit_name, "field 'tv_credit_name'");
        view = finder.findRequiredView(source, R.id.tv_credit_card, "field 'tv_credit_card'");
        target.tv_credit_card = finder.castView(view, R.id.tv_credit_card, "field 'tv_credit_card'");
        view = finder.findRequiredView(source, R.id.ll_credit_s, "field 'll_credit_s'");
        target.ll_credit_s = finder.castView(view, R.id.ll_credit_s, "field 'll_credit_s'");
        // This id serves both a field and a click method, so the description names both, and the
        // same view instance gets the listener below.
        view = finder.findRequiredView(source, R.id.credit_card, "field 'credit_card' and method 'credit_card'");
        target.credit_card = finder.castView(view, R.id.credit_card, "field 'credit_card'");
        // DebouncingOnClickListener ignores further clicks until its posted re-enable has run on
        // the main thread, so a fast double tap reaches credit_card once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                // credit_card takes no View argument, so the clicked view p0 is not passed on.
                target.credit_card();
            }
        });
        view = finder.findRequiredView(source, R.id.credit_card_show, "field 'credit_card_show'");
        target.credit_card_show = finder.castView(view, R.id.credit_card_show, "field 'credit_card_show'");
        // btn_status has no field. It is looked up only to attach its listener, but it is still
        // required to exist in the layout.
        view = finder.findRequiredView(source, R.id.btn_status, "method 'tv_certification_status'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                // The handler decides from the saved audit state whether the tap does anything.
                target.tv_certification_status(p0);
            }
        });
        // Like btn_status, this view is bound only for its click handler.
        view = finder.findRequiredView(source, R.id.picture_information, "method 'picture_information'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.picture_information(p0);
            }
        });
    }

    /**
     * Nulls every field that bind assigned. The two listener-only views have no field, so they are
     * not listed, and the click listeners set in bind stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.tv_name = null;
        target.tv_status = null;
        target.tv_Login_account = null;
        target.tv_account_name = null;
        target.tv_card = null;
        target.tv_card_number = null;
        target.tv_reserved_phone = null;
        target.ll_account = null;
        target.ll_credit = null;
        target.ll_rz = null;
        target.rl_settlement = null;
        target.settlement_img = null;
        target.certification_img = null;
        target.tv_headname = null;
        target.tv_credit_name = null;
        target.tv_credit_card = null;
        target.ll_credit_s = null;
        target.credit_card = null;
        target.credit_card_show = null;
    }
}
