/*
 * Hosts the app's main tabbed screen. On creation it makes working folders under external storage
 * and hands their paths to the application object, tints the status bar, and fills a pager with
 * five fragments, opening on index 2. Tab clicks swap icon images and jump the pager to the
 * matching index, so the order in fragment_list, the adapter and the click handlers must agree. A
 * static instance reference lets the static notice() and the Handler show pending push notices,
 * while onResume shows any notice still pending; back must be pressed twice within two seconds to
 * clean up and exit.
 */
package com.hf.wuka.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.entity.User;
import com.hf.wuka.ui.fragment.MainCashierFragment;
import com.hf.wuka.ui.fragment.MainFunction1Fragment;
import com.hf.wuka.ui.fragment.MainShareFragment;
import com.hf.wuka.ui.fragment.MainUpgradeFragment;
import com.hf.wuka.ui.fragment.MainUserFragment;
import com.hf.wuka.util.Util;
import com.hf.wuka.util.common.HardWareUtils;
import com.hf.wuka.util.common.Toasts;
import com.hf.wuka.util.version.VersionUtilManage;
import com.hf.wuka.widget.MyViewPager;
import com.hf.wuka.widget.dialog.UenDialogUtil;
import com.hf.wuka.widget.dialog.sweetDialog.SweetAlertDialog;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {
    @Bind(R.id.ib_home)
    ImageButton home_rb;
    @Bind(R.id.ib_upgrade)
    ImageView upgrade_rb;
    @Bind(R.id.ib_user)
    ImageView user_rb;
    @Bind(R.id.ib_function)
    ImageView function_rb;
    @Bind(R.id.ib_share)
    ImageView share_rb;
    @Bind(R.id.tab_contents)
    MyViewPager view_pager;
    /**
     * The five tab fragments are built once in onCreate; home_fragment is also read by the page
     * listener for its curPosition.
     */
    private MainFunction1Fragment function_fragment = null;
    private MainShareFragment share_fragment = null;
    private MainCashierFragment home_fragment = null;
    private MainUpgradeFragment upgrade_fragment = null;
    private MainUserFragment user_fragment = null;
    public static final String TAG = "MainActivity";
    /**
     * Time in ms of the last back press that showed the exit hint; starting at 0 makes the first
     * press always show it.
     */
    private long exitTime = 0;
    private final static String DECODED_CONTENT_KEY = "scan_result";
    /**
     * Window in milliseconds within which a second back press exits.
     */
    private static final long WAITTIME = 2000l;
    /**
     * Pager order: 0 function, 1 share, 2 home, 3 upgrade, 4 user; the adapter, the click handlers
     * and setRbBackground all use these indices.
     */
    private List<Fragment> fragment_list = new ArrayList<Fragment>();
    /**
     * Set in onCreate and cleared in onDestroy; read by the static notice() and requestVersion(),
     * which need an Activity without holding a reference of their own.
     */
    public static MainActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up the tab views in
        // it and fails for any id it cannot find.
        setContentView(R.layout.activity_main);
        // Set before requestVersion and authAudit below, which both hand the static instance to
        // dialogs and would otherwise pass null.
        instance = this;
        ButterKnife.bind(this);

        String fileDir = Environment.getExternalStorageDirectory() + "/sfpay";
        File localDirFile = new File(fileDir);
        if (!localDirFile.exists()) {
            localDirFile.mkdirs();
        }
        // Each subfolder (ImageCache, APK, ScreenShot) is created only if absent, and its absolute
        // path is then stored on the application object.
        File localImageCacheDirFile = new File(localDirFile, "ImageCache");
        if (!localImageCacheDirFile.exists()) {
            localImageCacheDirFile.mkdirs();
        }

        MyApplication.getInstance().setLOCAL_IMAGE_CACER_PATH(localImageCacheDirFile.getAbsolutePath());

        File localApkCacheDirFile = new File(localDirFile, "APK");
        if (!localApkCacheDirFile.exists()) {
            localApkCacheDirFile.mkdirs();
        }

        MyApplication.getInstance().setLOCAL_DOWNLOADAPK_PATH(localApkCacheDirFile.getAbsolutePath());

        File localScreenShotDirFile = new File(localDirFile, "ScreenShot");
        if (!localScreenShotDirFile.exists()) {
            localScreenShotDirFile.mkdirs();
        }
        MyApplication.getInstance().setLOCAL_SCREENSHOT_PATH(localScreenShotDirFile.getAbsolutePath());

        // Paired with removeActivity in onDestroy.
        MyApplication.getInstance().addActivity(MainActivity.this);

        HardWareUtils.setSystemBarColor(MainActivity.this);
        // KitKat is the first level with FLAG_TRANSLUCENT_STATUS, so older devices keep the plain
        // status bar.
        if (HardWareUtils.getSDKVersion() >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // 激活状态栏设置
            tintManager.setStatusBarTintEnabled(true);
            //设置状态栏的颜色
            tintManager.setTintColor(getResources().getColor(R.color.background_red));
        }

        // The first argument of each newInstance call equals the index that fragment gets in
        // fragment_list.
        function_fragment = MainFunction1Fragment.newInstance(0, true);
        share_fragment = MainShareFragment.newInstance(1, true);
        home_fragment = MainCashierFragment.newInstance(2, true);
        upgrade_fragment = MainUpgradeFragment.newInstance(3, true);
        user_fragment = MainUserFragment.newInstance(4, true);

        fragment_list.add(function_fragment);
        fragment_list.add(share_fragment);
        fragment_list.add(home_fragment);
        fragment_list.add(upgrade_fragment);
        fragment_list.add(user_fragment);
        view_pager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        // A limit of 5 with five pages keeps every fragment attached, so switching tabs does not
        // tear down and rebuild their views.
        view_pager.setOffscreenPageLimit(5);//设置PAGER中最多缓冲的页卡数
        view_pager.setCurrentItem(2);
        view_pager.setScrollble(false);
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reselecting page 2 while home_fragment.curPosition is 1 makes the fragment reload via
                // loadCurActivity(1).
                if(position==2&&home_fragment.curPosition==1){
                    home_fragment.loadCurActivity(1);
                }
            }
        });

        requestVersion();

        authAudit();

    }

    /**
     * Shows the terminal authorization dialog and returns false when the stored user's audit
     * status is 3; any other status returns true.
     */
    private boolean authAudit() {
        if(User.load().getAudit()==3){
            UenDialogUtil.AuthTerminalDialog(instance);
            return false;
        }else {
            return true;
        }
    }

    /**
     * 检测更新
     */
    public void requestVersion() {
        VersionUtilManage util = new VersionUtilManage();
        util.requestVersion(MainActivity.instance, 0);
    }

    /**
     * Serves fragments straight from fragment_list by position; FragmentPagerAdapter calls getItem
     * only the first time a position is needed, after which the FragmentManager keeps that
     * fragment.
     */
    private class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int tab) {
            return fragment_list.get(tab);
        }

        @Override
        public int getCount() {
            return fragment_list.size();
        }
    }

    @OnClick(R.id.ib_function_layout)
    public void functionClick(View v) {
        // Every tab click follows the same steps: all five icons return to their plain image, the
        // chosen one gets its checked image, and the pager jumps to the same index without the
        // slide animation.
        resetRbBackground();
        setRbBackground(0);
        view_pager.setCurrentItem(0, false);
    }

    @OnClick(R.id.ib_share_layout)
    public void ib_shareClick(View v) {
        resetRbBackground();
        setRbBackground(1);
        view_pager.setCurrentItem(1, false);
    }

    @OnClick(R.id.ib_home)
    public void homeClick(View v) {
        resetRbBackground();
        setRbBackground(2);
        view_pager.setCurrentItem(2, false);
    }

    @OnClick(R.id.ib_upgrade_layout)
    public void upgradeClick(View v) {
        resetRbBackground();
        setRbBackground(3);
        view_pager.setCurrentItem(3, false);
    }

    @OnClick(R.id.ib_user_layout)
    public void userClick(View v) {
        resetRbBackground();
        setRbBackground(4);
        view_pager.setCurrentItem(4, false);
    }


    /**
     * Positions outside 0–4 fall to default and change nothing; because callers reset first, no
     * icon would then show as checked.
     */
    private void setRbBackground(int position) {
        switch (position) {
            case 0:
                function_rb.setImageResource(R.drawable.tab_function_checked);
                break;
            case 1:
                share_rb.setImageResource(R.drawable.tab_share_checked);
                break;
            case 2:
                home_rb.setImageResource(R.drawable.tab_home_checked);
                break;
            case 3:
                upgrade_rb.setImageResource(R.drawable.tab_upgrade_checked);
                break;
            case 4:
                user_rb.setImageResource(R.drawable.tab_user_checked);
                break;
            default:
                break;
        }
    }

    private void resetRbBackground() {
        home_rb.setImageResource(R.drawable.tab_home);
        upgrade_rb.setImageResource(R.drawable.tab_upgrade);
        function_rb.setImageResource(R.drawable.tab_function);
        user_rb.setImageResource(R.drawable.tab_user);
        share_rb.setImageResource(R.drawable.tab_share);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "MainActivity:死掉了");
        MyApplication.getInstance().removeActivity(MainActivity.this);
        // The reference is cleared only if it still points here, so a newer MainActivity created
        // before this one is destroyed keeps its own reference.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For example, a first press at 10,000 ms gives 10,000 − 0 > 2,000, so the hint shows
            // and exitTime becomes 10,000. A second press at 11,500 gives 1,500, which is not over
            // 2,000, so the config is cleaned and all activities finish. A press at 12,500 would
            // show the hint again.
            if ((System.currentTimeMillis() - exitTime) > WAITTIME) {
                Toasts.showText("再按一次退出程序");
                exitTime = System.currentTimeMillis();

            } else {

                Util.cleanAppConfigWhenExit();

                MyApplication.finishActivity();

            }
            // Returning true consumes the back key in both branches, so the default handling that
            // would finish this activity never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows a notice still counted as pending when the screen returns to the front.
        if (MyApplication.instance.getNoticeNo() != 0) {
            notice();
        }
    }

    /**
     * 处理通知推送
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message, whatever its content, only triggers notice(); the dialog text comes
            // from the application object, not from the message.
            notice();
        }
    };

    /**
     * 显示通知提示语，并清除通知状态
     */
    public static void notice() {
        // With no main screen the notice stays pending for the next one's onResume.
        if (instance == null) {
            return;
        }
        UenDialogUtil.ConfirmDialog3(instance, MyApplication.instance.getNoticeMsg(), new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {

                sweetAlertDialog.dismissWithAnimation();
            }
        });

        // The count and text are reset once the dialog is up, so the nonzero check in onResume
        // does not show the same notice again.
        MyApplication.instance.setNoticeNo(0);
        MyApplication.instance.setNoticeMsg("");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // FragmentActivity's own implementation forwards results of requests started by its
        // fragments back to those fragments, so the super call must stay.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
