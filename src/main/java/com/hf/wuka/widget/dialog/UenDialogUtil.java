/*
 * Static helpers that build and show confirm and notice dialogs, plus a Dialog subclass that loads
 * a layout passed to its constructor. Most helpers chain setters on a SweetAlertDialog. The others
 * inflate a custom layout into an AlertDialog whose keys are swallowed. Each helper except
 * phone_Call_Dialog stores its new dialog in the shared static AppConfig.appconfig_sweetdialog or
 * AppConfig.dialog, replacing the old reference without dismissing that dialog. Any listener that
 * dismisses through one of those fields closes whichever dialog the field holds at click time.
 */
package com.hf.wuka.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hf.wuka.R;
import com.hf.wuka.common.AppConfig;
import com.hf.wuka.ui.auth.AuthenticationActivity;
import com.hf.wuka.ui.user.Login_Activity;
import com.hf.wuka.widget.dialog.sweetDialog.SweetAlertDialog;

public class UenDialogUtil extends Dialog {
    Context context;
    /* 布局文件 */
    int layoutRes;

    public UenDialogUtil(Context context) {

        super(context);
        this.context = context;
    }

    /**
     * @param context
     * @param layoutRes 布局
     */
    public UenDialogUtil(Context context, int layoutRes) {
        super(context);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    /**
     * @param context
     * @param theme     主题
     * @param resLayout 布局
     */
    public UenDialogUtil(Context context, int theme, int resLayout) {

        super(context, theme);
        this.context = context;
        this.layoutRes = resLayout;
    }

    /**
     * onCreate runs on the first show(), so layoutRes must be set before then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置内容区域
        setContentView(layoutRes);
    }


    /**
     * 连续输错三次后，提示使用密码登录并重置手势密码
     *
     * @param act
     */
    public static void UsePwdLogin(final Activity act) {
        // Replaces the shared reference only; a dialog shown earlier through this field stays on
        // screen.
        AppConfig.appconfig_sweetdialog = null;
        AppConfig.appconfig_sweetdialog = new SweetAlertDialog(act, SweetAlertDialog.WARNING_TYPE, Gravity.CENTER);
        // The confirm handler only starts Login_Activity; it neither dismisses this dialog nor
        // finishes act.
        AppConfig.appconfig_sweetdialog.setContentText("您已连续输错三次，请使用密码登录,并重置手势密码").setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        Intent i = new Intent();
                        i.setClass(act, Login_Activity.class);
                        act.startActivity(i);
                    }
                }).show();
    }

    public static void isExit(final Activity act) {
        AppConfig.appconfig_sweetdialog = null;
        AppConfig.appconfig_sweetdialog = new SweetAlertDialog(act, SweetAlertDialog.WARNING_TYPE, Gravity.CENTER);
        AppConfig.appconfig_sweetdialog.setContentText("是否退出程序").setConfirmText("确定").setCancelText("取消")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // Closes this prompt, even if a later helper has replaced the shared field.
                        sDialog.dismissWithAnimation();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Clears the login flag before the login screen starts. finish() then
                        // removes act from the back stack, so pressing back on the login screen
                        // does not return to it.
                        AppConfig.isLogin = false;
                        sweetAlertDialog.dismissWithAnimation();
                        act.startActivity(new Intent(act, Login_Activity.class));
                        act.finish();
                    }
                }).show();
    }

    /**
     * 提示先进行实名认证
     *
     * @param act
     */
    public static void AuthTerminalDialog(final Activity act) {
        AppConfig.appconfig_sweetdialog = null;
        AppConfig.appconfig_sweetdialog = new SweetAlertDialog(act, SweetAlertDialog.WARNING_TYPE, Gravity.CENTER);
        // The custom image replaces the warning icon. showCancelButton(true) is what makes the
        // "取消" label visible as a button.
        AppConfig.appconfig_sweetdialog.setContentText("请先实名认证").setCancelText("取消").setConfirmText("实名")
                .setCustomImage(R.drawable.icon_equipment)
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // Dismisses before starting AuthenticationActivity, so the prompt is not
                        // left open under the new screen.
                        sDialog.dismissWithAnimation();
                        Intent intent = new Intent(act, AuthenticationActivity.class);
                        act.startActivity(intent);
                    }
                }).show();
    }

    /**
     * 设置支付密码提示框
     *
     * @param act
     * @param okCilckListener
     */
    public static void SettingPassDialog(final Activity act, final View.OnClickListener okCilckListener) {
        LayoutInflater factory = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = factory.inflate(R.layout.dialog_sweet_alert2, null);
        // A key listener that returns true consumes every key, including back, so only the buttons
        // can close this dialog.
        AppConfig.dialog = new AlertDialog.Builder(act)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return true;
                    }
                })
                .create();
        // The layout is swapped in after show() because AlertDialog installs its own content when
        // first shown; if setContentView ran before show(), that content would replace it.
        AppConfig.dialog.show();    //必须放置后面才能覆盖
        AppConfig.dialog.setCanceledOnTouchOutside(false);
        AppConfig.dialog.getWindow().setContentView(layout);
        TextView content_text = (TextView) layout.findViewById(R.id.content_text);
        content_text.setText("请设置弘钱包支付密码，用于支付验证");
        Button button = (Button) layout.findViewById(R.id.confirm_button);
        button.setText("去设置");

        Button cancle_button = (Button) layout.findViewById(R.id.cancel_button);
        cancle_button.setText("暂不设置");
        cancle_button.setVisibility(View.VISIBLE);
        cancle_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses whatever AppConfig.dialog holds at click time, which is this dialog
                // unless another helper has since replaced it.
                AppConfig.dialog.dismiss();
            }
        });
        // Nothing here dismisses the dialog on confirm, so okCilckListener must do so itself, for
        // example through AppConfig.dialog.
        button.setOnClickListener(okCilckListener);

        AppConfig.dialog.show();
    }

    /**
     * 选择照片来源
     * dialog
     *
     * @param act
     * @param confirmClickListener
     * @param cancelClickListener
     */
    public static void selectPhotoSource(final Activity act, SweetAlertDialog.OnSweetClickListener confirmClickListener, SweetAlertDialog.OnSweetClickListener cancelClickListener) {
        // Unlike the other helpers, this dialog can be cancelled with back or an outside touch.
        // Both button actions come from the caller: confirm is labelled for taking a photo and
        // cancel for the album.
        AppConfig.appconfig_sweetdialog = null;
        AppConfig.appconfig_sweetdialog = new SweetAlertDialog(act, SweetAlertDialog.WARNING_TYPE, Gravity.CENTER);
        AppConfig.appconfig_sweetdialog.setContentText("选择照片来源").setConfirmText("拍照")
                .setCancelText("相册")
                .setCancelClickListener(cancelClickListener)
                .setConfirmClickListener(confirmClickListener).setCancelable(true);
        AppConfig.appconfig_sweetdialog.setCanceledOnTouchOutside(true);
        AppConfig.appconfig_sweetdialog.show();
    }


    /**
     * @param act
     * @param context
     * @param confirmClickListener
     */
    public static void ConfirmDetailDialog(Activity act, String context, SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        AppConfig.appconfig_sweetdialog = null;
        AppConfig.appconfig_sweetdialog = new SweetAlertDialog(act, SweetAlertDialog.WARNING_TYPE, Gravity.LEFT);
        // A null or empty context becomes the fallback text; for example, "" shows "未获取到信息~". Left
        // gravity suits longer detail text.
        AppConfig.appconfig_sweetdialog.setTitleText("确认信息").setContentText((context == null || context.equals("")) ? "未获取到信息~" : context).setCancelText("取消").setConfirmText("确认").showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // Closes the dialog held by the shared field, not sDialog. If another
                        // helper has since replaced that field, the other dialog closes and this
                        // one stays open.
                        AppConfig.appconfig_sweetdialog.dismissWithAnimation();
                    }
                }).setConfirmClickListener(confirmClickListener).show();
    }

    /**
     * @param act
     * @param context
     * @param cancelClickListener
     * @param confirmClickListener
     */
    public static void ConfirmDetailDialog(Activity act, String context, SweetAlertDialog.OnSweetClickListener cancelClickListener, SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        AppConfig.appconfig_sweetdialog = null;
        AppConfig.appconfig_sweetdialog = new SweetAlertDialog(act, SweetAlertDialog.WARNING_TYPE, Gravity.LEFT);
        // Same dialog as the three-argument overload, except that the caller's cancelClickListener
        // replaces the built-in dismiss.
        AppConfig.appconfig_sweetdialog.setTitleText("确认信息").setContentText((context == null || context.equals("")) ? "未获取到信息~" : context).setCancelText("取消").setConfirmText("确认").showCancelButton(true)
                .setCancelClickListener(cancelClickListener)
                .setConfirmClickListener(confirmClickListener).show();
    }

    /**
     * Only the confirm button is configured. Keys are swallowed and outside touches are off, so
     * the dialog closes only if confirmClickListener dismisses AppConfig.dialog.
     */
    public static void ConfirmDialog(Activity act, String context, final View.OnClickListener confirmClickListener) {
        LayoutInflater factory = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = factory.inflate(R.layout.dialog_sweet_alert1, null);
        AppConfig.dialog = new AlertDialog.Builder(act)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return true;
                    }
                })
                .create();
        AppConfig.dialog.show();    //必须放置后面才能覆盖
        AppConfig.dialog.setCanceledOnTouchOutside(false);
        AppConfig.dialog.getWindow().setContentView(layout);
        TextView content_text = (TextView) layout.findViewById(R.id.content_text);
        // A null or empty context falls back to "未获取到信息~", as in the SweetAlertDialog helpers.
        content_text.setText(context == null || context.equals("") ? "未获取到信息~" : context);
        Button button = (Button) layout.findViewById(R.id.confirm_button);
        button.setText("确定");
        button.setOnClickListener(confirmClickListener);
        AppConfig.dialog.show();
    }

    /**
     * @param act
     * @param context
     * @param cancelClickListener
     * @param confirmClickListener
     * @param cancel               取消文字
     * @param confirm              确定文字
     */
    public static void ConfirmDetailDialog(Activity act, String context, SweetAlertDialog.OnSweetClickListener cancelClickListener,
                                           SweetAlertDialog.OnSweetClickListener confirmClickListener, String cancel, String confirm) {
        AppConfig.appconfig_sweetdialog = null;
        AppConfig.appconfig_sweetdialog = new SweetAlertDialog(act, SweetAlertDialog.WARNING_TYPE, Gravity.LEFT);
        // The button labels are passed through unchecked; only the content text gets the
        // empty-string fallback.
        AppConfig.appconfig_sweetdialog.setTitleText("确认信息").setContentText((context == null || context.equals("")) ? "未获取到信息~" : context)
                .setCancelText(cancel).setConfirmText(confirm).showCancelButton(true)
                .setCancelClickListener(cancelClickListener)
                .setConfirmClickListener(confirmClickListener).show();
    }

    /**
     * 显示提示信息的Dialog
     *
     * @param act
     * @param context
     */
    public static void ConfirmDialog2(final Activity act, String context) {
        AppConfig.appconfig_sweetdialog = null;
        AppConfig.appconfig_sweetdialog = new SweetAlertDialog(act, SweetAlertDialog.WARNING_TYPE, Gravity.LEFT);
        // The confirm button dismisses the dialog it belongs to, so a later replacement of the
        // shared field does not affect it.
        AppConfig.appconfig_sweetdialog.setTitleText("提示").setContentText((context == null || context.equals("")) ? "未获取到信息~" : context).setConfirmText("确认")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                }).show();
    }


    public static void ConfirmDialog2(Activity act, String title, String context) {
        AppConfig.appconfig_sweetdialog = null;
        AppConfig.appconfig_sweetdialog = new SweetAlertDialog(act, SweetAlertDialog.WARNING_TYPE, Gravity.LEFT);
        // The title is used as given, with no fallback; only the body text gets one.
        AppConfig.appconfig_sweetdialog.setTitleText(title).setContentText((context == null || context.equals("")) ? "未获取到信息~" : context).setConfirmText("确认")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                }).show();
    }

    /**
     * 显示提示信息的Dialog，确认按钮监听由调用方传入
     *
     * @param context
     * @param string
     * @param confirmClickListener
     */
    public static void ConfirmDialog2(Context context, String string, SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        AppConfig.appconfig_sweetdialog = null;
        // Accepts any Context rather than an Activity and passes false as a fourth constructor
        // argument. Otherwise it matches the other ConfirmDialog2 overloads, except that the
        // caller controls what confirm does.
        AppConfig.appconfig_sweetdialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE, Gravity.LEFT, false);
        AppConfig.appconfig_sweetdialog.setTitleText("提示").setContentText((string == null || string.equals("")) ? "未获取到信息~" : string).setConfirmText("确认")
                .setConfirmClickListener(confirmClickListener).show();
    }

    /**
     * 显示通知内容的Dialog
     *
     * @param context
     * @param string
     * @param confirmClickListener
     */
    public static void ConfirmDialog3(Context context, String string, SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        AppConfig.appconfig_sweetdialog = null;
        AppConfig.appconfig_sweetdialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE, Gravity.LEFT);
        // Same as the Context-based ConfirmDialog2 but titled "通知", and built with the
        // three-argument constructor.
        AppConfig.appconfig_sweetdialog.setTitleText("通知").setContentText((string == null || string.equals("")) ? "未获取到信息~" : string).setConfirmText("确认")
                .setConfirmClickListener(confirmClickListener).show();
    }


    /**
     * The back button runs cancelClickListener and the confirm button, labelled with confirmText, runs
     * confirmClickListener. With keys swallowed and outside touches off, the dialog closes only
     * when one of those listeners dismisses AppConfig.dialog.
     */
    public static void ConfirmDetailDialog1(Activity act, String string, String confirmText, View.OnClickListener cancelClickListener,
                                            View.OnClickListener confirmClickListener) {
        LayoutInflater factory = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = factory.inflate(R.layout.dialog_sweet_alert1, null);
        AppConfig.dialog = new AlertDialog.Builder(act)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return true;
                    }
                })
                .create();
        AppConfig.dialog.show();    //必须放置后面才能覆盖
        AppConfig.dialog.setCanceledOnTouchOutside(false);
        AppConfig.dialog.getWindow().setContentView(layout);
        TextView content_text = (TextView) layout.findViewById(R.id.content_text);
        content_text.setText(string == null || string.equals("") ? "未获取到信息~" : string);
        Button button = (Button) layout.findViewById(R.id.confirm_button);
        button.setText(confirmText);

        Button cancle_button = (Button) layout.findViewById(R.id.cancel_button);
        // The back label is fixed and only the confirm label comes from the caller. Neither
        // listener is wrapped, so each must dismiss AppConfig.dialog itself.
        cancle_button.setText("返回");
        cancle_button.setVisibility(View.VISIBLE);
        cancle_button.setOnClickListener(cancelClickListener);
        button.setOnClickListener(confirmClickListener);

        AppConfig.dialog.show();

    }

    /**
     * 交易失败时，询问是否对当前页面进行截屏
     *
     * @param act                  上下文
     * @param context              提示内容文字
     * @param confirmText          确定按钮文字
     * @param cancelClickListener  取消按钮监听
     * @param confirmClickListener 确定按钮监听
     */
    public static void saveCurrentImage(Activity act, String context, String confirmText, View.OnClickListener cancelClickListener,
                                        View.OnClickListener confirmClickListener) {
        LayoutInflater factory = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = factory.inflate(R.layout.dialog_sweet_alert1, null);
        AppConfig.dialog = new AlertDialog.Builder(act)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return true;
                    }
                })
                .create();
        AppConfig.dialog.show();    //必须放置后面才能覆盖
        AppConfig.dialog.setCanceledOnTouchOutside(false);
        AppConfig.dialog.getWindow().setContentView(layout);
        TextView content_text = (TextView) layout.findViewById(R.id.content_text);
        // Unlike the other helpers, this one applies no empty-text fallback, so a null context is
        // passed straight to setText.
        content_text.setText(context);
        TextView title_text = (TextView) layout.findViewById(R.id.title_text);
        // Fills the title_text view with a fixed transaction-failure question; the other helpers
        // that use this layout leave that view as inflated.
        title_text.setText("交易失败，是否截屏");
        Button button = (Button) layout.findViewById(R.id.confirm_button);
        button.setText(confirmText);

        Button cancle_button = (Button) layout.findViewById(R.id.cancel_button);
        cancle_button.setText("取消");
        cancle_button.setVisibility(View.VISIBLE);
        cancle_button.setOnClickListener(cancelClickListener);
        button.setOnClickListener(confirmClickListener);

        AppConfig.dialog.show();
    }

    /**
     * 拨打客服热线
     *
     * @param context
     * @param phone   热线号码
     */
    public static void phone_Call_Dialog(final Context context, final String phone) {
        // Takes a plain Context and keeps the dialog in a local variable rather than in AppConfig,
        // so the other helpers cannot replace or dismiss it.
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = factory.inflate(R.layout.dialog_phone_call_layout, null);
        TextView call = (TextView) view.findViewById(R.id.dialog_phone_call);
        TextView tv_queding = (TextView) view.findViewById(R.id.dialog_phone_queding);
        TextView tv_quxiao = (TextView) view.findViewById(R.id.dialog_phone_quxiao);
        call.setText("服务热线：" + phone);
        tv_queding.setText("拨打服务电话");
        // show() returns the built dialog, which both click handlers capture. setCancelable(false)
        // blocks back, so the two text views are the only ways to close it.
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).show();
        tv_queding.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 打电话的意图
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                // Needed because context may not be an Activity, and Android rejects startActivity
                // from a non-Activity context unless FLAG_ACTIVITY_NEW_TASK is set.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent); //打电话
                // Dismissed after the dialer intent is sent, so the prompt is gone when the user
                // returns.
                dialog.dismiss();

            }
        });
        tv_quxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
