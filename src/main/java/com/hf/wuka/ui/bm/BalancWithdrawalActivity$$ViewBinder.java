/*
 * Binds the withdrawal screen's views to the fields of BalancWithdrawalActivity by resource id,
 * and attaches click handlers for the fill-all text and the bank selector. bind looks up each view
 * as required, casts it to the field's type, and gives two of the views a
 * DebouncingOnClickListener that calls withdrawals or bankCilck. unbind clears the six fields so
 * the target no longer holds its views.
 */
package com.hf.wuka.ui.bm;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hf.wuka.R;
import com.hf.wuka.widget.MyEditText;

public class BalancWithdrawalActivity$$ViewBinder<T extends BalancWithdrawalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind when the id is missing from the inflated layout; the
    // text names the field for that error message.
    view = finder.findRequiredView(source, R.id.tv_accountbalance, "field 'tv_accountbalance'");
    target.tv_accountbalance = finder.castView(view, R.id.tv_accountbalance, "field 'tv_accountbalance'");
    view = finder.findRequiredView(source, R.id.mTitleName, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.mTitleName, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.tv_withdrawals, "field 'tv_withdrawals' and method 'withdrawals'");
    target.tv_withdrawals = finder.castView(view, R.id.tv_withdrawals, "field 'tv_withdrawals'");
    // The listener is set on the view just found, so it has to come before view is reassigned to
    // the next id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.withdrawals(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_accountbalance, "field 'et_accountbalance'");
    target.et_accountbalance = finder.castView(view, R.id.et_accountbalance, "field 'et_accountbalance'");
    view = finder.findRequiredView(source, R.id.bankname, "field 'bankname' and method 'bankCilck'");
    target.bankname = finder.castView(view, R.id.bankname, "field 'bankname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.bankCilck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.balancButton, "field 'balancButton'");
    target.balancButton = finder.castView(view, R.id.balancButton, "field 'balancButton'");
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the listeners stay on the views.
    target.tv_accountbalance = null;
    target.mTitleName = null;
    target.tv_withdrawals = null;
    target.et_accountbalance = null;
    target.bankname = null;
    target.balancButton = null;
  }
}
