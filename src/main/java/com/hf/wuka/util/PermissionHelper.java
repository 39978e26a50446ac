/*
 * Runtime permission requests for one Activity: requestPermissions filters out granted
 * permissions, may show a rationale dialog, and asks the system for the rest under a fixed request
 * code. handleRequestPermissionsResult, fed from the Activity, turns the answer into a single
 * listener callback. The listener is kept in a field between the two calls, so each new request
 * replaces the one still waiting for a result.
 */
package com.hf.wuka.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：只申请尚未授予的权限，结果回调 PermissionListener。
 * 需要解释时先弹出 rationale 提示，用户取消则以 "cancel" 回调 doAfterDenied。
 * Activity 的 onRequestPermissionsResult 中需调用 handleRequestPermissionsResult。
 */
public class PermissionHelper {

    public static final String CANCEL = "cancel";
    private static final int REQUEST_CODE = 0x7f01;

    private Activity activity;
    private PermissionListener listener;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissions(String rationale, PermissionListener listener, final String... permissions) {
        this.listener = listener;
        final List<String> needed = new ArrayList<String>();
        // Set if any still-missing permission wants a rationale; one such permission is enough to
        // show the dialog for the whole batch.
        boolean showRationale = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    showRationale = true;
                }
            }
        }
        // Nothing to ask: the listener gets every permission passed in, synchronously, and no
        // system dialog appears.
        if (needed.isEmpty()) {
            listener.doAfterGrand(permissions);
            return;
        }
        final String[] request = needed.toArray(new String[needed.size()]);
        if (showRationale) {
            // Not cancelable, so the user must pick a button; only the positive button leads on to
            // the system request.
            new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(activity, request, REQUEST_CODE);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reads the field rather than the argument, so it reports to whichever
                            // listener the latest request installed.
                            PermissionHelper.this.listener.doAfterDenied(CANCEL);
                        }
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, request, REQUEST_CODE);
        }
    }

    public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        // 请求被中断时结果为空，按取消处理
        if (grantResults.length == 0) {
            listener.doAfterDenied(CANCEL);
            return;
        }
        List<String> denied = new ArrayList<String>();
        // grantResults runs parallel to permissions. For example, asking for CAMERA and
        // RECORD_AUDIO with CAMERA already granted sends only RECORD_AUDIO, and its grant calls
        // doAfterGrand with that one name, unlike the early return in requestPermissions, which
        // lists all.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            listener.doAfterGrand(permissions);
        } else {
            listener.doAfterDenied(denied.toArray(new String[denied.size()]));
        }
    }

    public interface PermissionListener {
        void doAfterGrand(String... permission);

        void doAfterDenied(String... permission);
    }
}
