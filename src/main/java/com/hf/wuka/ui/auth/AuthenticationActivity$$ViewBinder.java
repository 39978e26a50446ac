/*
 * Binds AuthenticationActivity's views and click handlers by resource id, as ButterKnife does when
 * the activity calls ButterKnife.bind. bind looks up each view, casts it into the matching field
 * and attaches listeners that forward taps to the activity's click methods. unbind clears those
 * fields again. The activity reads these fields and relies on the handlers being wired, so bind
 * must run before any of them is used.
 */
package com.hf.wuka.ui.auth;

import android.view.View;

import butterknife.ButterKnife;

import com.hf.wuka.R;

public class AuthenticationActivity$$ViewBinder<T extends com.hf.wuka.ui.auth.AuthenticationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws if the id is missing from the source layout, and the description
        // string only names the field or method in that error. castView converts the view to the
        // field's declared type, such as EditText for cardholder_name.
        view = finder.findRequiredView(source, R.id.cardholder_name, "field 'cardholder_name'");
        target.cardholder_name = finder.castView(view, R.id.cardholder_name, "field 'cardholder_name'");
        view = finder.findRequiredView(source, R.id.cardholder_card, "field 'cardholder_card'");
        target.cardholder_card = finder.castView(view, R.id.cardholder_card, "field 'cardholder_card'");
        view = finder.findRequiredView(source, R.id.card_number, "field 'card_number'");
        target.card_number = finder.castView(view, R.id.card_number, "field 'card_number'");
        view = finder.findRequiredView(source, R.id.reserved_phone, "field 'reserved_phone'");
        target.reserved_phone = finder.castView(view, R.id.reserved_phone, "field 'reserved_phone'");
        view = finder.findRequiredView(source, R.id.headquarters_name, "field 'headquarters_name'");
        target.headquarters_name = finder.castView(view, R.id.headquarters_name, "field 'headquarters_name'");
        view = finder.findRequiredView(source, R.id.branch_name, "field 'branch_name'");
        target.branch_name = finder.castView(view, R.id.branch_name, "field 'branch_name'");
        // These three image views are both stored in a field and wired to onCilck.
        view = finder.findRequiredView(source, R.id.idcard_positive, "field 'idcard_positive' and method 'onCilck'");
        target.idcard_positive = finder.castView(view, R.id.idcard_positive, "field 'idcard_positive'");
        // Each listener is a new DebouncingOnClickListener, which suppresses repeated taps that
        // arrive in quick succession. It passes the tapped view on, so onCilck can switch on its
        // id.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onCilck(p0);

                    }
                });
        view = finder.findRequiredView(source, R.id.idcard_opposite, "field 'idcard_opposite' and method 'onCilck'");
        target.idcard_opposite = finder.castView(view, R.id.idcard_opposite, "field 'idcard_opposite'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onCilck(p0);

                    }
                });
        view = finder.findRequiredView(source, R.id.bancard_positive, "field 'bancard_positive' and method 'onCilck'");
        target.bancard_positive = finder.castView(view, R.id.bancard_positive, "field 'bancard_positive'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onCilck(p0);

                    }
                });
        // ban_Cilck, idcard_hold and nextsubmit only need a click handler, so no field is assigned
        // and unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.ban_Cilck, "method 'ban_Cilck'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.ban_Cilck(p0);

                    }
                });
        view = finder.findRequiredView(source, R.id.idcard_hold, "method 'onCilck'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onCilck(p0);

                    }
                });
        view = finder.findRequiredView(source, R.id.nextsubmit, "method 'nextsubmit'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.nextsubmit(p0);

                    }
                });
    }

    /**
     * Nulls the nine view fields so the activity no longer holds its views; the listeners stay
     * attached to the views themselves.
     */
    @Override
    public void unbind(T target) {

        target.cardholder_name = null;
        target.cardholder_card = null;
        target.card_number = null;
        target.reserved_phone = null;
        target.headquarters_name = null;
        target.branch_name = null;
        target.idcard_positive = null;
        target.idcard_opposite = null;
        target.bancard_positive = null;
    }
}
