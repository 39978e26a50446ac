/*
 * Shows one wallet record whose fields arrive as string extras from
 * WalletDetailsActivity.loadDetails, and fills the bound text views with them in onCreate.
 */
package com.hf.wuka.ui.bill;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hf.wuka.R;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.util.StringUtils;

public class WalletItemDetail extends BaseActivity {

    @Bind(R.id.daybook_detail_no)
    TextView trade_no_tv;
    @Bind(R.id.daybook_detail_dealing_time)
    TextView trade_time_tv;
    @Bind(R.id.daybook_detail_type)
    TextView trade_type_tv;
    @Bind(R.id.daybook_detail_amount)
    TextView trade_amount_tv;
    @Bind(R.id.detail_recordtype)
    TextView detail_recordtype;
    @Bind(R.id.detail_banlac)
    TextView detail_banlac;
    @Bind(R.id.daybook_detail_remarks)
    TextView daybook_detail_remarks;
    @Bind(R.id.detail_lable)
    TextView detail_lable;

    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.rl_remarks)
    LinearLayout rl_remarks;

    private String collectiontype;
    private String amount;
    private String time;
    private String order_no;
    private String record_type;
    private String remarks;
    private String balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_detail_layout);
        ButterKnife.bind(this);
        // Each extra is read by the key loadDetails put in the bundle; an absent key gives null.
        collectiontype = getIntent().getStringExtra("collectiontype");
        amount = getIntent().getStringExtra("amount");
        time = getIntent().getStringExtra("time");
        balance = getIntent().getStringExtra("balance");
        order_no = getIntent().getStringExtra("order_no");
        record_type = getIntent().getStringExtra("record_type");
        remarks = getIntent().getStringExtra("remarks");
        // A record_type of "1" marks income and any other value marks expense; with no
        // record_type, the two labels keep the layout's text.
        if (!StringUtils.isEmpty(record_type)){
            detail_recordtype.setText(record_type.equals("1") ? "收入" : "支出");
            detail_lable.setText(record_type.equals("1") ? "收入金额" : "支出金额");
        }
        // The remarks row becomes visible only for non-empty remarks; otherwise it keeps its
        // visibility from the layout.
        if (!StringUtils.isEmpty(remarks)) {
            rl_remarks.setVisibility(View.VISIBLE);
            daybook_detail_remarks.setText(remarks);
        }
        // The transaction type fills two views, tv_content and trade_type_tv.
        tv_content.setText(collectiontype);
        // Balance and amount are shown after a currency sign and a space, e.g. "¥ 12.50".
        detail_banlac.setText("¥ " + balance);
        trade_type_tv.setText(collectiontype);
        trade_no_tv.setText(order_no);
        trade_time_tv.setText(time);
        trade_amount_tv.setText("¥ " + amount);
    }

    /**
     * Closes this screen, returning to the activity below it on the back stack.
     */
    @Override
    public void back(View view) {
        finish();
    }
}
