/*
 * Drives the home tab: a banner at the top and a draggable grid of function entries whose shown
 * and hidden sets are loaded from and saved to the database through GridModelManage. Grid clicks
 * outside edit mode are routed by entry name in homeFunctionOnClick to web pages, activities,
 * dialogs or a customer-phone request. In edit mode only the last cell reacts, and it persists the
 * layout through changeData. Resume reloads the grid and restarts banner autoplay, and pause stops
 * autoplay. The fragment clears the static isMove and isItemShake flags when it takes the grid out
 * of edit mode on start and after saving.
 */
package com.hf.wuka.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.common.AppConfig;
import com.hf.wuka.data.model.GridModel;
import com.hf.wuka.data.model.GridModelManage;
import com.hf.wuka.entity.Roll;
import com.hf.wuka.entity.User;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.ui.bill.BillsActivity;
import com.hf.wuka.ui.bm.HomeMoreFunction;
import com.hf.wuka.ui.homepage.InstructionsActivity;
import com.hf.wuka.ui.user.UrlActivity;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.widget.adapter.HomeGridDragAdapter;
import com.hf.wuka.widget.dialog.UenDialogUtil;
import com.hf.wuka.widget.grid.HomeDragGridView;
import com.hf.wuka.widget.titlebar.TitleLayout;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainFunction1Fragment extends LazyFragment {

    public static final String INTENT_INT_INDEX = "index";
    public static final String TAG = "MainFunction1Fragment";

    @Bind(R.id.home_banner)
    Banner mBannerPager;
    @Bind(R.id.home_grid_view)
    HomeDragGridView mHomeGridView;
    @Bind(R.id.titleLayout)
    TitleLayout titleLayout;

    private Context context;
    private Activity instance;

    private HomeGridDragAdapter mGridAdapter = null;
    /**
     * Shown entries in grid order. A clicked grid position indexes this list directly, so it has
     * to be the same list the adapter displays.
     */
    private List<GridModel> mGridModelList = new ArrayList<GridModel>();// 首页展示菜单列表
    private List<GridModel> mOtherGridList = new ArrayList<GridModel>();// 首页隐藏列表

    //广告栏
    private List<String> mBannerImageList = new ArrayList<>();
    private List<String> mBannerUrlList = new ArrayList<>();

    /**
     * These flags are static, so their values belong to the class rather than to one fragment and
     * outlive view rebuilds. isMove selects the edit-mode branch in the grid click listener, and
     * isDelete makes changeData reload both lists from the database before saving.
     */
    public static boolean isDelete = false;// 判断是否点击了删除键
    public static boolean isMove = false;
    public static boolean isItemShake = false;// 判断Item是否抖动

    private LoadingUtil loadingUtil;

    /**
     Banner监听
     */
    OnBannerListener onBannerClickListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            // position indexes mBannerUrlList, which is only filled when the banner shows remote
            // roll images. A null or empty link does nothing.
            String url = mBannerUrlList.get(position);
            if (url != null && !"".equals(url)) {
                Intent intent = new Intent();
                intent.setClass(instance, UrlActivity.class);
                intent.putExtra("titleName", "");
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }
    };

    public MainFunction1Fragment() {
    }

    /**
     * The arguments carry the tab index and the lazy-load flag, the latter under the
     * INTENT_BOOLEAN_LAZYLOAD key inherited from the superclass.
     */
    public static MainFunction1Fragment newInstance(int tabIndex, boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putInt(INTENT_INT_INDEX, tabIndex);
        args.putBoolean(INTENT_BOOLEAN_LAZYLOAD, isLazyLoad);
        MainFunction1Fragment fragment = new MainFunction1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        // instance is set in onAttach, which runs before the lazy view creation, so it can serve
        // as the inflation context.
        View view = LayoutInflater.from(instance)
                .inflate(R.layout.main_function1_fragment_layout, null);

        setContentView(view);
        ButterKnife.bind(this, view);

        loadingUtil = new LoadingUtil(instance);

        // initData must run before initListener and before any click, since it sets the adapter
        // and the context field used by the phone dialog.
        initData();
        initListener();

        initViewPager();

        titleLayout.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InstructionsActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Each start leaves the grid out of edit mode and clears isMove and isItemShake, so clicks
        // take the normal branch.
        mHomeGridView.stopEditMode();
        mHomeGridView.setWobbleInEditMode(false);
        isMove = false;
        isItemShake = isMove;
    }

    private void initData() {

        // The casts below require GridModelManage to return ArrayList instances; any other List
        // type throws ClassCastException.
        if (mGridModelList != null && mGridModelList.size() > 0) {
            mGridModelList.clear();
        }
        mGridModelList = (ArrayList<GridModel>) GridModelManage.getManage(MyApplication.getInstance().getSQLHelper(),
                getActivity()).getUserChannel();


        if (mOtherGridList != null && mOtherGridList.size() > 0) {
            mOtherGridList.clear();
        }
        mOtherGridList = (ArrayList<GridModel>) GridModelManage.getManage(MyApplication.getInstance().getSQLHelper(),
                getActivity()).getOtherChannel();


        // A new adapter is built on every call, so each reload shows exactly what the database
        // returned.
        mGridAdapter = new HomeGridDragAdapter(getActivity(), mGridModelList, mOtherGridList);
        mHomeGridView.setAdapter(mGridAdapter);
        context = getActivity();
    }

    private void initListener() {

        mHomeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Outside edit mode the entry's app name decides the action, and entries with a
                // null or empty name are ignored.
                if (!isMove) {
                    String name = mGridModelList.get(position).getAppName();
                    if (name != null && !"".equals(name)) {
                        homeFunctionOnClick(name);
                    }
                } else {
                    // 编辑模式下只响应最后一项，用于保存修改
                    if (position == mGridModelList.size() - 1) {
                        changeData();
                    }
                }
            }
        });
    }

    /**
     * name is compared with the AppConfig.HOME_NM_STRINGS entries in order. The first entry
     * matches but triggers nothing, and a name that matches none shows the default message.
     */
    private void homeFunctionOnClick(String name) {
        String toast_string = "敬请期待";

        if (name.equals(AppConfig.HOME_NM_STRINGS[0])) {
        } else if (name.equals(AppConfig.HOME_NM_STRINGS[1])) {// 咨询客服
            // A stored customer phone opens the call dialog directly; a null or empty one falls
            // back to the network request in customerPhone.
            User user = User.load();
            String phone_string = user.getCustomerPhone();
            if (phone_string != null && !"".equals(phone_string)) {
                UenDialogUtil.phone_Call_Dialog(context, phone_string);
            } else {
                customerPhone();
            }
        } else if (AppConfig.HOME_NM_STRINGS[2].equals(name)) {// 更多功能
            goToMoreActivity();
        } else if (AppConfig.HOME_NM_STRINGS[3].equals(name)) {//信用卡申请
            // When the user has no link, a dialog shows the entry name followed by the default
            // message.
            String url = User.load().getApplycredit();
            if (url != null && !"".equals(url)) {
                Intent intent = new Intent();
                intent.setClass(instance, UrlActivity.class);
                intent.putExtra("titleName", "信用卡申请");
                intent.putExtra("url", url);
                startActivity(intent);
            } else {
                UenDialogUtil.ConfirmDialog2(instance, AppConfig.HOME_NM_STRINGS[3] + toast_string);
            }

        } else if (AppConfig.HOME_NM_STRINGS[4].equals(name)) {// 账单助手
            Intent intent = new Intent(instance, BillsActivity.class);
            startActivity(intent);
        } else if (AppConfig.HOME_NM_STRINGS[5].equals(name)) {// 赏鱼袋
            String url = User.load().getFishLoan();
            if (url != null && !"".equals(url)) {
                Intent intent = new Intent(instance, UrlActivity.class);
                intent.putExtra("titleName", "赏鱼袋");
                intent.putExtra("url", url);
                startActivity(intent);
            } else {
                UenDialogUtil.ConfirmDialog2(instance, "赏鱼袋地址错误");
            }
        } else {
            UenDialogUtil.ConfirmDialog2(instance, toast_string);
        }
    }

    private void customerPhone() {
        // showProgress and hideProgress toggle the loading dialog held in loadingUtil, while
        // onSuccess and onFailure report the outcome.
        new ApiPresenter(new IViewNetListener() {
            @Override
            public void showProgress() {
                loadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(String data) {
                Log.d(TAG, "客服电话" + data);
                User user = User.load();
                JSONObject jsonObject = JSONObject.parseObject(data);
                // A missing CustomerPhone key yields null and takes the else branch, just like an
                // empty value.
                String customer = (String) jsonObject.get("CustomerPhone");
                if (customer != null && !"".equals(customer)) {
                    user.setCustomerPhone(customer);
                    UenDialogUtil.phone_Call_Dialog(context, customer);
                } else {
                    // Only a null stored phone becomes an empty string. Since homeFunctionOnClick
                    // treats empty like null, the next click requests the number again.
                    if (user.getCustomerPhone() == null) {
                        user.setCustomerPhone("");
                    }
                    UenDialogUtil.ConfirmDialog2(instance, "暂未获取到客服电话");
                }
                // The user is saved in both branches, which keeps a newly received number for
                // later clicks.
                user.save();
            }

            @Override
            public void onFailure() {
                UenDialogUtil.ConfirmDialog2(instance, "请求失败！请检查网络是否正常");
            }

            @Override
            public void hideProgress() {
                loadingUtil.dismissLoadingDialog();
            }
        }).customerservicephoneRequest();
    }


    /**
     * 更多功能界面
     */
    private void goToMoreActivity() {
        Intent intent = new Intent(getActivity(), HomeMoreFunction.class);
        startActivity(intent);
    }

    /**
     * 更改数据操作
     */
    private void changeData() {

        // With isDelete set, the in-memory lists are dropped and reread from the database, and the
        // flag is cleared so the next save uses the lists as they stand.
        if (isDelete) {
            mGridModelList = new ArrayList<GridModel>();
            mGridModelList = (ArrayList<GridModel>) GridModelManage.getManage(MyApplication.getInstance().getSQLHelper(),
                    getActivity()).getUserChannel();

            mOtherGridList = new ArrayList<GridModel>();
            mOtherGridList = (ArrayList<GridModel>) GridModelManage.getManage(MyApplication.getInstance().getSQLHelper(),
                    getActivity()).getOtherChannel();

            isDelete = false;
        }
        isMove = false;
        // The stored channels are first deleted and then rewritten from the two current lists, the
        // shown ones before the hidden ones.
        GridModelManage.getManage(MyApplication.getInstance().getSQLHelper(), getActivity()).deleteAllChannel();
        GridModelManage.getManage(MyApplication.getInstance().getSQLHelper(), getActivity()).saveUserChannel(mGridModelList);
        GridModelManage.getManage(MyApplication.getInstance().getSQLHelper(), getActivity()).saveOtherChannel(mOtherGridList);
        // A fresh adapter over the saved lists replaces the old one, and edit mode is then turned
        // off along with its wobble.
        mGridAdapter = new HomeGridDragAdapter(getActivity(), mGridModelList, mOtherGridList);
        mGridAdapter.notifyDataSetChanged();
        mHomeGridView.setAdapter(mGridAdapter);
        mHomeGridView.stopEditMode();
        mHomeGridView.setWobbleInEditMode(false);
        isItemShake = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // instance comes from the Activity overload of onAttach and backs inflation, dialogs,
        // intents and Picasso.
        instance = activity;
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Every resume rebuilds the grid from the database and re-registers the click listener,
        // then leaves edit mode and restarts banner autoplay, which onPauseLazy stops.
        initData();
        initListener();
        mHomeGridView.stopEditMode();
        mHomeGridView.setWobbleInEditMode(false);
        isItemShake = false;

        mBannerPager.startAutoPlay();

    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        mBannerPager.stopAutoPlay();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void initViewPager() {
        mBannerPager.setVisibility(View.VISIBLE);
        //设置banner样式
        mBannerPager.setBannerStyle(1);
        //设置banner动画效果
        mBannerPager.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        mBannerPager.isAutoPlay(true);
        //设置轮播时间
        mBannerPager.setDelayTime(1500);
        //设置指示器位置（当banner模式中有指示器时）
        mBannerPager.setIndicatorGravity(6);
        // With no roll list from the user, the banner falls back to bundled drawables and gets no
        // click listener; otherwise the rolls supply both the image URLs and the links.
        if(User.load().getRolllist()==null || User.load().getRolllist().size()==0){
            List<Integer> localImages = new ArrayList<>();
            localImages.add(R.drawable.banner1);
            localImages.add(R.drawable.banner2);
            localImages.add(R.drawable.banner3);
            localImages.add(R.drawable.banner4);
            localImages.add(R.drawable.banner5);
            localImages.add(R.drawable.banner6);
            localImages.add(R.drawable.ad_banner);
            mBannerPager.setImages(localImages)
                    .setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            // Here path is a boxed resource id, so toString followed by parseInt
                            // turns it back into the int that Picasso loads as a resource.
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            Picasso.with(instance)
                                    .load(Integer.parseInt(path.toString()))
                                    .placeholder(R.drawable.ic_default_adimage)
                                    .into(imageView);
                        }
                    })
                    .start();
        }else {
            // Images and URLs are appended in the same order, so a banner position indexes both
            // lists alike. A rebuilt view starts them empty.
            mBannerImageList.clear();
            mBannerUrlList.clear();
            for (Roll roll : User.load().getRolllist()) {
                mBannerImageList.add(roll.getPicurl());
                mBannerUrlList.add(roll.getPichref());
            }
            mBannerPager.setImages(mBannerImageList)
                    .setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            // Here path is an image URL string from the roll list, and the
                            // placeholder shows until the image loads.
                            Picasso.with(instance)
                                    .load(path.toString())
                                    .placeholder(R.drawable.ic_default_adimage)
                                    .into(imageView);
                        }
                    })
                    .setOnBannerListener(onBannerClickListener)
                    .start();
        }

    }


    /**
     * Shows the terminal authentication dialog and returns false when getAudit() returns 3; any
     * other value returns true.
     */
    private boolean authAudit() {
        if (User.load().getAudit() == 3) {
            UenDialogUtil.AuthTerminalDialog(instance);
            return false;
        } else {
            return true;
        }
    }

}
