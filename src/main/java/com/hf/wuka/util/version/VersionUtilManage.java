/*
 * Asks the server for the latest app version and shows update and download dialogs. requestVersion
 * must run first: it stores the activity, check type and loading helper that the callbacks use,
 * then asks the presenter for version data, which returns through the IViewNetListener methods.
 * onSuccess parses the reply and passes a valid VersionInfo to showUpdateDiaolog, which compares
 * it with the installed version code. Choosing to download swaps the dialog for a progress dialog.
 * version, checkType and customDialog are static, so all instances share them and only one update
 * dialog is kept at a time.
 */
package com.hf.wuka.util.version;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.hf.wuka.MyApplication;
import com.hf.wuka.entity.VersionInfo;
import com.hf.wuka.net.BasicResult;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.util.VerifyUtils;
import com.hf.wuka.util.common.Toasts;
import com.hf.wuka.widget.dialog.CustomDialog;
import com.hf.wuka.widget.dialog.DialogFrag;
import com.hf.wuka.widget.dialog.IndianaFirstDialog;
import com.hf.wuka.widget.dialog.UenDialogUtil;

public class VersionUtilManage implements IViewNetListener {
    static VersionInfo version = null;

    /**
     * 1 means a manual check, and only then are the "latest version" and fetch-failure dialogs
     * shown.
     */
    private static int checkType;
   /**
    * Once a forced update is seen, this stays true for the object, so its later download dialog is
    * forced too.
    */
   private boolean isForcedUpdate=false;

    private ApiPresenter presenter;
    private LoadingUtil loadingUtil;
    private static CustomDialog customDialog;//自定更新提示框
    private Activity instance;

    public void showUpdateDiaolog(final VersionInfo versiondata) {//版本比较
        int versioncode = MyApplication.instance.getVersionCode(); //获取当前版本号
        // Compares the trimmed server version as an integer: "12" against installed 11 shows the
        // dialog, while "11" does not. A non-numeric value makes parseInt throw
        // NumberFormatException.
        if (Integer.parseInt(versiondata.getVersion().trim()) >
                versioncode) {//当服务器返回的版本数 大于 当前版本数时才更新
            DialogFrag inflate = new DialogFrag(instance, versiondata.getVersion(), versiondata.getVersioninfo());

            // Only "1" in mustupdate forces the update; an empty or other value keeps the cancel
            // option.
            if (!VerifyUtils.isNullOrEmpty(versiondata.getMustupdate()) &&
                    versiondata.getMustupdate().equals("1")) {//强制更新
                isForcedUpdate = true;
                inflate.cancelGone();//取消显示
            }

            inflate.onDownloadFile(new DialogFrag.OnSetClickHandlerListner() {
                @Override
                public void cancelDownFile() {
                    if (customDialog != null) {
                        customDialog.dismiss();
                        customDialog.setOnCancelListener(null);
                        customDialog = null;
                    }
                }

                @Override
                public void downLoadFile() {
                    showDownloadProgress(instance, versiondata);
                }
            });
            // Dismisses any earlier dialog and drops its cancel listener before the static field
            // is replaced, so only one stays on screen.
            if (customDialog != null) {
                customDialog.dismiss();
                customDialog.setOnCancelListener(null);
                customDialog = null;
            }
            customDialog = new CustomDialog(instance, inflate);
            if (isForcedUpdate) {//如果是强制更新的话 设置这句话
                customDialog.setForcedUpdate(true);
            }
            if (!customDialog.isShowing()) {
                customDialog.show();
            }
        } else {
            // The "already latest" message appears only on a manual check (checkType == 1).
            if (checkType == 1) {
                UenDialogUtil.ConfirmDialog2(instance, "恭喜您！您已是最新版本！");
            }
        }
    }

    /**
     * 获取版本更新接口
     *
     * @param activity
     * @param type 1：手动获取更新
     */
    public VersionInfo requestVersion(Activity activity, int type) {
        instance = activity;
        presenter = new ApiPresenter(this);
        loadingUtil=new LoadingUtil(instance);
        checkType = type;
        presenter.getAppVersionRequest();

        // Returns the static version as it stands when getAppVersionRequest returns. Only
        // onSuccess and onFailure set it, so it may still hold an earlier reply.
        return version;
    }

    /**
     * 显示应用下载进度
     *
     * @param activity
     * @param versiondata
     */
    public void showDownloadProgress(final Activity activity, final VersionInfo versiondata) {
        instance = activity;
        DialogFrag inflate = new DialogFrag(instance, versiondata);

        if (customDialog != null) {
            customDialog.dismiss();
            customDialog.setOnCancelListener(null);
            customDialog = null;
        }
        customDialog = new CustomDialog(instance, inflate);
        if (isForcedUpdate) {
            customDialog.setForcedUpdate(true);
        }
        if (!customDialog.isShowing()) {
            customDialog.show();
        }
    }

    /**
     * 显示加载进度框
     */
    @Override
    public void showProgress() {
        // loadingUtil exists only after requestVersion.
        loadingUtil.showLoadingDialog();
    }

    /**
     * 实现接口回调
     *
     * @param data
     */
    @Override
    public void onSuccess(String data) {
        Log.d("", "检测更新:" + data);
        // The reply is parsed twice, first as BasicResult for the status and then as VersionInfo.
        BasicResult result = BasicResult.parseResult(data);
        if (result.isSuccessful()) {
            version = JSONObject.parseObject(data,
                    VersionInfo.class);
            // A reply without apkurl counts as a failed fetch and shows no update dialog.
            if (version == null || "".equals(version)||version.getApkurl()==null) {
                if (checkType == 1) {
                    UenDialogUtil.ConfirmDialog2(instance, "获取版本信息失败！");
                }
            } else
                showUpdateDiaolog(version);
        } else {
            version = null;
            String reason = result.getResultReason();
            // The server's reason is toasted for any check type, but only when it is non-empty.
            if (reason != null && !"".equals(reason)) {
                Toasts.showText(result.getResultReason());
            }
        }
    }

    @Override
    public void onFailure() {
        // No dialog is shown on failure, even for a manual check.
        version = null;
    }

    @Override
    public void hideProgress() {
        loadingUtil.dismissLoadingDialog();
        // The first-launch dialog appears only when no update dialog is on screen and
        // isFirstDialog reports false.
        if (customDialog == null || !customDialog.isShowing()) {
            boolean firstDialog = MyApplication.isFirstDialog();
            if (!firstDialog) {
                new IndianaFirstDialog(instance).showDialog();
            }

        }
    }

}
