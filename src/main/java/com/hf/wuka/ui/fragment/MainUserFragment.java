/*
 * Drives the "mine" tab, which shows the merchant's account state and balances and opens the
 * account-related screens. Each time the fragment starts, requestInfo fetches merchant info, saves
 * the audit state into the stored User, and then calls initView. initView requests balances and
 * switches the header between the info block and the authentication entry according to audit. The
 * click handlers read that same stored audit through authAudit: an audit of 3 blocks most features
 * behind a prompt. Withdrawal re-reads balances before opening the withdrawal screen.
 */
package com.hf.wuka.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.entity.User;
import com.hf.wuka.entity.UserInfoResult;
import com.hf.wuka.net.Api;
import com.hf.wuka.net.MapResult;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.ui.auth.AuthenticationActivity;
import com.hf.wuka.ui.bill.WalletDetailsActivity;
import com.hf.wuka.ui.bm.BalancWithdrawalActivity;
import com.hf.wuka.ui.bm.SettlementCardActivity;
import com.hf.wuka.ui.mine.Alerts_Activity;
import com.hf.wuka.ui.mine.BelongMerchantActivity;
import com.hf.wuka.ui.mine.FenRunActivity;
import com.hf.wuka.ui.mine.Help_Activity;
import com.hf.wuka.ui.mine.QueryRateActivity;
import com.hf.wuka.ui.mine.User_information_Activity;
import com.hf.wuka.ui.setting.SettingActivity;
import com.hf.wuka.ui.user.UrlActivity;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.util.NoDoubleClickListener;
import com.hf.wuka.util.StringUtils;
import com.hf.wuka.widget.dialog.UenDialogUtil;
import com.hf.wuka.widget.titlebar.TitleLayout;

/**
 * 功能[我的]
 */
public class MainUserFragment extends LazyFragment {
    /**
     * Log tag used by requestInfo and initView when they print raw responses.
     */
    public static final String TAG = "MainHomeFragment";
    public static final String INTENT_INT_INDEX = "index";
    @Bind(R.id.management)
    TextView management;
    @Bind(R.id.merchants_id)
    TextView merchants_id;
    @Bind(R.id.info_name)
    TextView info_name;
    @Bind(R.id.info_phone)
    TextView info_phone;
    @Bind(R.id.user_info_layout_01)
    LinearLayout user_info_layout;
    @Bind(R.id.user_authentication_01)
    LinearLayout user_authentication_layout;
    @Bind(R.id.ll_user)
    LinearLayout ll_user;
    @Bind(R.id.accountbalance)
    TextView accountbalance;
    @Bind(R.id.tobalance)
    TextView tobalance;
    @Bind(R.id.referrer_layout)
    LinearLayout referrer_layout;
    @Bind(R.id.referrer_tv)
    TextView referrer_tv;
    @Bind(R.id.referrer_line)
    TextView referrer_line;

    @Bind(R.id.titleLayout)
    TitleLayout titleLayout;
    /**
     * Host Activity captured in onAttach. It serves as the Context for every Intent, dialog and
     * the inflater in this fragment.
     */
    private Activity instance;
    LoadingUtil loadingUtil = null;
    /**
     * The fields from reservedphone to idnumber1 are filled by requestInfo only when the returned
     * audit is "2". Otherwise they keep earlier values or stay null.
     */
    String reservedphone;
    String backreason;
    String personalcard;
    String openbank;
    String realname;
    String headname;
    String headnum;
    String idnumber1;

    /* 创建fragment */
    public static MainUserFragment newInstance(int tabIndex, boolean isLazyLoad) {
        // The tab index goes under INTENT_INT_INDEX and the lazy-load flag under
        // INTENT_BOOLEAN_LAZYLOAD. Whatever reads these arguments must use the same keys.
        Bundle args = new Bundle();
        args.putInt(INTENT_INT_INDEX, tabIndex);
        args.putBoolean(INTENT_BOOLEAN_LAZYLOAD, isLazyLoad);
        MainUserFragment fragment = new MainUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity; the cast fails otherwise.
        this.instance = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Binding must follow inflation, because every @Bind field and handler below needs these
        // views.
        View view = LayoutInflater.from(instance).inflate(R.layout.main_user_fragment_layout, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        //加载中
        loadingUtil = new LoadingUtil(instance);
        // This replaces the click listener that ButterKnife attached to ll_user in bind. Clicks
        // therefore go through this audit check rather than straight to management().
        ll_user.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Audit comes from the stored User, so it reflects the last value requestInfo
                // saved.
                User user = User.load();
                //认证失败可以修改基本信息
                if (user.getAudit() == 2) {
                    Intent intent = new Intent(instance, AuthenticationActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(instance, User_information_Activity.class));
                }
            }
        });
        titleLayout.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //使用说明
                Api api = new Api();
                // The usage page is built from the API base through Api.getUrl and opened in the
                // shared web screen.
                String url = api.getUrl("userule.jsp");
                Intent intent = new Intent();
                intent.setClass(instance, UrlActivity.class);
                intent.putExtra("titleName", "使用说明");
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Re-requests merchant info on every start, so the audit state and balances are refreshed
        // each time the tab is shown.
        requestInfo();
        User user = User.load();
        String privacy = user.getPrivacy();
        String commissary = user.getCommissary();
        String cor_phone = user.getCor_phone();
        // Null or empty privacy hides the referrer row and its divider. "0" shows name and phone
        // as stored, and "1" masks both; both show the row again. Any other value leaves the row
        // as it was.
        if (privacy == null || "".equals(privacy)) {
            referrer_layout.setVisibility(View.GONE);
            referrer_line.setVisibility(View.GONE);
        } else if (privacy.equals("0")) {
            referrer_layout.setVisibility(View.VISIBLE);
            referrer_line.setVisibility(View.VISIBLE);
            referrer_tv.setText(commissary + "\t\t" + cor_phone);
        } else if (privacy.equals("1")) {
            referrer_layout.setVisibility(View.VISIBLE);
            referrer_line.setVisibility(View.VISIBLE);
            // The name keeps its first character and replaces every later character with "*". For
            // example, "Abc" has length 3, the loop runs twice, and the result is "A**". The phone
            // number goes through StringUtils.encryptPhoneNum.
            String resultPhone = StringUtils.encryptPhoneNum(cor_phone);
            String resultName = commissary.substring(0, 1);
            for (int i = 0; i < commissary.length() - 1; i++) {
                resultName += "*";
            }
            referrer_tv.setText(resultName + "\t\t" + resultPhone);
        }

    }


    /**
     * 初始化控件
     */
    private void initView() {
        // The audit-based header is rendered inside showProgress from the stored User. The
        // balances request then fills the balance labels in onSuccess.
        ApiPresenter presenter = new ApiPresenter(new IViewNetListener.IViewNetAbstCLass() {
            @Override
            public void showProgress() {
                super.showProgress();
                User user = User.load();
                int audit = user.getAudit();//账户审核状态
                String name = user.getRealname();//商户名称
                String phone = user.getPhone();//手机号码
                String merchants = user.getDmnum();//商户号
                // Only the masked phone reaches the screen. The raw value from User is not
                // displayed here.
                phone = StringUtils.encryptPhoneNum(phone);
                // Visibility and colour are reset on every call before the audit branches run.
                // This way, a header left red or hidden by an earlier audit does not carry over.
                user_authentication_layout.setVisibility(View.GONE);
                user_info_layout.setVisibility(View.VISIBLE);
                management.setTextColor(getResources().getColor(R.color.user_text_black));
                // 正在审核
                if (audit == 0) {
                    management.setText("审核中");
                    info_name.setText(name);
                    info_phone.setText(phone);
                    merchants_id.setText(merchants);
                }
                //正常使用
                if (audit == 1) {
                    management.setText("账户管理");
                    info_name.setText(name);
                    info_phone.setText(phone);
                    merchants_id.setText(merchants);
                }
                //审核失败
                if (audit == 2) {
                    management.setText("审核失败");
                    management.setTextColor(getResources().getColor(R.color.red));
                    info_name.setText(name);
                    info_phone.setText(phone);
                    merchants_id.setText(merchants);
                }
                //未认证
                if (audit == 3) {
                    user_authentication_layout.setVisibility(View.VISIBLE);
                    user_info_layout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                Log.d(TAG, "initView:" + data);
                MapResult mapResult = JSON.parseObject(data, MapResult.class);
                // Balances change only on a successful result. A failed result leaves the previous
                // numbers shown.
                if (mapResult.isSuccessful()) {
                    accountbalance.setText(mapResult.getString("accountbalance"));
                    tobalance.setText(mapResult.getString("tobalance"));
                }
            }

            // This does not call super, so the base class's hideProgress behaviour is skipped
            // here.
            @Override
            public void hideProgress() {
                loadingUtil.dismissLoadingDialog();
            }
        });
        presenter.accountbalance();
    }

    /**
     * 功能 账户信息
     */
    @OnClick(R.id.ll_user)
    public void management(View view) {
        Intent intent = new Intent(instance, User_information_Activity.class);
        startActivity(intent);
    }

    /**
     * 功能 实名认证
     */
    @OnClick(R.id.user_authentication_01)
    public void user_authentication_01(View view) {

        Intent intent = new Intent(instance, AuthenticationActivity.class);
        startActivity(intent);
    }

    /**
     * 请求认证信息
     */
    private void requestInfo() {
        // Fetches merchant info for the logged-in phone and stores its audit state. Only after
        // that is saved does it call initView, which reads the state back.
        ApiPresenter presenter = new ApiPresenter(new IViewNetListener.IViewNetAbstCLass() {
            @Override
            public void showProgress() {
                super.showProgress();
                loadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(final String data) {
                Log.d(TAG, "requestInfo:" + data);
                MapResult result = MapResult.parseResult(data);
                if (result.isSuccessful()) {
                    UserInfoResult infoResult = JSONObject.parseObject(data, UserInfoResult.class);
                    User user = User.load();
                    // A missing backmodule is stored as "" rather than null.
                    user.setBackmodule(result.get("backmodule") == null ? "" : result.get("backmodule").toString());
                    // This expects "audit" to be present and numeric, because Integer.parseInt
                    // throws otherwise. The value is saved before initView so that the header and
                    // authAudit see it.
                    user.setAudit(Integer.parseInt(result.get("audit").toString()));
                    user.save();
                    // Here audit is compared as a string from the typed UserInfoResult, while the
                    // stored copy above is an int parsed from the map result.
                    if (infoResult.getAudit().equals("2")) {
                        reservedphone = infoResult.getReservedphone();
                        backreason = infoResult.getBackreason();
                        personalcard = infoResult.getPersonalcard();
                        openbank = infoResult.getOpenbank();
                        realname = infoResult.getRealname();
                        headname = infoResult.getHeadname();
                        headnum = infoResult.getHeadnum();
                        idnumber1 = infoResult.getIdnumber();
                    }
                    initView();
                } else {
                    // On an unsuccessful result, the server's reason is shown and the header is
                    // not redrawn.
                    UenDialogUtil.ConfirmDialog2(instance, result.getResultReason());
                }
            }

            @Override
            public void onFailure() {
                UenDialogUtil.ConfirmDialog2(instance, "请求失败!请检查网络是否正常~");
            }

            @Override
            public void hideProgress() {
                loadingUtil.dismissLoadingDialog();
            }
        });
        // The request is keyed by the phone held in MyApplication, not by a field of this
        // fragment.
        presenter.merchantsinfo(MyApplication.getPhone());

    }

    /**
     * 账户余额
     */
    @OnClick(R.id.usable_balance_withdrawa)
    public void usable_balance_withdrawa(View view) {
        // The view's tag selects the balance kind and is passed unchanged to withdrawa. The layout
        // must give this view a tag, or getTag().toString() throws.
        if (authAudit()) {
            String tag = view.getTag().toString();
            withdrawa(tag);
        }
    }

    /**
     * 待结算余额
     */
    @OnClick(R.id.account_balance_withdrawa)
    public void account_balance_withdrawa(View view) {
        if (authAudit()) {
            String tag = view.getTag().toString();
            withdrawa(tag);
        }
    }

    /**
     * 提现
     */
    public void withdrawa(final String tag) {
        // withdrawa checks the audit itself, so it stays gated even when called directly. It
        // fetches fresh balances, updates both labels, and only then opens the withdrawal screen.
        if (authAudit()) {
            ApiPresenter presenter = new ApiPresenter(new IViewNetListener.IViewNetAbstCLass() {
                @Override
                public void showProgress() {
                    super.showProgress();
                    loadingUtil.showLoadingDialog();
                }

                @Override
                public void onSuccess(String data) {
                    super.onSuccess(data);
                    MapResult mapResult = JSON.parseObject(data, MapResult.class);
                    if (mapResult.isSuccessful()) {
                        accountbalance.setText(mapResult.getString("accountbalance"));
                        tobalance.setText(mapResult.getString("tobalance"));
                        Intent balanc = new Intent(instance, BalancWithdrawalActivity.class);
                        //type为1时提现为可用余额，否则为待结算余额
                        balanc.putExtra("type", tag);
                        // With tag "1", the screen receives the accountbalance figure. Any other
                        // tag, such as "2", sends tobalance under the same "accountbalance" extra.
                        if (tag.equals("1")) {
                            balanc.putExtra("accountbalance", mapResult.getString("accountbalance"));
                        } else {
                            balanc.putExtra("accountbalance", mapResult.getString("tobalance"));
                        }
                        startActivity(balanc);
                    } else {
                        // The same message appears for an unsuccessful result and for a network
                        // failure, and no screen is opened.
                        UenDialogUtil.ConfirmDialog2(instance, "未获取到金额");
                    }
                }

                @Override
                public void onFailure() {
                    super.onFailure();
                    UenDialogUtil.ConfirmDialog2(instance, "未获取到金额");
                }

                @Override
                public void hideProgress() {
                    super.hideProgress();
                    loadingUtil.dismissLoadingDialog();
                }
            });
            presenter.accountbalance();
        }

    }

    /**
     * 功能 获取帮助
     */
    @OnClick(R.id.user_help_layout)
    public void user_help_layout(View view) {

        Intent intent = new Intent(instance, Help_Activity.class);
        startActivity(intent);
    }

    /**
     * 功能 提醒设置
     */
    @OnClick(R.id.user_notification_layout)
    public void user_notification_layout(View view) {
        Intent notification = new Intent(instance, Alerts_Activity.class);

        startActivity(notification);
    }

    /**
     * 功能 费率查询
     */
    @OnClick(R.id.queryrate)
    public void queryrate(View view) {
        // Rate lookup, authorisation letter, merchant group, profit share and settlement cards all
        // open only when authAudit passes.
        if (authAudit()) {
            Intent intent = new Intent(instance, QueryRateActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 功能 公司授权书
     */
    @OnClick(R.id.user_authorization_layout)
    public void user_authorization_layout(View view) {
        if (authAudit()) {
            User user = User.load();
            // The letter's URL comes from the stored User and is shown in the same web screen as
            // the usage page.
            String url = user.getGrantPowerBook();
            Intent intent = new Intent(instance, UrlActivity.class);
            intent.putExtra("titleName", "授权书");
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    /**
     * 功能 设置
     */
    @OnClick(R.id.user_info_setting_layout)
    public void user_info_setting_layout(View view) {
        Intent intent = new Intent(instance, SettingActivity.class);
        startActivity(intent);
    }

    /**
     * 功能 所属商团
     */
    @OnClick(R.id.user_merchant_layout)
    public void user_merchant_layout(View view) {
        if (authAudit()) {
            Intent intent = new Intent(instance, BelongMerchantActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 功能 分润效益查询
     */
    @OnClick(R.id.user_sharebenefit_layout)
    public void user_sharebenefit_layout(View view) {
        if (authAudit()) {
            Intent intent = new Intent(instance, FenRunActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 功能 账户明细
     */
    @OnClick(R.id.account_details)
    public void account_details(View view) {
        Intent intent = new Intent(instance, WalletDetailsActivity.class);
        startActivity(intent);
    }

    /**
     * 认证校验，未认证时弹出认证提示
     */
    private boolean authAudit() {
        // Only audit 3 blocks: the authentication prompt is shown and false is returned. Audits 0,
        // 1, 2 or any other value return true.
        boolean auth = true;
        User user = User.load();
        //  未认证去认证
        if (user.getAudit() == 3) {
            UenDialogUtil.AuthTerminalDialog(instance);
            auth = false;
        }
        return auth;
    }

    /**
     * 结算卡管理
     */
    @OnClick(R.id.comingSoon)
    public void comingSoon(View view) {
        // Opens settlement card management once authAudit passes.
        if (authAudit()) {
            Intent intent = new Intent(instance, SettlementCardActivity.class);
            startActivity(intent);
        }
    }
}
