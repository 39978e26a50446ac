/*
 * Binds MainUserFragment's views and click handlers to the inflated layout, and releases the field
 * references afterwards. bind looks up each view by its resource id, casts it into the matching
 * field of the target, and for click targets attaches a DebouncingOnClickListener that forwards to
 * the fragment's handler method. unbind clears only the fields that bind filled. The fragment must
 * call bind after inflating its layout and before touching any of these fields.
 */
package com.hf.wuka.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hf.wuka.R;
import com.hf.wuka.widget.titlebar.TitleLayout;

/**
 * ButterKnife pairs this generated class with MainUserFragment by name. The type bound lets bind
 * write the fragment's package-private fields directly.
 */
public class MainUserFragment$$ViewBinder<T extends com.hf.wuka.ui.fragment.MainUserFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each view is found, stored or wired, and then replaced
    // by the next one.
    View view;
    // findRequiredView throws when the id is absent from the source. The quoted description names
    // the field in that error message.
    view = finder.findRequiredView(source, R.id.management, "field 'management'");
    // castView infers the target type from the field it is assigned to. A layout view of a
    // different class makes this cast fail at bind time rather than on first use.
    target.management = finder.castView(view, R.id.management, "field 'management'");
    view = finder.findRequiredView(source, R.id.merchants_id, "field 'merchants_id'");
    target.merchants_id = finder.castView(view, R.id.merchants_id, "field 'merchants_id'");
    view = finder.findRequiredView(source, R.id.info_name, "field 'info_name'");
    target.info_name = finder.castView(view, R.id.info_name, "field 'info_name'");
    view = finder.findRequiredView(source, R.id.info_phone, "field 'info_phone'");
    target.info_phone = finder.castView(view, R.id.info_phone, "field 'info_phone'");
    view = finder.findRequiredView(source, R.id.user_info_layout_01, "field 'user_info_layout'");
    target.user_info_layout = finder.castView(view, R.id.user_info_layout_01, "field 'user_info_layout'");
    // One view can be both a bound field and a click target. Here user_authentication_layout is the
    // authentication entry that initView shows only for audit 3.
    view = finder.findRequiredView(source, R.id.user_authentication_01, "field 'user_authentication_layout' and method 'user_authentication_01'");
    target.user_authentication_layout = finder.castView(view, R.id.user_authentication_01, "field 'user_authentication_layout'");
    // ButterKnife's debouncing listener drops further clicks that arrive before it re-enables
    // itself. This keeps a fast double tap from opening the authentication screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.user_authentication_01(p0);
      }
    });
    // ll_user is both a stored field and the click target for management. MainUserFragment later
    // sets its own listener on this same view.
    view = finder.findRequiredView(source, R.id.ll_user, "field 'll_user' and method 'management'");
    target.ll_user = finder.castView(view, R.id.ll_user, "field 'll_user'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.management(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.accountbalance, "field 'accountbalance'");
    target.accountbalance = finder.castView(view, R.id.accountbalance, "field 'accountbalance'");
    view = finder.findRequiredView(source, R.id.tobalance, "field 'tobalance'");
    target.tobalance = finder.castView(view, R.id.tobalance, "field 'tobalance'");
    view = finder.findRequiredView(source, R.id.referrer_layout, "field 'referrer_layout'");
    target.referrer_layout = finder.castView(view, R.id.referrer_layout, "field 'referrer_layout'");
    view = finder.findRequiredView(source, R.id.referrer_tv, "field 'referrer_tv'");
    target.referrer_tv = finder.castView(view, R.id.referrer_tv, "field 'referrer_tv'");
    view = finder.findRequiredView(source, R.id.referrer_line, "field 'referrer_line'");
    target.referrer_line = finder.castView(view, R.id.referrer_line, "field 'referrer_line'");
    view = finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.titleLayout, "field 'titleLayout'");
    // From here on, the views are needed only as click targets. No field keeps them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.usable_balance_withdrawa, "method 'usable_balance_withdrawa'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.usable_balance_withdrawa(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_balance_withdrawa, "method 'account_balance_withdrawa'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.account_balance_withdrawa(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_help_layout, "method 'user_help_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.user_help_layout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_notification_layout, "method 'user_notification_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.user_notification_layout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.queryrate, "method 'queryrate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.queryrate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_authorization_layout, "method 'user_authorization_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.user_authorization_layout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_setting_layout, "method 'user_info_setting_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.user_info_setting_layout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_merchant_layout, "method 'user_merchant_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.user_merchant_layout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_sharebenefit_layout, "method 'user_sharebenefit_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.user_sharebenefit_layout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_details, "method 'account_details'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.account_details(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comingSoon, "method 'comingSoon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.comingSoon(p0);
      }
    });
  }

  /**
   * Sets all 13 fields that bind assigned back to null, so the fragment holds no view references
   * after its view is gone. The click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.management = null;
    target.merchants_id = null;
    target.info_name = null;
    target.info_phone = null;
    target.user_info_layout = null;
    target.user_authentication_layout = null;
    target.ll_user = null;
    target.accountbalance = null;
    target.tobalance = null;
    target.referrer_layout = null;
    target.referrer_tv = null;
    target.referrer_line = null;
    target.titleLayout = null;
  }
}
