/*
 * Lets a verified user key an amount on an on-screen keypad, pick a payment button and a
 * settlement speed, and then hands the amount to SweepCodeCollectionActivity. btn_num_click keeps
 * the amount only as the text of cash_num_edt, shown with a currency sign and two decimals.
 * confirmClick validates that text against configured limits and saves the bare number in
 * amountStr. enterRate then shows a rate dialog. A rate-0 pick is time-checked and goes on to
 * showSOSettlementType to choose a payout target, while other rates launch the next screen at
 * once. Both dialogs share the single mDialogWidget slot, so opening one always closes the other
 * first.
 */
package com.hf.wuka.ui.posoperate;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.common.AppConfig;
import com.hf.wuka.common.Constant;
import com.hf.wuka.entity.Choice;
import com.hf.wuka.entity.MyCard;
import com.hf.wuka.entity.User;
import com.hf.wuka.net.Api;
import com.hf.wuka.ui.homepage.SweepCodeCollectionActivity;
import com.hf.wuka.ui.user.UrlActivity;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.util.StringUtils;
import com.hf.wuka.util.VerifyUtils;
import com.hf.wuka.util.common.HardWareUtils;
import com.hf.wuka.util.common.Toasts;
import com.hf.wuka.widget.ChoiceCollTypeView;
import com.hf.wuka.widget.dialog.CustomDialog;
import com.hf.wuka.widget.dialog.UenDialogUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CodeCollectionActivity extends Activity {

    boolean noTitle = false;
    public final String TAG = "CodeCollectionActivity";
    /**
     * Same object as this, set in onCreate; used as the Context inside the anonymous listeners.
     */
    private CodeCollectionActivity instance = null;
    LoadingUtil loadingUtil = null;
    @Bind(R.id.rl_title)
    RelativeLayout rl_title;

    @Bind(R.id.receivables)
    TextView cash_num_edt;
    /**
     * Holds at most one dialog; each opener and callback clears its cancel listener and dismisses
     * it before replacing or nulling it.
     */
    private CustomDialog mDialogWidget;
    /**
     * Bounds from AppConfig checked in confirmClick; the failure toasts print them via
     * StringUtils.completeZero.
     */
    private double limit_highest = AppConfig.limit_amount_Swipe_Bill;
    private double limit_lowest = AppConfig.limit_amount_Swipe_lowest_Bill;
    /**
     * Amount text without the currency sign, always containing a dot, set by confirmClick before a
     * dialog opens; both dialog callbacks parse it with Double.valueOf, so they rely on
     * confirmClick having run.
     */
    private String amountStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_codecollection);
        // Must follow setContentView so the @Bind fields resolve against the inflated layout;
        // rl_title is used just below.
        ButterKnife.bind(this);
        instance = this;
        // Paired with removeActivity in onDestroy.
        MyApplication.getInstance().addActivity(CodeCollectionActivity.this);
        loadingUtil = new LoadingUtil(instance);
        if (getIntent() != null) {
            noTitle = getIntent().getBooleanExtra("noTitle", false);
        }

        // With the noTitle extra set, the title bar is hidden and the status bar is left alone;
        // otherwise, on KitKat and later, the status bar is made translucent and tinted
        // background_red.
        if (noTitle == true) {
            rl_title.setVisibility(View.GONE);
        } else {
            if (HardWareUtils.getSDKVersion() >= Build.VERSION_CODES.KITKAT) {
                Window win = getWindow();
                WindowManager.LayoutParams winParams = win.getAttributes();
                final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                winParams.flags |= bits;
                win.setAttributes(winParams);

                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setTintColor(getResources().getColor(R.color.background_red));

            }
        }

    }


    /**
     * Keypad handler whose view tag is a digit 0-9, -1 or -2. The display is turned into a plain
     * digit string whose last two digits are the decimals ("￥12.34" becomes "1234"). That string
     * is then edited and rendered back.
     */
    public void btn_num_click(View v) {
        int code = Integer.parseInt(v.getTag().toString());
        String cash_now = cash_num_edt.getText().toString().trim();
        // Drops the leading sign and the dot, which assumes the text starts with the sign, as
        // every setText here writes it.
        cash_now = cash_now.substring(1).replace(".", "");

        // A bare sign leaves an empty string, treated as zero.
        if (cash_now == null || cash_now.equals("")) {
            cash_now = "000";
        }

        // -1 clears the amount, -2 deletes the last digit
        if ((code == -1) || (code == -2)) {

        } else {
            // Typing 0 on a zero amount changes nothing.
            if (cash_now.equals("000") && code == 0) {
                return;
            }
            // A leading zero is shifted out as a digit enters: 007 plus 3 becomes 073 and shows
            // ￥0.73, then 1 gives 731 and ￥7.31.
            if (cash_now.substring(0, 1).equals("0")) {
                cash_now = cash_now.substring(1) + code;
            } else {
                cash_now = cash_now + code;
            }
            // At most eight digits, that is ￥999999.99; a ninth digit is ignored and the display
            // kept.
            if (cash_now.length() > 8) {
                return;
            }
        }

        // Clear or delete on a zero amount leaves the display as it is.
        if (cash_now.equals("000")) {
            if (code == -1 || code == -2 || code == 0) {

            } else {
                cash_num_edt.setText("￥0.0" + code);
            }


        } else {
            String showStr = "";
            if (code == -2) {
                // Three digits show as 0.xx after deleting: 731 becomes ￥0.73 and 007 becomes
                // ￥0.00.
                if (cash_now.length() == 3) {
                    showStr = "￥0." + cash_now.substring(0, cash_now.length() - 1);
                } else {
                    // Longer strings lose their last digit and are re-split: 1234 becomes 123,
                    // shown as ￥1.23.
                    cash_now = cash_now.substring(0, cash_now.length() - 1);
                    showStr = "￥" + cash_now.substring(0, cash_now.length() - 2) + "." + cash_now.substring(cash_now.length() - 2);
                }
                cash_num_edt.setText(showStr);
            } else if (code == -1) {
                cash_num_edt.setText("￥0.00");
            } else {
                // For example, 12345 shows as ￥123.45.
                showStr = "￥" + cash_now.substring(0, cash_now.length() - 2) + "." + cash_now.substring(cash_now.length() - 2);
                cash_num_edt.setText(showStr);
            }
        }

    }

    /**
     * Shows the settlement-speed dialog for the payment type in dealType; the chosen Choice rate
     * (0 or 1) decides the next step and is passed on as the state extra.
     */
    public void enterRate(final String dealType) {
        List<Choice> choices = new ArrayList<Choice>();

        choices.add(new Choice("", "S0即时到账", 0));
        choices.add(new Choice("", "D1次日到账", 1));

        ChoiceCollTypeView choiceView = new ChoiceCollTypeView(instance, false, choices);
        choiceView.setOnButtonListener(new ChoiceCollTypeView.OnButtonListener() {
            @Override
            public void onSurePay(Object object) {
                Choice choice = (Choice) object;
                // With no selection or an empty indname, the dialog stays open and a prompt is
                // shown.
                if (choice != null && choice.getIndname() != null && !choice.getIndname().equals("")) {
                    if (mDialogWidget != null) {
                        mDialogWidget.setOnCancelListener(null);
                        mDialogWidget.dismiss();
                        mDialogWidget = null;
                    }
                    // Rate 0 is offered only inside the user's minTime-maxTime window. Times
                    // compare as minutes since midnight, bounds included: 09:30 is 570 and 22:00
                    // is 1320. If any time string is empty the check is skipped.
                    if (choice.getRate() == 0) {
                        SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm");
                        // java.sql.Date extends java.util.Date, so SimpleDateFormat formats it
                        // like any date.
                        String[] data = sDateFormat.format(new Date(System.currentTimeMillis())).split(":");
                        String minTime = User.load().getMinTime();
                        String maxTime = User.load().getMaxTime();
                        if (!VerifyUtils.isNullOrEmpty(minTime, maxTime, data[0], data[1])) {
                            String[] minTimeData = minTime.split(":");
                            String[] maxTimeData = maxTime.split(":");
                            int hour = Integer.parseInt(data[0]);
                            int minute = Integer.parseInt(data[1]);
                            int nowTime = hour * 60 + minute;
                            int minNow = Integer.parseInt(minTimeData[0]) * 60 + Integer.parseInt(minTimeData[1]);
                            int maxNow = Integer.parseInt(maxTimeData[0]) * 60 + Integer.parseInt(maxTimeData[1]);
                            if (nowTime < minNow || nowTime > maxNow) {
                                UenDialogUtil.ConfirmDialog2(instance, "S0交易请在有效的时间段内消费，S0交易时间段:" + minTime + "点-" + maxTime + "点");
                                // The rate dialog was already dismissed above, so the user must
                                // press a payment button again to retry.
                                return;
                            }
                        }
                        showSOSettlementType(dealType, choice.getRate());
                    } else {
                        // Other rates skip the payout choice; the display is reset so coming back
                        // shows ￥0.00.
                        Double moneys = Double.valueOf(amountStr);
                        Intent intent = new Intent(instance, SweepCodeCollectionActivity.class);
                        intent.putExtra("moneys", moneys);
                        intent.putExtra("dealType", dealType);
                        intent.putExtra("state", choice.getRate());
                        startActivity(intent);
                        cash_num_edt.setText("￥0.00");
                    }
                } else {
                    String msg = "请选择费率类型";
                    UenDialogUtil.ConfirmDialog2(instance, msg);
                }
            }

            @Override
            public void onCancelPay() {
                if (mDialogWidget != null) {
                    mDialogWidget.setOnCancelListener(null);
                    mDialogWidget.dismiss();
                    mDialogWidget = null;
                }
            }
        });

        // Closes any earlier dialog before the new one takes the shared field.
        if (mDialogWidget != null) {
            mDialogWidget.setOnCancelListener(null);
            mDialogWidget.dismiss();
            mDialogWidget = null;
        }
        mDialogWidget = new CustomDialog(this, choiceView);

        if (!mDialogWidget.isShowing()) {
            mDialogWidget.show();
        }
    }

    /**
     * Offers payout targets for a rate-0 trade: a balance entry first, then each of the user's
     * cards whose cardtype is "01".
     */
    public void showSOSettlementType(final String dealType, final int rate) {
        List<MyCard> list = new ArrayList<MyCard>();

        for (MyCard myCard : User.load().getResultList()
                ) {
            if (myCard.getCardtype().equals("01")) {
                list.add(myCard);
            }
        }
        // This entry is recognised later only by its screennum label.
        list.add(0, new MyCard("01", "", "", "可用余额", "", "", "", ""));

        ChoiceCollTypeView choiceView = new ChoiceCollTypeView(instance, list);
        choiceView.setOnButtonListener(new ChoiceCollTypeView.OnButtonListener() {
            @Override
            public void onSurePay(Object object) {
                MyCard myCard = (MyCard) object;
                String settlementtype;
                String settlementname;
                String settlementcard;
                // Balance maps to settlementtype 1 and a real card to 0. Anything else shows a
                // prompt. This check comes before the dismiss, so an invalid pick leaves the
                // dialog open.
                if (myCard != null && myCard.getScreennum().equals("可用余额")) {
                    settlementtype = "1";
                } else if (myCard != null && myCard.getRealname() != null && !myCard.getScreennum().equals("")) {
                    settlementtype = "0";
                } else {
                    String msg = "请选择到账方式";
                    UenDialogUtil.ConfirmDialog2(instance, msg);
                    return;
                }
                if (mDialogWidget != null) {
                    mDialogWidget.setOnCancelListener(null);
                    mDialogWidget.dismiss();
                    mDialogWidget = null;
                }
                settlementname = myCard.getRealname();
                settlementcard = myCard.getScreennum();
                Double moneys = Double.valueOf(amountStr);
                Intent intent = new Intent(instance, SweepCodeCollectionActivity.class);
                intent.putExtra("moneys", moneys);
                intent.putExtra("dealType", dealType);
                intent.putExtra("state", rate);
                intent.putExtra("settlementtype", settlementtype);
                intent.putExtra("settlementname", settlementname);
                // The balance label is not a card number, so it is sent as an empty
                // settlementcard.
                if (settlementcard != null && settlementcard.equals("可用余额"))
                    settlementcard = "";
                intent.putExtra("settlementcard", settlementcard);
                startActivity(intent);
                cash_num_edt.setText("￥0.00");
            }

            @Override
            public void onCancelPay() {
                if (mDialogWidget != null) {
                    mDialogWidget.setOnCancelListener(null);
                    mDialogWidget.dismiss();
                    mDialogWidget = null;
                }
            }
        });

        if (mDialogWidget != null) {
            mDialogWidget.setOnCancelListener(null);
            mDialogWidget.dismiss();
            mDialogWidget = null;
        }
        mDialogWidget = new CustomDialog(this, choiceView);

        if (!mDialogWidget.isShowing()) {
            mDialogWidget.show();
        }
    }

    /**
     * Payment button handler. It checks verification, validates the shown amount and maps the
     * button id to dealType. Then it opens the rate dialog.
     */
    public void confirmClick(View view) {
        if (!authAudit())
            return;

        amountStr = cash_num_edt.getText().toString().trim();

        String dealType = "";
        if (amountStr == null || "".equals(amountStr) || "￥".equals(amountStr) || "￥0.00".equals(amountStr)) {
            Toasts.showText("请输入金额");
        } else if (amountStr.length() > 10) {
            Toasts.showText("单笔超限");
        } else {
            // Strips the sign; the keypad always writes a dot, and a dotless value gets .00
            // appended.
            amountStr = amountStr.substring(1);
            if (amountStr.contains(".")) {

            } else {
                amountStr = amountStr + ".00";
            }

            // Limits are compared as doubles, while amountStr keeps the text form used later for
            // the extras.
            if (StringUtils.toDouble(amountStr) == 0) {
                Toasts.showText("请输入正确的金额");
            } else if (StringUtils.toDouble(amountStr) > limit_highest) {
                Toasts.showText("单笔金额不得大于" + StringUtils.completeZero(limit_highest) + Constant._yuan);

            } else if (StringUtils.toDouble(amountStr) < limit_lowest) {
                Toasts.showText("单笔金额不得小于" + StringUtils.completeZero(limit_lowest) + Constant._yuan);

            } else {
                // The yl button stops here with a notice; zfb and wx set the dealType string
                // carried into the next screen.
                if (view.getId() == R.id.zfb) {
                    dealType = "zhifubao";
                } else if (view.getId() == R.id.wx) {
                    dealType = "weixin";
                } else if (view.getId() == R.id.yl) {
                    UenDialogUtil.ConfirmDialog2(instance, "敬请期待");
                    return;
                }
                enterRate(dealType);
            }
        }

    }

    public void back(View view) {
        finish();
    }

    @OnClick(R.id.toTradingRule)
    public void toTradingRule(View v) {
        // Builds the page URL through Api.getUrl and opens it in UrlActivity with a fixed title.
        Api api = new Api();
        String url = api.getUrl("wechatrule.jsp");
        Intent intent = new Intent();
        intent.setClass(instance, UrlActivity.class);
        intent.putExtra("titleName", "交易规则");
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().removeActivity(CodeCollectionActivity.this);
        // Dismisses a still-open dialog so its window does not outlive the activity.
        if (mDialogWidget != null) {
            mDialogWidget.dismiss();
        }
    }

    /**
     * Real-name gate: only an audit value of exactly 1 passes; any other value shows a notice and
     * makes confirmClick return early.
     */
    private boolean authAudit() {
        if (User.load().getAudit() != 1) {
            UenDialogUtil.ConfirmDialog2(instance, "该功能需在实名认证通过之后再操作");
            return false;
        }
        return true;
    }
}
