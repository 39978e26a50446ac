/*
 * Connects the activity's view fields to the views of its layout and releases them again. bind
 * fetches each view by resource id from source through finder, casts it to the field's declared
 * type and stores it on target. unbind sets the same thirteen fields back to null. bind has to run
 * before the activity touches any of these fields, which its onCreate does right after
 * setContentView.
 */
package com.hf.wuka.ui.bm;

import android.view.View;

import butterknife.ButterKnife;

import com.hf.wuka.R;

public class AddSettlementCardActivity$$ViewBinder<T extends AddSettlementCardActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a layout missing any of these ids fails here, and the quoted
     * text names the field in that error. The cast is checked against the field's type.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bankname, "field 'bankname'");
        target.bankname = finder.castView(view, R.id.bankname, "field 'bankname'");
        view = finder.findRequiredView(source, R.id.cardnum, "field 'et_cardnum'");
        target.et_cardnum = finder.castView(view, R.id.cardnum, "field 'et_cardnum'");
        view = finder.findRequiredView(source, R.id.username, "field 'et_username'");
        target.et_username = finder.castView(view, R.id.username, "field 'et_username'");
        view = finder.findRequiredView(source, R.id.phoneNum, "field 'et_phoneNum'");
        target.et_phoneNum = finder.castView(view, R.id.phoneNum, "field 'et_phoneNum'");
        view = finder.findRequiredView(source, R.id.cvn, "field 'et_cvn'");
        target.et_cvn = finder.castView(view, R.id.cvn, "field 'et_cvn'");
        view = finder.findRequiredView(source, R.id.expiredate, "field 'et_expiredate'");
        target.et_expiredate = finder.castView(view, R.id.expiredate, "field 'et_expiredate'");
        view = finder.findRequiredView(source, R.id.debitcard_layout, "field 'debitcard_layout'");
        target.debitcard_layout = finder.castView(view, R.id.debitcard_layout, "field 'debitcard_layout'");
        // debitcard_view is a plain View field, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.debitcard_view, "field 'debitcard_view'");
        target.debitcard_view = view;
        view = finder.findRequiredView(source, R.id.select_bankline, "field 'select_bankline'");
        target.select_bankline = finder.castView(view, R.id.select_bankline, "field 'select_bankline'");
        // The id select_bank fills the field selectbank_ll. The names differ, so search by id when
        // changing either one.
        view = finder.findRequiredView(source, R.id.select_bank, "field 'selectbank_ll'");
        target.selectbank_ll = finder.castView(view, R.id.select_bank, "field 'selectbank_ll'");
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
        target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
        view = finder.findRequiredView(source, R.id.selectorxieyi, "field 'selectorxieyi'");
        target.selectorxieyi = finder.castView(view, R.id.selectorxieyi, "field 'selectorxieyi'");
        view = finder.findRequiredView(source, R.id.nocardProtocol, "field 'nocardProtocol'");
        target.nocardProtocol = finder.castView(view, R.id.nocardProtocol, "field 'nocardProtocol'");
    }

    /**
     * Clearing every bound field drops the target's hold on the view tree, and any use of these
     * fields after this sees null.
     */
    public void unbind(T target) {
        target.bankname = null;
        target.et_cardnum = null;
        target.et_username = null;
        target.et_phoneNum = null;
        target.et_cvn = null;
        target.et_expiredate = null;
        target.debitcard_layout = null;
        target.debitcard_view = null;
        target.select_bankline = null;
        target.selectbank_ll = null;
        target.checkbox = null;
        target.selectorxieyi = null;
        target.nocardProtocol = null;
    }
}
