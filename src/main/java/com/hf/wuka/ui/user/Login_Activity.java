/*
 * Runs the login screen: it checks a phone number and password, then sends them with the push
 * registration id through ApiPresenter. The outcome comes back through the IViewNetListener
 * callbacks. A successful reply is saved as the User, and the phone, password and remember flag in
 * MyApplication are updated before MainActivity opens, with a detour through gesture setup the
 * first time a phone is stored. Permission denials reported by PermissionHelper clear isRelease,
 * which loginOnClick checks before sending anything. The other controls toggle password
 * visibility, open the forgot-password and register screens, and dial the customer phone.
 */
package com.hf.wuka.ui.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.common.AppConfig;
import com.hf.wuka.entity.MyCard;
import com.hf.wuka.entity.User;
import com.hf.wuka.net.MapResult;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.ui.MainActivity;
import com.hf.wuka.ui.mine.GestureEditActivity;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.util.NoDoubleClickListener;
import com.hf.wuka.util.PermissionHelper;
import com.hf.wuka.util.StringUtils;
import com.hf.wuka.util.VerifyUtils;
import com.hf.wuka.util.common.HardWareUtils;
import com.hf.wuka.util.common.Toasts;
import com.hf.wuka.widget.dialog.DialDialog;
import com.hf.wuka.widget.dialog.UenDialogUtil;
import com.hf.wuka.widget.sortListView.ClearEditText;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Four of the bound views route their clicks to onClick; the login button uses its own
 * NoDoubleClickListener, and the remember toggle is wired by the view binder.
 */
public class Login_Activity extends BaseActivity implements IViewNetListener, View.OnClickListener {
    public static final String TAG = "LoginActivity";
    /**
     * Each onCreate overwrites this with the current activity, which then serves as the Context
     * for dialogs, the loading dialog and intents.
     */
    public static Login_Activity instance = null;
    @Bind(R.id.login_account_edit)
    ClearEditText login_account_edit;//输入账号
    @Bind(R.id.login_password_edit)
    EditText login_password_edit;//输入密码
    @Bind(R.id.login_password_show)
    ImageView login_password_show;//查看密码
    @Bind(R.id.login_forget_pwd)
    TextView login_forget_pwd;//忘记密码
    @Bind(R.id.register)
    TextView register;//注册
    @Bind(R.id.user_login_btn)
    Button user_login_btn;//登录按钮
    @Bind(R.id.login_callService)
    TextView login_callService;//客服电话
    @Bind(R.id.login_password)
    LinearLayout login_password;//查看密码
    @Bind(R.id.checkbox)
    ImageView checkbox;
    /**
     * Remember-password state: onCreate sets it when MyApplication reports the lock on,
     * rememberTheassword flips it, and gotoMainAcivity writes it back with setPwdLockOn.
     */
    private boolean checkboxFlag = false;

    private InputMethodManager imm;
    /**
     * Holds the trimmed input captured by the last loginOnClick, so onSuccess and gotoMainAcivity
     * store exactly what was sent.
     */
    private String userName = "";
    private String password = "";
    private static final long WAITTIME = 2000;
    /**
     * Starts at 0, so the first back press always differs by more than WAITTIME and only shows the
     * toast.
     */
    private long exitTime = 0;
    private boolean istype = false;

    private LoadingUtil loadingUtil;
    private ApiPresenter presenter;
    private boolean showFlag;
    private String loginNotice;
    private String customerPhone;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        instance = this;
        ButterKnife.bind(instance);
        // From KitKat on, makes the status bar translucent and has SystemBarTintManager paint the
        // backgroud_gray_two color behind it.
        if (HardWareUtils.getSDKVersion() >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setTintColor(getResources().getColor(R.color.backgroud_gray_two));
        }
        // Prefills the account with the phone stored by an earlier successful login; null or empty
        // leaves the field blank.
        String phone = MyApplication.getPhone();
        if (phone != null && !"".equals(phone)) {
            login_account_edit.setText("" + phone);
        }
        loadingUtil = new LoadingUtil(instance);
        presenter = new ApiPresenter(this);
        login_password.setOnClickListener(this);
        login_forget_pwd.setOnClickListener(this);
        register.setOnClickListener(this);
        login_callService.setOnClickListener(this);
        initCustomerPhone();
        user_login_btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                loginOnClick();
            }

        });
        //申请权限

        mHelper = new PermissionHelper(this);
        // Asks for six permissions at once; when they are granted, MyApplication starts location.
        mHelper.requestPermissions("请授予xx[定位]，[相机]，[SD卡读写]权限！", new PermissionHelper.PermissionListener() {
            @Override
            public void doAfterGrand(String... permission) {
                MyApplication.getInstance().startLocation();
            }

            @Override
            public void doAfterDenied(String... permission) {
                // At most one dialog is shown, for the first match in the order location, camera,
                // storage, then the helper's CANCEL marker, and each match sets isRelease to false
                // so login is blocked. A denial of only CALL_PHONE or READ_PHONE_STATE matches
                // nothing and leaves login allowed.
                List<String> permissionList = Arrays.asList(permission);
                if (permissionList.contains(Manifest.permission.ACCESS_FINE_LOCATION) || permissionList.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    isRelease = false;
                    UenDialogUtil.ConfirmDialog2(instance, "请打开定位权限");
                } else if (permissionList.contains(Manifest.permission.CAMERA)) {
                    isRelease = false;
                    UenDialogUtil.ConfirmDialog2(instance, "请打开相机权限");
                } else if (permissionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    isRelease = false;
                    UenDialogUtil.ConfirmDialog2(instance, "请打开SD卡读取权限");
                } else if (permissionList.contains(PermissionHelper.CANCEL)) {
                    isRelease = false;
                    UenDialogUtil.ConfirmDialog2(instance, "请授予xx[定位]，[相机]，[SD卡读写]权限！");
                }
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        if (MyApplication.getPwdLockOn()) {
            login_password_edit.setText(MyApplication.getPassWord());
            checkbox.setImageResource(R.drawable.checkboxselected);
            checkboxFlag = true;
        }
        // With a stored phone the password field gets focus; when the password is remembered the
        // cursor goes to its end, which needs getPassWord to return non-null.
        if (!VerifyUtils.isNullOrEmpty(MyApplication.getPhone())) {
            if (MyApplication.getPwdLockOn()) {
                login_password_edit.requestFocus();
                login_password_edit.setSelection(MyApplication.getPassWord().length());
            } else {
                login_password_edit.requestFocus();
            }
        }
        // Clearing the account through the field's clear control also empties the password, so a
        // remembered password is not left beside a different account.
        login_account_edit.setTextCleanListener(new ClearEditText.TextCleanListener() {
            @Override
            public void onTextClean() {
                login_password_edit.setText("");
            }
        });

    }

    /**
     * The label and the dial action only use the saved User's customer phone when it is non-empty;
     * otherwise the label keeps its layout text and taps on it do nothing.
     */
    private void initCustomerPhone() {
         User user = User.load();
        customerPhone = user.getCustomerPhone();
        if (customerPhone != null && !"".equals(customerPhone)) {
            login_callService.setText("客服电话:" + customerPhone);
        }
    }

    /**
     * Starts true and is set to false only by the denial handler in onCreate; while false,
     * loginOnClick shows a permission dialog instead of sending a request.
     */
    private boolean isRelease = true;
    PermissionHelper mHelper;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system's result to mHelper so it can call the listener given in onCreate.
        mHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_password://查看密码
                // Switches between plain and masked password input and swaps the eye icon to
                // match; showFlag records the current state.
                if (!showFlag) {
                    login_password_show.setImageResource(R.drawable.forget_password_show);
                    login_password_edit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    showFlag = true;
                } else {
                    login_password_show.setImageResource(R.drawable.forget_password_hide);
                    showFlag = false;
                    login_password_edit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                break;
            case R.id.login_forget_pwd://忘记密码
                Intent intent_forget = new Intent(this, ForgetPasswordActivity.class);
                startActivity(intent_forget);
                break;
            case R.id.register:
                Intent intent_register = new Intent(this, RegisterActivity.class);

                // Request code 1 lets onActivityResult put the newly registered phone into the
                // account field.
                startActivityForResult(intent_register, 1);
                break;
            case R.id.login_callService:

                if (customerPhone != null && !"".equals(customerPhone)) {
                    Intent intent_call = new Intent();
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    intent_call.setAction(Intent.ACTION_DIAL);
                    intent_call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri = Uri.parse("tel:" + customerPhone);
                    intent_call.setData(uri);
                    startActivity(intent_call);
                }
                break;
        }

    }

    @TargetApi(Build.VERSION_CODES.M)
    public void loginOnClick() {
        final LocationManager locManager = (LocationManager) Login_Activity.this.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        final boolean networkEnabled = locManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Trimming means input made only of spaces counts as empty, and leading or trailing spaces
        // are never sent.
        userName = login_account_edit.getText().toString().trim();
        password = login_password_edit.getText().toString().trim();
        if (userName != null && !"".equals(userName)) {
            if (VerifyUtils.isMobileNo(userName)) {
                if (password != null && !"".equals(password)) {
                    if (!StringUtils.notContainChinese(password)) {
                        UenDialogUtil.ConfirmDialog2(instance, "密码不能包含中文,请用字母和数字组合");
                    } else {
                        if (isRelease) {//权限被授予时才能登录成功
                            // The reply arrives later through showProgress, then onSuccess or
                            // onFailure, and hideProgress.
                            presenter.login(userName, password, JPushInterface.getRegistrationID(this));
                        } else {
                            UenDialogUtil.ConfirmDialog2(instance, "请授予xx[定位]，[相机]，[SD卡读写]权限！");
                        }
                    }
                    } else {
                        UenDialogUtil.ConfirmDialog2(instance, "密码不能为空");
                    }
                } else {
                    UenDialogUtil.ConfirmDialog2(instance, "请输入正确的手机号");
                }
            } else {
                UenDialogUtil.ConfirmDialog2(instance, "账号不能为空");
            }

        }

        @OnClick(R.id.rememberTheassword)
        public void rememberTheassword (View view){
            if (checkboxFlag) {
                checkbox.setImageResource(R.drawable.checkbox);
                checkboxFlag = false;
            } else {
                checkbox.setImageResource(R.drawable.checkboxselected);
                checkboxFlag = true;
            }
        }

        @Override
        protected void onDestroy () {
            super.onDestroy();
            presenter.onDestory();
        }

        @Override
        public void showProgress () {
            loadingUtil.showLoadingDialog();
        }

        @Override
        public void onSuccess (String data){
            Log.i(TAG, data);
            MapResult result = MapResult.parseResult(data);
            if (result.isSuccessful()) {
                AppConfig.isLogin = true;
                User user = JSONObject.parseObject(data, User.class);
                loginNotice = result.getString("loginNotice");
                List<MyCard> cardList = user.getResultList();
                List<Map<String,String>> codeList = user.getCodelist();
                Log.d("LoginActivity", "onSuccess:"+(codeList == null ? 0 : codeList.size()));
                if (cardList == null) {
                    cardList = new ArrayList<>();
                }
                if (codeList == null) {
                    codeList = new ArrayList<>();
                }
                user.setResultList(cardList);
                user.setCodelist(codeList);
                user.setPhone(userName);
                user.save();
                gotoMainAcivity();
            } else {
                // A rejected login clears the password field and shows the reason given in the
                // reply.
                login_password_edit.setText("");
                UenDialogUtil.ConfirmDialog2(instance, result.getResultReason());

            }


        }

        /**
         * Saves the remember flag, then branches on whether MyApplication already has a phone.
         * With none, it stores this phone and password and offers gesture setup: confirming opens
         * GestureEditActivity with request code 3, handled in onActivityResult, while cancelling
         * opens MainActivity directly. Otherwise it stores the credentials and opens MainActivity
         * at once. Both paths pass loginNotice.
         */
        private void gotoMainAcivity () {
            //判断记住密码
            if (checkboxFlag) {
                MyApplication.setPwdLockOn(true);
            } else {
                MyApplication.setPwdLockOn(false);
            }
            if (VerifyUtils.isNullOrEmpty(MyApplication.getPhone())) {
                MyApplication.setPhone(userName);
                MyApplication.setPassWord(password);
                new DialDialog(instance).setCancel(false)
                        .setTitle("温馨提示")
                        .setContent("首次登陆是否设置手势")
                        .setConfirmText("设置")
                        .setCancelText("取消")
                        .setOnCilckListener(new DialDialog.OnClickListener() {
                                                @Override
                                                public void onConfirmClick(DialDialog dialog) {
                                                    dialog.dismiss();
                                                    // The gesture setting is keyed by the phone read
                                                    // back from User.load(), which onSuccess has just
                                                    // saved.
                                                    MyApplication.setGestureTrailOn(User.load().getPhone(), true);
                                                    Intent i = new Intent(instance, GestureEditActivity.class);
                                                    i.putExtra("from", "setting");
                                                    startActivityForResult(i, 3);
                                                }

                                                @Override
                                                public void onCancelClick(DialDialog dialog) {
                                                    dialog.dismiss();
                                                    Intent intent = new Intent(instance, MainActivity.class);
                                                    intent.putExtra("loginNotice", loginNotice);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }

                        ).show();
            } else {
                MyApplication.setPhone(userName);
                MyApplication.setPassWord(password);
                Intent intent = new Intent(instance, MainActivity.class);
                intent.putExtra("loginNotice", loginNotice);
                startActivity(intent);
                finish();
            }

        }

        @Override
        public void onFailure () {
            // Reached when the request itself fails; a login the server rejects arrives in
            // onSuccess with an unsuccessful result instead.
            UenDialogUtil.ConfirmDialog2(instance, "请求失败！请检查网络是否正常");
        }

        @Override
        public void hideProgress () {
            Log.i(TAG, "hideProgress");
            loadingUtil.dismissLoadingDialog();
        }

        @Override
        public boolean onKeyDown ( int keyCode, KeyEvent event){
            // Back must be pressed twice within WAITTIME to exit through
            // MyApplication.finishActivity. Example: a press at 10000 ms with exitTime 0 differs
            // by 10000, over 2000, so it toasts and sets exitTime to 10000. A press at 11500
            // differs by 1500 and exits, while one at 12100 differs by 2100 and only toasts again.
            // Back is always consumed; other keys get default handling.
            boolean result = false;
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if ((System.currentTimeMillis() - exitTime) > WAITTIME) {
                    Toasts.showText("再按一次退出程序");
                    exitTime = System.currentTimeMillis();
                } else {
                    MyApplication.finishActivity();
                }
                result = true;
            } else {
                result = super.onKeyDown(keyCode, event);
            }
            return result;
        }


        @SuppressLint("NewApi")
        @Override
        protected void onActivityResult ( int requestCode, int resultCode, Intent data){
            super.onActivityResult(requestCode, resultCode, data);
            // Return from the gesture setup started in gotoMainAcivity: RESULT_OK turns the
            // gesture lock on, and MainActivity opens whatever the result.
            if (requestCode == 3) {
                if (resultCode == RESULT_OK) {
                    MyApplication.setGestureLockOn(User.load().getPhone(), true);
                }
                Intent intent = new Intent(instance, MainActivity.class);
                intent.putExtra("loginNotice", loginNotice);
                startActivity(intent);
                finish();
            }
            if (requestCode == 4096) {
                // 悬浮窗权限
                if (!Settings.canDrawOverlays(this)) {//判断是否有权限
                    UenDialogUtil.ConfirmDialog2(instance, "您未打开实名改变通知权限，下次如需打开请重新打开应用");

                }

            }
            // Return from registration: the phoneNum extra replaces the account and any old
            // password is cleared.
            if (requestCode == 1 && resultCode == RESULT_OK) {
                login_account_edit.setText(data.getStringExtra("phoneNum"));
                login_password_edit.setText("");
            }
        }
    }
