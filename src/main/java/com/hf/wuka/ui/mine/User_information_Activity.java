/*
 * Shows the signed-in merchant's account details and verification status, loaded by one network
 * request. onCreate binds the views, builds the loading helper and a presenter that receives this
 * activity as its listener, then sends the info request keyed by the stored phone number. The
 * IViewNetListener methods here show or hide the loading dialog and handle success or failure. On
 * success the response fills the text fields, saves the audit state and locked-module value into
 * the stored User, and may redirect to authentication. The click handlers rely on that saved
 * state: re-verification reads the stored audit, and the photo screen needs the parsed response.
 */
package com.hf.wuka.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.entity.User;
import com.hf.wuka.entity.UserInfoResult;
import com.hf.wuka.net.MapResult;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.ui.auth.AuthenticationActivity;
import com.hf.wuka.ui.user.PictureInformationActivity;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.util.StringUtils;
import com.hf.wuka.widget.dialog.UenDialogUtil;

public class User_information_Activity extends BaseActivity implements IViewNetListener {
    public static final String TAG = "User_information_Activity";
    /**
     * Set to this activity in onCreate and used as the Context for dialogs, intents and the
     * loading helper.
     */
    private User_information_Activity instance = null; //上下文
    private ApiPresenter presenter = null;
    private LoadingUtil loadingUtil = null;

    /**
     * 用户姓名
     */
    @Bind(R.id.user_info_tv_name)
    TextView tv_name;
    /**
     * 账户是否已审核
     * 0.审核中
     * 1.已审核
     * 2.审核失败
     * 3.未实名认证
     * */
    @Bind(R.id.tv_certification_status)
    TextView tv_status;
    /**
     * 用户登录账号
     */
    @Bind(R.id.user_info_tv_phone)
    TextView tv_Login_account;
    /**
     * 用户结算卡展厅账户
     */
    @Bind(R.id.tv_account_name)
    TextView tv_account_name;
    /**
     * 身份证号
     */
    @Bind(R.id.tv_card)
    TextView tv_card;
    /**
     * 开户卡号码
     */
    @Bind(R.id.tv_card_number)
    TextView tv_card_number;
    /**
     * 银行预留手机号码
     */
    @Bind(R.id.tv_reserved_phone)
    TextView tv_reserved_phone;
    /**
     * 展厅账户卡布局
     */
    @Bind(R.id.ll_account)
    LinearLayout ll_account;

    /**
     * 信用卡开户主信息布局
     */
    @Bind(R.id.ll_credit)
    LinearLayout ll_credit;

    /**
     * 认证布局
    */
    @Bind(R.id.ll_rz)
    RelativeLayout ll_rz;

    @Bind(R.id.rl_settlement)
    RelativeLayout rl_settlement;
    @Bind(R.id.settlement_img)
    ImageView settlement_img;//修改结算卡小图标
    @Bind(R.id.certification_img)
    ImageView certification_img;//修改认证信息小图标
    @Bind(R.id.tv_headname)
    TextView tv_headname;//开户人详情
    @Bind(R.id.tv_credit_name)
    TextView tv_credit_name;//信用卡人信息
    @Bind(R.id.tv_credit_card)
    TextView tv_credit_card;//信用卡号信息
    @Bind(R.id.ll_credit_s)
    LinearLayout ll_credit_s;//信用卡底部划线
    @Bind(R.id.credit_card)
    RelativeLayout credit_card;//信用卡
    @Bind(R.id.credit_card_show)
    ImageView credit_card_show;//信用卡小图标



    private String screenname;//用户姓名
    private String idnumber;//身份证
    private String reservedphone;//预留卡预留号码
    private String backreason;//用户信息被拒绝备注
    private String personalcard;//个人开户行
    private String openbank;//开户行信息
    private String realname;//开户人

    private String headname;//开户人姓名
    private String idnumber1;//开户人身份证号
    private String headnum;//银行卡号


    /**
     * Starts false; the first tap on rl_settlement hides ll_account and sets it true, and each
     * later tap flips it.
     */
    private boolean isshow = false;
    /**
     * True while credit_card() has ll_credit hidden.
     */
    private boolean credit_card_state = false;
    /**
     * Null until a successful response is parsed; picture_information checks it before opening the
     * photo screen.
     */
    private UserInfoResult infoResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info);
        instance = this;
        // Binding must come before any view field is read, including in the callbacks triggered by
        // the request below.
        ButterKnife.bind(instance);
        loadingUtil = new LoadingUtil(instance);
        presenter = new ApiPresenter(this);
        // The request is sent last, so the loading helper and presenter already exist when the
        // listener methods run.
        initHttp();
    }

    private void initHttp() {
        // Uses the phone number held by MyApplication as the account key.
        presenter.merchantsinfo(MyApplication.getPhone());
    }

    @Override
    public void showProgress() {
        loadingUtil.showLoadingDialog();
    }

    @Override
    public void onSuccess(String object) {
        Log.d("TAG", "onSuccess");
        // MapResult parses the raw JSON for the success flag and the individual keys read later.
        // The same string is parsed again into UserInfoResult for the typed fields.
        MapResult result = MapResult.parseResult(object);
        if (result.isSuccessful()) {
            infoResult = JSONObject.parseObject(object,UserInfoResult.class);
            // Integer.valueOf throws NumberFormatException if audit is not a decimal number
            // string, which would abort the whole update.
            int audit = Integer.valueOf(infoResult.getAudit());//審核狀態
            screenname = infoResult.getScreenname();//用戶姓名
            idnumber = infoResult.getIdnumber();//身份證
            reservedphone = infoResult.getReservedphone();//預留卡號
            backreason = infoResult.getBackreason();//用戶被拒絕備注
            User user = User.load();
            // A paycredit value of 1 shows the credit-card row under the main section; any other
            // value hides it.
            if (user.getPaycredit() == 1) {//主展厅下是否显示信用卡
                ll_credit_s.setVisibility(View.VISIBLE);
                String cscreenname = user.getCscreenname();
                String cscreen_num = user.getCscreen_num();
                tv_credit_name.setText(cscreenname);//信用卡開戶人
                // Masks the card number through StringUtils with the three given counts, and only
                // the masked text is shown.
                cscreen_num = StringUtils.encryptCardNum(cscreen_num, 6, 4, 5);
                tv_credit_card.setText(cscreen_num);//信用卡卡號
            } else {
                ll_credit_s.setVisibility(View.GONE);
            }

            personalcard = infoResult.getPersonalcard();//個人銀行卡
            openbank = infoResult.getOpenbank();//开户行
            realname = infoResult.getRealname();//开户人
            headname = infoResult.getHeadname();
            headnum = infoResult.getHeadnum();
            // Filled from the same getter as idnumber, so both hold the same value.
            idnumber1 = infoResult.getIdnumber();


            // A missing backmodule key is saved as an empty string, so the stored User never gets
            // null here.
            user.setBackmodule(result.get("backmodule") == null ? "" : result.get("backmodule").toString()); //锁定模块信息
            // The audit saved for later taps is read from the MapResult map rather than from
            // infoResult, and tv_certification_status relies on this saved value.
            user.setAudit(Integer.parseInt(result.get("audit").toString())); //审核状态信息
            // save must follow both setters so that the stored User holds them on later loads.
            user.save();
            String Mask_phone = StringUtils.encryptPhoneNum(MyApplication.getPhone());//登录账号
            String Mask_phonenumber = StringUtils.encryptCardNum(reservedphone);//预留卡号银行预留号码
            tv_headname.setText(headname);
            // Values 0, 1 and 2 fill the same fields and differ only in the status text and in the
            // verification edit icon, which is shown only on 2. A value outside 0 to 3 leaves
            // these fields as the layout set them.
            if (audit == 0) {//是否审核 0:审核中 1:已审核 2:审核失败 3:未实名认证
                tv_status.setText("审核中");
                tv_name.setText(screenname);
                tv_account_name.setText(screenname);
                tv_reserved_phone.setText(Mask_phonenumber);
                tv_card_number.setText(personalcard);
                tv_card.setText(idnumber);
                tv_Login_account.setText(Mask_phone);
                certification_img.setVisibility(View.GONE);

            } else if (audit == 1) {
                tv_status.setText("已审核");
                tv_name.setText(screenname);
                tv_account_name.setText(screenname);
                tv_reserved_phone.setText(Mask_phonenumber);
                tv_card_number.setText(personalcard);
                tv_card.setText(idnumber);
                tv_Login_account.setText(Mask_phone);
                certification_img.setVisibility(View.GONE);
            } else if (audit == 2) {
                tv_status.setText("审核失败");
                tv_name.setText(screenname);
                tv_account_name.setText(screenname);
                tv_reserved_phone.setText(Mask_phonenumber);
                tv_card_number.setText(personalcard);
                tv_card.setText(idnumber);
                tv_Login_account.setText(Mask_phone);
                certification_img.setVisibility(View.VISIBLE);

            } else if (audit == 3) {
                // For an unverified account the settlement section is hidden, then the activity
                // opens AuthenticationActivity and closes itself.
                rl_settlement.setVisibility(View.GONE);
                tv_status.setText("未实名认证");
                tv_name.setText(screenname);
                tv_Login_account.setText(Mask_phone);
                startActivity(new Intent(instance, AuthenticationActivity.class));
                finish();
            }
            // The listener is set again on every successful response. Example: the first tap, with
            // isshow false, hides ll_account, shows the zedie icon and sets isshow to true; the
            // next tap restores the section with the shangla icon.
            rl_settlement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isshow) {
                        ll_account.setVisibility(View.VISIBLE);
                        settlement_img.setImageResource(R.drawable.shangla);
                        isshow = false;
                    } else {
                        isshow = true;
                        ll_account.setVisibility(View.GONE);
                        settlement_img.setImageResource(R.drawable.zedie);
                    }
                }
            });

        } else {
            // A response without success shows its reason in a confirm dialog and leaves the
            // fields unchanged.
            UenDialogUtil.ConfirmDialog2(instance, result.getResultReason());
        }

    }

    /*用户认证被拒绝*/
    @OnClick({R.id.btn_status})
    public void tv_certification_status(View view) {
        // Reads audit from the stored User written in onSuccess, so before a successful response
        // it reflects whatever was saved earlier.
        User user = User.load();
        int audit = user.getAudit(); //审核状态信息
        // Only audit 2 opens AuthenticationActivity; taps in any other state do nothing.
        if (audit == 2) {      //认证失败时允许点击重新认证
            Intent intent = new Intent(instance, AuthenticationActivity.class);
            startActivity(intent);
            finish();
        }

    }

    /*信用卡信息收缩*/
    @OnClick(R.id.credit_card)
    public void credit_card() {
        // credit_card_state starts false, so the first tap hides ll_credit and the next tap shows
        // it again, with the icon swapped to match.
        if (credit_card_state == false) {
            ll_credit.setVisibility(View.GONE);
            credit_card_state = true;
            credit_card_show.setImageResource(R.drawable.zedie);
        } else {
            ll_credit.setVisibility(View.VISIBLE);
            credit_card_state = false;
            credit_card_show.setImageResource(R.drawable.shangla);
        }
    }

    @Override
    public void onFailure() {
        // Only shows a dialog; dismissing the loading dialog is left to hideProgress.
        UenDialogUtil.ConfirmDialog2(instance, "请求失败！请检查网络是否正常");
    }

    @Override
    public void hideProgress() {
        loadingUtil.dismissLoadingDialog();
    }


    @OnClick(R.id.picture_information)
    public void picture_information(View v) {
        // Opens the photo screen only when a response has been parsed and its sflist holds at
        // least one entry.
        if (infoResult != null && !"".equals(infoResult) && infoResult.getSflist() != null && infoResult.getSflist().size() > 0) {
            Intent intent = new Intent(this, PictureInformationActivity.class);
            Bundle bundle = new Bundle();
            // putSerializable requires UserInfoResult to be Serializable, and the object travels
            // in the intent under the key "infoResult".
            bundle.putSerializable("infoResult",infoResult);
            intent.putExtras(bundle);
            this.startActivity(intent);
        } else {
            UenDialogUtil.ConfirmDialog2(instance, "证件资料获取失败，请稍后重试!");
        }
    }
}
