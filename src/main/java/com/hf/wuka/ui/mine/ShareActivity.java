/*
 * Shows a QR code for the user's promotion link and lets the user share it to QQ or WeChat targets
 * or save it to the phone. onCreate binds the views and, when the intent's "TAG" extra equals
 * "TAG", initview requests the link; its onSuccess sets url and bitmap and shows the QR in
 * shrat_img. The share button uses that bitmap, so it works only after a successful request. The
 * save button instead copies whatever shrat_img currently draws, writes it as a PNG, requests a
 * media scan and inserts it into MediaStore. onActivityResult and onDestroy pass lifecycle events
 * to the Umeng share API.
 */
package com.hf.wuka.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.entity.extension;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.util.BitmapUtil;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.util.common.Toasts;
import com.hf.wuka.widget.dialog.UenDialogUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * desc: 分享
 */
public class ShareActivity extends BaseActivity {
    @Bind(R.id.shrat_img)
    ImageView shrat_img;
    @Bind(R.id.sava_phone)
    TextView sava_phone;
    @Bind(R.id.share_ewm)
    TextView share_ewm;
    /**
     * QR image made in onSuccess; it stays null until a request succeeds with a non-empty link,
     * and the share button checks for that.
     */
    private Bitmap bitmap;
    private boolean compress;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI mWxApi;
    private Bundle bundle;
    private File appDir;
    private FileOutputStream fos;
    private Bitmap bitmaps;
    /**
     * Set in onCreate and used as the Context by the click listeners, callbacks and dialogs; being
     * static, it refers to the most recently created ShareActivity.
     */
    private static ShareActivity instance = null;
    private IWXAPI api;
    private LoadingUtil loadingUtil;
    /**
     * Promotion link from the server, the same text that is encoded into the QR bitmap.
     */
    private String url;
    private long exitTime = 0;
    public ArrayList<SnsPlatform> platforms = new ArrayList<SnsPlatform>();
    private String text = "示例应用";
    private SHARE_MEDIA share_media;
    private UMShareAPI mShareAPI = null;
    private SHARE_MEDIA platform = null;
    private int mTargetScene = 0;
    private UMImage imagelocal;
    private UMImage imageurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        instance = this;
        // Binding must come before the listeners below are attached, since share_ewm and
        // sava_phone are null until ButterKnife fills them.
        ButterKnife.bind(instance);
        mShareAPI = UMShareAPI.get(instance);
        loadingUtil = new LoadingUtil(instance);
        // The launching intent must carry a "TAG" string extra; with any other value no request is
        // made, bitmap stays null and sharing only shows the retry dialog.
        if (getIntent().getStringExtra("TAG").equals("TAG")) {
            initview();
        }
        share_ewm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing needs the QR from a successful request; a missing bitmap gets a dialog
                // instead of the share board.
                if (bitmap == null) {
                    UenDialogUtil.ConfirmDialog2(instance, "二维码不存在,请重试");
                } else {
                    UMImage image =new UMImage(ShareActivity.instance, bitmap);
                    UMWeb web = new UMWeb(url);
                    web.setTitle("示例应用注册");//标题
                    web.setThumb(image);  //缩略图
                    web.setDescription("示例应用注册");//描述
                    // The share board lists only installed clients: neither installed gives a
                    // dialog, only QQ gives QQ and QZone, only WeChat gives its three targets, and
                    // both give all five.
                    if (!mShareAPI.isInstall(ShareActivity.instance, SHARE_MEDIA.QQ) && !mShareAPI.isInstall(ShareActivity.instance, SHARE_MEDIA.WEIXIN)) {
                        UenDialogUtil.ConfirmDialog2(ShareActivity.instance, "请先下载QQ和微信客户端");
                    } else if (!mShareAPI.isInstall(ShareActivity.instance, SHARE_MEDIA.WEIXIN)) {
                        new ShareAction(ShareActivity.instance).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).withMedia(image).setCallback(shareListener).open();
                    } else if (!mShareAPI.isInstall(ShareActivity.instance, SHARE_MEDIA.QQ)) {
                        new ShareAction(ShareActivity.instance).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE).withMedia(image).setCallback(shareListener).open();
                    } else {
                        new ShareAction(ShareActivity.instance).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).withMedia(image).setCallback(shareListener).open();
                    }
                }
            }
        });
        sava_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScannerType type = ScannerType.RECEIVER;
                long systemTime = System.currentTimeMillis();
                // The name is "wechat_" plus a 14-digit timestamp down to the second, so two saves
                // within the same second use the same file.
                SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                String mDate = mDateFormat.format(new Date(systemTime));
                String filename = String.format("wechat_%s.png", mDate);
                String mFilePath = String.format("%s/%s", MyApplication.getInstance().LOCAL_SCREENSHOT_PATH, filename);
                appDir = new File(mFilePath);
                boolean isSuccess = false;
                try {
                    // createNewFile can throw IOException, which the catch below turns into a
                    // failed save.
                    if (!appDir.exists()) {
                        appDir.createNewFile();
                    }
                    // Copies what the view currently draws, so a save before the QR loads writes
                    // whatever shrat_img shows at that moment.
                    shrat_img.setDrawingCacheEnabled(true);
                    bitmaps = Bitmap.createBitmap(shrat_img.getDrawingCache());
                    shrat_img.setDrawingCacheEnabled(false);

                    // only written when external storage is mounted; otherwise reported as a failure
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        fos = new FileOutputStream(appDir);
                        bitmaps.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        // isSuccess becomes true only after the PNG is written and flushed; if
                        // storage is not mounted, it stays false and the user sees the failure
                        // toast.
                        fos.flush();
                        isSuccess = true;
                    }
                } catch (FileNotFoundException e) {
                    isSuccess = false;
                    e.printStackTrace();
                } catch (IOException e) {
                    isSuccess = false;
                    e.printStackTrace();
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // type is set to RECEIVER above, so this click always uses the broadcast
                    // scanner, and the scan is requested in finally whether or not the write
                    // succeeded.
                    if (type == ScannerType.RECEIVER) {
                        ScannerByReceiver(instance, appDir.getAbsolutePath());
                    } else if (type == ScannerType.MEDIA) {
                        ScannerByMedia(instance, appDir.getAbsolutePath());
                    }
                    if (bitmaps != null && !bitmaps.isRecycled()) {
                        System.gc();
                    }
                }
                if (isSuccess) {
                    try {
                        // Registers the saved file with MediaStore, using filename as its title; a
                        // FileNotFoundException here still turns the result into a failure toast.
                        MediaStore.Images.Media.insertImage(instance.getContentResolver(), appDir.getAbsolutePath(), filename, null);
                    } catch (FileNotFoundException e) {
                        isSuccess = false;
                        e.printStackTrace();
                    }
                }
                if (isSuccess) {
                    Toasts.showText("图片保存成功");
                } else {
                    Toasts.showText("图片保存失败");
                }
            }
        });
    }

    /**
     * Each callback only logs, so the user gets no message for a share that succeeds, fails or is
     * cancelled.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("分享回调", "onResult: 成功了");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.d("分享回调", "onError: 失败" + t.getMessage());

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.d("分享回调", "onCancel: 取消了");
        }
    };

    private void wxinif() {
        api = WXAPIFactory.createWXAPI(instance, APP_ID, true);
        api.registerApp(APP_ID);
        bundle = getIntent().getExtras();
    }

    private void initview() {
        // The presenter reports through these callbacks: showProgress and hideProgress open and
        // close the loading dialog, and onFailure also closes it before telling the user to check
        // the network.
        ApiPresenter apiPresenter = new ApiPresenter(new IViewNetListener.IViewNetAbstCLass() {
            @Override
            public void showProgress() {
                super.showProgress();
                loadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(String s) {
                Log.d("TAG", "onSuccess: " + s.toString());
                extension extension = JSONObject.parseObject(s, extension.class);
                // A result code of "0" means success; any other code shows the server's reason and
                // leaves bitmap and url as they were.
                if (extension.getResultCode().equals("0")) {
                    Bitmap logoBm = BitmapFactory.decodeResource(instance.getResources(), R.mipmap.wukalogo);
                    url = extension.getTgurl();
                    // An empty or null link leaves bitmap null, so the share button keeps showing
                    // the retry dialog.
                    if (url != null && !"".equals(url)) {
                        bitmap = BitmapUtil.encodeAsBitmap(instance, extension.getTgurl(), logoBm);
                        shrat_img.setImageBitmap(bitmap);
                    }
                } else {
                    UenDialogUtil.ConfirmDialog2(instance, extension.getResultReason());
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                loadingUtil.dismissLoadingDialog();
                UenDialogUtil.ConfirmDialog2(instance, "请求失败！请检查网络是否正常");
            }

            @Override
            public void hideProgress() {
                super.hideProgress();
                loadingUtil.dismissLoadingDialog();
            }

        });
        apiPresenter.extensiondetailRequest();
    }

    private static void ScannerByReceiver(Context context, String path) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
        Log.v("TAG", "receiver scanner completed");
    }

    private static void ScannerByMedia(Context context, String path) {
        // No MIME types and no completion callback are passed; the scan runs asynchronously, so
        // the log marks only the request.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        Log.v("TAG", "media scanner completed");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().removeActivity(this);
        // Frees the share API held for this activity after it is removed from the application's
        // activity list.
        UMShareAPI.get(this).release();
    }

    public enum ScannerType {
        RECEIVER,
        MEDIA
    }

    private String buildTransaction(final String type) {
        // Appends the current time in milliseconds to type, or returns the time alone for null;
        // for example, "img" at 1000 ms gives "img1000".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /***
     * 设置弹出页面背景
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = instance.getWindow().getAttributes();
        // An alpha of 1 leaves the window opaque, and lower values make the whole window more
        // see-through.
        lp.alpha = bgAlpha;
        instance.getWindow().setAttributes(lp);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards results from the QQ or WeChat client so the share SDK can finish the share and
        // call shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }
}
