/*
 * Membership upgrade tab that shows a level badge, an upgrade button and a list of rates fetched
 * from the server. The layout is inflated lazily in onCreateViewLazy, which binds the views and
 * runs initView; each lazy start then calls initData, which requests rates through ApiPresenter. A
 * "0" result code stores the returned level in User, fills two time ranges and replaces the
 * contents of mData, the list the adapter shares. hideProgress redraws the badge and button from
 * the stored level, and the button opens the rate calculation screen.
 */
package com.hf.wuka.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.hf.wuka.R;
import com.hf.wuka.entity.Rate;
import com.hf.wuka.entity.User;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.ui.bm.RateCalculationActivity;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.widget.adapter.MyRateAdapter;
import com.hf.wuka.widget.dialog.UenDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class MainUpgradeFragment extends LazyFragment implements View.OnClickListener {

    @Bind(R.id.btn_upgrade)
    TextView btn_upgrade;

    @Bind(R.id.mListView)
    ListView mListView;
    public static final String INTENT_INT_INDEX = "index";

    private Activity instance;

    @Bind(R.id.level_img)
    ImageView level_img;
    /**
     * Same list object handed to MyRateAdapter, so rows change by editing it in place and calling
     * notifyDataSetChanged, not by replacing the reference.
     */
    private List<Rate.ResultListBean.WrListBean> mData;
    private MyRateAdapter mAdapter;
    private LoadingUtil loadingUtil;
    @Bind(R.id.d1_time)
    TextView d1_time;
    @Bind(R.id.s0_time)
    TextView s0_time;

    public static MainUpgradeFragment newInstance(int tabIndex, boolean lazyload) {
        Bundle args = new Bundle();
        args.putInt(INTENT_INT_INDEX, tabIndex);
        args.putBoolean(INTENT_BOOLEAN_LAZYLOAD, lazyload);

        MainUpgradeFragment fragment = new MainUpgradeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public MainUpgradeFragment() {
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_upgrade, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        initView();
    }


    private void initView() {
        // Must run before anything that uses instance, because the loading dialog, the adapter and
        // the colour lookup in isShowBtnUpgrade all take it.
        instance = getActivity();
        btn_upgrade.setOnClickListener(this);
        loadingUtil = new LoadingUtil(instance);
        mData = new ArrayList<>();
        mAdapter = new MyRateAdapter(mData, instance);
        mListView.setAdapter(mAdapter);
        isShowBtnUpgrade();


    }

    /**
     * 是否要显示升级按钮
     */
    private void isShowBtnUpgrade() {
        // Levels 9 and 8 get badges member01 and member02 with a red, clickable button; level 7
        // gets member03 and any other level gets member4, both with the button hidden and
        // unclickable. INVISIBLE keeps the button's space in the layout.
        User user = User.load();
        int level = user.getLevel();
        if (level == 9) {
            level_img.setImageResource(R.drawable.member01);
            btn_upgrade.setTextColor(ContextCompat.getColor(instance, R.color.red));
            btn_upgrade.setText("点击升级");
            btn_upgrade.setClickable(true);
            btn_upgrade.setVisibility(View.VISIBLE);
        } else if (level == 8) {
            level_img.setImageResource(R.drawable.member02);
            btn_upgrade.setTextColor(ContextCompat.getColor(instance, R.color.red));
            btn_upgrade.setText("点击升级");
            btn_upgrade.setClickable(true);
            btn_upgrade.setVisibility(View.VISIBLE);
        } else if (level == 7) {
            level_img.setImageResource(R.drawable.member03);
            btn_upgrade.setClickable(false);
            btn_upgrade.setVisibility(View.INVISIBLE);
        } else {
            level_img.setImageResource(R.drawable.member4);
            btn_upgrade.setClickable(false);
            btn_upgrade.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Runs on each lazy start, so the rates and level are fetched again whenever the tab
        // starts.
        initData();
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
    }

    @Override
    public void onClick(View v) {
        // Any click on a view registered with this listener opens the rate calculation screen;
        // only btn_upgrade is registered, and it cannot be clicked while hidden for level 7 and
        // other levels.
        Context mContext = getActivity();
        Intent intent = new Intent(getActivity(), RateCalculationActivity.class);
        mContext.startActivity(intent);
    }

    private void initData() {
        ApiPresenter mApiPresenter = new ApiPresenter(new IViewNetListener.IViewNetAbstCLass() {

            @Override
            public void showProgress() {
                loadingUtil.showLoadingDialog();//显示进度
            }

            @Override
            public void onSuccess(String data) {
                Log.d("升级", "升级:" + data);
                Rate mRate = JSONObject.parseObject(data, Rate.class);
                String resultCode = mRate.getResultCode();

                if ("0".equals(resultCode)) {
                    User user = User.load();
                    // Persisting the level lets isShowBtnUpgrade, which reads User rather than
                    // mRate, show it.
                    user.setLevel(mRate.getMerchantlevel());
                    user.save();

                    List<Rate.ResultListBean> mResultList = mRate.getResultList();
                    // Only a list with exactly one entry is shown; an empty or longer list leaves
                    // the previous times and rows untouched. For an entry with s0start A and s0end
                    // B, s0_time shows "(A-B)".
                    if (mResultList.size() == 1) {
                        Rate.ResultListBean result = mResultList.get(0);
                        String s0start = result.getS0start();
                        String s0end = result.getS0end();
                        String d1start = result.getD1start();
                        String d1end = result.getD1end();

                        s0_time.setText("(" + s0start + "-" + s0end + ")");
                        d1_time.setText("(" + d1start + "-" + d1end + ")");

                        List<Rate.ResultListBean.WrListBean> wr_list = result.getWrList();
                        mData.clear();
                        mData.addAll(wr_list);
                        mAdapter.notifyDataSetChanged();
                    }


                } else {
                    // Any code other than "0" shows the server's reason in a dialog and keeps the
                    // existing list.
                    UenDialogUtil.ConfirmDialog2(instance, mRate.getResultReason());
                }
            }

            @Override
            public void onFailure() {
                UenDialogUtil.ConfirmDialog2(instance, "请求失败!请检查网络是否正常~");
            }

            @Override
            public void hideProgress() {
                loadingUtil.dismissLoadingDialog();//隐藏进度
                // Redraws the badge and button from the level stored in User at this point, after
                // the loading dialog is dismissed.
                isShowBtnUpgrade();
            }
        });
        mApiPresenter.findrateRequet();
    }
}
