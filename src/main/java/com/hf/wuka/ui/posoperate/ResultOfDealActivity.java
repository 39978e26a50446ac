/*
 * Shows the outcome of a card or scan payment from Intent extras and decides how the screen
 * answers its caller. onCreate takes one of two paths: for types 1 to 9 it reads money, rescode,
 * result and title and picks icon and texts from rescode and type, and for any other type it reads
 * isSuccess and amountStr instead. Some failure cases open jiePing, whose dialog can save a PNG of
 * the window through saveCurrentImage and report back through handler. Confirm, the bill button,
 * back and the back key all finish with result code 3 for types 2 and 9 and RESULT_OK otherwise,
 * and the signature link opens SendSignatureActivity with the serial.
 */
package com.hf.wuka.ui.posoperate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.common.AppConfig;
import com.hf.wuka.entity.User;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.bill.BillsActivity;
import com.hf.wuka.util.Logs;
import com.hf.wuka.util.NoDoubleClickListener;
import com.hf.wuka.util.common.Toasts;
import com.hf.wuka.widget.dialog.UenDialogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 刷卡、扫码支付结果提示界面
 */

public class ResultOfDealActivity extends BaseActivity {


    @Bind(R.id.bm_msg_icon)
    ImageView result_iv;
    @Bind(R.id.bm_msg_text)
    TextView result_tv;

    @Bind(R.id.bm_msg_amount)
    TextView result_amount_tv;

    @Bind(R.id.sendSign_title_text)
    TextView sendSign_title_text;
    @Bind(R.id.bm_fail_msg_text)
    TextView result_fail_msg_tv;
    @Bind(R.id.bm_result_bill_btn)
    Button result_bill_btn;
    @Bind(R.id.bm_result_title_text)
    TextView bm_result_title_text;

    private static final String TAG = "ResultOfDealActivity";
    /**
     * Held so the anonymous listeners and handler can build Intents with this activity as the
     * Context.
     */
    private ResultOfDealActivity instance = null;
    /**
     * onCreate also reads 2 as in progress; any value other than 0 and 2 is shown as failure.
     */
    private int is_success = 1;// 0为成功,1位失败
    /**
     * Read from the extra "type" with default 0, so a missing extra takes the isSuccess path in
     * onCreate.
     */
    private int type;
    private String result, rescode;// 从服务器返回状态描述
    private String serial;
    private String title;
    /**
     * From the IS_SEND extra; it reveals the send-signature link only on the isSuccess path when
     * is_success is 0.
     */
    private boolean is_send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_interface);
        // success_text has no binding, so it is looked up by hand, and this must follow
        // setContentView.
        success_text = (TextView) findViewById(R.id.success_text);
        instance = this;
        // Binding must follow setContentView, because every bound id is looked up as a required
        // view.
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        is_send = getIntent().getBooleanExtra("IS_SEND", false);
        // Types 1 to 9 use the rescode protocol; any other type, including the default 0, falls to
        // the isSuccess branch below.
        if (type == 2 || type == 1 || type == 3 || type == 4 || type == 5 || type == 6 || type == 7 || type == 8 || type == 9) {
            String money = getIntent().getStringExtra("money");
            rescode = getIntent().getStringExtra("rescode");
            result = getIntent().getStringExtra("result");
            title = getIntent().getStringExtra("title");
            // The amount is set before the title check, so it still shows when the method returns
            // early below.
            result_amount_tv.setText("¥" + money + " 元");

            // 标题
            if (title == null || title.equals("")) {
                // Returning here also skips reading serial and setting the click listener on
                // sendSign_title_text further down.
                return;
            } else {
                bm_result_title_text.setText(title);
                // A missing or empty rescode counts as failure and opens the screenshot dialog
                // whatever the type.
                if (rescode == null || rescode.equals("")) {
                    result_iv.setImageResource(R.drawable.result_fail);
                    result_tv.setText("交易失败");
                    if (result != null && !result.equals("")) {
                        result_fail_msg_tv.setVisibility(View.VISIBLE);
                        result_fail_msg_tv.setText(result);
                    }
                    jiePing(result);
                } else if (Integer.parseInt(rescode) == 0) {
                    result_iv.setImageResource(R.drawable.result_success1);
                    // Types 3, 4 and 5 reveal success_text with its layout text, type 7 reveals it
                    // with the server result, and type 2 shows the server result as the main
                    // message.
                    if (type == 3 || type == 4 || type == 5) {
                        success_text.setVisibility(View.VISIBLE);
                        result_tv.setText("已确认，处理中");
                    } else if (type == 6) {
                        // For type 6 the visibility of success_text is left as the layout sets it,
                        // and the bill button text is replaced by the customer phone from
                        // User.load().
                        success_text.setText("若余额不足请使用无卡交易/扫码转到余额");
                        result_bill_btn.setText("有问题请拨打:"
                                + User.load().getCustomerPhone());
                        result_tv.setText("订单已受理");
                    } else if (type == 7) {
                        result_tv.setText("已确认，处理中");
                        success_text.setVisibility(View.VISIBLE);
                        success_text.setText(result);
                    } else if (type == 2) {
                        result_tv.setText(result);
                    } else {
                        result_tv.setText("交易成功");
                    }
                } else {
                    result_iv.setImageResource(R.drawable.result_fail);
                    // Type 6 gets the same hint and phone text on failure as on success.
                    if (type == 6) {
                        success_text.setText("若余额不足请使用无卡交易/扫码转到余额");
                        result_bill_btn.setText("有问题请拨打:"
                                + User.load().getCustomerPhone());
                    }
                    result_tv.setText("交易失败");
                    if (result != null && !result.equals("")) {
                        result_fail_msg_tv.setVisibility(View.VISIBLE);
                        result_fail_msg_tv.setText(result);
                    }
                    // On this branch only type 2 opens the screenshot dialog; other types just
                    // show the failure message.
                    if (type == 2) {
                        jiePing(result);
                    }
                }
            }


        } else {
            // Default 1 means a missing extra is shown as failure.
            is_success = getIntent().getIntExtra("isSuccess", 1);
            // This local result shadows the field, which stays null on this path.
            String result = getIntent().getStringExtra("result");
            String amount = getIntent().getStringExtra("amountStr");
            if (result != null && !"".equals(result)) {
                result_fail_msg_tv.setVisibility(View.VISIBLE);
                result_fail_msg_tv.setText(result);
            }
            Logs.i(TAG, "result = " + result);
            Logs.i(TAG, "amount = " + amount);
            result_amount_tv.setText("¥" + amount + " 元");
            // 0 shows success, 2 shows in progress with the success icon, and any other value
            // shows failure with the screenshot dialog.
            if (is_success == 0) {
                result_iv.setImageDrawable(getResources().getDrawable(R.drawable.result_success1));
                result_tv.setText("交易成功");
                // The signature link appears only for a successful trade when IS_SEND was true.
                if (is_send) {
                    sendSign_title_text.setVisibility(View.VISIBLE);
                }
            } else if (is_success == 2) {
                result_iv.setImageDrawable(getResources().getDrawable(R.drawable.result_success1));
                result_tv.setText("交易进行中...");
            } else {
                result_iv.setImageDrawable(getResources().getDrawable(R.drawable.result_fail));
                result_tv.setText("交易失败");
                jiePing(result);
            }
        }
        // serial is read after both branches, so the listener below can use it only when onCreate
        // did not return early.
        serial = getIntent().getStringExtra("serial");
        sendSign_title_text.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The serial is passed on so SendSignatureActivity can send it with the payer's
                // phone number.
                Intent intent = new Intent(instance, SendSignatureActivity.class);
                intent.putExtra("serial", serial);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.bm_result_btn)
    public void confirm(View v) {
        // Result code 3 for types 2 and 9 and RESULT_OK for the rest tell the caller how this
        // screen closed; daybook, back and onKeyDown repeat the same split.
        if (type == 2 || type == 9) {
            setResult(3);
            finish();
        } else {
            this.setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick(R.id.bm_result_bill_btn)
    public void daybook(View v) {
        // BillsActivity is started first, then this screen finishes with the same result code that
        // confirm would give.
        Intent intent = new Intent(instance, BillsActivity.class);
        startActivity(intent);
        if (type == 2 || type == 9) {
            setResult(3);
            finish();
        } else {
            setResult(RESULT_OK);
            finish();
        }

    }


    @Override
    public void back(View v) {
        if (type == 2 || type == 9) {
            setResult(3);
            finish();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }


    /**
     * Shows the result text in a dialog. The first button only dismisses it; the second dismisses
     * it and saves a screenshot on the main thread, after the dialog has gone.
     */
    public void jiePing(final String result) {
        // Both listeners dismiss through AppConfig.dialog, a static shared reference, and check it
        // for null first.
        UenDialogUtil.saveCurrentImage(instance, result, "截屏", new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (AppConfig.dialog != null) {
                    AppConfig.dialog.dismiss();
                }

            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AppConfig.dialog != null) {
                    AppConfig.dialog.dismiss();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        saveCurrentImage();
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 closes this screen with RESULT_OK whether the child returned OK or
        // cancelled; other codes or results leave it open.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            this.setResult(RESULT_OK);
            finish();
        } else if (requestCode == 100 && resultCode == RESULT_CANCELED) {
            this.setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Types 2 and 9 answer the caller with result code 3 and all others with RESULT_OK;
        // returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type == 2 || type == 9) {
                setResult(3);
                finish();
            } else {
                this.setResult(RESULT_OK);
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * This runs on the main thread, where the view's drawing cache may be built; success is
     * reported through handler.
     */
    private void saveCurrentImage() {
        // Width and height come from the root view at the moment of capture.
        int w = getWindow().getDecorView().getRootView().getWidth();
        int h = getWindow().getDecorView().getRootView().getHeight();

        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);  //创建一个相同大小的图片
        View view = getWindow().getDecorView().getRootView();

        // With the cache enabled and built, getDrawingCache returns a bitmap of what the window
        // shows now.
        view.setDrawingCacheEnabled(true);//启用绘图缓存
        view.buildDrawingCache();//调用下面这个方法前一定要调用这个方法来更新界面

        Bitmap temBitmap = view.getDrawingCache();//获取当前界面的截图

        // The name has one-second precision, so two saves within the same second share one path
        // and the later write replaces the earlier file.
        File file = new File(getFilePathAndName());
        try {
            if (!file.exists()) file.createNewFile();
            FileOutputStream foStream = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            temBitmap.compress(Bitmap.CompressFormat.PNG, 100, foStream);

            foStream.flush();
            foStream.close();

            //通知相册更新文件
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            sendBroadcast(intent);

            Log.i(TAG, "------>通知相册更新成功");
            // Message 1 makes handler show the success toast; on any exception the failure toast
            // is shown and no message is sent.
            handler.sendEmptyMessage(1);

        } catch (Exception e) {
            Toasts.showText("截图保存失败");
        }
    }

    /**
     * Created on the main thread, so its messages run there; what 1 shows the saved toast and what
     * 2 opens SendSignatureActivity without a serial extra.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Toasts.showText("截图保存成功");
            } else if (msg.what == 2) {
                Intent intent = new Intent(instance, SendSignatureActivity.class);
                startActivity(intent);
            }
        }
    };

    /**
     * 获取保存文件的名字
     */
    public String getFilePathAndName() {
        long systemTime = System.currentTimeMillis();
        // The pattern yields fourteen digits, so the file is Screenshot_ plus those digits plus
        // .png, joined to LOCAL_SCREENSHOT_PATH with a slash.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String mDateTime = mSimpleDateFormat.format(new Date(systemTime));
        String mFileName = String.format("Screenshot_%s.png", mDateTime);
        return String.format("%s/%s", MyApplication.getInstance().LOCAL_SCREENSHOT_PATH, mFileName);
    }

    /**
     * Looked up by findViewById in onCreate rather than bound; only results for types 3 to 7
     * change it.
     */
    TextView success_text;
}
