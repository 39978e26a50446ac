/*
 * Hosts a two-page cashier screen whose pages are the decor views of two activities run inside the
 * fragment by a LocalActivityManager, one per tag in mlistTag. onCreateViewLazy binds the views,
 * registers with the event bus and builds the pager, and onDestroyViewLazy undoes the registration
 * and destroys the embedded activities. The two buttons pick a page. Each page selection stores
 * the position in curPosition and lets loadCurActivity refresh the matching activity. A cursor
 * view under the buttons follows the pager's scroll, with each page owning half the screen width.
 */
package com.hf.wuka.ui.fragment;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hf.wuka.R;
import com.hf.wuka.model.eventbus.ProcessEvent;
import com.hf.wuka.ui.bm.NoCardTransactionsActivity;
import com.hf.wuka.ui.posoperate.CodeCollectionActivity;
import com.hf.wuka.widget.adapter.MyPagerAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MainCashierFragment extends LazyFragment implements View.OnClickListener {

    /**
     * Key for the tab index that newInstance puts into the fragment arguments.
     */
    public static final String INTENT_INT_INDEX = "index";
    public static final String TAG = "MainHomeFragment";

    @Bind(R.id.cursor)
    TextView cursor;
    @Bind(R.id.btn_code)
    TextView btn_code;
    @Bind(R.id.btn_quickpay)
    TextView btn_quickpay;
    @Bind(R.id.viewpager)
    ViewPager viewPager;

    private Activity instance;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Pages in adapter order: index 0 is the quick-pay activity's view and index 1 the
     * code-collection one, matching the tag order in mlistTag.
     */
    private ArrayList<View> mlistview = new ArrayList<View>();// 存放View界面
    private LocalActivityManager mactivityManager = null;// 管理Activity
    /**
     * Each tag names one embedded activity in mactivityManager. Page index i uses tag i, so this
     * order must match the order in which initPagerView adds pages.
     */
    private String mlistTag[] = {"quickpay", "code"};
    /**
     * cursorWidth comes from the cursor's layout width and screenX from the display width;
     * initCursor sets both.
     */
    private int cursorWidth;
    private int screenX;
    public int curPosition = 0;

    public MainCashierFragment() {
    }

    /**
     * The arguments carry the tab index and the lazy-load flag, the latter under the
     * INTENT_BOOLEAN_LAZYLOAD key inherited from the superclass.
     */
    public static MainCashierFragment newInstance(int tabIndex, boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putInt(INTENT_INT_INDEX, tabIndex);
        args.putBoolean(INTENT_BOOLEAN_LAZYLOAD, isLazyLoad);
        MainCashierFragment fragment = new MainCashierFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to Activity, so attaching to a non-Activity context throws
        // ClassCastException. instance later serves inflation, the window manager and the activity
        // manager.
        instance = (Activity) context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        Log.d(TAG, "收银台页面初始化:"+instance.toString());
        View view = LayoutInflater.from(instance)
                .inflate(R.layout.main_cashier_fragment_layout, null);

        setContentView(view);
        // Binding has to come before the listener setup below, since the view fields stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this, view);

        EventBus.getDefault().register(this);

        btn_code.setOnClickListener(this);
        btn_quickpay.setOnClickListener(this);
        // dispatchCreate passes the saved state to the manager before initPagerView starts any
        // embedded activity.
        mactivityManager = new LocalActivityManager(instance, true);
        mactivityManager.dispatchCreate(savedInstanceState);
        initPagerView();
        initCursor();
    }

    private void initCursor() {
        WindowManager windowManager = instance.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        screenX = display.getWidth();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cursor.getLayoutParams();
        cursorWidth = lp.width;
        // Centers the cursor inside the left half: with screenX 1080 and cursorWidth 200,
        // leftMargin is (540 - 200) / 2 = 170. This only works when the layout gives the cursor a
        // fixed pixel width, because lp.width is taken as that width.
        lp.leftMargin = (screenX / 2 - cursorWidth) / 2;
        cursor.setLayoutParams(lp);
    }

    private void initPagerView() {
        Intent quickpayIntent = new Intent(getApplicationContext(), NoCardTransactionsActivity.class);
        View quickpay = getView(mlistTag[0], quickpayIntent);
        mlistview.add(quickpay);

        Intent codeIntent = new Intent(getApplicationContext(), CodeCollectionActivity.class);
        View code = getView(mlistTag[1], codeIntent);
        mlistview.add(code);

        myPagerAdapter = new MyPagerAdapter(mlistview);

        viewPager.setAdapter(myPagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(2);
        //注册页面改变事件监听器
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * Starts the activity under the given tag with a noTitle extra and returns its window's decor
     * view for use as a pager page.
     */
    private View getView(String id, Intent intent) {
        return mactivityManager.startActivity(id,
                intent.putExtra("noTitle", true)).getDecorView();
    }

    /**
     * index must be 0 or 1, or the mlistTag lookup throws. The looked-up activity is type-checked
     * before the quick-pay activity gets Refresh called.
     */
    public void loadCurActivity(int index) {
        Activity curActivity = mactivityManager.getActivity(mlistTag[index]);
        switch (index) {
            case 0://快捷收款界面
                if (curActivity != null && curActivity instanceof NoCardTransactionsActivity) {
                    ((NoCardTransactionsActivity) curActivity).Refresh();
                }
                break;
            case 1:
                if (curActivity != null && curActivity instanceof CodeCollectionActivity) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Page changes made here go through the pager, so when the page actually changes,
        // onPageSelected still updates curPosition and refreshes the activity.
        switch (v.getId()) {
            case R.id.btn_quickpay:
                if (viewPager != null) {
                    viewPager.setCurrentItem(0);
                }
                Log.d(TAG, "收银台onClick:0" + this.toString() +"==="+viewPager);
                break;
            case R.id.btn_code:
                if (viewPager != null) {
                    viewPager.setCurrentItem(1);
                }
                Log.d(TAG, "收银台onClick:1" + this.toString()+"==="+viewPager);
                break;
        }
    }

    /**
     * EventBus delivers events here on the main thread for as long as the fragment stays
     * registered, from view creation to view destruction.
     */
    public void onEventMainThread(ProcessEvent event) {
        switch (event.getWhat()) {
            case 89:
                break;
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();

    }

    /**
     * The view goes with its bus registration and its embedded activities; onCreateViewLazy makes
     * both anew.
     */
    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
        mactivityManager.dispatchDestroy(instance.isFinishing());
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int i) {

        }

        @Override
        public void onPageSelected(int position) {
            Log.i("onPageSelected", "position=" + position);
            // curPosition records the new page before loadCurActivity refreshes its activity.
            curPosition = position;
            loadCurActivity(position);
        }

        /**
         * Moves the cursor by half a screen per page: with screenX 1080, position 0 and offset 0.5
         * give 270 px, and a settled position 1 gives 540 px, which centers it in the right half
         * the same way the margin does in the left.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            //滑动时移动光标
            cursor.setTranslationX((position + positionOffset) * (screenX / 2));
        }


    }
}
