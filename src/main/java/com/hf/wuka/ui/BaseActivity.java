/*
 * Base screen that other activities extend. On create it registers with MyApplication, tints the
 * status bar on KitKat and later, and watches screen state. A five-minute alarm that starts
 * TimeoutService is armed when the screen turns off in the foreground or when the app goes to the
 * background, and cancelled on resume or when the screen turns back on in the foreground. It also
 * offers helpers that answer through a caller's Handler: a bank lookup by card number, a
 * pay-password dialog, a withdraw/transfer/repay confirmation dialog and an account-balance query.
 */
package com.hf.wuka.ui;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.common.AppConfig;
import com.hf.wuka.common.Constant;
import com.hf.wuka.entity.User;
import com.hf.wuka.listener.TimeoutService;
import com.hf.wuka.net.Api;
import com.hf.wuka.net.MapResult;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.util.Logs;
import com.hf.wuka.util.ScreenObserver;
import com.hf.wuka.util.StringUtils;
import com.hf.wuka.util.common.HardWareUtils;
import com.hf.wuka.widget.KeyboardEnum;
import com.hf.wuka.widget.PayPasswordView;
import com.hf.wuka.widget.dialog.CustomDialog;
import com.hf.wuka.widget.dialog.UenDialogUtil;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.litesuits.http.utils.HexUtil;
import com.litesuits.http.utils.MD5Util;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.math.BigDecimal;

public class BaseActivity extends Activity {
    private static final String TAG = "BaseActivity";
    /**
     * Message what codes posted to caller Handlers: BANKINFO_* from getBankNameByCardNo,
     * DIGLOG_SHOW from showDialog and PASSWORD_SUCCESS from enterPassWord.
     */
    public final static int BANKINFO_SUCCESS = 0x61;
    public final static int BANKINFO_ERROR = 0x60;
    public final static int DIGLOG_SHOW = 0x62;
    public final static int PASSWORD_SUCCESS = 0x63;
    public final static int UPGRADE_SUCCESS = 0x5d;
    public final static int UPGRADE_FAILED = 0x5c;
    public final static int UPGRADE_OPENFASTER = 0x5e;
    public final static int REQUEST_UPGRADE = 0x5f;
    /**
     * Self reference set in onCreate, used as the Context inside anonymous listeners and alarm
     * intents.
     */
    private BaseActivity instance=null;
    /**
     * The pay-password dialog now shown, or null; every dismiss path nulls it so enterPassWord can
     * tell whether an old one must be closed first.
     */
    private CustomDialog mDialogWidget;
    /**
     * Kept so onDestroy can stop the screen listener it registered.
     */
    private ScreenObserver mScreenObserver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity( this);
        instance=this;
        // FLAG_TRANSLUCENT_STATUS needs API 19, so the tint is applied only from KitKat on.
        if (HardWareUtils.getSDKVersion() >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);

            // create manager instance after system window is available
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // enable status bar tint
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setTintColor(getResources().getColor(R.color.background_red));
        }
        // Refreshed into the static Constant field each time any subclass is created.
        Constant.checkVerName = getApplicationContext().getString(R.string.checkVerName);
        //app在前台时锁屏：设置超时定时器；app在前台时亮屏：取消定时器
        mScreenObserver = new ScreenObserver(this);
        mScreenObserver.requestScreenStateUpdate(new ScreenObserver.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                // Acts only while the app is in the foreground; in the background the empty branch
                // leaves whatever alarm onStop armed.
                if (ScreenObserver.isApplicationBroughtToBackground(instance)) {
                } else {
                    cancelAlarmManager();
                }
            }

            @Override
            public void onScreenOff() {
                // Cancel before set so only one pending alarm exists and its five-minute deadline
                // starts from this screen-off.
                if (ScreenObserver.isApplicationBroughtToBackground(instance)) {
                } else {
                    cancelAlarmManager();
                    setAlarmManager();
                }
            }
        });

    }

    /**
     * Posts BANKINFO_SUCCESS with the raw response string as obj, or an empty BANKINFO_ERROR
     * message if the request fails.
     */
    public void getBankNameByCardNo(String cardNo, final Handler handler) {
        new Api().bankmatching(cardNo, new HttpListener<String>() {
            @Override
            public void onSuccess(String result, Response<String> res) {
                super.onSuccess(result, res);
                Log.d(TAG,"银行卡信息:"+result);
                handler.sendMessage(handler.obtainMessage(BANKINFO_SUCCESS,result));
            }
            @Override
            public void onFailure(HttpException e, Response<String> res) {
                super.onFailure(e, res);
                handler.sendEmptyMessage(BANKINFO_ERROR);
            }
        });
    }

    private void setAlarmManager() {

        // Timeout in milliseconds: 300000 ms is 5 minutes.
        long numTimeout = 300000;

        Logs.d("isTimeOutMode=yes,timeout=" + numTimeout);
        //设置一个在numTimeout时间后触发的闹钟，到时启动Service
        Intent alarmIntent = new Intent(instance, TimeoutService.class);
        alarmIntent.putExtra("action", "timeout");
        // The request code 1024 and TimeoutService target must match cancelAlarmManager, or its
        // cancel would miss this alarm; FLAG_UPDATE_CURRENT reuses a matching PendingIntent and
        // swaps in the new extras.
        PendingIntent pi = PendingIntent.getService(instance, 1024, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device; from API 19 on, set() is inexact,
        // so the alarm may fire somewhat late.
        long triggerAtTime = System.currentTimeMillis() + numTimeout;
        am.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pi);

        Logs.d("----->设置定时器");
    }

    /**
     * The intent carries no extras, but extras are ignored when PendingIntents are matched, so
     * this still finds the alarm set by setAlarmManager.
     */
    private void cancelAlarmManager() {
        AlarmManager mAlarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(instance, TimeoutService.class);
        PendingIntent pendingIntent = PendingIntent.getService(instance, 1024, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mAlarmManager.cancel(pendingIntent);
        Logs.d("----->取消定时器");
    }

    /**
     * Coming back to any screen drops a pending timeout.
     */
    @Override
    protected void onResume() {
        Logs.e("MainActivity-onResume");
        super.onResume();
        //回到界面取消定时器
        cancelAlarmManager();
    }


    /**
     * Only when no activity of the app remains in front is the timeout re-armed; moving between
     * the app's own screens leaves the alarm cancelled.
     */
    @Override
    protected void onStop() {
        Logs.e("onStop");
        super.onStop();
        if (ScreenObserver.isApplicationBroughtToBackground(this)) {
            //退到后台
            cancelAlarmManager();
            setAlarmManager();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The dialog lives in a static AppConfig field shared by all screens, so it is dismissed and
     * released whenever a screen pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (AppConfig.appconfig_sweetdialog != null && AppConfig.appconfig_sweetdialog.isShowing()) {
            AppConfig.appconfig_sweetdialog.dismiss();
        }
        AppConfig.appconfig_sweetdialog = null;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mScreenObserver != null) {
            mScreenObserver.stopScreenStateUpdate();
        }
        MyApplication.getInstance().removeActivity(this);
    }

    /**
     * Reached only for touches no child view consumed; with a focused view it hides the keyboard
     * and reports whether the keyboard was hidden, otherwise it uses the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isHandleEvent;
        if (getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            isHandleEvent = mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    0);
        } else {
            isHandleEvent = super.onTouchEvent(event);
        }
        return isHandleEvent;
    }

    /**
     * Shows a PayPasswordView in a CustomDialog. Empty input or a length other than 6 gives a
     * prompt dialog. A 6-digit entry is MD5-hashed, hex-encoded and lower-cased, then compared
     * with User.load().getPaypass(). On a match it posts PASSWORD_SUCCESS and closes the dialog;
     * otherwise it shows an error and keeps the dialog open.
     */
    public void enterPassWord(final Handler handler, String content, final String amount_string) {
        final PayPasswordView view = new PayPasswordView(this);
        view.setTitle("请输入支付密码");
        view.setMoney(amount_string);
        view.setContent(content);
        view.setOnPayListener(new PayPasswordView.OnPayListener() {
            @Override
            public void onSurePay(String password) {
                String msg;
                if (password.equals("") || password == null) {
                    msg = "请输入密码";
                    UenDialogUtil.ConfirmDialog2(instance, msg);
                } else if (password.length() != 6 && password.length() > 0) {
                    msg = "请输入六位密码";
                    UenDialogUtil.ConfirmDialog2(instance, msg);
                } else {
                    String passwordkey = HexUtil.encodeHexStr(MD5Util.md5(password)).toLowerCase();
                    if (!User.load().getPaypass().equals(passwordkey)) {
                        UenDialogUtil.ConfirmDialog2(instance, "密码错误");
                        // Feeds the longdel key action to the view after a wrong password while
                        // the dialog stays open.
                        view.parseActionType(KeyboardEnum.longdel);
                    } else {
                        handler.sendEmptyMessage(PASSWORD_SUCCESS);
                        mDialogWidget.dismiss();
                        mDialogWidget = null;
                    }
                }
            }

            @Override
            public void onCancelPay() {
                mDialogWidget.dismiss();
                mDialogWidget = null;
            }
        });
        // The old dialog's cancel listener is detached first because it refers to the field, which
        // is about to hold the new dialog.
        if (mDialogWidget != null) {
            mDialogWidget.setOnCancelListener(null);
            mDialogWidget.dismiss();
            mDialogWidget = null;
        }
        mDialogWidget = new CustomDialog(this, view);
        // A freshly built dialog is not showing yet, so show() runs every time.
        if (mDialogWidget.isShowing() == false) {
            mDialogWidget.show();
        }
        // Back or outside-touch cancellation also clears the field so the next call starts clean.
        mDialogWidget.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mDialogWidget.dismiss();
                mDialogWidget = null;
            }
        });
    }

    /**
     * 显示提现、转账、还款的确认提示框
     *
     * @param type 类型 1:提现 2:转账 3:还款
     * @param isbalance 是否使用可用余额
     * @param joinmoney 金额
     * @param covercharge 服务费
     * @param handler 执行操作
     */
    public void showDialog(int type, boolean isbalance, String joinmoney, String covercharge,
                           final Handler handler) {
        // Hides the soft keyboard first so it does not cover the dialog.
        if (getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    0);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.transferaccounts_dialog, null);
        builder.setView(view);
        // builder.show() returns the dialog so the click handlers below can dismiss it.
        final AlertDialog dialog = builder.show();
        ImageView img = (ImageView) view.findViewById(R.id.delete);
        ImageView question = (ImageView) view.findViewById(R.id.question);
        TextView continue_tv = (TextView) view.findViewById(R.id.continue_tv);
        TextView lable_1 = (TextView) view.findViewById(R.id.lable_1);
        TextView lable_2 = (TextView) view.findViewById(R.id.lable_2);
        TextView lable_3 = (TextView) view.findViewById(R.id.lable_3);
        TextView tv_balanc = (TextView) view.findViewById(R.id.tv_balanc);
        TextView tv_covercharge = (TextView) view.findViewById(R.id.tv_covercharge);
        TextView actual_money = (TextView) view.findViewById(R.id.actual_money);
        TextView content1 = (TextView) view.findViewById(R.id.content1);
        TextView content2 = (TextView) view.findViewById(R.id.content2);
        TextView title_text = (TextView) view.findViewById(R.id.title_text);
        tv_balanc.setText(StringUtils.completeZero(StringUtils.toDouble(joinmoney)) + "元");
        tv_covercharge.setText(StringUtils.completeZero(StringUtils.toDouble(covercharge)) + "元");
        if (type == 1) {
            title_text.setText("提现提示");
            lable_1.setText("提现金额");
            lable_2.setText("提现扣费");
            lable_3.setText("实际到账");
            continue_tv.setText("继续提现");
            // For a withdrawal the fee is taken from the amount: joinmoney "100.00" and
            // covercharge "2" give "98.00元". Both strings must be plain decimal numbers, or the
            // BigDecimal constructor throws NumberFormatException.
            actual_money.setText(new BigDecimal(joinmoney).subtract(new BigDecimal(covercharge)).toString() + "元");
            if (isbalance) {
                content1.setText("1.可用余额限额：最低10元/笔，提现手续费：共用免费支出笔数（每日5次）内不收取手续费，超出5次部分：在提款金额之内加收手续费2元/笔。");
                content2.setText("2.共用免费支出笔数，只适用于可用余额账户的“提现”和“转账功能”，单一商户每日限5次免费出款机会，不隔日累加。");
            } else {
                content1.setText("待入账限额：最低10元/笔，手续费：0.2%+2元/笔，无次数限制。");
            }
        } else if (type == 2) {
            title_text.setText("转账提示");
            lable_1.setText("转账金额");
            lable_2.setText("本次服务费");
            lable_3.setText("实际扣费");
            continue_tv.setText("继续转账");
            // For a transfer the fee is added on top: "100" plus "2" gives "102元".
            actual_money.setText(new BigDecimal(joinmoney).add(new BigDecimal(covercharge)).toString() + "元");
            if (isbalance) {
                content1.setText("1.可用余额对卡转账： 只支持储蓄卡，提现手续费：共用免费支出笔数（每日5次）内不收取手续费，超出5次部分：在提款金额之外加收手续费2元/笔。");
                content2.setText("2.共用免费支出笔数，只适用于可用余额账户的“提现”和“转账功能”，单一商户每日限5次免费出款机会，不隔日累加。");
            } else {
                content1.setText("卡对卡转账： 只支持储蓄卡，费率：转账金额的0.05%+2元/笔，无次数限制。");
            }
        } else if (type == 3) {
            title_text.setText("还款提示");
            lable_1.setText("还款金额");
            lable_2.setText("本次服务费");
            lable_3.setText("实际扣费");
            continue_tv.setText("继续还款");
            // Repayment also adds the fee: "500" plus "3" gives "503元". For types other than 1 to
            // 3 only the two amount fields are filled and the labels keep the layout's text.
            actual_money.setText(new BigDecimal(joinmoney).add(new BigDecimal(covercharge)).toString() + "元");
            if (isbalance) {
                content1.setText("使用可用余额进行还款：按照每笔3元收取手续费并在还款金额之外加收扣除；");
            } else {
                content1.setText("使用绑定借记卡进行还款：按照每笔5元收取手续费并在还款金额之外加收扣除；");
            }
        }
        // The close and question icons both only dismiss; no message is sent.
        img.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        question.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        // Only this button reports back, with DIGLOG_SHOW, so the caller goes ahead with the
        // operation only after confirmation.
        continue_tv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        handler.sendEmptyMessage(DIGLOG_SHOW);
                    }
                });
    }

    /**
     * Takes a View so it can serve as a click handler; it finishes the current screen.
     */
    public void back(View view) {
        finish();
    }

    /**
     * 存储SharedPreferences
     */
    public void setSharedPreferences(String key, String value) {
        SharedPreferences pref = getSharedPreferences("cache", MODE_PRIVATE);
        pref.edit().putString(key, value).commit();
    }

    /**
     * Reads from the same "cache" file and returns null when the key was never stored.
     */
    public String getSharedPreferences(String key) {
        return getSharedPreferences("cache", MODE_PRIVATE).getString(key, null);
    }


    // 查询账户余额
    public void accountBalance( final Handler handler,final LoadingUtil loadingUtil){

        // ApiPresenter drives the callbacks: the loading dialog is shown and hidden around the
        // request. On a successful MapResult, what 0 carries the accountbalance value; a
        // server-side rejection or a network failure both send what 1 with a message string.
        new ApiPresenter(new IViewNetListener(){
            @Override
            public void showProgress() {
                loadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(String data) {
                MapResult mapResult = JSON.parseObject(data, MapResult.class);
                if (mapResult.isSuccessful()) {
                    handler.sendMessage(handler.obtainMessage(0,mapResult.get("accountbalance")));
                } else {
                    handler.sendMessage(handler.obtainMessage(1,mapResult.get("resultReason")));
                }
            }

            @Override
            public void onFailure() {
                handler.sendMessage(handler.obtainMessage(1,"请求失败！请检查网络是否正常"));
            }

            @Override
            public void hideProgress() {
                loadingUtil.dismissLoadingDialog();
            }
        }).accountbalance();

    }
}
