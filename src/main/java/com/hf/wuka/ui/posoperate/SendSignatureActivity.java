/*
 * Collects a payer's phone number and asks the server to send the signature for the trade named by
 * the serial extra. The button runs sendSign, which rejects an empty or invalid number with a
 * dialog and otherwise hands the number and serial to ApiPresenter. The listener passed in shows
 * and hides the loading dialog and reports the parsed MapResult as a toast on success or a dialog
 * with the server's reason. Tapping the outer layout hides the soft keyboard.
 */
package com.hf.wuka.ui.posoperate;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hf.wuka.R;
import com.hf.wuka.net.MapResult;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.util.VerifyUtils;
import com.hf.wuka.util.common.Toasts;
import com.hf.wuka.widget.dialog.UenDialogUtil;

/**
 * 发送签名界面
 *
 */
public class SendSignatureActivity extends BaseActivity {
    private EditText editText;
    private Button button;
    private SendSignatureActivity instance = null;
    private LinearLayout all_layout ;
    private LoadingUtil loadingUtil ;
    private InputMethodManager imm = null ;
    /**
     * Taken from the serial extra; null when the starting Intent does not carry it.
     */
    private String serial ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_signature);
        instance = this;
        serial = getIntent().getStringExtra("serial");
        loadingUtil = new LoadingUtil(instance) ;
        editText = (EditText)findViewById(R.id.sendSign_edit);
        button = (Button)findViewById(R.id.sendSign_button);
        all_layout = (LinearLayout)findViewById(R.id.user_sendSign_layout) ;
        // Kept so the layout's click listener can hide the keyboard using the tapped view's window
        // token.
        imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE) ;
        all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSign();
            }
        });
    }

    @Override
    public void back(View v) {
       finish();
    }

    /**
     * 发送签名请求
     */
    public void sendSign (){
        String phone = editText.getText().toString() ;
        if(phone !=null && !phone.equals("") ){
            // The unbraced if governs the whole ApiPresenter statement, so the else below pairs
            // with it and runs only for a non-empty number that fails isMobileNo.
            if ( VerifyUtils.isMobileNo(phone))
            new ApiPresenter(new IViewNetListener() {
                @Override
                public void showProgress() {
                    loadingUtil.showLoadingDialog();
                }

                @Override
                public void onSuccess(String data) {
                    // A reply that parses but is not successful shows the server's reason; a
                    // failed request goes to onFailure with a network message instead.
                    MapResult result = MapResult.parseResult(data) ;
                    if(result.isSuccessful()){
                        Toasts.showText("签名发送成功!");
                    }
                    else{
                        UenDialogUtil.ConfirmDialog2(instance,result.getResultReason());
                    }
                }

                @Override
                public void onFailure() {
                    UenDialogUtil.ConfirmDialog2(instance,"请求失败!请检查网络是否正常~");
                }

                @Override
                public void hideProgress() {
                    // Paired with showProgress, so the loading dialog opened for the request is
                    // closed by the presenter's callback.
                    loadingUtil.dismissLoadingDialog();
                }

                }).sendignatureRequest(phone,serial);
            else{
                UenDialogUtil.ConfirmDialog2(instance,"请输入正确的手机号");
            }
        }else {
            UenDialogUtil.ConfirmDialog2(instance, "支付人电话号码不能为空!");
        }
    }
}
