/*
 * Lets the user withdraw either the available balance (type 1) or the pending-entry amount (type
 * 2) to a bank card. onCreate reads the amount and type from the intent, shows the user's bound
 * card, limits what can be typed in the amount field, and fetches a notice to show in a dialog.
 * Pressing the button runs withdrawal, which checks the amount and the payment password and asks
 * the server for the service charge; the confirm dialog then reports back through handler, which
 * leads to the password prompt and then to requestWithdrawal. The amount kept in balanc and the
 * card in cardno and banknamestr are shared by these steps, so withdrawal must run first, and
 * picking a card in onActivityResult changes what is sent.
 */
package com.hf.wuka.ui.bm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.hf.wuka.R;
import com.hf.wuka.common.AppConfig;
import com.hf.wuka.entity.User;
import com.hf.wuka.net.Api;
import com.hf.wuka.net.MapResult;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.homepage.TurnOutWayActivity;
import com.hf.wuka.ui.posoperate.ResultOfDealActivity;
import com.hf.wuka.ui.setting.SetPaymentPasswordActivity;
import com.hf.wuka.ui.user.UrlActivity;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.util.NoDoubleClickListener;
import com.hf.wuka.util.VerifyUtils;
import com.hf.wuka.widget.MyEditText;
import com.hf.wuka.widget.dialog.UenDialogUtil;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

/**
 * 余额提现
 */
public class BalancWithdrawalActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate; the callbacks use it as the Context for dialogs and
     * intents.
     */
    private BalancWithdrawalActivity instance = null;
    LoadingUtil loadingUtil = null;
    /**
     * Amount string from the intent; it is shown on screen, copied in by the fill-all link, and
     * used as the upper limit in withdrawal.
     */
    private String accountbalance;
    @Bind(R.id.tv_accountbalance)
    TextView tv_accountbalance;
    @Bind(R.id.mTitleName)
    TextView mTitleName;
    @Bind(R.id.tv_withdrawals)
    TextView tv_withdrawals;
    @Bind(R.id.et_accountbalance)
    MyEditText et_accountbalance;
    @Bind(R.id.bankname)
    TextView bankname;
    @Bind(R.id.balancButton)
    Button balancButton;
    Double balancb;
    String cardno;
    String banknamestr;
    /**
     * 1 means available balance and 2 means pending-entry amount. Read from the "type" extra in
     * onCreate, it chooses the titles and the rule page and is sent with both server requests.
     */
    private int type = 0;//提现类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balanc_withdrawal);
        ButterKnife.bind(this);
        instance = this;
        loadingUtil = new LoadingUtil(instance);

        accountbalance = getIntent().getStringExtra("accountbalance");
        // The "type" extra arrives as a string, so parseInt needs it to be a decimal number.
        type = Integer.parseInt(getIntent().getStringExtra("type"));
        if (accountbalance != null && !accountbalance.equals("")) {
            tv_accountbalance.setText((type == 2 ? "待入账金额" : "可用余额") + accountbalance + "元");

            // Dropping the dot leaves a digit string with the same sign as the amount, e.g.
            // "12.50" gives 1250 and "0.00" gives 0, so a zero balance greys out and disables both
            // the fill-all link and the submit button.
            String balance = accountbalance.replace(".", "");
            if (Integer.parseInt(balance) <= 0) {
                tv_withdrawals.setTextColor(Color.parseColor("#999999"));
                tv_withdrawals.setEnabled(false);
                balancButton.setBackgroundColor(Color.parseColor("#999999"));
                balancButton.setEnabled(false);
            }

        }

        if (type == 1) {//可用余额提现
            mTitleName.setText("可用余额提现");
        } else if (type == 2) {//待入账金额提现
            mTitleName.setText("待入账金额提现");
        }


        //默认框里显示用户绑定的银行卡
        cardno = User.load().getAscreennum();
        banknamestr = User.load().getHeadname();
        // Only the last four characters are shown, e.g. a number ending in 1234 gives
        // "name（1234）"; substring needs the number to be at least four characters long.
        String cardTail = cardno.substring(cardno.length() - 4, cardno.length());
        bankname.setText(banknamestr + "（" + cardTail + "）");

        et_accountbalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap moves the cursor to the end, so digits are appended and the watcher's
                // cut of the last character removes the newest one.
                et_accountbalance.setSelection(et_accountbalance.length());
            }
        });

        et_accountbalance.setLongClickable(false);
        // With long-click off and onCreateActionMode returning false, no selection action mode
        // starts, so no copy, cut or paste menu is offered and the amount can only be typed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            et_accountbalance.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                }
            });
        }

        et_accountbalance.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            public void afterTextChanged(Editable editable) {
                // The watcher detaches while it edits the Editable, because each edit would
                // otherwise call afterTextChanged again from inside itself. It reattaches at the
                // end.
                et_accountbalance.removeTextChangedListener(this);
                String temp = editable.toString();
                // 保证小数点后两位
                if (!TextUtils.isEmpty(temp)) {
                    if (temp.contains(".")) {
                        // More than two decimals cuts the last character, e.g. "12.345" becomes
                        // "12.34"; each keystroke fires the watcher, so one cut per change is
                        // enough when typing at the end.
                        if (!temp.endsWith(".") && temp.substring(temp.indexOf('.') + 1)
                                .length() > 2) {
                            editable.delete(editable.length() - 1, editable
                                    .length());
                        }
                    } else {//整数最多6位
                        // Without a dot, the first matching rule runs and the others are skipped:
                        // all zeros collapse to "0" ("000" gives "0"), a leading zero is dropped
                        // ("05" gives "5"), and more than six digits are cut to six ("1234567"
                        // gives "123456").
                        if (TextUtils.isEmpty(temp.replaceAll("0", ""))) {
                            editable.clear();
                            editable.append('0');
                        } else if (temp.startsWith("0")) {
                            editable.delete(0, 1);
                        } else if (editable.length() > 6) {
                            editable.delete(6, editable.length());
                        }

                    }
                }
                et_accountbalance.addTextChangedListener(this);
            }
        });


        balancButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                withdrawal();
            }
        });
        // Runs on every creation, after the views and listeners are set up.
        initTradingrecord();

    }

    /**
     * 获取提示内容并弹窗显示
     */
    private void initTradingrecord() {
        // Asks the server for a notice. Only a successful result with a non-empty "content" opens
        // a dialog, a network failure shows the generic error, and the loading dialog opened in
        // onStart is closed in onEnd.
        new Api().tradingrecord(new HttpListener<String>() {
            @Override
            public void onStart(AbstractRequest<String> request) {
                super.onStart(request);
                loadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                MapResult result = MapResult.parseResult(s);


                if (result.isSuccessful()) {
                    if (result.getString("content") != null && result.getString("content").length() > 0) {

                        UenDialogUtil.ConfirmDialog2(instance, result.getString("content"));
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                UenDialogUtil.ConfirmDialog2(instance, "请求失败！请检查网络是否正常");
            }

            @Override
            public void onEnd(Response<String> response) {
                super.onEnd(response);
                loadingUtil.dismissLoadingDialog();
            }
        });
    }

    @OnClick(R.id.tv_withdrawals)
    public void withdrawals(View view) {
        // Copies in the whole balance string from the intent, and the watcher then applies its
        // digit and decimal limits to it.
        et_accountbalance.setText(accountbalance);
    }

    public void onRight(View view) {
        // Type 1 opens useablerule.jsp, and every other type, 2 included, opens useentryrule.jsp,
        // in UrlActivity under the title for usage instructions.
        String url = null;
        if (type == 1) {
            url = new Api().getUrl("useablerule.jsp");
        } else {
            url = new Api().getUrl("useentryrule.jsp");
        }
        Intent intent = new Intent();
        intent.setClass(instance, UrlActivity.class);
        intent.putExtra("titleName", "使用说明");
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Captured by withdrawal and read later by showPassDig and requestWithdrawal, so the amount
     * submitted is the one present when the button was pressed.
     */
    String balanc;

    /**
     * The checks run in order, and the first that fails shows its dialog and stops the flow: empty
     * input, less than 10, more than the balance, and no payment password set.
     */
    private void withdrawal() {
        balanc = et_accountbalance.getText().toString();
        // A lone "." is no amount either.
        if (VerifyUtils.isNullOrEmpty(balanc) || balanc.equals(".")) {
            UenDialogUtil.ConfirmDialog2(instance, "请输入提现金额");
        } else {
            // Double.valueOf also accepts forms the watcher lets through, such as "10." or ".5";
            // ".5" parses to 0.5 and is rejected as below 10.
            balancb = Double.valueOf(balanc);
            if (balancb < 10) {
                UenDialogUtil.ConfirmDialog2(instance, "提现金额不能少于10元");
            } else {
                // Compares with the intent amount, e.g. a balance of "50.00" and an input of "60"
                // reports insufficient balance.
                Double accountbalanceb = Double.valueOf(accountbalance);
                if (balancb > accountbalanceb) {
                    UenDialogUtil.ConfirmDialog2(instance, "余额不足");
                } else {
                    //查询提现说明和服务费
                    if (!User.load().getIsPayPass()) {
                        // Hides the keyboard before the set-password dialog, using the window
                        // token of the view that currently has focus.
                        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        //需要设置支付密码
                        UenDialogUtil.SettingPassDialog(instance, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The shared AppConfig.dialog is dismissed, when set, before
                                // SetPaymentPasswordActivity opens.
                                if (AppConfig.dialog != null) {
                                    AppConfig.dialog.dismiss();
                                }
                                Intent intent = new Intent();
                                intent.setClass(instance, SetPaymentPasswordActivity.class);
                                intent.putExtra("payfrom", "setting_paymentpas");
                                startActivity(intent);
                            }
                        });
                    } else {
                        // The pre-check returns the service charge "covercharge", which is shown
                        // in a dialog. The dialog is given the handler that reacts to PASSWORD_SUCCESS
                        // and DIGLOG_SHOW.
                        new Api().withdrawalpre(balanc, type, new HttpListener<String>() {
                            @Override
                            public void onStart(AbstractRequest<String> request) {
                                super.onStart(request);
                                loadingUtil.showLoadingDialog();
                            }

                            @Override
                            public void onSuccess(String s, Response<String> response) {
                                super.onSuccess(s, response);
                                // On an unsuccessful result the server's reason is shown and the
                                // flow ends here.
                                MapResult result = JSONObject.parseObject(s, MapResult.class);
                                if (result.isSuccessful()) {
                                    int num = result.getInteger("freenum");
                                    // The second argument is true only for type 1; the entered
                                    // amount and the covercharge string go to the dialog with
                                    // handler.
                                    showDialog(1, type == 1 ? true : false, balanc,
                                            result.getString("covercharge"), handler);
                                } else {
                                    UenDialogUtil.ConfirmDialog2(instance, result.getResultReason());
                                }
                            }

                            @Override
                            public void onFailure(HttpException e, Response<String> response) {
                                super.onFailure(e, response);
                                UenDialogUtil.ConfirmDialog2(instance, "请求失败！请检查网络是否正常");
                            }

                            @Override
                            public void onEnd(Response<String> response) {
                                super.onEnd(response);
                                loadingUtil.dismissLoadingDialog();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * This handler is created with the activity on the main thread, so messages are handled there.
     * PASSWORD_SUCCESS submits the withdrawal and DIGLOG_SHOW asks for the payment password.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == PASSWORD_SUCCESS) {
                requestWithdrawal();
            } else if (msg.what == DIGLOG_SHOW) {
                showPassDig();
            }
        }
    };

    @OnClick(R.id.bankname)
    public void bankCilck(View view) {
        // Opens the card picker; request code 1 is the code onActivityResult checks before it
        // reads the chosen card.
        Intent intent = new Intent(this, TurnOutWayActivity.class);
        intent.putExtra("selectType", "2");
        startActivityForResult(intent, 1);
    }

    public void showPassDig() {
        // The password flag is checked again at this step, giving the same set-password dialog as
        // withdrawal when none exists; otherwise enterPassWord gets handler, the title for the
        // current type and the amount in balanc.
        if (!User.load().getIsPayPass()) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            UenDialogUtil.SettingPassDialog(instance, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppConfig.dialog != null) {
                        AppConfig.dialog.dismiss();
                    }
                    Intent intent = new Intent();
                    intent.setClass(instance, SetPaymentPasswordActivity.class);
                    intent.putExtra("payfrom", "setting_paymentpas");
                    startActivity(intent);
                }
            });
        } else {
            enterPassWord(handler, type == 1 ? "可用余额提现" : "待入账金额提现", balanc);
        }
    }

    /**
     * 请求提现
     */
    public void requestWithdrawal() {
        // Sends the amount from balanc with the current card, either the bound card from onCreate
        // or the one picked in onActivityResult.
        new Api().withdrawal(balanc, cardno,banknamestr, type, new HttpListener<String>() {
            @Override
            public void onStart(AbstractRequest<String> request) {
                super.onStart(request);
                loadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                MapResult result = JSONObject.parseObject(s, MapResult.class);
                // Any parsed reply opens the result screen and closes this one: rescode is "00" on
                // success and "02" otherwise, the server's reason goes along, and the money shown
                // is the field's current text rather than balanc. Only a network failure keeps the
                // user on this screen.
                String moneyStr = et_accountbalance.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("type", 7);
                intent.putExtra("title", "提现结果");
                intent.putExtra("rescode", result.isSuccessful() ? "00" : "02");
                intent.putExtra("money", moneyStr);
                intent.putExtra("result", result.getResultReason());
                intent.setClass(instance, ResultOfDealActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                UenDialogUtil.ConfirmDialog2(instance, "请求失败！请检查网络是否正常");
            }

            @Override
            public void onEnd(Response<String> response) {
                super.onEnd(response);
                loadingUtil.dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // "cardstr" needs at least 4 characters for the tail. Without
        // "iscard", only the tail is shown.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            cardno = data.getStringExtra("cardstr");
            banknamestr = data.getStringExtra("bankname");
            String cardTail = cardno.substring(cardno.length() - 4, cardno.length());
            String iscard = data.getStringExtra("iscard");
            if (iscard != null && !iscard.equals("")) {
                bankname.setText(banknamestr + "（" + cardTail + "）");
            } else {
                bankname.setText(cardTail);
            }
        }
    }
}
