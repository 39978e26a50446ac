/*
 * Lets the user type a payment amount, choose one of four settlement options and see the amount
 * that will arrive after fees, then hands the card details on to QuickPayActivity. On create, the
 * views are bound, a watcher normalises the typed amount, and initData asks ApiPresenter for
 * rates. A successful response is stored in result, and parseData writes each option's rate, fee
 * and limits into its row. The selection handlers copy the chosen row's texts into rate_result,
 * settlement_result and amountrange, which calculationAmount and btn_confirm parse back into
 * numbers. While result is null, neither the calculation nor the confirmation goes ahead.
 */
package com.hf.wuka.ui.bm;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.hf.wuka.R;
import com.hf.wuka.entity.Rate;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.util.Arith;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.util.StringUtils;
import com.hf.wuka.util.common.Toasts;
import com.hf.wuka.widget.dialog.UenDialogUtil;

import java.text.DecimalFormat;
import java.util.List;

public class FastPaymentActivity extends BaseActivity {

    @Bind(R.id.edit_money)
    EditText edit_money;
    @Bind(R.id.result_money)
    TextView result_money;
    @Bind(R.id.clear_money)
    ImageView clear_money;

    @Bind(R.id.rate_s0)
    TextView rate_s0;
    @Bind(R.id.settlement_s0)
    TextView settlement_s0;
    @Bind(R.id.single_s0)
    TextView single_s0;
    @Bind(R.id.thatday_s0)
    TextView thatday_s0;
    @Bind(R.id.title_s0)
    TextView title_s0;
    @Bind(R.id.btn_s0)
    ImageView btn_s0;


    @Bind(R.id.rate_d1)
    TextView rate_d1;
    @Bind(R.id.settlement_d1)
    TextView settlement_d1;
    @Bind(R.id.single_d1)
    TextView single_d1;
    @Bind(R.id.thatday_d1)
    TextView thatday_d1;
    @Bind(R.id.title_d1)
    TextView title_d1;
    @Bind(R.id.btn_d1)
    ImageView btn_d1;


    @Bind(R.id.rate_s0_integral)
    TextView rate_s0_integral;
    @Bind(R.id.settlement_s0_integral)
    TextView settlement_s0_integral;
    @Bind(R.id.single_s0_integral)
    TextView single_s0_integral;
    @Bind(R.id.thatday_s0_integral)
    TextView thatday_s0_integral;
    @Bind(R.id.title_s0_integral)
    TextView title_s0_integral;
    @Bind(R.id.btn_s0_integral)
    ImageView btn_s0_integral;


    @Bind(R.id.rate_d1_integral)
    TextView rate_d1_integral;
    @Bind(R.id.settlement_d1_integral)
    TextView settlement_d1_integral;
    @Bind(R.id.single_d1_integral)
    TextView single_d1_integral;
    @Bind(R.id.thatday_d1_integral)
    TextView thatday_d1_integral;
    @Bind(R.id.title_d1_integral)
    TextView title_d1_integral;
    @Bind(R.id.btn_d1_integral)
    ImageView btn_d1_integral;

    @Bind(R.id.s0_layout)
    LinearLayout s0_layout;
    @Bind(R.id.s0_integral_layout)
    LinearLayout s0_integral_layout;

    private boolean isIntegral = false;//是否积分决定激活哪个账号

    /**
     * Kept so that anonymous listeners and dialogs can pass the activity as their context without
     * the outer-class qualifier.
     */
    private FastPaymentActivity instance;
    private LoadingUtil loadingUtil;
    /**
     * Rate response from the server; stays null until a response with result code "0" arrives, and
     * is set back to null on any other code.
     */
    private Rate result;
    /**
     * These three hold display strings copied from the selected row, such as "单笔:100-20000",
     * "0.6%" and "2元/笔"; calculationAmount and btn_confirm strip the prefix or suffix before
     * parsing, so they must keep the exact format parseData writes.
     */
    private String amountrange;
    private String rate_result;
    private String settlement_result;
    /**
     * Compared as a string in btn_confirm, which turns it into the integer settletype extra; only
     * "D1" and "S0" are ever assigned.
     */
    private String settlement_type="D1";//默认为D1  1为D1  2为S0


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData so that the views and loadingUtil exist by the time
        // the request's progress callback fires.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_payment);
        initView();
        initData();
    }

    private void initView() {
        instance = this;
        // Binding comes first because the watcher registration below dereferences edit_money.
        ButterKnife.bind(this);
        loadingUtil = new LoadingUtil(instance);
        edit_money.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Keeps at most two decimal places: for "12.345" the dot is at index 2 and 6 - 1 -
                // 2 = 3 digits follow it, so the text is cut to "12.34" and the cursor moves to
                // the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        // setText inside onTextChanged fires this watcher again with the shortened
                        // text, and that nested call runs the remaining checks and
                        // calculationAmount on it as well.
                        edit_money.setText(s);
                        edit_money.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot, so the amount starts with
                // a digit.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edit_money.setText(s);
                    edit_money.setSelection(2);
                }

                // Rejects a leading zero followed by another digit, so "05" is replaced by "0",
                // while "0.5" passes because its second character is the dot; only text that
                // passes this check reaches calculationAmount.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".")) {
                    edit_money.setText(s.subSequence(0, 1));
                    edit_money.setSelection(1);
                } else {
                    calculationAmount(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 计算结果金额
     *
     * @param money
     */
    private void calculationAmount(String money) {
        // Nothing is computed until rate data has loaded, so typing before the response arrives
        // leaves the result line unchanged.
        if (result != null) {
            // An empty field resets the arrival amount and hides the clear button.
            if ("".equals(money)) {
                result_money.setText("到账金额:0.00");
                clear_money.setVisibility(View.INVISIBLE);
            } else {
                clear_money.setVisibility(View.VISIBLE);
                Double amount = Double.valueOf(money);
                // amountrange is "单笔:" followed by "min-max", so removing the prefix and splitting
                // on the hyphen gives the limits; for example, "100-20000" yields 100 and 20000.
                String range = amountrange.replace("单笔:", "");
                String[] split = range.split("\\-");
                Double min = Double.valueOf(split[0]);
                Double max = Double.valueOf(split[1]);
                // Below the minimum the arrival amount shows 0.00; above the maximum a toast
                // warns, but the fee is still computed and shown.
                if (amount.compareTo(min) < 0) {
                    result_money.setText("到账金额:0.00");
                } else {
                    if (amount.compareTo(max) > 0) {
                        Toasts.showText("单笔最高限额:" + StringUtils.completeZero(max));
                    }
                    // Worked example for amount 1000, rate "0.6%" and settlement "2元/笔": 0.6 / 100
                    // = 0.006, times 1000 gives 6, plus 2 gives 8, rounded to two places that
                    // stays 8, so 1000 - 8 shows as 992.00.
                    String rateText = rate_result.replace("%", "");
                    Double rate = Double.valueOf(rateText);
                    String settlementText = settlement_result.replace("元/笔", "");
                    Double settlement = Double.valueOf(settlementText);
                    double div = Arith.div(rate, new Double("100.00"));//费率百分比
                    double mul = Arith.mul(amount, div);
                    //费率+结算费
                    double add = Arith.add(mul, settlement);
                    //四舍五入
                    double round = Arith.round(add, 2);
                    //打款金额
                    double sub = Arith.sub(amount, round);

                    // The "0.00" pattern prints two decimals, which matches the placeholder text
                    // used for the empty and below-minimum cases.
                    DecimalFormat df = new DecimalFormat("0.00");
                    String format = df.format(sub);
                    result_money.setText("到账金额:" + format);
                }
            }
        }
    }

    //设置为未选中状态
    public void resetSelected() {
        // Clears the selected icon on all four buttons; each selection handler calls this first so
        // that only the tapped button ends up marked.
        btn_s0.setImageResource(R.drawable.oval_icon);
        btn_d1.setImageResource(R.drawable.oval_icon);
        btn_s0_integral.setImageResource(R.drawable.oval_icon);
        btn_d1_integral.setImageResource(R.drawable.oval_icon);
    }

    private void initData() {
        // The callbacks serve the single rate request made at the end of this method: the progress
        // callbacks show and dismiss the loading dialog, and onSuccess parses the JSON into a
        // Rate.
        ApiPresenter apiPresenter = new ApiPresenter(new IViewNetListener.IViewNetAbstCLass() {

            @Override
            public void showProgress() {
                loadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(String result) {
                Log.d("快捷支付","快捷支付:"+result);
                // The parameter named result shadows the field, so the qualified
                // FastPaymentActivity.this.result is needed to store the parsed Rate on the
                // activity.
                FastPaymentActivity.this.result = JSONObject.parseObject(result, Rate.class);
                // parseData fills the rows only when the result code is "0". Any other code shows
                // the server's reason and leaves the screen without rate data.
                if (FastPaymentActivity.this.result.getResultCode().equals("0")) {
                    parseData(FastPaymentActivity.this.result);
                } else {
                    UenDialogUtil.ConfirmDialog2(instance,FastPaymentActivity.this.result.getResultReason());
                    // Clearing the field keeps calculationAmount inert and makes btn_confirm show
                    // the missing-rates dialog.
                    FastPaymentActivity.this.result = null;
                }
            }

            @Override
            public void onFailure() {
                // On a network failure, result keeps its previous value, which is null on the
                // first load.
                UenDialogUtil.ConfirmDialog2(instance, "请求失败!请检查网络是否正常~");
            }

            @Override
            public void hideProgress() {
                loadingUtil.dismissLoadingDialog();
            }
        });
        apiPresenter.findrateRequet();
    }

    private void parseData(Rate result) {
        // Only the first entry of resultList is read, and within its wrList only entries whose
        // markname is "H202"; entries with an integral value other than "0" or "1" are ignored.
        Rate.ResultListBean resultListBean = result.getResultList().get(0);
        List<Rate.ResultListBean.WrListBean> wrList = resultListBean.getWrList();
        for (Rate.ResultListBean.WrListBean wb : wrList) {
            if (wb.getMarkname().equals("H202")) {
                String integral = wb.getIntegral();
                // The integral "0" entry fills both normal rows and also seeds rate_result,
                // settlement_result and amountrange from the D1 row. This matches the defaults of
                // settlement_type "D1" and isIntegral false, so the calculation works before any
                // button is tapped.
                if (integral.equals("0")) {

                    //默认为普通账号

                    String amountrange = wb.getAmountrange();
                    String maxamount = wb.getMaxamount();

                    title_s0.setText("银联普通(即时秒到)");
                    single_s0.setText("单笔:" + amountrange);
                    // armark holds rate and fee joined by "+": "0.6%+2" puts "0.6%" in the rate
                    // view and "2元/笔" in the settlement view, and calculationAmount later parses
                    // both back.
                    String[] split = wb.getArmark().split("\\+");
                    rate_s0.setText(split[0]);
                    settlement_s0.setText(split[1] + "元/笔");

                    title_d1.setText("银联普通(隔天到)");
                    single_d1.setText("单笔:" + amountrange);
                    String armarkD1 = wb.getArmarkD1();
                    rate_d1.setText(armarkD1);
                    // D1 rows always show a zero settlement fee, so for D1 only the percentage
                    // rate reduces the arrival amount.
                    settlement_d1.setText("0元/笔");

                    thatday_d1.setText("当天:" + maxamount);

                    rate_result = armarkD1;
                    settlement_result = "0元/笔";

                    this.amountrange="单笔:" + amountrange;

                    thatday_s0.setText("当天:" + maxamount);
                } else if (integral.equals("1")) {

                    String amountrange = wb.getAmountrange();
                    String maxamount = wb.getMaxamount();

                    title_s0_integral.setText("银联积分(即时秒到)");
                    single_s0_integral.setText("单笔:" + amountrange);
                    String[] split = wb.getArmark().split("\\+");
                    rate_s0_integral.setText(split[0]);
                    settlement_s0_integral.setText(split[1] + "元/笔");

                    thatday_s0_integral.setText("当天:" + maxamount);

                    title_d1_integral.setText("银联积分(隔天到)");
                    single_d1_integral.setText("单笔:" + amountrange);
                    String armarkD1 = wb.getArmarkD1();
                    rate_d1_integral.setText(armarkD1);
                    settlement_d1_integral.setText("0元/笔");

                    thatday_d1_integral.setText("当天:" + maxamount);


                }
            }
        }

    }

    @OnClick(R.id.btn_s0)
    public void btn_s0(View view) {
        // Switches to the normal S0 row: copies its displayed rate, fee and limit texts into the
        // working fields, recalculates the current input and records S0 for btn_confirm.
        resetSelected();
        isIntegral = false;
        btn_s0.setImageResource(R.drawable.oval_icon_s);
        rate_result = rate_s0.getText().toString();
        settlement_result = settlement_s0.getText().toString();
        amountrange = single_s0.getText().toString();
        calculationAmount(edit_money.getText().toString());
        settlement_type = "S0";
    }

    @OnClick(R.id.btn_d1)
    public void btn_d1(View view) {
        // Same steps as btn_s0, applied to the normal D1 row.
        resetSelected();
        isIntegral = false;
        btn_d1.setImageResource(R.drawable.oval_icon_s);
        rate_result = rate_d1.getText().toString();
        settlement_result = settlement_d1.getText().toString();
        amountrange = single_d1.getText().toString();
        calculationAmount(edit_money.getText().toString());
        settlement_type = "D1";
    }

    @OnClick(R.id.btn_s0_integral)
    public void btn_s0_integral(View view) {

        resetSelected();
        // isIntegral true makes btn_confirm send integral "1"; the S0 settlement type still has to
        // pass the isS0 check at confirmation.
        isIntegral = true;
        btn_s0_integral.setImageResource(R.drawable.oval_icon_s);
        rate_result = rate_s0_integral.getText().toString();
        settlement_result = settlement_s0_integral.getText().toString();
        amountrange = single_s0_integral.getText().toString();
        calculationAmount(edit_money.getText().toString());
        settlement_type = "S0";
    }

    @OnClick(R.id.btn_d1_integral)
    public void btn_d1_integeral(View view) {
        // Integral D1 row: the same steps as btn_d1, but the payment is marked as integral.
        resetSelected();
        isIntegral = true;
        btn_d1_integral.setImageResource(R.drawable.oval_icon_s);
        rate_result = rate_d1_integral.getText().toString();
        settlement_result = settlement_d1_integral.getText().toString();
        amountrange = single_d1_integral.getText().toString();
        calculationAmount(edit_money.getText().toString());
        settlement_type = "D1";
    }

    /**
     * 清空计算金额
     *
     * @param view
     */
    @OnClick(R.id.clear_money)
    public void clear_money(View view) {
        // Setting empty text fires the watcher, which calls calculationAmount with an empty
        // string; the next two lines reset the display directly as well, which covers the case
        // where rates have not loaded and calculationAmount does nothing.
        edit_money.setText("");
        result_money.setText("到账金额:0.00");
        clear_money.setVisibility(View.INVISIBLE);
    }

    /**
     * 确认支付
     */
    @OnClick(R.id.btn_confirm)
    public void btn_confirm(View view) {


        // The checks run in order (rates loaded, amount entered, then the limits from the selected
        // row's amountrange), and each failure shows a dialog and stops.
        if (result == null) {
            UenDialogUtil.ConfirmDialog2(instance, "未获取到费率数据,请检查您的网络");
        } else {
            String money = edit_money.getText().toString();
            if (money.equals("")) {
                UenDialogUtil.ConfirmDialog2(instance, "请输入金额");
            } else {

                // 判断输入金额限额
                Double amount = Double.valueOf(money);
                String range = amountrange.replace("单笔:", "");
                String[] split = range.split("\\-");
                Double min = Double.valueOf(split[0]);
                Double max = Double.valueOf(split[1]);
                if (amount.compareTo(min) < 0) {
                    UenDialogUtil.ConfirmDialog2(instance, "单笔最低限额:" + StringUtils.completeZero(min));
                } else if (amount.compareTo(max) > 0) {
                    UenDialogUtil.ConfirmDialog2(instance, "单笔最高限额:" + StringUtils.completeZero(max));
                } else {

                    // isS0 from the rate response gates S0 settlement: a value of "0" blocks it
                    // with a dialog before the next screen starts.
                    String isS0 = this.result.getIsS0();

                    // The card and holder details arrive as extras from the caller and are passed
                    // on unchanged, with the formatted amount added under moneys.
                    Intent intent = getIntent();
                    String cardnum = intent.getStringExtra("cardnum");
                    String phonenum = intent.getStringExtra("phonenum");
                    String payee = intent.getStringExtra("payee");
                    String idcard = intent.getStringExtra("idcard");
                    String bankname = intent.getStringExtra("bankname");
                    Intent intents = new Intent();
                    intents.putExtra("bankname", bankname);
                    intents.putExtra("idcard", idcard);
                    intents.putExtra("payee", payee);
                    intents.putExtra("cardnum", cardnum);
                    intents.putExtra("phonenum", phonenum);
                    intents.putExtra("moneys", StringUtils.completeZero(amount));
                    intents.setClass(instance, QuickPayActivity.class);

                    // settlement_type "S0" maps to settletype 2 and "D1" maps to 1; no other value
                    // is ever assigned, so one of the two branches always adds the extra.
                    if (settlement_type.equals("S0")){
                        if (isS0.equals("0")){
                            UenDialogUtil.ConfirmDialog2(instance, "当前时间段不能进行S0交易");
                            return;
                        }else {
                            intents.putExtra("settletype",2);
                        }
                    }else if (settlement_type.equals("D1")){
                        intents.putExtra("settletype",1);
                    }


                    if (isIntegral){//积分
                        intents.putExtra("integral","1");
                    }else {
                        intents.putExtra("integral","0");
                    }
                    // Request code 33 is what onActivityResult checks before hiding the S0 rows
                    // after a successful payment.
                    startActivityForResult(intents,33);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 from the payment screen is passed on to this activity's caller and closes
        // this screen, whatever the request code.
        if(resultCode==3){
            setResult(3);
            finish();
        }
        // After a RESULT_OK return for request 33, both S0 row containers are hidden;
        // settlement_type is not changed here.
        if (requestCode==33&&resultCode==RESULT_OK){
            s0_layout.setVisibility(View.GONE);
            s0_integral_layout.setVisibility(View.GONE);
        }
    }

}
