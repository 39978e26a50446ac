/*
 * Builds a shareable invitation poster from a QR code and a chosen background template. initData
 * takes the template list from the stored user, shows the previews in a three-column grid and asks
 * the server for the promotion link, which becomes a QR code with the app logo in bitmap. Tapping
 * a template sets index. The confirm button downloads that template's full image into bitmap_bg on
 * a worker thread, and mhandler then calls btn_confirm on the main thread to merge both bitmaps
 * and open the share panel.
 */
package com.hf.wuka.ui.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.hf.wuka.R;
import com.hf.wuka.entity.User;
import com.hf.wuka.entity.extension;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.util.BitmapUtil;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.util.NoDoubleClickListener;
import com.hf.wuka.widget.adapter.InvitationAdapter;
import com.hf.wuka.widget.dialog.UenDialogUtil;
import com.hf.wuka.widget.zxing.other.CreateQrCode;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * 类描述：生成邀请码
 */
public class InvitationCodeActivity extends BaseActivity implements InvitationAdapter.ImgOnClickListener {
    /**
     * Set to this activity in initView, so anything that uses it before initView runs sees null.
     */
    private InvitationCodeActivity instance;
    private String url;
    private Bitmap bitmap, bitmap_bg;
    /**
     * Templates from the stored user; each map gives a preview address under "picurl" and the full
     * image address under "pichref".
     */
    private List<Map<String, String>> codelist;
    @Bind(R.id.img_bg)
    ImageView img_bg;
    @Bind(R.id.img_show)
    ImageView img_show;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.btn_confirm)
    Button btn_confirm;

    private RecyclerView.LayoutManager layoutManager;
    private InvitationAdapter mAdapter;

    ///***********************友盟分享**********************\\\
    private UMShareAPI mShareAPI = null;
    private LoadingUtil loadingUtil;

    /**
     * Position of the selected template; it starts at the first entry and only imgOnClick changes
     * it.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_code);
        loadingUtil = new LoadingUtil(instance);
        initView();
        initData();
    }

    private void initView() {
        // Must come first, since binding, the loading dialog and the share API below all take this
        // reference.
        instance = this;
        ButterKnife.bind(instance);
        loadingUtil = new LoadingUtil(instance);
        mShareAPI = UMShareAPI.get(instance);
        layoutManager = new GridLayoutManager(instance, 3, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        btn_confirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // No templates saved: nothing to download.
                if (codelist == null || codelist.isEmpty()) {
                    UenDialogUtil.ConfirmDialog2(instance, "图片异常,请重试");
                    return;
                }
                // The full image of the selected template is fetched, not the preview shown in
                // img_bg; with no tap yet, index 0 picks the first template.
                String url = codelist.get(index).get("pichref");
                Log.d("", "onNoDoubleClick:" + url);
                loadBitmap(url);
            }
        });

    }

    private void initData() {

        User user = User.load();
        codelist = user.getCodelist();
        if (codelist != null && codelist.size() > 0) {
            mAdapter = new InvitationAdapter(instance, codelist);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setImgClickListener(instance);
            // The first template's preview fills img_bg at once, matching the start value of
            // index; caching is turned off so a changed image on the server shows up.
            String picUrl = codelist.get(0).get("picurl");
            Picasso.with(instance).load(picUrl)
                    .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.share_default).error(R.drawable.share_default)
                    .into(img_bg);
        }

        new ApiPresenter(new IViewNetListener.IViewNetAbstCLass() {

            @Override
            public void showProgress() {
                super.showProgress();
                loadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(String data) {
                Log.d("TAG", "onSuccess: " + data.toString());
                extension extensionInfo = JSONObject.parseObject(data, extension.class);
                // Only a result code of "0" builds the QR code; any other code shows the server's
                // reason. If the link is null or empty, bitmap stays null and sharing later
                // reports an image error.
                if (extensionInfo.getResultCode().equals("0")) {
                    //生成二维码
                    Bitmap logoBm = BitmapFactory.decodeResource(instance.getResources(), R.mipmap.wukalogo);
                    //缩放logo图片
                    Bitmap minBitMap = BitmapUtil.zoomImage(logoBm, 30, 30);
                    url = extensionInfo.getTgurl();
                    if (url != null && !"".equals(url)) {
                        // The link is encoded into a 250 by 250 code, and the logo, shrunk to 30
                        // by 30, is placed on it.
                        Bitmap bitmapUrl = CreateQrCode.createCode(url, 250, 250);
                        bitmap = CreateQrCode.createCodeWithLogo(bitmapUrl, minBitMap);
                    }
                } else {
                    UenDialogUtil.ConfirmDialog2(instance, extensionInfo.getResultReason());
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
        }).extensiondetailRequest();

    }

    /**
     * 显示背景图和二维码的图片
     *
     * @return Bitmap
     */
    public Bitmap compoundBitMap() {
        // Returns null unless both the downloaded background and the QR code exist, for example
        // when the promotion request failed or the image could not be decoded.
        Bitmap newbitmap = null;
        if (bitmap_bg != null && bitmap != null) {
            newbitmap = CreateQrCode.createCodeWithbg(bitmap_bg, bitmap);
        }
        return newbitmap;
    }

    private void loadBitmap(final String url) {
        // mhandler dismisses this dialog on both outcomes.
        loadingUtil.showLoadingDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL u = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream returns null for data that is not an image, and message 0 is
                    // still sent, so that case surfaces later as a null composite in btn_confirm.
                    bitmap_bg = BitmapFactory.decodeStream(is);
                    is.close();
                    // The network work runs off the main thread, so the result is handed to
                    // mhandler rather than touching views here.
                    mhandler.sendEmptyMessage(0); //成功
                } catch (IOException e) {
                    e.printStackTrace();
                    mhandler.sendEmptyMessage(1); //IO异常
                }
            }
        }).start();

    }

    /**
     * Created while the activity is constructed on the main thread, so its messages run there: 0
     * continues to sharing and 1 reports a failed download.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingUtil.dismissLoadingDialog();
            switch (msg.what) {
                case 0:
                    btn_confirm();
                    break;
                case 1:
                    UenDialogUtil.ConfirmDialog2(instance, "图片异常,请重试");
                    break;

            }
        }
    };

    @Override
    public void imgOnClick(int position) {
        // Recording the position here is what makes the confirm button download this template.
        index = position;
        String url = codelist.get(position).get("picurl");
        Picasso.with(this).load(url)
                .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.share_default).error(R.drawable.share_default)
                .into(img_bg);
        //类似于改变透明度
        for (int i = 0; i < codelist.size(); i++) {
            // findViewByPosition returns null for rows that are not laid out, so only visible
            // items are dimmed; fully opaque ones drop to 0.4, and the tapped one is set back to 1
            // below.
            View view = layoutManager.findViewByPosition(i);
            if (null != view) {
                float alpha = view.getAlpha();
                if (alpha == 1f) {
                    view.setAlpha(0.4f);
                }
            }
        }

        View view = layoutManager.findViewByPosition(position);
        if (null != view) {
            view.setAlpha(1f);
        }
    }

    public void btn_confirm() {
        Bitmap bitmap_show = null;
        try {
            // Any exception from merging is swallowed and treated like a missing image.
            bitmap_show = compoundBitMap();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap_show == null) {
            UenDialogUtil.ConfirmDialog2(instance, "图片异常,请重试");
            return;
        }
        UMImage thumb = new UMImage(instance, bitmap_show);

        // The share targets depend on the installed clients: with neither QQ nor WeChat a prompt
        // is shown, with only QQ the panel offers QQ and Qzone, with only WeChat it offers its
        // three targets, and with both it offers all five.
        if (!mShareAPI.isInstall(instance, SHARE_MEDIA.QQ) && !mShareAPI.isInstall(instance, SHARE_MEDIA.WEIXIN)) {
            UenDialogUtil.ConfirmDialog2(instance, "请先下载QQ和微信客户端");
            return;
        } else if (!mShareAPI.isInstall(instance, SHARE_MEDIA.WEIXIN)) {
            new ShareAction(instance).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .withMedia(thumb).setCallback(shareListener).open();
            return;
        } else if (!mShareAPI.isInstall(instance, SHARE_MEDIA.QQ)) {
            new ShareAction(instance).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                    .withMedia(thumb).setCallback(shareListener).open();
            return;
        }
        new ShareAction(instance).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withMedia(thumb)
                .setCallback(shareListener).open();
    }

    //友盟分享的监听回调
    private UMShareListener shareListener = new UMShareListener() {

        // The listener only logs results; no screen state changes after a share.
        @Override
        public void onStart(SHARE_MEDIA platform) {


        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Log.d("分享回调", "onResult: " + "成功了");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            Log.d("分享回调", "onError: " + "失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            Log.d("分享回调", "onCancel: " + "取消了");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the returned result on to the share SDK so it can report the outcome of a share
        // started here to its listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bitmaps are recycled and cleared here, so nothing may use them after the activity is
        // destroyed.
        UMShareAPI.get(this).release();
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        if (bitmap_bg != null) {
            bitmap_bg.recycle();
            bitmap_bg = null;
        }
    }
}
