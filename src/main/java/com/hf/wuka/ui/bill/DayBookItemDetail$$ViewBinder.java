/*
 * Copies view references from an inflated hierarchy into a DayBookItemDetail screen's fields, and
 * later clears them. bind looks up each layout id under the given source, casts the view to the
 * receiving field's type and stores it on the target. unbind sets those same fields back to null
 * in the same order. The target fields are package-private, so this class, which sits in the same
 * package, can assign them directly. ButterKnife.bind(this) in DayBookItemDetail.onCreate is the
 * call that leads here.
 */
package com.hf.wuka.ui.bill;

import android.view.View;

import butterknife.ButterKnife;

import com.hf.wuka.R;

/**
 * The bound T extends DayBookItemDetail lets one binder fill a subclass of the activity too,
 * because it only touches fields declared on DayBookItemDetail.
 */
public class DayBookItemDetail$$ViewBinder<T extends DayBookItemDetail> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls first requires the view with the given id under source, then casts it to
     * the field's declared type, inferred from the assignment. The quoted description, such as
     * field 'trade_status_tv', is only message text for the exception ButterKnife raises when the
     * id is absent or the cast fails. The steps run top to bottom, so a failure part way stops
     * binding and leaves every later field null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The one view local is reused for every lookup; its value matters only between a find and
        // the cast right after it.
        View view;
        // Layout ids and field names do not match one to one: daybook_detail_status feeds
        // trade_status_tv and daybook_detail_dealing_time feeds trade_time_tv. Renaming either
        // side means editing the @Bind annotation on the activity as well as the id and
        // description here.
        view = finder.findRequiredView(source, R.id.daybook_detail_status, "field 'trade_status_tv'");
        target.trade_status_tv = finder.castView(view, R.id.daybook_detail_status, "field 'trade_status_tv'");
        view = finder.findRequiredView(source, R.id.daybook_detail_no, "field 'trade_no_tv'");
        target.trade_no_tv = finder.castView(view, R.id.daybook_detail_no, "field 'trade_no_tv'");
        view = finder.findRequiredView(source, R.id.daybook_detail_dealing_time, "field 'trade_time_tv'");
        target.trade_time_tv = finder.castView(view, R.id.daybook_detail_dealing_time, "field 'trade_time_tv'");
        view = finder.findRequiredView(source, R.id.daybook_detail_type, "field 'trade_type_tv'");
        target.trade_type_tv = finder.castView(view, R.id.daybook_detail_type, "field 'trade_type_tv'");
        view = finder.findRequiredView(source, R.id.daybook_detail_amount, "field 'trade_amount_tv'");
        target.trade_amount_tv = finder.castView(view, R.id.daybook_detail_amount, "field 'trade_amount_tv'");
        // The activity puts posNo into trade_merName_tv. Whether the user sees it depends on
        // trade_merName_layout, bound further down, which the activity hides or shows per
        // transaction type.
        view = finder.findRequiredView(source, R.id.daybook_detail_merName, "field 'trade_merName_tv'");
        target.trade_merName_tv = finder.castView(view, R.id.daybook_detail_merName, "field 'trade_merName_tv'");
        view = finder.findRequiredView(source, R.id.daybook_detail_takeCash_transfer, "field 'takeCash_transfer_tv'");
        target.takeCash_transfer_tv = finder.castView(view, R.id.daybook_detail_takeCash_transfer, "field 'takeCash_transfer_tv'");
        view = finder.findRequiredView(source, R.id.daybook_detail_takeCash_cardNo, "field 'takeCash_cardNo_tv'");
        target.takeCash_cardNo_tv = finder.castView(view, R.id.daybook_detail_takeCash_cardNo, "field 'takeCash_cardNo_tv'");
        view = finder.findRequiredView(source, R.id.daybook_detail_phoneNo, "field 'phoneNo_tv'");
        target.phoneNo_tv = finder.castView(view, R.id.daybook_detail_phoneNo, "field 'phoneNo_tv'");
        view = finder.findRequiredView(source, R.id.daybook_detail_phoneCard, "field 'phoneCard_tv'");
        target.phoneCard_tv = finder.castView(view, R.id.daybook_detail_phoneCard, "field 'phoneCard_tv'");
        // Each card-number text view from here to repay_cardNo_tv has a matching *_layout row
        // bound below. The activity sets the text and shows the row only for the types that use
        // it.
        view = finder.findRequiredView(source, R.id.daybook_detail_trade_cardNo, "field 'trade_cardNo_tv'");
        target.trade_cardNo_tv = finder.castView(view, R.id.daybook_detail_trade_cardNo, "field 'trade_cardNo_tv'");
        view = finder.findRequiredView(source, R.id.daybook_detail_transfer_out_cardNo, "field 'transfer_out_cardNo_tv'");
        target.transfer_out_cardNo_tv = finder.castView(view, R.id.daybook_detail_transfer_out_cardNo, "field 'transfer_out_cardNo_tv'");
        view = finder.findRequiredView(source, R.id.daybook_detail_transfer_in_cardNo, "field 'transfer_in_cardNo_tv'");
        target.transfer_in_cardNo_tv = finder.castView(view, R.id.daybook_detail_transfer_in_cardNo, "field 'transfer_in_cardNo_tv'");
        view = finder.findRequiredView(source, R.id.daybook_detail_pay_cardNo, "field 'pay_cardNo_tv'");
        target.pay_cardNo_tv = finder.castView(view, R.id.daybook_detail_pay_cardNo, "field 'pay_cardNo_tv'");
        view = finder.findRequiredView(source, R.id.daybook_detail_repay_cardNo, "field 'repay_cardNo_tv'");
        target.repay_cardNo_tv = finder.castView(view, R.id.daybook_detail_repay_cardNo, "field 'repay_cardNo_tv'");
        // The field paytype is this TextView. The activity keeps the intent's string in a separate
        // paytypeString field, so the two are easy to confuse when editing.
        view = finder.findRequiredView(source, R.id.daybook_detail_paytype, "field 'paytype'");
        target.paytype = finder.castView(view, R.id.daybook_detail_paytype, "field 'paytype'");
        view = finder.findRequiredView(source, R.id.daybook_detail_attype, "field 'attype_tv'");
        target.attype_tv = finder.castView(view, R.id.daybook_detail_attype, "field 'attype_tv'");
        // The illegal_* text views are filled only on the activity's "违章缴费" path; for any other
        // type they keep whatever the layout gives them.
        view = finder.findRequiredView(source, R.id.daybook_detail_illegal_num, "field 'illegal_num_tv'");
        target.illegal_num_tv = finder.castView(view, R.id.daybook_detail_illegal_num, "field 'illegal_num_tv'");
        view = finder.findRequiredView(source, R.id.daybook_detail_illegal_money, "field 'illegal_money_tv'");
        target.illegal_money_tv = finder.castView(view, R.id.daybook_detail_illegal_money, "field 'illegal_money_tv'");
        view = finder.findRequiredView(source, R.id.daybook_detail_illegal_chargemoney, "field 'illegal_chargemoney_tv'");
        target.illegal_chargemoney_tv = finder.castView(view, R.id.daybook_detail_illegal_chargemoney, "field 'illegal_chargemoney_tv'");
        view = finder.findRequiredView(source, R.id.daybook_detail_illegal_points, "field 'illegal_points_tv'");
        target.illegal_points_tv = finder.castView(view, R.id.daybook_detail_illegal_points, "field 'illegal_points_tv'");
        view = finder.findRequiredView(source, R.id.daybook_detail_illegal_city, "field 'illegal_city_tv'");
        target.illegal_city_tv = finder.castView(view, R.id.daybook_detail_illegal_city, "field 'illegal_city_tv'");
        view = finder.findRequiredView(source, R.id.daybook_detail_illegal_address, "field 'illegal_address_tv'");
        target.illegal_address_tv = finder.castView(view, R.id.daybook_detail_illegal_address, "field 'illegal_address_tv'");
        // Unlike its neighbours, this id has no "detail" part, while its description still names
        // the field debit_type_tv.
        view = finder.findRequiredView(source, R.id.daybook_debit_type, "field 'debit_type_tv'");
        target.debit_type_tv = finder.castView(view, R.id.daybook_debit_type, "field 'debit_type_tv'");
        // From here on the fields are row containers that the activity only shows or hides. The
        // cast type must match the element in daybook_detail_layout, or castView fails.
        view = finder.findRequiredView(source, R.id.daybook_detail_merName_layout, "field 'trade_merName_layout'");
        target.trade_merName_layout = finder.castView(view, R.id.daybook_detail_merName_layout, "field 'trade_merName_layout'");
        view = finder.findRequiredView(source, R.id.daybook_detail_takeCash_cardNo_layout, "field 'takeCash_cardNo_layout'");
        target.takeCash_cardNo_layout = finder.castView(view, R.id.daybook_detail_takeCash_cardNo_layout, "field 'takeCash_cardNo_layout'");
        view = finder.findRequiredView(source, R.id.daybook_detail_takeCash_transfer_layout, "field 'takeCash_transfer_layout'");
        target.takeCash_transfer_layout = finder.castView(view, R.id.daybook_detail_takeCash_transfer_layout, "field 'takeCash_transfer_layout'");
        view = finder.findRequiredView(source, R.id.daybook_detail_no_layout, "field 'detail_no_layout'");
        target.detail_no_layout = finder.castView(view, R.id.daybook_detail_no_layout, "field 'detail_no_layout'");
        view = finder.findRequiredView(source, R.id.daybook_detail_illegal_num_layout, "field 'illegal_num_layout'");
        target.illegal_num_layout = finder.castView(view, R.id.daybook_detail_illegal_num_layout, "field 'illegal_num_layout'");
        view = finder.findRequiredView(source, R.id.daybook_detail_illegal_money_layout, "field 'illegal_money_layout'");
        target.illegal_money_layout = finder.castView(view, R.id.daybook_detail_illegal_money_layout, "field 'illegal_money_layout'");
        view = finder.findRequiredView(source, R.id.daybook_detail_illegal_chargemoney_layout, "field 'illegal_chargemoney_layout'");
        target.illegal_chargemoney_layout = finder.castView(view, R.id.daybook_detail_illegal_chargemoney_layout, "field 'illegal_chargemoney_layout'");
        view = finder.findRequiredView(source, R.id.daybook_detail_illegal_points_layout, "field 'illegal_points_layout'");
        target.illegal_points_layout = finder.castView(view, R.id.daybook_detail_illegal_points_layout, "field 'illegal_points_layout'");
        view = finder.findRequiredView(source, R.id.daybook_detail_illegal_city_layout, "field 'illegal_city_layout'");
        target.illegal_city_layout = finder.castView(view, R.id.daybook_detail_illegal_city_layout, "field 'illegal_city_layout'");
        // This row is declared as a LinearLayout on the activity, while the other rows are
        // RelativeLayout, so changing its XML element type means changing the field type too.
        view = finder.findRequiredView(source, R.id.daybook_detail_illegal_address_layout, "field 'illegal_address_layout'");
        target.illegal_address_layout = finder.castView(view, R.id.daybook_detail_illegal_address_layout, "field 'illegal_address_layout'");
        view = finder.findRequiredView(source, R.id.daybook_detail_phoneNo_layout, "field 'phoneNo_layout'");
        target.phoneNo_layout = finder.castView(view, R.id.daybook_detail_phoneNo_layout, "field 'phoneNo_layout'");
        view = finder.findRequiredView(source, R.id.daybook_detail_phoneCard_layout, "field 'phoneCard_layout'");
        target.phoneCard_layout = finder.castView(view, R.id.daybook_detail_phoneCard_layout, "field 'phoneCard_layout'");
        view = finder.findRequiredView(source, R.id.daybook_detail_trade_cardNo_layout, "field 'trade_cardNo_layout'");
        target.trade_cardNo_layout = finder.castView(view, R.id.daybook_detail_trade_cardNo_layout, "field 'trade_cardNo_layout'");
        view = finder.findRequiredView(source, R.id.daybook_detail_transfer_out_cardNo_layout, "field 'transfer_out_cardNo_layout'");
        target.transfer_out_cardNo_layout = finder.castView(view, R.id.daybook_detail_transfer_out_cardNo_layout, "field 'transfer_out_cardNo_layout'");
        view = finder.findRequiredView(source, R.id.daybook_detail_transfer_in_cardNo_layout, "field 'transfer_in_cardNo_layout'");
        target.transfer_in_cardNo_layout = finder.castView(view, R.id.daybook_detail_transfer_in_cardNo_layout, "field 'transfer_in_cardNo_layout'");
        view = finder.findRequiredView(source, R.id.daybook_detail_pay_cardNo_layout, "field 'pay_cardNo_layout'");
        target.pay_cardNo_layout = finder.castView(view, R.id.daybook_detail_pay_cardNo_layout, "field 'pay_cardNo_layout'");
        view = finder.findRequiredView(source, R.id.daybook_detail_repay_cardNo_layout, "field 'repay_cardNo_layout'");
        target.repay_cardNo_layout = finder.castView(view, R.id.daybook_detail_repay_cardNo_layout, "field 'repay_cardNo_layout'");
        view = finder.findRequiredView(source, R.id.daybook_detail_paytype_layout, "field 'paytype_layout'");
        target.paytype_layout = finder.castView(view, R.id.daybook_detail_paytype_layout, "field 'paytype_layout'");
        view = finder.findRequiredView(source, R.id.daybook_detail_attype_layout, "field 'attype_layout'");
        target.attype_layout = finder.castView(view, R.id.daybook_detail_attype_layout, "field 'attype_layout'");
        view = finder.findRequiredView(source, R.id.daybook_debit_type_layout, "field 'debit_type_layout'");
        target.debit_type_layout = finder.castView(view, R.id.daybook_debit_type_layout, "field 'debit_type_layout'");
        // QianGouDan is bound last. The activity's onClick compares v.getId() with
        // R.id.QianGouDan, so this id must keep pointing at the same view.
        view = finder.findRequiredView(source, R.id.QianGouDan, "field 'QianGouDan'");
        target.QianGouDan = finder.castView(view, R.id.QianGouDan, "field 'QianGouDan'");
    }

    /**
     * Clears every field that bind assigned, in the same order, so the target no longer holds any
     * views; code that reads these fields afterwards sees null. The activity's String and int
     * fields are not touched, since bind never set them.
     */
    @Override
    public void unbind(T target) {
        target.trade_status_tv = null;
        target.trade_no_tv = null;
        target.trade_time_tv = null;
        target.trade_type_tv = null;
        target.trade_amount_tv = null;
        target.trade_merName_tv = null;
        target.takeCash_transfer_tv = null;
        target.takeCash_cardNo_tv = null;
        target.phoneNo_tv = null;
        target.phoneCard_tv = null;
        target.trade_cardNo_tv = null;
        target.transfer_out_cardNo_tv = null;
        target.transfer_in_cardNo_tv = null;
        target.pay_cardNo_tv = null;
        target.repay_cardNo_tv = null;
        // This clears only the TextView named paytype; the activity's paytypeString value is left
        // alone.
        target.paytype = null;
        target.attype_tv = null;
        target.illegal_num_tv = null;
        target.illegal_money_tv = null;
        target.illegal_chargemoney_tv = null;
        target.illegal_points_tv = null;
        target.illegal_city_tv = null;
        target.illegal_address_tv = null;
        target.debit_type_tv = null;
        target.trade_merName_layout = null;
        target.takeCash_cardNo_layout = null;
        target.takeCash_transfer_layout = null;
        target.detail_no_layout = null;
        target.illegal_num_layout = null;
        target.illegal_money_layout = null;
        target.illegal_chargemoney_layout = null;
        target.illegal_points_layout = null;
        target.illegal_city_layout = null;
        target.illegal_address_layout = null;
        target.phoneNo_layout = null;
        target.phoneCard_layout = null;
        target.trade_cardNo_layout = null;
        target.transfer_out_cardNo_layout = null;
        target.transfer_in_cardNo_layout = null;
        target.pay_cardNo_layout = null;
        target.repay_cardNo_layout = null;
        target.paytype_layout = null;
        target.attype_layout = null;
        target.debit_type_layout = null;
        // When a view field is added to bind, its null assignment belongs here too, or the target
        // keeps that view after unbind.
        target.QianGouDan = null;
    }
}
