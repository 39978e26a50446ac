/*
 * Lets the signed-in user add a settlement bank card. The holder name comes from the stored User
 * and is locked, the bank is looked up from the card number when that field loses focus, and a
 * checked form is sent to the server. The lookup reply reaches handler, which fills bankName,
 * bankcode and cardtype and shows the CVN and expiry inputs only for card type "00". onClick
 * validates the form, toggles the agreement checkbox and opens the bank list or the protocol page;
 * addcard submits the card, stores the returned card list in User and closes the screen. A lookup
 * must finish with all three values before the user confirms, or the form stops at the missing
 * bank name message.
 */
package com.hf.wuka.ui.bm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.hf.wuka.R;
import com.hf.wuka.entity.MyCard;
import com.hf.wuka.entity.SettlementCard;
import com.hf.wuka.entity.User;
import com.hf.wuka.model.eventbus.ProcessEvent;
import com.hf.wuka.net.Api;
import com.hf.wuka.net.MapResult;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.homepage.BankListActivity;
import com.hf.wuka.ui.user.UrlActivity;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.util.VerifyUtils;
import com.hf.wuka.util.common.Toasts;
import com.hf.wuka.widget.dialog.UenDialogUtil;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加结算银行卡
 */
public class AddSettlementCardActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = AddSettlementCardActivity.class.getSimpleName();

    @Bind(R.id.bankname)
    TextView bankname;                      //银行卡名

    @Bind(R.id.cardnum)
    EditText et_cardnum;                    //银行卡号

    @Bind(R.id.username)
    EditText et_username;                   //持卡人用户名,已经认证通过，不准修改

    @Bind(R.id.phoneNum)
    EditText et_phoneNum;                   //预留手机号码

    @Bind(R.id.cvn)
    EditText et_cvn;                        //信用卡所需验证码信息

    @Bind(R.id.expiredate)
    EditText et_expiredate;                 //信用卡所需有效期信息

    @Bind(R.id.debitcard_layout)
    LinearLayout debitcard_layout;          //借记卡所需layout

    @Bind(R.id.debitcard_view)
    View debitcard_view;                    //借记卡所需view

    @Bind(R.id.select_bankline)
    TextView select_bankline;               //选择银行的线

    @Bind(R.id.select_bank)
    LinearLayout selectbank_ll;             //选择银行的布局

    @Bind(R.id.checkbox)
    ImageView checkbox;                     //无卡快捷协议的选择框

    @Bind(R.id.selectorxieyi)
    LinearLayout selectorxieyi;

    @Bind(R.id.nocardProtocol)
    TextView nocardProtocol;

    /**
     * Static pointer to the live screen, set in onCreate. Dialogs, the protocol intent and the
     * final finish all use it as the context.
     */
    public static AddSettlementCardActivity instance = null;
    /**
     * Created in onCreate. addcard's callbacks show it when the request starts and dismiss it when
     * the request ends.
     */
    LoadingUtil loadingUtil;
    /**
     * These are filled by the card-number lookup in handler, and cleared when a lookup starts or
     * finds the card unsupported. Only bankName is also set by onActivityResult, so bankcode and
     * cardtype always keep the lookup's values.
     */
    private String bankName, cardtype, bankcode;


    /**
     * Agreement state of the no-card quick payment protocol. It starts false, so every path to
     * addcard needs a tap on selectorxieyi first.
     */
    private boolean checkboxFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_settlement_card);
        // instance is set before LoadingUtil is built, because the loader gets instance as its
        // context.
        instance = this;
        // Binding must follow setContentView, because the bound fields are read from this layout.
        // It must also come before the lines below that use those fields.
        ButterKnife.bind(this);
        loadingUtil = new LoadingUtil(instance);
        // The holder name is taken from the stored User and the field is disabled, so addcard
        // sends that stored name.
        et_username.setText(User.load().getRealname());
        et_username.setEnabled(false);
        /**
         * 银行卡号的焦点监听
         */
        et_cardnum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only leaving the field starts a lookup, and only when the number passes
                // checkBankCard. A bad number skips the lookup, and affirm rejects such a number
                // anyway.
                if (!hasFocus && !et_cardnum.getText().toString().equals("")) {
                    String cardnum = et_cardnum.getText().toString();
                    if (!VerifyUtils.isNullOrEmpty(cardnum)) {
                        if (VerifyUtils.checkBankCard(cardnum)) {
                            // The last number's bank must not go out with this one.
                            bankName = bankcode = cardtype = null;
                            getBankNameByCardNo(cardnum, handler);
                        }
                    }
                }
            }
        });

        // Tapping the bank name takes focus off the card number field, which fires the listener
        // above and so starts the lookup.
        bankname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_cardnum.clearFocus();
            }
        });
        selectorxieyi.setOnClickListener(this);
        nocardProtocol.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Request code 0 is the one onActivityResult accepts from BankListActivity.
            case R.id.select_bank:
                Intent intent = new Intent(this, BankListActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.selectorxieyi:
                // The image and checkboxFlag change together, so the drawable follows the flag.
                if (checkboxFlag) {
                    checkbox.setImageResource(R.drawable.checkbox);
                    checkboxFlag = false;
                } else {
                    checkbox.setImageResource(R.drawable.checkboxselected);
                    checkboxFlag = true;
                }
                break;
            case R.id.nocardProtocol:
                // Opens the protocol page at the server URL built by Api, with a fixed title.
                Intent intent1 = new Intent(instance, UrlActivity.class);
                intent1.putExtra("titleName", "无卡快捷授权协议");
                intent1.putExtra("url", new Api().getUrl("QuickPaymentProtocol.jsp"));
                startActivity(intent1);
                break;
            // The checks run in this order: required fields, card number, phone number, bank
            // lookup, then the CVN and expiry for type "00", and last the agreement. The first
            // check that fails shows one dialog and stops.
            case R.id.affirm:
                String cardnum = et_cardnum.getText().toString();
                String username = et_username.getText().toString();
                String phoneNum = et_phoneNum.getText().toString();
                String cvn = et_cvn.getText().toString();
                String expiredate = et_expiredate.getText().toString();
                if (VerifyUtils.isNullOrEmpty(username, cardnum, phoneNum)) {
                    UenDialogUtil.ConfirmDialog2(instance, "请将信息填写完整");
                } else if (!VerifyUtils.checkBankCard(cardnum)) {
                    UenDialogUtil.ConfirmDialog2(instance, "请输入正确的银行卡号！");
                } else {
                    // This clearFocus may start a new lookup, which clears bankName and cardtype
                    // until it finishes, so the checks below ask for the bank name again.
                    et_cardnum.clearFocus();
                    if (!VerifyUtils.isMobileNo(phoneNum)) {
                        UenDialogUtil.ConfirmDialog2(instance, "请输入正确的预留手机号！");
                    } else if (!VerifyUtils.isNullOrEmpty(bankName, cardtype)) {
                        // Type "00" is the type for which handler shows debitcard_layout, so only
                        // it needs a CVN of at least 3 characters and an expiry of at least 4.
                        if (cardtype.equals("00")) {
                            if (cvn == null || cvn.equals("")) {
                                UenDialogUtil.ConfirmDialog2(instance, "请输入CVN");
                            } else if (cvn.length() < 3) {
                                UenDialogUtil.ConfirmDialog2(instance, "请输入正确的CVN");
                            } else {
                                if (expiredate == null || expiredate.equals("")) {
                                    UenDialogUtil.ConfirmDialog2(instance, "请输入卡有效期");
                                } else if (expiredate.length() < 4) {
                                    UenDialogUtil.ConfirmDialog2(instance, "请输入正确的卡有效期");
                                } else {
                                    if (checkboxFlag) {
                                        // The first two characters of the expiry move to the end:
                                        // "1225" is sent as "2512", and a longer "12255" as
                                        // "25512".
                                        addcard(username, cardnum, phoneNum, cvn, expiredate.substring(2) + expiredate.substring(0, 2));
                                    } else {
                                        UenDialogUtil.ConfirmDialog2(instance, "请同意无卡快捷协议");
                                    }

                                }
                            }
                        } else {
                            // Other card types send empty CVN and expiry strings.
                            if (checkboxFlag) {
                                addcard(username, cardnum, phoneNum, "", "");
                            } else {
                                UenDialogUtil.ConfirmDialog2(instance, "请同意无卡快捷协议");
                            }
                        }
                    } else {
                        // Reached while bankName or cardtype is empty, as when no lookup has
                        // finished or the last one found no match.
                        UenDialogUtil.ConfirmDialog2(instance, "未获取到银行名称");
                    }
                }

                break;
        }
    }


    /**
     * The field initializer runs on the thread that builds the activity, so handleMessage runs on
     * that thread and can update views directly.
     */
    Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            // With BANKINFO_SUCCESS, msg.obj holds the lookup reply as JSON text. With
            // BANKINFO_ERROR, the lookup failed.
            if (msg.what == BANKINFO_SUCCESS) {
                // The reply is parsed before success is checked. When the lookup fails, the bank
                // fields stay cleared from the start of the lookup.
                MapResult mapResult = JSON.parseObject(msg.obj.toString(), MapResult.class);
                if (mapResult.isSuccessful()) {
                    bankName = mapResult.getString("bankname");
                    bankcode = mapResult.getString("bankcode");
                    cardtype = mapResult.getString("cardtype");
                    // If any field is missing, the card is treated as unsupported and the fields are
                    // cleared, though the earlier bank name stays on screen.
                    if (!VerifyUtils.isNullOrEmpty(bankName, bankcode, cardtype)) {
                        bankname.setText(bankName);
                        // Type "00" shows the CVN and expiry block and hides debitcard_view; any
                        // other type does the reverse.
                        if (cardtype.equals("00")) {
                            debitcard_layout.setVisibility(View.VISIBLE);
                            debitcard_view.setVisibility(View.GONE);
                        } else {
                            debitcard_layout.setVisibility(View.GONE);
                            debitcard_view.setVisibility(View.VISIBLE);
                        }
                    } else {
                        bankName = bankcode = cardtype = null;
                        UenDialogUtil.ConfirmDialog2(instance, "不支持该卡，未匹配到相应卡BIN！");
                    }
                } else {

                    // A reply marked unsuccessful shows the server's reason and leaves the bank
                    // fields null.
                    UenDialogUtil.ConfirmDialog2(instance, mapResult.getResultReason());
                }

            } else if (msg.what == BANKINFO_ERROR) {
                // A failed request leaves the bank fields null, so confirming stops at the missing
                // bank name until a new lookup succeeds.
                UenDialogUtil.ConfirmDialog2(instance, "请检查您的网络,未获取到银行名称");
            }

        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 0 with RESULT_OK is handled, and the bank list returns the name under the
        // key bankName.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Bundle b = data.getExtras(); //BankListActivity 回传的 Intent
            bankName = b.getString("bankName");
            bankname.setText(bankName);
        }
    }


    /**
     * 结算银行卡说明
     *
     * @param view
     */
    public void settlementExplain(View view) {
        // Shows why only the verified user's own card can be bound. It takes a View so it can
        // serve as a click callback.
        UenDialogUtil.ConfirmDialog2(instance, "持卡人说明", "为保证账户资金安全，只能绑定认证用户本人的银行卡");
    }


    private void addcard(String username, String cardnum, String phoneNum, String cvn, String expiredate) {
        Api api = new Api();
        // Besides the form values, the request carries bankName, bankcode and cardtype as they
        // stand now and the id number of the stored User, so a lookup must have filled them.
        api.addcard(username, cardnum, bankName, bankcode, phoneNum, User.load().getIdnum(), cardtype, cvn, expiredate, new HttpListener<String>() {
            @Override
            public void onStart(AbstractRequest<String> request) {
                super.onStart(request);
                loadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                SettlementCard mapResult = JSON.parseObject(s, SettlementCard.class);
                // Result code 0 means success. Any other code shows the server's reason and keeps
                // the screen open.
                if (mapResult.getResultCode() == 0) {
                    List<MyCard> data = mapResult.getResultList();
                    // A missing card list is stored as empty rather than null.
                    if (data == null) {
                        data = new ArrayList<>();
                    }
                    User user = User.load();
                    user.setResultList(data);
                    user.save();
                    Toasts.showText("添加成功");

                    // RESULT_OK tells the opening screen that the card was added, and it is set
                    // before this screen closes.
                    setResult(RESULT_OK);
                    instance.finish();

                    // For type "00", an event with code 99 is also posted on the default EventBus
                    // for its subscribers.
                    if (cardtype.equals("00")) {
                        ProcessEvent processEvent = new ProcessEvent(99);
                        EventBus.getDefault().post(processEvent);
                    }


                } else {
                    UenDialogUtil.ConfirmDialog2(instance, mapResult.getResultReason());
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);

                // A network failure shows a fixed dialog, and the form stays filled so the user
                // can retry.
                UenDialogUtil.ConfirmDialog2(instance, "请求失败!请检查网络是否正常~");
            }

            @Override
            public void onEnd(Response<String> response) {
                super.onEnd(response);
                // Closing the loader here covers both success and failure and matches the show in
                // onStart.
                loadingUtil.dismissLoadingDialog();
            }
        });

    }

}
