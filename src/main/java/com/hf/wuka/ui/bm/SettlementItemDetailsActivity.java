/*
 * Shows one bank card taken from the launching intent and offers two actions on it: making it the
 * default settlement card, or unbinding it. The card type picks the title, label, background and
 * which rows are visible, and the number is shown masked with the bank icon loaded by Picasso.
 * Unbinding first checks for a payment password: without one the user is sent to set it up, and
 * with one the password prompt reports back through mHandler, which triggers the delete request.
 * Both requests show a loading dialog until the call ends, treat resultCode 0 as success, and
 * finish with RESULT_OK after the user confirms.
 */
package com.hf.wuka.ui.bm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hf.wuka.R;
import com.hf.wuka.common.AppConfig;
import com.hf.wuka.entity.MyCard;
import com.hf.wuka.entity.SettlementCard;
import com.hf.wuka.entity.User;
import com.hf.wuka.model.eventbus.ProcessEvent;
import com.hf.wuka.net.Api;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.setting.SetPaymentPasswordActivity;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.util.NoDoubleClickListener;
import com.hf.wuka.util.StringUtils;
import com.hf.wuka.util.VerifyUtils;
import com.hf.wuka.widget.dialog.UenDialogUtil;
import com.hf.wuka.widget.dialog.sweetDialog.SweetAlertDialog;
import com.hf.wuka.widget.titlebar.TitleLayout;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SettlementItemDetailsActivity extends BaseActivity {

    @Bind(R.id.mycard_bank)
    TextView mycard_bank;
    @Bind(R.id.mycard_num)
    TextView mycard_num;
    @Bind(R.id.tv_line1)
    TextView tv_line1;
    @Bind(R.id.tv_line1_line)
    View tv_line1_line;
    @Bind(R.id.tv_line3)
    TextView tv_line3;
    @Bind(R.id.titleLayout)
    TitleLayout titleLayout;
    @Bind(R.id.ll_bank)
    LinearLayout ll_bank;
    @Bind(R.id.mycard_type)
    TextView mycard_type;
    @Bind(R.id.mycard_icon)
    ImageView mycard_icon;

    /**
     * Kept as an explicit reference so the anonymous listeners and callbacks below can pass the
     * activity as a Context.
     */
    private SettlementItemDetailsActivity instance = null;
    private LoadingUtil loadingUtil;
    /**
     * Must be non-null: initView, the handler and deleteCard all dereference it without checking.
     */
    private MyCard myCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement_itemdetails);
        instance = this;
        // Must run after setContentView so the ids resolve, and before initView, which uses every
        // bound field.
        ButterKnife.bind(instance);
        loadingUtil=new LoadingUtil(instance);

        myCard = (MyCard)getIntent().getSerializableExtra("myCard");

        initView();
    }

    private void initView() {
        // Card type "00" is treated as a credit card, and the default-card row and its divider are
        // hidden. Any other value, including ones other than "01", takes the savings card branch.
        // A null card type throws here.
        if(myCard.getCardtype().equals("00")){
            tv_line1.setVisibility(View.GONE);
            tv_line1_line.setVisibility(View.GONE);
            mycard_type.setText("信用卡");
            titleLayout.setTitleText("我的信用卡");
            ll_bank.setBackgroundResource(R.drawable.bank_bg1);
        } else {
            mycard_type.setText("储蓄卡");
            titleLayout.setTitleText("我的储蓄卡");
            ll_bank.setBackgroundResource(R.drawable.bank_bg0);
        }
        mycard_bank.setText(myCard.getHeadname());
        mycard_num.setText(StringUtils.encryptCardNum(myCard.getScreennum(), 6, 4, 5));
        // An empty or null picno is replaced by the non-empty string "http", because Picasso
        // rejects an empty path. The placeholder is shown while the load runs.
        Picasso.with(instance)
                .load(VerifyUtils.isNullOrEmpty(myCard.getPicno())?"http":myCard.getPicno())
                .placeholder(R.drawable.defult_settlementcard)
                .into(mycard_icon);
        //判断是否默认卡不能解除绑定
        if(myCard.getIsdefault()==1){
            tv_line3.setVisibility(View.GONE);
        }
        //满足条件才可以设置默认卡
        if(myCard.getIsdefault()==0&&myCard.getCardtype().equals("01")){
            tv_line1.setText("设置为默认结算卡");
            tv_line1.setTextColor(getResources().getColor(R.color.background_blue));
            tv_line1.setClickable(true);
            tv_line1.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    updateDefaultCard(myCard.getScreennum());
                }
            });
        }
    }

    /**
     * Sends the masked-number key of this card to the server as the new default. On success, the
     * activity closes only after the user taps the confirmation dialog.
     */
    private void updateDefaultCard(String screennum){
        new Api().updateDefaultCard(screennum, new HttpListener<String>() {
            @Override
            public void onStart(AbstractRequest<String> request) {
                super.onStart(request);
                loadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                SettlementCard mapResult = JSON.parseObject(s, SettlementCard.class);
                // A resultCode of 0 is success. Any other code shows the server's resultReason,
                // and the screen stays open.
                if (mapResult.getResultCode()==0) {
                    UenDialogUtil.ConfirmDialog2(instance, "修改结算卡成功", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // RESULT_OK tells the caller that the card list changed, so it can
                            // refresh.
                            setResult(RESULT_OK);
                            instance.finish();
                        }
                    });
                }else{
                    UenDialogUtil.ConfirmDialog2(instance, mapResult.getResultReason());
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                UenDialogUtil.ConfirmDialog2(instance,"请求失败!请检查网络是否正常~");
            }

            @Override
            public void onEnd(Response<String> response) {
                super.onEnd(response);
                // Closes the loading dialog opened in onStart, whichever result came back.
                loadingUtil.dismissLoadingDialog();
            }
        });
    }

    /**
     * Entry point for the unbind row, attached by the generated binder. It branches on whether the
     * logged-in user has a payment password yet.
     */
    @OnClick(R.id.tv_line3)
    public void deleteCardInfo(View view) {
        if (!User.load().getIsPayPass()) {
            // The keyboard is hidden before the dialog is shown. The focused view can be null, so
            // the token is fetched only when one exists.
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            View focus = instance.getCurrentFocus();
            if (focus != null) {
                mInputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
            UenDialogUtil.SettingPassDialog(instance, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // AppConfig.dialog is checked for null before dismissing. This lets the tap
                    // open the password setup screen with the "setting_paymentpas" origin.
                    if (AppConfig.dialog != null) {
                        AppConfig.dialog.dismiss();
                    }
                    startActivity(new Intent(instance, SetPaymentPasswordActivity.class).putExtra("payfrom", "setting_paymentpas"));
                }
            });
        } else {
            // mHandler receives the result of the password prompt. Only a successful entry leads
            // on to deleteCard.
            enterPassWord(mHandler, "解除绑定", "");
        }
    }

    /**
     * Built while the activity is constructed, so handleMessage runs on the main looper and may
     * touch views. Only PASSWORD_SUCCESS triggers the deletion, and other codes are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == PASSWORD_SUCCESS) {
                deleteCard(myCard.getScreennum());
            }
        }
    };

    /**
     * Asks the server to unbind this card. On success, the returned card list replaces the one
     * stored on the saved User.
     */
    private void deleteCard(String screennum){
        new Api().carddete(screennum, new HttpListener<String>() {
            @Override
            public void onStart(AbstractRequest<String> request) {
                super.onStart(request);
                loadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                SettlementCard mapResult = JSON.parseObject(s, SettlementCard.class);
                if (mapResult.getResultCode()==0) {
                    List<MyCard> resultList = mapResult.getResultList();
                    // A missing list from the server is saved as empty, so a user whose last card
                    // was removed ends up with no cards rather than a null list.
                    if(resultList==null)resultList = new ArrayList<MyCard>();
                    User user = User.load();
                    user.setResultList(resultList);
                    user.save();

                    UenDialogUtil.ConfirmDialog2(instance, "删除成功", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Uses dismissWithAnimation here, unlike the plain dismiss in the
                            // default-card path, and then closes with RESULT_OK.
                            sweetAlertDialog.dismissWithAnimation();
                            setResult(RESULT_OK);
                            instance.finish();
                        }
                    });
                    // For credit cards only, a ProcessEvent with code 99 is posted on the default
                    // EventBus. It is posted right after the dialog appears, before the user taps
                    // it.
                    if (myCard.getCardtype().equals("00")) {
                        ProcessEvent eventBusMsg = new ProcessEvent(99);
                        EventBus.getDefault().post(eventBusMsg);
                    }

                }else{
                    UenDialogUtil.ConfirmDialog2(instance, mapResult.getResultReason());
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // Network or HTTP failures show a generic message and keep the screen open, so the
                // user can retry.
                UenDialogUtil.ConfirmDialog2(instance,"请求失败!请检查网络是否正常~");
            }

            @Override
            public void onEnd(Response<String> response) {
                super.onEnd(response);
                loadingUtil.dismissLoadingDialog();
            }
        });
    }
}
