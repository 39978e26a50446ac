/*
 * Drives a card payment screen in one of two modes, chosen by the isUpgrade extra. In normal mode
 * the user pays an entered amount with a card handed in by the caller. In upgrade mode the user
 * pays an upgrade fee with a card they type in, which is checked against a bank lookup when the
 * card field loses focus. Tapping the code button validates the input and sends a pre-request; its
 * preSerial and clientSerial are kept for the later payment, and a 60 second countdown then runs
 * through a Timer and the shared handler. Tapping submit validates again, requires that a code was
 * requested, checks that a payment password exists and asks for it. In normal mode the prompt gets
 * the shared handler, whose PASSWORD_SUCCESS case forwards everything to the signature screen; in
 * upgrade mode a matching password leads to chargeUpgrade. The settlement chooser and the password
 * prompt share one dialog reference, mDialogWidget.
 */
package com.hf.wuka.ui.bm;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hf.wuka.R;
import com.hf.wuka.common.AppConfig;
import com.hf.wuka.entity.MyCard;
import com.hf.wuka.entity.User;
import com.hf.wuka.net.Api;
import com.hf.wuka.net.MapResult;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.ui.posoperate.ResultOfDealActivity;
import com.hf.wuka.ui.posoperate.SignatureActivity;
import com.hf.wuka.ui.setting.SetPaymentPasswordActivity;
import com.hf.wuka.ui.user.UrlActivity;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.util.VerifyUtils;
import com.hf.wuka.util.common.Toasts;
import com.hf.wuka.widget.ChoiceCollTypeView;
import com.hf.wuka.widget.KeyboardEnum;
import com.hf.wuka.widget.PayPasswordView;
import com.hf.wuka.widget.dialog.CustomDialog;
import com.hf.wuka.widget.dialog.DialDialog;
import com.hf.wuka.widget.dialog.UenDialogUtil;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.litesuits.http.utils.HexUtil;
import com.litesuits.http.utils.MD5Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class QuickPayActivity extends BaseActivity implements OnClickListener {
    /**
     * Debounce window in milliseconds, shared by the code and submit buttons. A tap counts only if
     * strictly more than this has passed since the last counted tap on either button, so tapping
     * submit 800 ms after the code button does nothing.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
    /**
     * Both serials stay empty until a pre-request succeeds, and both are then sent with the
     * payment. isGetCode gates submission so that these values are filled before they are used.
     */
    private String ksPayOrderId = "";// 快刷订单号
    private String clientserial = "";// 流水号
    private String cardnum, phonenum, payee, idcard, integral, money,
            expiredateResult;

    private String show_num;
    private TextView jishiqi, nocard_notice,nocard_money;
    private TextView  titleName;
    private LinearLayout nocard_huoqu;
    private LinearLayout cardholder_layout, identitycard_layout, layout_cvv,layout_expiredate;
    private Button nextsubmit;
    private View cardholder_line, identitycard_line,layout_cvv_line,layout_expiredate_line;
    private EditText cardholder_tv, identitycard_tv, nocard_cardno,
            nocard_phone, nocard_verify_code,nocard_expiredate,nocard_cvv;
    /**
     * A new Timer is created by each taskTimer call. It is cancelled when the count reaches zero
     * or when a child screen returns result code 4.
     */
    private Timer timer = null; // 倒计时timer
    /**
     * Seconds left in the countdown. It is decremented only on the main thread and restored to 60
     * when it reaches zero or when a result code 4 resets it.
     */
    private int times = 60; // 倒计时总时间
    private boolean flag = true; // 获取验证码标识，可以点击获取时是true
    /**
     * Self reference used as the Context for dialogs and intents inside anonymous listeners, where
     * this would refer to the listener.
     */
    private QuickPayActivity instance = null;
    /** 加载中 */
    private LoadingUtil loadingUtil;
    private CustomDialog mDialogWidget;
    /**
     * Read from the settletype extra, defaulting to 1. The value 2 makes submit go through the
     * settlement chooser before the password prompt, and the value is also sent with the
     * pre-request and to the signature screen.
     */
    private int settletype = 0;// 结算类型
    private boolean isUpgrade;// 升级
    /**
     * Card type returned by the bank lookup in upgrade mode. Types "00" and "02" need a CVN and an
     * expiry date, while "01" needs neither. It stays empty until a lookup succeeds.
     */
    private String cardtype = "";
    /**
     * Maps a trimmed card number to whether its bank lookup succeeded; a number with no entry has
     * not been looked up yet. It is created only in upgrade mode, so only upgrade paths read or
     * write it.
     */
    private HashMap<String, Boolean> map;
    /**
     * Set true after a successful code request in either mode. Both submit paths refuse to go on
     * while it is false.
     */
    private boolean isGetCode = false;//是否获取到验证码

    /**
     * Reads the caller's extras before initView, because initView picks the layout mode from
     * isUpgrade. The amount arrives under the "moneys" key, settletype defaults to 1 and isUpgrade
     * defaults to false.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_pay_activity);
        instance = this;
        Intent intent = getIntent();
        cardnum = intent.getStringExtra("cardnum");
        phonenum = intent.getStringExtra("phonenum");
        payee = intent.getStringExtra("payee");
        idcard = intent.getStringExtra("idcard");
        integral = intent.getStringExtra("integral");
        settletype = intent.getIntExtra("settletype", 1);
        money = intent.getStringExtra("moneys");
        isUpgrade = intent.getBooleanExtra("isUpgrade", false);
        if (cardnum != null && !cardnum.equals("")) {
            // Masks the card for display by keeping the first six characters and everything from
            // index 12 on. For example, 6222021234567890 shows as 622202****7890. This assumes at
            // least 12 characters; show_num stays null when no card number is passed.
            show_num = cardnum.substring(0, 6) + "****"
                    + cardnum.substring(12);
        }

        initView();
    }

    private void initView() {
        loadingUtil = new LoadingUtil(this);
        titleName = (TextView) findViewById(R.id.mTitleName);
        nocard_cardno = (EditText) findViewById(R.id.nocard_cardno);
        nocard_phone = (EditText) findViewById(R.id.nocard_phone);
        jishiqi = (TextView) findViewById(R.id.jishiqi);
        nocard_huoqu = (LinearLayout) findViewById(R.id.nocard_huoqu);
        nextsubmit = (Button) findViewById(R.id.nextsubmit);
        nocard_money = (TextView) findViewById(R.id.nocard_money);
        nocard_verify_code = (EditText) findViewById(R.id.nocard_verify_code);
        nocard_expiredate = (EditText) findViewById(R.id.nocard_expiredate);
        nocard_cvv = (EditText) findViewById(R.id.nocard_cvv);
        nocard_cvv.setSingleLine(false);
        nocard_notice = (TextView) findViewById(R.id.nocard_notice);
        layout_cvv = (LinearLayout) findViewById(R.id.layout_cvv);
        layout_cvv_line = findViewById(R.id.layout_cvv_line);
        layout_expiredate = (LinearLayout) findViewById(R.id.layout_expiredate);
        layout_expiredate_line = findViewById(R.id.layout_expiredate_line);

        nocard_huoqu.setOnClickListener(this);
        nextsubmit.setOnClickListener(this);
        nocard_notice.setOnClickListener(this);
        // In upgrade mode the card and phone are typed by the user and the map is created. The CVN
        // and expiry rows stay hidden until a bank lookup reports a card type that needs them.
        if (isUpgrade) {
            String title = getIntent().getStringExtra("title");
            if (title != null && !"".equals(title)) {
                titleName.setText(title);
            }
            // Created only here, so the map exists only when isUpgrade is true.
            map = new HashMap<String, Boolean>();
            nocard_cardno.setInputType(InputType.TYPE_CLASS_NUMBER);
            nocard_cardno.setHint("请输入银行卡卡号");
            nocard_phone.setInputType(InputType.TYPE_CLASS_PHONE);
            nocard_phone.setHint("请输入银行预留手机号");
            layout_cvv.setVisibility(View.GONE);
            layout_cvv_line.setVisibility(View.GONE);
            layout_expiredate.setVisibility(View.GONE);
            layout_expiredate_line.setVisibility(View.GONE);
            // When the field loses focus, a non-empty number that passes VerifyUtils.checkBankCard
            // starts a bank lookup. The outcome is recorded in map, and it gates both upgrade
            // buttons.
            nocard_cardno.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        // 失去焦点
                        String str = nocard_cardno.getText().toString()
                                .trim();
                        if (str != null && !"".equals(str)) {
                            if (VerifyUtils.checkBankCard(str)) {
                                getBankNameByCardNo(str);
                            }
                        }
                    }
                }
            });
        } else {
            // Input type 0 keeps the prefilled masked card and phone from being edited with the
            // keyboard. The full number stays in cardnum, and that is the value sent with
            // requests.
            nocard_cardno.setInputType(0);
            nocard_phone.setInputType(0);
            nocard_cardno.setText(show_num);
            nocard_phone.setText(phonenum);
        }
        // The amount field shows the caller's amount in both modes. The normal-mode checks read
        // this text back, while upgrade requests use the money field directly.
        nocard_money.setText(money);
    }

    /*** 获取验证码 **/
    private void quickpaymentpre() {
        // 为验证码而写的
        if (nocard_money.getText().toString() == null
                || nocard_money.getText().toString().equals("") ||nocard_money.getText().toString().equals(".")) {
            // The amount is validated before any network call. An empty value or a lone "." is
            // rejected before parsing, and every rejection makes the code button clickable again.
            Toasts.showText("请输入金额");
            nocard_huoqu.setClickable(true);
        } else if (Double.parseDouble(nocard_money.getText().toString()) < 10
                || Double.parseDouble(nocard_money.getText().toString()) >= 100000) {
            // Accepts amounts from 10 up to 99999.99. For example, "9.99" and "100000" are
            // rejected, while "10" passes.
            Toasts.showText("金额不得少于10或大于等于100000");
            nocard_huoqu.setClickable(true);

        } else {
            // Sends the normal-mode pre-request with the amount text, the caller's payee, card,
            // ID, phone and integral, a fixed "0", and settletype. On success the amount, CVN and
            // expiry fields are locked, both serials are stored and the countdown starts with the
            // button unclickable. On a refused result or a network failure the button is
            // re-enabled so the user can retry.
            new ApiPresenter(new IViewNetListener() {

                @Override
                public void showProgress() {
                    loadingUtil.showLoadingDialog();
                }

                @Override
                public void onSuccess(String data) {
                    MapResult dataMap = MapResult.parseResult(data);
                    if (dataMap.isSuccessful()) {
                        setEditenable(false);
                        ksPayOrderId = dataMap
                                .getString("preSerial");
                        clientserial = dataMap
                                .getString("clientSerial");
                        dataMap.getInteger("isS0").intValue();
                        nocard_huoqu.setClickable(false);
                        jishiqi.setText("60s");
                        // taskTimer runs right after the "60s" label is set, so the first tick one
                        // second later shows "59s".
                        taskTimer();
                        Toasts.showText("验证码发送成功");
                        isGetCode = true;//获取到验证码，isGetCode变为true

                    } else {
                        // The reason text from the result is shown as is.
                        UenDialogUtil.ConfirmDialog2(QuickPayActivity.this,
                                dataMap.getResultReason());
                        nocard_huoqu.setClickable(true);
                    }
                }

                @Override
                public void onFailure() {
                    UenDialogUtil.ConfirmDialog2(QuickPayActivity.this,
                            "请求失败!请检查网络是否正常~");
                    nocard_huoqu.setClickable(true);
                }

                @Override
                public void hideProgress() {
                    loadingUtil.dismissLoadingDialog();
                }
            }).quickpaymentpreRequest(
                    User.load().getPhone(),
                    nocard_money.getText()
                            .toString(), payee,
                    cardnum, idcard, phonenum, integral, "0", settletype);


        }
    }


    /**
     * Checks run in this order: amount range, a code was requested, a code was entered, and the
     * code has at least six characters. The first failure shows a toast and stops. When all pass,
     * settletype 2 opens the settlement chooser; otherwise the password step runs directly.
     */
    private void toSignature() {
        if (Double.parseDouble(nocard_money.getText().toString()) < 10
                || Double.parseDouble(nocard_money.getText().toString()) >= 100000) {
            Toasts.showText("金额不得少于10或大于等于100000");
            nocard_huoqu.setClickable(true);

        }else if(!isGetCode){
            // A code must have been requested successfully on this screen before the entered code
            // is checked at all.
            Toasts.showText("请先获取验证码");
        }else if (nocard_verify_code.getText().toString() == null || nocard_verify_code.getText().toString().equals("")){
            Toasts.showText("请输入验证码");
        }else if (nocard_verify_code.getText().toString().length() < 6){
            Toasts.showText("请输入正确的6位验证码");
        } else if (settletype == 2) {
            showSOSettlementType();
        } else {
            // When no payment password is set, the keyboard is hidden and a dialog offers to open
            // SetPaymentPasswordActivity. Payment does not continue from here in that case.
            if (!User.load().getIsPayPass()) {
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

                UenDialogUtil.SettingPassDialog(instance,
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (AppConfig.dialog != null) {
                                    AppConfig.dialog.dismiss();
                                }
                                startActivity(new Intent(
                                        QuickPayActivity.this.instance,
                                        SetPaymentPasswordActivity.class)
                                        .putExtra("payfrom",
                                                "setting_paymentpas"));
                            }
                        });
            } else {
                // When a password is set, the prompt is given this activity's handler, a title and
                // the amount text.
                enterPassWord(handler, "无卡支付",
                        nocard_money.getText().toString());
            }
        }
    }

    /**
     * Filled by the settlement chooser and forwarded to the signature screen. All three are reset
     * to empty each time the chooser opens, so an earlier choice does not carry over.
     */
    String settlementtype;
    String settlementname;
    String settlementcard;

    /**
     * Lists the user's cards whose cardtype is exactly "01", puts a synthetic balance entry at the
     * top and shows the list in the shared dialog. Choosing the balance sets settlementtype to
     * "1". Choosing a card that has a real name and a non-empty screen number sets "0". Any other
     * choice shows a prompt and keeps the chooser open.
     */
    public void showSOSettlementType() {
        settlementtype = "";
        settlementname = "";
        settlementcard = "";
        List<MyCard> list = new ArrayList<MyCard>();
        for (int i = 0; i < User.load().getResultList().size(); i++) {
            if (User.load().getResultList().get(i).getCardtype()
                    .equals("01")) {
                list.add(User.load().getResultList().get(i));
            }
        }
        // The synthetic entry is recognised later by its screen number label, both in onSurePay
        // and in the handler. The handler sends an empty settlementcard for it.
        MyCard yue = new MyCard("01", "", "", "可用余额", "", "", "", "");
        list.add(0, yue);
        final ChoiceCollTypeView choiceView = new ChoiceCollTypeView(
                instance, list);
        choiceView
                .setOnButtonListener(new ChoiceCollTypeView.OnButtonListener() {

                    @Override
                    public void onSurePay(Object object) {
                        MyCard myCard = (MyCard) object;
                        if (myCard != null
                                && myCard.getScreennum().equals("可用余额")) {
                            // 底分
                            settlementtype = "1";
                        } else if (myCard != null
                                && myCard.getRealname() != null
                                && !myCard.getScreennum().equals("")) {
                            // 用卡
                            settlementtype = "0";
                        } else {
                            String msg = "请选择到账方式";
                            UenDialogUtil.ConfirmDialog2(QuickPayActivity.this.instance, msg);
                            return;
                        }
                        // The chooser is closed only after a valid choice. This happens before the
                        // password step, which may put a new dialog into the same field.
                        if (mDialogWidget != null) {
                            mDialogWidget.setOnCancelListener(null);
                            mDialogWidget.dismiss();
                            mDialogWidget = null;
                        }
                        // myCard is non-null here, because the only branch that allows null
                        // returns early.
                        settlementname = myCard.getRealname();
                        settlementcard = myCard.getScreennum();
                        // Applies the same password gate as toSignature, after the choice has been
                        // stored.
                        if (!User.load().getIsPayPass()) {
                            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            mInputMethodManager.hideSoftInputFromWindow(instance
                                    .getCurrentFocus().getWindowToken(), 0);
                            UenDialogUtil.SettingPassDialog(instance,
                                    new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (AppConfig.dialog != null) {
                                                AppConfig.dialog.dismiss();
                                            }
                                            startActivity(new Intent(
                                                    QuickPayActivity.this.instance,
                                                    SetPaymentPasswordActivity.class)
                                                    .putExtra("payfrom",
                                                            "setting_paymentpas"));
                                        }
                                    });
                        } else {
                            enterPassWord(handler, "无卡支付",
                                    nocard_money.getText().toString());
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

        // Any dialog already showing is dismissed with its cancel listener removed before the
        // field is reassigned. Otherwise an old listener could set the new dialog's reference to
        // null.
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
     * Locks or unlocks the amount, CVN and expiry after a normal-mode code request. This keeps the
     * values the code was issued for from changing before payment; no call in this class passes
     * true.
     */
    private void setEditenable(boolean boole){
    nocard_money.setEnabled(boole);
    nocard_cvv.setEnabled(boole);
    nocard_expiredate.setEnabled(boole);
    }
    /*** 根据银行卡号获取银行信息 **/
    public void getBankNameByCardNo(
                                    final String cardno) {
        // Asks the bank matching service about the card, with the loading dialog shown from
        // onStart to onEnd. On success it stores true in map along with the returned cardtype,
        // shows the CVN and expiry rows for "00" and "02", and hides them for "01"; any other type
        // leaves the rows as they were. A refused result or a network failure stores false and
        // shows a dialog.
        new Api().bankmatching(cardno,
                new HttpListener<String>() {
                    @Override
                    public void onStart(
                            AbstractRequest<String> request) {
                        super.onStart(request);
                        loadingUtil.showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(String s, Response<String> response) {
                        super.onSuccess(s, response);
                        MapResult mapResult = JSON.parseObject(s, MapResult.class);
                        if (mapResult.isSuccessful()) {
                            // The key is the number passed in, which is the trimmed field text.
                            // This matches the trimmed lookups in upgradementpre and
                            // tobankUpgrade.
                            map.put(cardno, true);
                            cardtype = mapResult
                                    .getString("cardtype");
                            if (cardtype.equals("00")
                                    || cardtype.equals("02")) {
                                // 需要填写CVN2和卡有效期
                                layout_cvv.setVisibility(View.VISIBLE);
                                layout_cvv_line.setVisibility(View.VISIBLE);
                                layout_expiredate.setVisibility(View.VISIBLE);
                                layout_expiredate_line.setVisibility(View.VISIBLE);
                            } else if (cardtype.equals("01")) {
                                layout_cvv.setVisibility(View.GONE);
                                layout_cvv_line.setVisibility(View.GONE);
                                layout_expiredate.setVisibility(View.GONE);
                                layout_expiredate_line.setVisibility(View.GONE);
                            }
                        } else {
                            map.put(cardno, false);
                            UenDialogUtil.ConfirmDialog2(
                                    instance,
                                    mapResult
                                            .getResultReason());
                        }
                    }

                    @Override
                    public void onFailure(HttpException e,
                                          Response<String> response) {
                        super.onFailure(e, response);
                        map.put(cardno, false);
                        UenDialogUtil
                                .ConfirmDialog2(
                                        instance,
                                        "请检查您的网络,未获取到银行卡信息");
                    }

                    @Override
                    public void onEnd(Response<String> response) {
                        super.onEnd(response);
                        loadingUtil.dismissLoadingDialog();
                    }
                });
    }

    /**升级获取验证码 **/
    private void upgradementpre() {
        // Upgrade-mode code request. The card number must be non-empty and must pass
        // VerifyUtils.checkBankCard. If the card field still has focus, a valid number only has
        // its focus cleared, which fires the lookup, and this tap ends there; the user taps again
        // once map holds a result.
        String user = User.load().getRealname();
        String cardno = nocard_cardno.getText().toString().trim();
        if (nocard_cardno.hasFocus()) { // 有焦点
            if (cardno == null || "".equals(cardno)) {
                Toasts.showText("请填写正确的银行卡卡号");
                return;
            }
            if (VerifyUtils.checkBankCard(cardno)) {
                nocard_cardno.clearFocus();
                return;
            } else {
                Toasts.showText("请填写正确的银行卡卡号");
                return;
            }
        } else { // 失去焦点
            if (cardno == null || "".equals(cardno)) {
                Toasts.showText("请填写正确的银行卡卡号");
                return;
            }
            if (!VerifyUtils.checkBankCard(cardno)) {
                Toasts.showText("请填写正确的银行卡卡号");
                return;
            }
        }
        // A missing entry (the lookup has not finished or never ran) and a false entry both stop
        // here with the same network message.
        Boolean isBankInfo = map.get(cardno);
        if (isBankInfo != null) {
            if (!isBankInfo) {
                Toasts.showText("未获取到卡信息,请检查您的网络");
                return;
            }
        } else {
            Toasts.showText("未获取到卡信息,请检查您的网络");
            return;
        }
        String phone = nocard_phone.getText().toString().trim();
        // Only the length is checked: the phone needs at least 11 characters.
        if ("".equals(phone) || phone.length() < 11) {
            Toasts.showText("请填写正确的手机号");
            return;
        } else {
            String cvn = "";
            String expiredateResult = "";
            // CVN and expiry are required only for card types "00" and "02". For "01" both are
            // sent as empty strings.
            if (cardtype.equals("00") || cardtype.equals("02")) {
                cvn = nocard_cvv.getText().toString()
                        .trim();
                if (cvn.equals("")) {
                    Toasts.showText("请输入CVN");
                    return;
                } else if (cvn.length() < 3) {
                    Toasts.showText("请输入正确的3位CVN");
                    nocard_huoqu.setClickable(true);
                    return;
                }
                String expiredate = nocard_expiredate
                        .getText().toString().trim();
                if (expiredate.equals("")) {
                    Toasts.showText("请输入卡有效期");
                    return;
                } else if (expiredate.length() < 4) {
                    Toasts.showText("请输入正确的4位卡有效期");
                    nocard_huoqu.setClickable(true);
                    return;
                }
                // Swaps the halves of the expiry around index 2. For a four-character entry such
                // as 1225 the result is 2512.
                expiredateResult = expiredate.substring(2)
                        + expiredate.substring(0, 2);
            }

            // Sends the upgrade pre-request with the caller's money extra rather than the amount
            // field, plus the user's real name, the card, the reformatted expiry, the CVN and the
            // phone. On success the card, phone, CVN and expiry fields are locked, the serials are
            // stored and the countdown starts, as in normal mode.
            new ApiPresenter(new IViewNetListener() {

                @Override
                public void showProgress() {
                    loadingUtil.showLoadingDialog();
                }

                @Override
                public void onSuccess(String data) {
                    MapResult dataMap = MapResult.parseResult(data);
                    if (dataMap.isSuccessful()) {
                        setEidtTextEnable(false);
                        ksPayOrderId = dataMap
                                .getString("preSerial");
                        clientserial = dataMap
                                .getString("clientSerial");
                        jishiqi.setText("60s");
                        nocard_huoqu.setClickable(false);
                        taskTimer();
                        Toasts.showText("验证码发送成功");
                        isGetCode = true;

                    } else {
                        UenDialogUtil.ConfirmDialog2(QuickPayActivity.this,
                                dataMap.getResultReason());
                        nocard_huoqu.setClickable(true);
                    }
                }

                @Override
                public void onFailure() {
                    UenDialogUtil.ConfirmDialog2(QuickPayActivity.this,
                            "请求失败!请检查网络是否正常~");
                    nocard_huoqu.setClickable(true);
                }

                @Override
                public void hideProgress() {
                    loadingUtil.dismissLoadingDialog();
                }
            }).quickpaymentpreRequest(
                    User.load().getPhone(), money,
                    user, cardno, expiredateResult, cvn, "", phone,
                    "0", "1");

        }

    }
    /** 升级支付 **/
    private void tobankUpgrade() {
        // Repeats upgradementpre's card, lookup and phone checks. It then requires a prior code
        // request, a code of at least six characters, and for types "00"/"02" a CVN and an expiry.
        // It only validates; chargeUpgrade reformats the expiry later.
        String cardno = nocard_cardno.getText().toString()
                .trim();
        if (nocard_cardno.hasFocus()) { // 有焦点
            if (cardno == null || "".equals(cardno)) {
                Toasts.showText("请填写正确的银行卡卡号");
                return;
            }
            if (VerifyUtils.checkBankCard(cardno)) {
                nocard_cardno.clearFocus();
                return;
            } else {
                Toasts.showText("请填写正确的银行卡卡号");
                return;
            }
        } else { // 失去焦点
            if (cardno == null || "".equals(cardno)) {
                Toasts.showText("请填写正确的银行卡卡号");
                return;
            }
            if (!VerifyUtils.checkBankCard(cardno)) {
                Toasts.showText("请填写正确的银行卡卡号");
                return;
            }
        }
        Boolean isBankInfo = map.get(cardno);
        if (isBankInfo != null) {
            if (!isBankInfo.booleanValue()) {
                Toasts.showText("未获取到卡信息,请检查您的网络");
                return;
            }
        } else {
            Toasts.showText("未获取到卡信息,请检查您的网络");
            return;
        }
        String phone = nocard_phone.getText().toString()
                .trim();
        if ("".equals(phone) || phone.length() < 11) {
            Toasts.showText("请填写正确的手机号");
            return;
        }
        String code = nocard_verify_code.getText()
                .toString().trim();
        if (!isGetCode) {
            Toasts.showText("请先获取验证码");
            return;
        }else if (code.equals("")) {
            Toasts.showText("请输入验证码");
            return;
        }else if(code.length() < 6){
            Toasts.showText("请输入正确的6位验证码");
            return;
        } else {

            if (cardtype.equals("00") || cardtype.equals("02")) {
                String cvn = nocard_cvv.getText().toString()
                        .trim();
                if (cvn.equals("")) {
                    Toasts.showText("请输入CVN");
                    return;
                } else if (cvn.length() < 3) {
                    Toasts.showText("请输入正确的3位CVN");
                    nocard_huoqu.setClickable(true);
                    return;
                }

                String expiredate = nocard_expiredate
                        .getText().toString().trim();
                if (expiredate.equals("")) {
                    Toasts.showText("请输入卡有效期");
                    return;
                } else if (expiredate.length() < 4) {
                    Toasts.showText("请输入正确的4位卡有效期");
                    nocard_huoqu.setClickable(true);
                    return;
                }
            }
            // When no payment password is set, a dialog offers to set one. Otherwise the
            // single-argument enterPassWord below opens the prompt, and a correct password leads
            // to chargeUpgrade.
            if (!User.load().getIsPayPass()) {
                UenDialogUtil.SettingPassDialog(instance, new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (AppConfig.dialog != null) {
                            AppConfig.dialog.dismiss();
                        }
                        startActivity(new Intent(QuickPayActivity.this.instance,
                                SetPaymentPasswordActivity.class)
                                .putExtra("payfrom",
                                        "setting_paymentpas"));
                    }
                });
            } else {
                enterPassWord("升级");
            }

        }

    }

    /**
     * Sends the upgrade payment with the current field values plus both serials from the code
     * request. It relies on tobankUpgrade having checked that a type "00"/"02" expiry has at least
     * four characters, since it swaps the halves the same way ("1225" becomes "2512").
     */
    private void chargeUpgrade() {
        final User user = User.load();
        final String cardno = nocard_cardno.getText().toString()
                .trim();
        String expiredateResult = "";
        String cvv = "";
        if (cardtype.equals("00") || cardtype.equals("02")) {

            String expiredate = nocard_expiredate
                    .getText().toString().trim();
            expiredateResult = expiredate.substring(2) + expiredate.substring(0, 2);
            cvv = nocard_cvv.getText().toString()
                    .trim();
        }
        String phone = nocard_phone.getText().toString()
                .trim();
        String code = nocard_verify_code.getText()
                .toString().trim();

        new ApiPresenter(new IViewNetListener() {

            @Override
            public void showProgress() {
                loadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(String data) {
                Log.d("", "升级详情");
                final MapResult dataMap = MapResult.parseResult(data);
                // rescode for the result screen is "00" when the result is successful and "02"
                // otherwise, whatever the resultCode. resultCode only picks the route, and codes
                // other than "0", "1" and "2" do nothing beyond closing the loading dialog.
                String resultCode = dataMap.getResultCode();
                // resultCode为0或1时跳转到交易结果界面，2时弹出开通快捷支付的提示
                final String rescode;
                if (dataMap.isSuccessful()) {
                    rescode = "00";
                } else {
                    rescode = "02";// 未成功等于失败
                }
                if (resultCode.equals("0") || resultCode.equals("1")) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 9);
                    intent.putExtra("title", "交易结果");
                    intent.putExtra("rescode", rescode);
                    intent.putExtra("money", money);
                    String result = dataMap.getResultReason();
                    intent.putExtra("result", result);
                    intent.setClass(instance,
                            ResultOfDealActivity.class);
                    startActivityForResult(intent, REQUEST_UPGRADE);
                    // On "0" the stored user level becomes 8 when the paid amount string equals
                    // toeight, and 7 when it equals toseven; then the user is saved. The
                    // comparison is on text, so "100" and "100.00" do not match.
                    if (resultCode.equals("0")) {
                        // 升级成功
                        User user = User.load();
                        String toeight = user.getToeight();
                        String toseven = user.getToseven();
                        if (money.equals(toeight)) {
                            user.setLevel(8);
                        }
                        if (money.equals(toseven)) {
                            user.setLevel(7);
                        }
                        user.save();
                    }
                } else if (resultCode.equals("2")) {
                    // On "2" the user is asked whether to enable quick payment. Confirming opens
                    // NoCardFastActivity with the card number, the type, and the expiry and CVN as
                    // typed, unswapped (both empty for type "01"). Declining opens the result
                    // screen with the same extras as the "0"/"1" path.
                    new DialDialog(instance)
                            .setCancel(false)
                            .setTitle("温馨提示")
                            .setContent(
                                    "是否需要开通快捷支付？")
                            .setConfirmText("开通")
                            .setCancelText("暂不开通")
                            .setOnCilckListener(
                                    new DialDialog.OnClickListener() {

                                        @Override
                                        public void onConfirmClick(
                                                DialDialog dialog) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(
                                                    instance,
                                                    NoCardFastActivity.class);
                                            intent.putExtra("isUpgrade", isUpgrade);
                                            intent.putExtra("cardnum", cardno);
                                            intent.putExtra("cardtype", cardtype);
                                            if (cardtype.equals("00")
                                                    || cardtype.equals("02")) {
                                                String expiredate = nocard_expiredate
                                                        .getText().toString()
                                                        .trim();
                                                String cvv = nocard_cvv.getText().toString()
                                                        .trim();
                                                intent.putExtra("expiredate",
                                                        expiredate);
                                                intent.putExtra("cvn", cvv);
                                            } else if (cardtype.equals("01")) {
                                                intent.putExtra("expiredate",
                                                        "");
                                                intent.putExtra("cvn","");
                                            }
                                            // Both follow-up screens are started with
                                            // REQUEST_UPGRADE. onActivityResult looks only at the
                                            // result code, not the request code.
                                            startActivityForResult(intent, REQUEST_UPGRADE);
                                        }

                                        @Override
                                        public void onCancelClick(
                                                DialDialog dialog) {
                                            dialog.dismiss();

                                            Intent intent = new Intent();
                                            intent.putExtra("type", 9);
                                            intent.putExtra("title", "交易结果");
                                            intent.putExtra("rescode", rescode);
                                            intent.putExtra("money", money);
                                            String result = dataMap
                                                    .getResultReason();
                                            intent.putExtra("result", result);
                                            intent.setClass(
                                                    instance,
                                                    ResultOfDealActivity.class);
                                            startActivityForResult(intent, REQUEST_UPGRADE);
                                        }
                                    }).show();
                }
            }

            @Override
            public void onFailure() {
                UenDialogUtil.ConfirmDialog2(instance,
                        "请求失败!请检查网络是否正常");
            }

            @Override
            public void hideProgress() {
                loadingUtil.dismissLoadingDialog();
            }
        }).QuickPaymentPayUpgradeRequest(user.getPhone(),
                user.getDmnum(), money, user.getRealname(), cardno, cardtype,
                expiredateResult, cvv, "", phone, code, clientserial,
                ksPayOrderId);
    }

    /**
     * Shows a password prompt in the shared dialog. The entry is MD5-hashed, hex-encoded in lower
     * case and compared with the stored payment password. A mismatch shows an error and clears the
     * entry through KeyboardEnum.longdel, leaving the prompt open. A match starts chargeUpgrade
     * and closes the dialog.
     */
    public void enterPassWord(String content) {
        final PayPasswordView payPasswordView = new PayPasswordView(this);
        payPasswordView.setTitle("请输入支付密码");
        payPasswordView.setContent(content);
        payPasswordView.setOnPayListener(new PayPasswordView.OnPayListener() {

            @Override
            public void onSurePay(String password) {
                if (password.equals("") || password == null) {
                    String msg = "请输入密码";
                    UenDialogUtil.ConfirmDialog2(instance, msg);
                    return;
                }
                // Any non-empty length other than six is refused. For example, "12345" brings up
                // the request for six digits.
                if (password.length() != 6 && password.length() > 0) {
                    String msg = "请输入六位密码";
                    UenDialogUtil.ConfirmDialog2(instance, msg);
                    return;
                } else {
                    String passwordkey = HexUtil.encodeHexStr(MD5Util
                            .md5(password)).toLowerCase();
                    // The stored hash is read from User.load() on each attempt.
                    if (!User.load().getPaypass().equals(passwordkey)) {
                        UenDialogUtil.ConfirmDialog2(instance, "密码错误");
                        payPasswordView
                                .parseActionType(KeyboardEnum.longdel);
                        return;
                    } else {

                        // chargeUpgrade returns right after sending its request, and its result
                        // arrives later through the presenter callbacks. So the dialog closes
                        // before the outcome is known.
                        chargeUpgrade();
                        mDialogWidget.dismiss();
                        mDialogWidget = null;
                    }
                }
            }

            @Override
            public void onCancelPay() {
                mDialogWidget.dismiss();
                mDialogWidget = null;
            }

        });

        // The old dialog is dismissed without its cancel listener, so it cannot set the field to
        // null after the new dialog is stored.
        if (mDialogWidget != null) {
            mDialogWidget.setOnCancelListener(null);
            mDialogWidget.dismiss();
            mDialogWidget = null;
        }

        mDialogWidget = new CustomDialog(this, payPasswordView);

        if (!mDialogWidget.isShowing()) {
            mDialogWidget.show();
        }

        // The cancel listener is attached after show. Cancelling clears the shared field so that
        // the next dialog starts fresh.
        mDialogWidget
                .setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogWidget.dismiss();
                        mDialogWidget = null;
                    }
                });
    }

    /**
     * Upgrade-mode lock after a successful code request. The card, CVN, expiry and phone can no
     * longer be edited, so the payment goes out with the details the code was sent for; no call in
     * this class passes true.
     */
    private void setEidtTextEnable(boolean b) {
        nocard_cardno.setEnabled(b);
        nocard_cvv.setEnabled(b);
        nocard_expiredate.setEnabled(b);
        nocard_phone.setEnabled(b);
    }


    /**
     * Both action buttons share lastClickTime, so the debounce spans both of them. Each button
     * dispatches on isUpgrade to its upgrade or normal variant. The notice text opens the rules
     * page in UrlActivity without any debounce.
     */
    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        switch (v.getId()) {
            case R.id.nocard_huoqu:
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    // 为验证码而写的
                    if (isUpgrade) {
                        upgradementpre();
                    } else {
                        quickpaymentpre();
                    }
                }
                break;
            case R.id.nextsubmit:
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    if (isUpgrade) {
                        tobankUpgrade();
                    } else {
                        toSignature();
                    }
                }
                break;
            case R.id.nocard_notice:
                String url = new Api().getUrl("quickrule.jsp");
                Intent intent = new Intent();
                intent.setClass(this, UrlActivity.class);
                intent.putExtra("titleName", "交易规则");
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * requestCode is not checked. Any child returning 3 makes this screen return 3 and finish. A
     * child returning 4 stops the countdown, clears the entered code and makes the button
     * clickable again, so a new code can be requested.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 3) {
            setResult(3);
            finish();
        }
        if (resultCode == 4) {
            timer.cancel();
            times = 60;
            nocard_verify_code.setText("");
            jishiqi.setText("获取");
            nocard_huoqu.setClickable(true);
        }

    }

    // 倒计时
    public void taskTimer() {
        // Ticks every second, starting one second after the call. Each tick decrements times. At
        // zero it cancels the timer, restores 60 and sends message 1; otherwise it sends message 0
        // with the seconds left. The label therefore counts from 59s down to 1s and then shows the
        // get label again.
        timer = new Timer(); // 创建
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Each tick runs on the main thread, where the views and onActivityResult's reset live.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        flag = false;
                        times--;
                        Message msg = Message.obtain();
                        if (times == 0) {
                            flag = true;
                            nocard_huoqu.setClickable(true);
                            times = 60;
                            timer.cancel();
                            msg.what = 1;
                        } else {
                            msg.what = 0;
                            msg.arg1 = times;
                        }
                        handler.sendMessage(msg);
                    }
                });
            }
        };
        // The first run comes after 1000 ms and later runs every 1000 ms, so each tick stands for
        // one elapsed second.
        timer.schedule(task, 1000, 1000);
    }

    /**
     * Created on the main thread with the default constructor, so its messages and posted
     * runnables run there. It serves both the countdown and the PASSWORD_SUCCESS case.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // arg1 carries the seconds left from the tick that sent this message.
                    jishiqi.setText(msg.arg1 + "s");

                    break;

                case 1:
                    // Restores the button label. The tick that sent this message has already made
                    // the button clickable and reset times.
                    jishiqi.setText("获取");
                    nocard_huoqu.setClickable(true);
                    break;
                // Normal-mode continuation. Packs the amount text, the full cardnum, phonenum,
                // payee, idcard, settletype, integral, the entered code, both serials and the
                // settlement choice into a request for SignatureActivity with request code 3. If
                // that screen returns result 3, onActivityResult closes this screen too.
                case PASSWORD_SUCCESS:
                    Intent intentchange = new Intent();
                    intentchange.putExtra("type", 2);
                    intentchange.putExtra("money", nocard_money.getText().toString());
                    intentchange.putExtra("cardnum", cardnum);
                    intentchange.putExtra("phonenum", phonenum);
                    intentchange.putExtra("payee", payee);
                    intentchange.putExtra("idcard", idcard);
                    intentchange.putExtra("settletype",
                            settletype);
                    intentchange.putExtra("integral", integral);
                    intentchange.putExtra("verify_code",
                            nocard_verify_code.getText()
                                    .toString());
                    intentchange.putExtra("clientserial", clientserial);
                    intentchange.putExtra("ksPayOrderId", ksPayOrderId);
                    intentchange.putExtra("settlementtype",
                            settlementtype);
                    intentchange.putExtra("settlementname",
                            settlementname);
                    // The synthetic balance entry is sent as an empty settlementcard; any other
                    // value, including null, is passed through unchanged.
                    if (settlementcard != null
                            && settlementcard
                            .equals("可用余额")) {
                        intentchange.putExtra(
                                "settlementcard", "");
                    } else {
                        intentchange.putExtra(
                                "settlementcard",
                                settlementcard);
                    }
                    intentchange.setClass(
                            instance, SignatureActivity.class);
                    startActivityForResult(intentchange, 3);
                    break;
                default:
                    break;
            }
        }
    };
}
