/*
 * Shows the merchant level upgrade screen: a banner pager picks the target level (7 or 8), and a
 * two-page pager shows that level's rights text and rate list. initData fetches all levels once
 * and splits the results into per-level lists. Banner swipes then copy one level's data into the
 * shared mRateData list that MyRateAdapter displays. The upgrade button checks real-name audit and
 * the current level, then opens a payment chooser. The balance path goes through a pay-password
 * dialog to merchantupdateRequest; the bank path goes to QuickPayActivity. currentLevel, set only
 * by the banner, is the target level on every path, and mDialogWidget holds whichever dialog is
 * currently open.
 */
package com.hf.wuka.ui.bm;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.hf.wuka.R;
import com.hf.wuka.common.AppConfig;
import com.hf.wuka.entity.Choice;
import com.hf.wuka.entity.Rate;
import com.hf.wuka.entity.RateResult;
import com.hf.wuka.entity.User;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.ui.setting.SetPaymentPasswordActivity;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.util.NoDoubleClickListener;
import com.hf.wuka.util.common.Toasts;
import com.hf.wuka.widget.ChoiceCollTypeView;
import com.hf.wuka.widget.KeyboardEnum;
import com.hf.wuka.widget.PayPasswordView;
import com.hf.wuka.widget.adapter.MyRateAdapter;
import com.hf.wuka.widget.adapter.RateCalculationAdapter;
import com.hf.wuka.widget.dialog.CustomDialog;
import com.hf.wuka.widget.dialog.UenDialogUtil;
import com.hf.wuka.widget.viewpagecard.MyVpAdater;
import com.hf.wuka.widget.viewpagecard.ScaleTransformer;
import com.litesuits.http.utils.HexUtil;
import com.litesuits.http.utils.MD5Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 等级费率
 */
public class RateCalculationActivity extends BaseActivity {

    @Bind(R.id.mBannerViewPager)
    ViewPager mBannerViewPager;
    @Bind(R.id.mViewPager)
    ViewPager mViewPager;
    @Bind(R.id.btn_permission)
    TextView btn_permission;
    @Bind(R.id.btn_rate)
    TextView btn_rate;
    /**
     * Holds this activity for the anonymous listeners. It is set in initView before initBanner,
     * which passes it to MyVpAdater.
     */
    private RateCalculationActivity instance;
    private LoadingUtil loadingUtil;
    @Bind(R.id.UpgradeNow)
    Button upgradeNow;

    private TextView right_introduce_tv;

    /**
     * Filled only from the level "8" record in initData, as "(start-end)" for the D1 and S0
     * ranges.
     */
    private TextView s0_time;
    private TextView d1_time;

    /**
     * Drawable ids shown by the banner pager, two entries.
     */
    private List<Integer> mData;
    private MyVpAdater mPageAdapter;
    private LayoutInflater mInflater;
    private List<View> mViewData;
    private RateCalculationAdapter rateAdapter;
    private View rightsView;
    private View rateView;
    /**
     * Backing list owned by mAdapter. It is cleared and refilled from sevenData or eightData,
     * never replaced, so the adapter keeps seeing the same list instance.
     */
    private List<Rate.ResultListBean.WrListBean> mRateData;
    private List<Rate.ResultListBean.WrListBean> eightData;
    private List<Rate.ResultListBean.WrListBean> sevenData;

    private List<Rate.ListEquityBean.WrBean> rightsData;

    /**
     * Rights text for level 7 from the server. Before display each "&" becomes a line break; it
     * stays empty if no level "7" equity entry arrives.
     */
    private String sevenRight = "";
    private String eightRight = "";

    ListView mListView;
    private MyRateAdapter mAdapter;

    /**
     * initView must run before initData, because the request callback writes into the views, lists
     * and adapter that initView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_calculation);
        initView();
        initData();
    }

    /**
     * ButterKnife.bind has to come first, since initBanner and the rest use the bound pagers and
     * buttons.
     */
    private void initView() {
        ButterKnife.bind(this);
        instance = this;
        initBanner();
        mInflater = LayoutInflater.from(instance);
        mViewData = new ArrayList<>();
        // Each page is inflated without a parent and handed to RateCalculationAdapter: index 0 is
        // the rights page and index 1 is the rate page.
        rightsView = mInflater.inflate(R.layout.right_to_introduce, null);
        right_introduce_tv = (TextView) rightsView.findViewById(R.id.right_introduce_tv);
        rateView = mInflater.inflate(R.layout.rate_layout, null);
        s0_time = (TextView) rateView.findViewById(R.id.s0_time);
        d1_time = (TextView) rateView.findViewById(R.id.d1_time);
        mListView = (ListView) rateView.findViewById(R.id.rateListView);

        mViewData.add(rightsView);
        mViewData.add(rateView);
        rateAdapter = new RateCalculationAdapter(mViewData);
        mViewPager.setAdapter(rateAdapter);
        mViewPager.setCurrentItem(0);
        // Keeps the two tab buttons in step with swipes: page 0 highlights btn_permission and page
        // 1 highlights btn_rate, mirroring the click handlers.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                resetbtn();
                switch (position) {
                    case 0:
                        btn_permission.setBackgroundColor(ContextCompat.getColor(instance, R.color.background_red));
                        btn_permission.setTextColor(ContextCompat.getColor(instance, R.color.white));
                        break;
                    case 1:
                        btn_rate.setBackgroundColor(ContextCompat.getColor(instance, R.color.background_red));
                        btn_rate.setTextColor(ContextCompat.getColor(instance, R.color.white));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        loadingUtil = new LoadingUtil(instance);
        mRateData = new ArrayList<>();
        eightData = new ArrayList<>();
        sevenData = new ArrayList<>();
        rightsData = new ArrayList<>();

        mAdapter = new MyRateAdapter(mRateData, instance);
        mListView.setAdapter(mAdapter);
        // NoDoubleClickListener keeps one tap from opening two payment dialogs.
        upgradeNow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                if (!authAudit()) {
                    return;
                }
                int level = User.load().getLevel();
                Log.i("RateCalculationActivity", "currentLevel==" + currentLevel + "级别level" + level);
                // Compares the level picked on the banner with the stored user level. If they are
                // equal the user gets a dialog instead of payment.
                if (currentLevel == User.load().getLevel()) {
                    UenDialogUtil.ConfirmDialog2(instance, "您已经处在当前等级，无法升级");
                } else {
                    enterPayment();
                }
            }
        });
    }

    /**
     * Returns true only when the stored audit value is exactly 1; any other value shows the
     * verification prompt and returns false.
     */
    private boolean authAudit() {
        boolean isAuth = true;
        if (User.load().getAudit() != 1) {
            isAuth = false;
            UenDialogUtil.ConfirmDialog2(instance, "该功能需在实名认证通过之后再操作");
        }
        return isAuth;
    }

    /*加载轮播*/
    private void initBanner() {
        mData = new ArrayList<>();
        mData.add(R.drawable.member02);
        mData.add(R.drawable.member03);
        mPageAdapter = new MyVpAdater(instance, mBannerViewPager);
        mPageAdapter.setData(mData);
        mBannerViewPager.setAdapter(mPageAdapter);
        // With an offscreen limit of 2, neighbouring banner pages stay built so ScaleTransformer
        // can scale them during swipes.
        mBannerViewPager.setPageTransformer(false, new ScaleTransformer());
        mBannerViewPager.setOffscreenPageLimit(2);
        mBannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override

            public void onPageSelected(int position) {
                Log.d("轮播图切换", "onPageSelected:" + position);
                // The list is cleared before the switch, so positions 1 and 2 each show only their
                // own level. Position 1 selects level 7 and position 2 selects level 8; any other
                // position clears mRateData and changes nothing else.
                mRateData.clear();
                switch (position) {
                    case 1:
                        currentLevel = 7;
                        right_introduce_tv.setText(sevenRight.replace("&", "\n"));
                        mRateData.addAll(sevenData);
                        mAdapter.notifyDataSetChanged();
                        // Returns to the rights page so the newly chosen level's rights text is
                        // what the user sees first.
                        mViewPager.setCurrentItem(0);
                        break;
                    case 2:
                        currentLevel = 8;
                        right_introduce_tv.setText(eightRight.replace("&", "\n"));
                        mRateData.addAll(eightData);
                        mAdapter.notifyDataSetChanged();
                        mViewPager.setCurrentItem(0);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Puts both tabs in the gray/black state; callers then recolor just the active tab red/white.
     */
    public void resetbtn() {
        btn_permission.setBackgroundColor(ContextCompat.getColor(instance, R.color.backgroud_gray_two));
        btn_permission.setTextColor(ContextCompat.getColor(instance, R.color.black));
        btn_rate.setBackgroundColor(ContextCompat.getColor(instance, R.color.backgroud_gray_two));
        btn_rate.setTextColor(ContextCompat.getColor(instance, R.color.black));
    }

    /**
     * Also bound through the view binder with debouncing; it highlights this tab and shows the
     * rights page (index 0).
     */
    @OnClick(R.id.btn_permission)
    public void btn_permission(View view) {
        resetbtn();
        btn_permission.setBackgroundColor(ContextCompat.getColor(instance, R.color.background_red));
        btn_permission.setTextColor(ContextCompat.getColor(instance, R.color.white));
        mViewPager.setCurrentItem(0);
    }

    /**
     * Highlights the rate tab and shows the rate page (index 1).
     */
    @OnClick(R.id.btn_rate)
    public void btn_rate(View view) {
        resetbtn();
        btn_rate.setBackgroundColor(ContextCompat.getColor(instance, R.color.background_red));
        btn_rate.setTextColor(ContextCompat.getColor(instance, R.color.white));
        mViewPager.setCurrentItem(1);
    }

    /*请求该等级及费率数据*/
    private void initData() {
        new ApiPresenter(new IViewNetListener.IViewNetAbstCLass() {
            @Override
            public void showProgress() {
                loadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(String result) {
                Rate rate = JSONObject.parseObject(result, Rate.class);
                // Only result code "0" is treated as data; any other code shows the server's
                // reason and leaves the lists as they were.
                if (rate.getResultCode().equals("0")) {
                    mRateData.clear();
                    eightData.clear();
                    sevenData.clear();
                    List<Rate.ResultListBean> resultList = rate.getResultList();
                    Rate.ListEquityBean listEquity = rate.getListEquity();

                    // Records with a level other than "8" or "7" are ignored. If several level "8"
                    // records arrive, their wrLists are all appended and the last one's time
                    // ranges remain on screen.
                    for (Rate.ResultListBean resultListBean : resultList) {
                        String merchant_level = resultListBean.getMerchant_level();
                        if (merchant_level.equals("8")) {
                            String d1start = resultListBean.getD1start();
                            String d1end = resultListBean.getD1end();
                            String s0start = resultListBean.getS0start();
                            String s0end = resultListBean.getS0end();
                            d1_time.setText("(" + d1start + "-" + d1end + ")");
                            s0_time.setText("(" + s0start + "-" + s0end + ")");
                            eightData.addAll(resultListBean.getWrList());
                        } else if (merchant_level.equals("7")) {
                            sevenData.addAll(resultListBean.getWrList());
                        }
                    }

                    // For each level the last matching equity entry wins, overwriting any earlier
                    // content.
                    rightsData = listEquity.getWrList();
                    for (Rate.ListEquityBean.WrBean wrBean : rightsData) {
                        String merchantlevel = wrBean.getMerchantlevel();
                        if (merchantlevel.equals("8")) {
                            eightRight = wrBean.getEquitycontent();
                        } else if (merchantlevel.equals("7")) {
                            sevenRight = wrBean.getEquitycontent();
                        }
                    }
                    // Shows level 8 data initially, matching eightData going into mRateData.
                    right_introduce_tv.setText(eightRight.replace("&", "\n"));
                    mRateData.addAll(eightData);
                    mAdapter.notifyDataSetChanged();
                } else {
                    UenDialogUtil.ConfirmDialog2(instance, rate.getResultReason());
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
        }).findpolicyRequet();
    }

    /**
     * Target level chosen on the banner: 7 or 8 once a banner page 1 or 2 has been selected, and 0
     * before that. It drives the comparisons in balanceUpgrade and bankUpgrade and is the level
     * saved after a successful upgrade.
     */
    private int currentLevel;

    /**
     * The Choice's numeric field doubles as the method index: 0 means balance and 1 means bank
     * card, which is what onSurePay branches on.
     */
    public void enterPayment() {
        List<Choice> choices = new ArrayList<>();
        choices.add(new Choice("", "可用余额", 0));
        choices.add(new Choice("", "银行卡付款", 1));
        ChoiceCollTypeView choiceView = new ChoiceCollTypeView(instance, false, choices);
        choiceView.setTitle("请选择付款方式");
        choiceView.setOnButtonListener(new ChoiceCollTypeView.OnButtonListener() {
            @Override
            public void onSurePay(Object o) {
                Choice choice = (Choice) o;
                // Rejects a confirm with nothing picked: a null Choice or one with an empty
                // indname.
                if (choice == null || null == choice.getIndname() || choice.getIndname().equals("")) {
                    String msg = "请选择付款方式";
                    UenDialogUtil.ConfirmDialog2(instance, msg);
                    return;
                }

                // Closes the chooser before any next step, because balanceUpgrade may open a
                // password dialog in mDialogWidget.
                if (mDialogWidget != null) {
                    mDialogWidget.setOnCancelListener(null);
                    mDialogWidget.dismiss();
                    mDialogWidget = null;
                }

                // Balance payment needs a pay password. Without one, the user is sent to
                // SetPaymentPasswordActivity and no payment is started.
                if (choice.getRate() == 0) {
                    if (!User.load().getIsPayPass()) {
                        UenDialogUtil.SettingPassDialog(instance, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (AppConfig.dialog != null) {
                                    AppConfig.dialog.dismiss();
                                }
                                startActivity(new Intent(instance, SetPaymentPasswordActivity.class).putExtra("payfrom", "setting_paymentpas"));
                            }
                        });
                    } else {
                        balanceUpgrade();
                    }
                } else if (choice.getRate() == 1) {
                    bankUpgrade();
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
        // Any dialog still open is closed so mDialogWidget refers only to the new chooser.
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


    private CustomDialog mDialogWidget;

    /**
     * content is the amount text shown in the keypad dialog; money is passed unchanged to
     * merchantupdateRequest once the password matches.
     */
    public void enterPassWord(String content, final String money) {

        final PayPasswordView view = new PayPasswordView(this);
        view.setTitle("请输入支付密码");
        view.setContent(content);
        view.setOnPayListener(new PayPasswordView.OnPayListener() {

            @Override
            public void onSurePay(String psw) {
                // Input must be exactly six characters; empty input and other lengths each get
                // their own prompt.
                if (psw.equals("") || psw == null) {
                    String msg = "请输入密码";
                    UenDialogUtil.ConfirmDialog2(instance, msg);
                    return;
                } else if (psw.length() != 6 && psw.length() > 0) {
                    String msg = "请输入六位密码";
                    UenDialogUtil.ConfirmDialog2(instance, msg);
                    return;
                }

                // The entered password is MD5-hashed and hex-encoded in lower case, then compared
                // with the stored paypass string. On a mismatch the view gets KeyboardEnum.longdel
                // and the dialog stays open for another try.
                String passwordkey = HexUtil.encodeHexStr(MD5Util.md5(psw)).toLowerCase();
                if (!User.load().getPaypass().equals(passwordkey)) {
                    UenDialogUtil.ConfirmDialog2(instance, "密码错误");
                    view.parseActionType(KeyboardEnum.longdel);
                    return;
                }

                // The upgrade request is sent first, then the password dialog is closed and the
                // field cleared.
                merchantupdateRequest(money);

                mDialogWidget.dismiss();
                mDialogWidget = null;
            }

            @Override
            public void onCancelPay() {
                mDialogWidget.dismiss();
                mDialogWidget = null;
            }
        });

        if (mDialogWidget != null) {
            mDialogWidget.setOnCancelListener(null);
            mDialogWidget.dismiss();
            mDialogWidget = null;
        }
        mDialogWidget = new CustomDialog(this, view);
        if (!mDialogWidget.isShowing()) {
            mDialogWidget.show();
        }

        //当取消的时候
        mDialogWidget.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mDialogWidget.dismiss();
                mDialogWidget = null;
            }
        });
    }

    /*余额支付*/
    private void balanceUpgrade() {
        User user = User.load();
        String toseven = user.getToseven();
        String toeight = user.getToeight();
        int level = user.getLevel();
        if (currentLevel == 8) {

            if (level == 9) {
                enterPassWord("￥" + toeight, toeight);
            } else if (level == 8) {
                Toasts.showText("你已处在当前等级");
            }

        } else if (currentLevel == 7) {
            if (level == 9) {
                enterPassWord("￥" + toseven, toseven);
            } else if (level == 8) {
                enterPassWord("￥" + toseven, toseven);
            } else if (level == 7) {
                Toasts.showText("你已处在当前等级");
            }
        }
    }

    /*银行支付――跳转快捷付款界面*/
    private void bankUpgrade() {
        User user = User.load();
        String toseven = user.getToseven();
        String toeight = user.getToeight();
        int level = user.getLevel();
        if (currentLevel == 8) {
            if (level == 9) {
                Intent intent = new Intent(instance, QuickPayActivity.class);
                intent.putExtra("isUpgrade", true);
                intent.putExtra("title", "银行卡付款");
                intent.putExtra("moneys", toeight);
                startActivityForResult(intent, REQUEST_UPGRADE);
            } else if (level == 8) {
                Toasts.showText("你已处在当前等级");
            }

        } else if (currentLevel == 7) {
            if (level == 9) {
                Intent intent = new Intent(instance, QuickPayActivity.class);
                intent.putExtra("isUpgrade", true);
                intent.putExtra("title", "银行卡付款");
                intent.putExtra("moneys", toseven);
                startActivityForResult(intent, REQUEST_UPGRADE);
            } else if (level == 8) {
                Intent intent = new Intent(instance, QuickPayActivity.class);
                intent.putExtra("isUpgrade", true);
                intent.putExtra("title", "银行卡付款");
                intent.putExtra("moneys", toseven);
                startActivityForResult(intent, REQUEST_UPGRADE);
            } else if (level == 7) {
                Toasts.showText("你已处在当前等级");
            }
        }
    }


    /**
     * Sends the upgrade with the amount. On success it writes currentLevel into the stored user,
     * saves it and closes the screen; on failure or a rejected result it shows a dialog and stays.
     */
    public void merchantupdateRequest(String money) {
        new ApiPresenter(new IViewNetListener.IViewNetAbstCLass() {
            @Override
            public void showProgress() {
                loadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(String result) {
                Log.d("TAG", "升级成功:" + result.toString());
                RateResult rateResult = JSONObject.parseObject(result, RateResult.class);
                if (rateResult.isSuccessful()) {
                    Toasts.showText("升级成功");
                    User user = User.load();
                    // Saving the new level locally makes the later comparisons in the upgrade
                    // button listener and balanceUpgrade see the upgraded level.
                    user.setLevel(currentLevel);
                    user.save();
                    finish();
                } else {
                    UenDialogUtil.ConfirmDialog2(instance, rateResult.getResultReason());
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                UenDialogUtil.ConfirmDialog2(instance, "请求失败!请检查网络是否正常~");
            }

            @Override
            public void hideProgress() {
                super.hideProgress();
                loadingUtil.dismissLoadingDialog();
            }
        }).merchantupdateRequest(money);

    }


    /**
     * Closes this screen only when the bank upgrade returns result code 3 for REQUEST_UPGRADE;
     * other results leave it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_UPGRADE && resultCode == 3) {
            finish();
        }
    }
}
