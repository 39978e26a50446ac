/*
 * Shows a QR code for taking a card payment through WeChat or Alipay, and sends the user to
 * ResultOfDealActivity once the payment outcome is known. It reads the amount, channel, state and
 * settlement details from the intent and sends an order request with the device's JPush
 * registration ID. The reply arrives in this activity's own IViewNetListener callbacks and is
 * drawn by updateView. A successful reply stores the client and bank serials, which a later manual
 * status query sends back. The outcome can come from that query or from the application calling
 * onResult, which this activity registers for in onCreate and clears in onDestroy.
 */
package com.hf.wuka.ui.homepage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.listener.CodeResultReceiverListener;
import com.hf.wuka.net.MapResult;
import com.hf.wuka.net.ResponseModel;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.ui.posoperate.ResultOfDealActivity;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.util.StringUtils;
import com.hf.wuka.util.NoDoubleClickListener;
import com.hf.wuka.util.common.Toasts;
import com.hf.wuka.widget.dialog.UenDialogUtil;
import com.hf.wuka.widget.dialog.iosdoalog.listener.OnOperItemClickL;
import com.hf.wuka.widget.dialog.iosdoalog.widget.ActionSheetDialog;
import com.hf.wuka.widget.zxing.decoding.CreateQrCode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码收款界面
 */

public class SweepCodeCollectionActivity extends BaseActivity implements IViewNetListener,View.OnLongClickListener,CodeResultReceiverListener{

    @Bind(R.id.code)
    ImageView code;
    @Bind(R.id.error)
    RelativeLayout error;
    @Bind(R.id.error_txt)
    TextView error_txt;
    @Bind(R.id.explain)
    TextView explain;

    @Bind(R.id.money_tv)
    TextView money_tv;
    @Bind(R.id.sweepcode_icon)
    ImageView sweepcode_icon;
    @Bind(R.id.query_result)
    RelativeLayout query_result;
    /**
     * Selects the payment channel. "weixin" sends channel 1 and "zhifubao" sends channel 2. Any
     * other value sends no order request.
     */
    private String dealType = "";
    /**
     * Set to this in onCreate. Anonymous listeners and dialogs use it as the Context.
     */
    public SweepCodeCollectionActivity instance;
    private ApiPresenter apiPresenter;
    /**
     * The amount string produced by completeZero. It is sent with every order and query and passed
     * to the result screen.
     */
    private String moneys;
    /**
     * -1 when the intent has no "state" extra. It is passed unchanged to every request.
     */
    private int state = -1;
    String settlementtype;
    String settlementname;
    String settlementcard;
    /**
     * This and bankSerial are set only by a reply with result code 0. query_result sends them
     * back, so a query made before a successful order sends nulls.
     */
    private String clientSerial;
    private String bankSerial;
    private  LoadingUtil loadingUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sweep_code_collection);
        loadingUtil = new LoadingUtil(this);
        // Views must be bound before initView, because initView writes to money_tv, explain and
        // the other bound fields.
        ButterKnife.bind(this);
        instance = this;
        initView();
        // Registers for payment results delivered through the application to onResult. onDestroy
        // removes the registration.
        MyApplication.getInstance().setCodeResultListener(this);
    }

    private void initView() {
        Intent intent= getIntent();
        // A missing extra gives 0.0. The amount is kept with two decimals, e.g. 12.5 becomes "12.50".
        double money = intent.getDoubleExtra("moneys",0.0);
        dealType = intent.getStringExtra("dealType");
        state =  intent.getIntExtra("state",-1);
        settlementtype =  getIntent().getStringExtra("settlementtype");
        settlementname =  getIntent().getStringExtra("settlementname");
        settlementcard =  getIntent().getStringExtra("settlementcard");
        apiPresenter = new ApiPresenter(this);
        moneys =  StringUtils.completeZero(money);
        // A value without a decimal point gets ".00" appended for display, so "12" shows as
        // "￥12.00". An empty string leaves the label unchanged.
        if(!moneys.equals("")){
            if(!moneys.contains(".")){
                money_tv.setText("￥"+moneys+".00");
            }else {
                money_tv.setText("￥"+moneys);
            }
        }
        query_result.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                query_result(v);
            }
        });

        // The reply to this request comes back through this activity's showProgress, onSuccess or
        // onFailure.
        if(dealType.equals("weixin")){
            sweepcode_icon.setImageResource(R.drawable.weixin);
            explain.setText("使用微信扫码收款，支持信用卡");
            Log.d("JPush","设备标识:"+JPushInterface.getRegistrationID(this));
            apiPresenter.orderpaymentRequest(moneys,1,state,settlementtype,settlementname,settlementcard,JPushInterface.getRegistrationID(this));

        }else if(dealType.equals("zhifubao")){
            sweepcode_icon.setImageResource(R.drawable.zhifubao);
            explain.setText("使用支付宝扫码收款，支持信用卡");
            Log.d("JPush","设备标识:"+JPushInterface.getRegistrationID(this));
            apiPresenter.orderpaymentRequest(moneys,2,state,settlementtype,settlementname,settlementcard,JPushInterface.getRegistrationID(this));

        }
    }

    /**
     * Chooses between three layouts: empty reply, success with a QR code, or an error message.
     * Only the success case shows the query button.
     */
    private void updateView(ResponseModel responses) {
        //服务器返回空
        if(responses.getQrcodeurl()==null  && responses.getResult()==null && responses.getResultReason()==null){
            code.setVisibility(View.GONE);
            error.setVisibility(View.VISIBLE);
            query_result.setVisibility(View.GONE);
            error_txt.setText("生成失败:未接收到数据");
        }else {
            //获取二维码成功
            if(responses.getResultCode() == 0){
                clientSerial = responses.getClientSerial();
                bankSerial=responses.getBankSerial();
                code.setVisibility(View.VISIBLE);
                error.setVisibility(View.GONE);
                query_result.setVisibility(View.VISIBLE);
                // Draws the QR as a 420×420 bitmap. It is kept in the field so that
                // saveCurrentImage can write it later.
                bitmap = CreateQrCode.createCode(responses.getQrcodeurl(), 420, 420);
                code.setImageBitmap(bitmap);
                // The long-press save is enabled only after a bitmap exists, so saveCurrentImage
                // never runs before the bitmap is set.
                code.setOnLongClickListener(this);

            }else {
                code.setVisibility(View.GONE);
                error.setVisibility(View.VISIBLE);
                query_result.setVisibility(View.GONE);
                error_txt.setText("生成失败:" + responses.getResultReason());
                UenDialogUtil.ConfirmDialog2(instance,responses.getResultReason());
            }
        }

    }


    /**
     * Uses its own anonymous listener so the query reply is parsed as a MapResult rather than
     * going to onSuccess, which expects a ResponseModel. A successful query gives rescode "00",
     * ischeckCard gives "02", and both finish this screen. Anything else only shows the reason in
     * a dialog.
     */
    public void query_result(View view){
        new ApiPresenter(new IViewNetListener() {
            @Override
            public void showProgress() {
                loadingUtil.showLoadingDialog();
            }
            @Override
            public void onSuccess(String data) {
                MapResult responses = JSON.parseObject(data, MapResult.class);
                if(responses.isSuccessful()){
                    Intent intent=new Intent();
                    intent.putExtra("type", 1);
                    intent.putExtra("title", "扫码付");
                    intent.putExtra("rescode", "00");
                    intent.putExtra("money", moneys);
                    intent.putExtra("result", "");
                    intent.setClass(instance, ResultOfDealActivity.class);
                    startActivity(intent);
                    instance.finish();
                }else {
                    if (responses.ischeckCard()){
                        Intent intent=new Intent();
                        intent.putExtra("type", 1);
                        intent.putExtra("title", "扫码付");
                        intent.putExtra("rescode", "02");
                        intent.putExtra("money", moneys);
                        intent.putExtra("result", "");
                        intent.setClass(instance, ResultOfDealActivity.class);
                        startActivity(intent);
                        instance.finish();
                    }else {
                        UenDialogUtil.ConfirmDialog2(instance,responses.getResultReason());
                    }
                }
            }
            @Override
            public void onFailure() {
                UenDialogUtil.ConfirmDialog2(instance,"请求超时,请检查网络是否连接");

            }
            @Override
            public void hideProgress() {
                loadingUtil.dismissLoadingDialog();
            }
        }).orderpayquery(moneys,dealType.equals("weixin")?1:2,state,clientSerial,bankSerial);
    }

    /**
     * Sends the same order request as initView. The reply goes through onSuccess to updateView,
     * which replaces the QR code and the stored serials.
     */
    public void refresh(View view){
        if(dealType.equals("weixin")){
            apiPresenter.orderpaymentRequest(moneys,1,state,settlementtype,settlementname,settlementcard,JPushInterface.getRegistrationID(this));

        }else if(dealType.equals("zhifubao")){
            apiPresenter.orderpaymentRequest(moneys,2,state,settlementtype,settlementname,settlementcard,JPushInterface.getRegistrationID(this));

        }
    }

    @Override
    public void showProgress() {
        loadingUtil.showLoadingDialog();
    }

    @Override
    public void onSuccess(String data) {
        ResponseModel responses = JSON.parseObject(data, ResponseModel.class);
        updateView(responses);
    }

    /**
     * Shows the timeout text in the error area. The query button's visibility is left as it was.
     */
    @Override
    public void onFailure() {
        code.setVisibility(View.GONE);
        error.setVisibility(View.VISIBLE);
        error_txt.setText("生成失败:请求超时");
    }

    @Override
    public void hideProgress() {
        loadingUtil.dismissLoadingDialog();
    }
    /**
     * Null until updateView gets result code 0. After that it holds the latest QR code.
     */
    Bitmap bitmap;
    @Override
    public boolean onLongClick(View v) {
        List<String> itemList = new ArrayList<String>();
        itemList.add("保存图片");
        String[] contents = new String[itemList.size()];
        // The sheet has a single "save image" entry, so any item click saves the QR code.
        final ActionSheetDialog dialog = new ActionSheetDialog(instance, itemList.toArray(contents), null);
        dialog.title("是否将该二维码保存至系统相册").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dialog.dismiss();
                saveCurrentImage();

            }
        });
        // Returning false tells Android the long click was not consumed.
        return false;
    }


    /**
     * Writes the bitmap to LOCAL_SCREENSHOT_PATH as qrcode_ followed by a yyyyMMddHHmmss timestamp
     * and ".png". Two saves in the same second therefore write to the same file. It then asks
     * MediaStore to add the file to the gallery. A failure in either step sets the flag to false.
     * The gallery insert is attempted even when the file write failed.
     */
    private void saveCurrentImage() {
        long systemTime = System.currentTimeMillis();
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String imageDate = dateFormatter.format(new Date(systemTime));
        String fileName = String.format("qrcode_%s.png",imageDate);
        String mFilePath = String.format("%s/%s",MyApplication.getInstance().LOCAL_SCREENSHOT_PATH,fileName);
        File imageFile = new File(mFilePath);
        boolean isSaveSuccess = true;
        try {
            if (!imageFile.exists()) {
                imageFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            isSaveSuccess = false;
            e.printStackTrace();
        } catch (IOException e) {
            isSaveSuccess = false;
            e.printStackTrace();
        }
        //插入到系统图库
        try {
            MediaStore.Images.Media.insertImage(instance.getContentResolver(), imageFile.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            isSaveSuccess = false;
            e.printStackTrace();
        }
        // Only a fully successful save triggers a media-scanner broadcast and the success toast.
        if (isSaveSuccess) {
            //通知图库更新
            instance.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mFilePath))));
            Toasts.showText("图片保存成功");
        }else {
            Toasts.showText("图片保存失败");
        }
    }


    /**
     * Expects JSON with "status" and "money". Status "0" maps to rescode "00" and any other status
     * maps to "02". The money shown comes from this JSON, not from moneys. A missing key throws
     * JSONException, which is caught, so the screen stays open.
     */
    @Override
    public void onResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String status = jsonObject.getString("status");
            String money = jsonObject.getString("money");
            Intent intent=new Intent();
            intent.putExtra("type", 1);
            intent.putExtra("title", "扫码付");
            intent.putExtra("rescode",status!=null &&status.equals("0")?"00":"02");
            intent.putExtra("money", money);
            intent.putExtra("result", "");
            intent.setClass(instance, ResultOfDealActivity.class);
            startActivity(intent);
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the application's result listener, so results that arrive after this screen is gone
     * are not passed to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().destroyCodeListener();
    }
}
