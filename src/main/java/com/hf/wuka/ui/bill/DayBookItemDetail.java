/*
 * Shows the details of one bill record passed in through the launching Intent, choosing which rows
 * of daybook_detail_layout to reveal from the transaction type string. onCreate inflates the
 * layout, binds the views, copies the extras into fields, then runs a chain of type checks that
 * set visibility and text. A separate "违章缴费" check follows and also picks which amount is shown.
 * QianGouDan gets a click listener only for a "成功" and "收款" record, and a click opens
 * ShowSignActivity with signurl.
 */
package com.hf.wuka.ui.bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hf.wuka.R;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.posoperate.ShowSignActivity;
import com.hf.wuka.util.VerifyUtils;

public class DayBookItemDetail extends BaseActivity implements View.OnClickListener {
    /**
     * Every extra is kept as a String; getStringExtra gives null for a missing key, and several
     * branches pass these straight to setText.
     */
    private String signurl, logoNo, time, type, amount, status, collectiontype, posNo, paytypeString, cardno, creditcardno, attype, topupphone,
            totalmoney, score, service_money, fine, behavior, cityname, address, car_no;
    @Bind(R.id.daybook_detail_status)
    TextView trade_status_tv;
    @Bind(R.id.daybook_detail_no)
    TextView trade_no_tv;
    @Bind(R.id.daybook_detail_dealing_time)
    TextView trade_time_tv;
    @Bind(R.id.daybook_detail_type)
    TextView trade_type_tv;
    @Bind(R.id.daybook_detail_amount)
    TextView trade_amount_tv;
    //商户名称
    @Bind(R.id.daybook_detail_merName)
    TextView trade_merName_tv;

    @Bind(R.id.daybook_detail_takeCash_transfer)
    TextView takeCash_transfer_tv;

    @Bind(R.id.daybook_detail_takeCash_cardNo)
    TextView takeCash_cardNo_tv;

    /**
     * Only values 1 and 2 get a label; anything else, including the default 0 used when the extra
     * is missing, hides the debit type row.
     */
    private int debit_type;

    @Bind(R.id.daybook_detail_phoneNo)
    TextView phoneNo_tv;

    @Bind(R.id.daybook_detail_phoneCard)
    TextView phoneCard_tv;

    @Bind(R.id.daybook_detail_trade_cardNo)
    TextView trade_cardNo_tv;

    @Bind(R.id.daybook_detail_transfer_out_cardNo)
    TextView transfer_out_cardNo_tv;

    @Bind(R.id.daybook_detail_transfer_in_cardNo)
    TextView transfer_in_cardNo_tv;

    @Bind(R.id.daybook_detail_pay_cardNo)
    TextView pay_cardNo_tv;

    @Bind(R.id.daybook_detail_repay_cardNo)
    TextView repay_cardNo_tv;

    @Bind(R.id.daybook_detail_paytype)
    TextView paytype;

    @Bind(R.id.daybook_detail_attype)
    TextView attype_tv;

    @Bind(R.id.daybook_detail_illegal_num)
    TextView illegal_num_tv;

    @Bind(R.id.daybook_detail_illegal_money)
    TextView illegal_money_tv;

    @Bind(R.id.daybook_detail_illegal_chargemoney)
    TextView illegal_chargemoney_tv;

    @Bind(R.id.daybook_detail_illegal_points)
    TextView illegal_points_tv;

    @Bind(R.id.daybook_detail_illegal_city)
    TextView illegal_city_tv;

    @Bind(R.id.daybook_detail_illegal_address)
    TextView illegal_address_tv;

    @Bind(R.id.daybook_debit_type)
    TextView debit_type_tv;

    @Bind(R.id.daybook_detail_merName_layout)
    RelativeLayout trade_merName_layout;

    @Bind(R.id.daybook_detail_takeCash_cardNo_layout)
    RelativeLayout takeCash_cardNo_layout;

    @Bind(R.id.daybook_detail_takeCash_transfer_layout)
    RelativeLayout takeCash_transfer_layout;

    @Bind(R.id.daybook_detail_no_layout)
    RelativeLayout detail_no_layout;

    @Bind(R.id.daybook_detail_illegal_num_layout)
    RelativeLayout illegal_num_layout;

    @Bind(R.id.daybook_detail_illegal_money_layout)
    RelativeLayout illegal_money_layout;

    @Bind(R.id.daybook_detail_illegal_chargemoney_layout)
    RelativeLayout illegal_chargemoney_layout;

    @Bind(R.id.daybook_detail_illegal_points_layout)
    RelativeLayout illegal_points_layout;

    @Bind(R.id.daybook_detail_illegal_city_layout)
    RelativeLayout illegal_city_layout;

    @Bind(R.id.daybook_detail_illegal_address_layout)
    LinearLayout illegal_address_layout;

    @Bind(R.id.daybook_detail_phoneNo_layout)
    RelativeLayout phoneNo_layout;

    @Bind(R.id.daybook_detail_phoneCard_layout)
    RelativeLayout phoneCard_layout;

    @Bind(R.id.daybook_detail_trade_cardNo_layout)
    RelativeLayout trade_cardNo_layout;

    @Bind(R.id.daybook_detail_transfer_out_cardNo_layout)
    RelativeLayout transfer_out_cardNo_layout;

    @Bind(R.id.daybook_detail_transfer_in_cardNo_layout)
    RelativeLayout transfer_in_cardNo_layout;

    @Bind(R.id.daybook_detail_pay_cardNo_layout)
    RelativeLayout pay_cardNo_layout;

    @Bind(R.id.daybook_detail_repay_cardNo_layout)
    RelativeLayout repay_cardNo_layout;

    @Bind(R.id.daybook_detail_paytype_layout)
    RelativeLayout paytype_layout;

    @Bind(R.id.daybook_detail_attype_layout)
    RelativeLayout attype_layout;

    @Bind(R.id.daybook_debit_type_layout)
    RelativeLayout debit_type_layout;

    @Bind(R.id.QianGouDan)
    TextView QianGouDan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daybook_detail_layout);
        // Binding must come after setContentView, because the ids are looked up in the inflated
        // content; until then the @Bind fields are null.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        logoNo = intent.getStringExtra("logoNo");
        time = intent.getStringExtra("time");
        type = intent.getStringExtra("type");
        amount = intent.getStringExtra("amount");
        status = intent.getStringExtra("status");
        signurl = intent.getStringExtra("signurl");
        collectiontype = intent.getStringExtra("collectiontype");
        posNo = intent.getStringExtra("posNo");
        paytypeString = intent.getStringExtra("paytype");
        cardno = intent.getStringExtra("cardno");
        creditcardno = intent.getStringExtra("creditcardno");
        attype = intent.getStringExtra("attype");
        topupphone = intent.getStringExtra("topupphone");
        totalmoney = intent.getStringExtra("totalmoney");
        score = intent.getStringExtra("score");
        service_money = intent.getStringExtra("service_money");
        fine = intent.getStringExtra("fine");
        behavior = intent.getStringExtra("behavior");
        cityname = intent.getStringExtra("cityname");
        address = intent.getStringExtra("address");
        car_no = intent.getStringExtra("car_no");
        debit_type = getIntent().getIntExtra("debit_type", 0);

        // Only this exact status and type pair attaches the listener. Every other record hides
        // QianGouDan with INVISIBLE, which keeps its space in the layout, and disables it.
        if (status.equals("成功") && type.equals("收款")) {
            QianGouDan.setVisibility(View.VISIBLE);
            QianGouDan.setOnClickListener(this);
        } else {
            QianGouDan.setVisibility(View.INVISIBLE);
            QianGouDan.setEnabled(false);
        }

        // At most one branch of this chain runs. Each branch hides trade_merName_layout except the
        // "手机充值" one, where it depends on posNo. A type matching none leaves the rows as the
        // layout declares them, apart from the "违章缴费" block below.
        if (type != null && (type.equals("无卡交易") || type.equals("银联二维码"))) {
            trade_merName_layout.setVisibility(View.GONE);
            if (cardno != null && !"".equals(cardno)) {
                trade_cardNo_layout.setVisibility(View.VISIBLE);
                trade_cardNo_tv.setText(cardno);
            }
        } else if (type != null && type.equals("扣款升级")) {
            trade_merName_layout.setVisibility(View.GONE);
            debit_type_layout.setVisibility(View.VISIBLE);
            // Example: debit_type 2 shows "无卡扣款" plus the card row with cardno, while debit_type 1
            // shows "可用余额" with no card row.
            if (debit_type == 1) {
                debit_type_tv.setText("可用余额");
            } else if (debit_type == 2) {
                debit_type_tv.setText("无卡扣款");
                trade_cardNo_layout.setVisibility(View.VISIBLE);
                trade_cardNo_tv.setText(cardno);
            } else {
                debit_type_layout.setVisibility(View.GONE);
            }

        } else if (type != null && ((type.equals("转账") || type.equals("提现") || type.equals("信用卡还款") || type.equals("话费卡充余额")))) {
            // Each of the four types shows a different row: "信用卡还款" the repay row with
            // creditcardno, "话费卡充余额" the phone card row when cardno is present, "转账" the attype
            // row, and "提现" the transfer-out row.
            if (type.equals("信用卡还款")) {
                repay_cardNo_layout.setVisibility(View.VISIBLE);
                repay_cardNo_tv.setText(creditcardno);
            } else if (type.equals("话费卡充余额")) {
                if (!VerifyUtils.isNullOrEmpty(cardno)) {
                    phoneCard_layout.setVisibility(View.VISIBLE);
                    phoneCard_tv.setText(cardno);
                }
            } else if (type.equals("转账")) {
                attype_layout.setVisibility(View.VISIBLE);
                attype_tv.setText(attype);
                // For "转账", the transfer-out card row appears only when attype equals "卡转账"; any
                // other attype shows just the attype text.
                if (attype.equals("卡转账")) {
                    transfer_out_cardNo_layout.setVisibility(View.VISIBLE);
                    transfer_out_cardNo_tv.setText(cardno);
                }
            } else {
                transfer_out_cardNo_layout.setVisibility(View.VISIBLE);
                transfer_out_cardNo_tv.setText(cardno);
            }
            trade_merName_layout.setVisibility(View.GONE);
        } else if (type != null && type.contains("扫码")) {
            QianGouDan.setVisibility(View.INVISIBLE);
            QianGouDan.setEnabled(false);
            trade_merName_layout.setVisibility(View.GONE);
            paytype_layout.setVisibility(View.VISIBLE);
            paytype.setText(paytypeString);
        } else if (type != null && type.contains("手机充值")) {
            QianGouDan.setVisibility(View.INVISIBLE);
            QianGouDan.setEnabled(false);
            phoneNo_layout.setVisibility(View.VISIBLE);
            phoneNo_tv.setText(topupphone);
            // The merchant row is visible only when VerifyUtils.isNullOrEmpty returns false for
            // posNo, the value that trade_merName_tv shows at the end of onCreate.
            trade_merName_layout.setVisibility(VerifyUtils.isNullOrEmpty(new String[]{posNo}) ? View.GONE : View.VISIBLE);
        }

        // This check sits outside the chain above. A "违章缴费" record matches none of that chain's
        // branches, so its rows are set only here.
        if (type != null && type.equals("违章缴费")) {
            trade_merName_layout.setVisibility(View.GONE);
            illegal_num_layout.setVisibility(View.VISIBLE);
            illegal_money_layout.setVisibility(View.VISIBLE);
            illegal_chargemoney_layout.setVisibility(View.VISIBLE);
            illegal_city_layout.setVisibility(View.VISIBLE);
            illegal_address_layout.setVisibility(View.VISIBLE);
            // Only the points row, which shows fine, depends on a value being present; the other
            // illegal rows are always shown. Note that illegal_money_tv takes score.
            if (!VerifyUtils.isNullOrEmpty(new String[]{fine})) {
                illegal_points_layout.setVisibility(View.VISIBLE);
                illegal_points_tv.setText(fine);
            }


            illegal_num_tv.setText(car_no);
            illegal_money_tv.setText(score);
            illegal_chargemoney_tv.setText(service_money);
            illegal_city_tv.setText(cityname);
            illegal_address_tv.setText(address);
            // For this type the amount is totalmoney rather than amount; both get a "¥ " prefix,
            // so "120.00" displays as "¥ 120.00".
            trade_amount_tv.setText("¥ " + totalmoney);
        } else {
            trade_amount_tv.setText("¥ " + amount);
        }


        trade_status_tv.setText(status);
        // When present, collectiontype is placed before type: collectiontype "A" with type "收款"
        // gives "A收款". When it is null, only type is shown.
        trade_type_tv.setText(collectiontype == null ? "" + type : collectiontype + type);

        // A missing or empty logoNo hides the whole number row instead of showing a blank value.
        if (logoNo != null && !"".equals(logoNo)) {
            trade_no_tv.setText(logoNo);
        } else {
            detail_no_layout.setVisibility(View.GONE);
        }

        trade_time_tv.setText(time);
        trade_merName_tv.setText(posNo);
    }


    /**
     * Overrides back(View) from the BaseActivity hierarchy; finish() closes this screen and
     * returns to the one beneath it.
     */
    @Override
    public void back(View v) {
        finish(); 
    }

    @Override
    public void onClick(View v) {

        // QianGouDan is the only view registered with this listener. It passes signurl under the
        // key "signurl", which is null if the launching intent had no such extra.
        switch (v.getId()) {
            case R.id.QianGouDan:
                Intent intent = new Intent(this, ShowSignActivity .class);
                intent.putExtra("signurl",signurl);
                startActivity(intent);
                break;
        }
    }
}
