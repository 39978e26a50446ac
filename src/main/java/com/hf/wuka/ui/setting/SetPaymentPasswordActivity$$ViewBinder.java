/*
 * Binds the payment-password screen's views to the activity's fields and wires three eye-icon
 * click handlers, and unbind clears those same fields again. bind looks up each view by resource
 * id in source through finder, casts it to the field's declared type and assigns it to target. The
 * three image views also get a click listener that forwards to the target method of the same name.
 * Because every lookup is a required one, a layout that lacks any of these ids fails inside bind
 * rather than later. unbind nulls each of the thirteen fields that bind set.
 */
package com.hf.wuka.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hf.wuka.R;

/**
 * The fields are written directly on target, so the activity's bound fields must stay visible to
 * this class, as package-private members of the same package.
 */
public class SetPaymentPasswordActivity$$ViewBinder<T extends SetPaymentPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; each value only lives until the cast
        // and listener setup that follow it.
        View view;
        // The description string only names the field, so a missing id can be traced back to the
        // field that needed it.
        view = finder.findRequiredView(source, R.id.modify_get_code, "field 'modify_get_code'");
        target.modify_get_code = finder.castView(view, R.id.modify_get_code, "field 'modify_get_code'");
        view = finder.findRequiredView(source, R.id.modify_pwd_original, "field 'modify_pwd_original'");
        target.modify_pwd_original = finder.castView(view, R.id.modify_pwd_original, "field 'modify_pwd_original'");
        view = finder.findRequiredView(source, R.id.modify_pwd_new, "field 'modify_pwd_new'");
        target.modify_pwd_new = finder.castView(view, R.id.modify_pwd_new, "field 'modify_pwd_new'");
        view = finder.findRequiredView(source, R.id.mpassword_yuan_num, "field 'mpassword_yuan_num'");
        target.mpassword_yuan_num = finder.castView(view, R.id.mpassword_yuan_num, "field 'mpassword_yuan_num'");
        view = finder.findRequiredView(source, R.id.modify_pwd_confirm, "field 'modify_pwd_confirm'");
        target.modify_pwd_confirm = finder.castView(view, R.id.modify_pwd_confirm, "field 'modify_pwd_confirm'");
        view = finder.findRequiredView(source, R.id.modify_pwd_submit, "field 'modify_pwd_submit'");
        target.modify_pwd_submit = finder.castView(view, R.id.modify_pwd_submit, "field 'modify_pwd_submit'");
        // The description names both the field and the method because this view feeds both the
        // image field and the click handler.
        view = finder.findRequiredView(source, R.id.password_show, "field 'password_show' and method 'password_show'");
        target.password_show = finder.castView(view, R.id.password_show, "field 'password_show'");
        // The debouncing listener drops clicks that arrive in quick succession, so a fast double
        // tap toggles the password visibility once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.password_show(v);
            }
        });
        view = finder.findRequiredView(source, R.id.yuanpassword_show, "field 'yuanpassword_show' and method 'yuanpassword_show'");
        target.yuanpassword_show = finder.castView(view, R.id.yuanpassword_show, "field 'yuanpassword_show'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.yuanpassword_show(v);
            }
        });
        view = finder.findRequiredView(source, R.id.password_show_affirm, "field 'password_show_affirm' and method 'password_show_affirm'");
        target.password_show_affirm = finder.castView(view, R.id.password_show_affirm, "field 'password_show_affirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.password_show_affirm(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.verifcode_layout, "field 'verifcode_layout'");
        target.verifcode_layout = finder.castView(view, R.id.verifcode_layout, "field 'verifcode_layout'");
        view = finder.findRequiredView(source, R.id.mpassword_yuan, "field 'mpassword_yuan'");
        target.mpassword_yuan = finder.castView(view, R.id.mpassword_yuan, "field 'mpassword_yuan'");
        view = finder.findRequiredView(source, R.id.password_title, "field 'password_title'");
        target.password_title = finder.castView(view, R.id.password_title, "field 'password_title'");
    }
    
    /**
     * Called when the activity unbinds; nulling the fields stops them from holding on to views of
     * a layout that is going away.
     */
    @Override public void unbind(T target) {
        target.modify_get_code = null;
        target.modify_pwd_original = null;
        target.modify_pwd_new = null;
        target.mpassword_yuan_num = null;
        target.modify_pwd_confirm = null;
        target.modify_pwd_submit = null;
        target.password_show = null;
        target.yuanpassword_show = null;
        target.password_show_affirm = null;
        target.tv_title = null;
        target.verifcode_layout = null;
        target.mpassword_yuan = null;
        target.password_title = null;
    }
}
