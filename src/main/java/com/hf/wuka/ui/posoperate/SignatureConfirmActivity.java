/*
 * Shows the saved signature image for a final check, then forwards the transaction details to
 * SignatureDealingActivity. onCreate copies the same intent extras that SignatureActivity sent,
 * with the card and order fields only when type is 2. It also checks the network once and decodes
 * the image from app-private storage. Confirm is blocked if the network was unavailable at start,
 * and the isConfirm flag lets it forward only once. Results from the next screen are passed back
 * up, and cancel returns RESULT_CANCELED so the previous screen clears its pad.
 */
package com.hf.wuka.ui.posoperate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hf.wuka.R;
import com.hf.wuka.common.AppConfig;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.util.Logs;
import com.hf.wuka.util.common.HardWareUtils;
import com.hf.wuka.widget.SignatureView;
import com.hf.wuka.widget.dialog.UenDialogUtil;

import java.io.FileInputStream;
import java.util.Map;

/**
 * 刷卡签名图片确认
 */
public class SignatureConfirmActivity extends BaseActivity {

	public SignatureConfirmActivity instance = null;
	private final static String TAG = "SignatureConfirmActivity";
	private Map<String, String> swipe_map = null;
	private String money;
	private String indno;
	private String indtype;
	private int type = 0;
	private String cardnum;
	private String phonenum;
	private String payee;
	private String idcard;
	private int settletype;
	private String verify_code;
	private String ksPayOrderId;
	private String clientserial;
    private String integral;
	String settlementtype;
	String settlementname;
	String settlementcard;
	/**
	 * Never reset once set, so each instance forwards at most once, and a rejection for too few
	 * strokes also locks it.
	 */
	private boolean isConfirm = false;//处理重复签名的情况
	private boolean isNetAvailable = false;//判断网络情况
	
	@Bind(R.id.signature_img)
	ImageView signature_img;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signature_confirm_layout);
		instance=this;
		ButterKnife.bind(this);
		type = getIntent().getIntExtra("type", 0);
		if(getIntent() != null){
			indno = getIntent().getStringExtra("indno");
			indtype = getIntent().getStringExtra("indtype");
			settlementtype = getIntent().getStringExtra("settlementtype");
			settlementname = getIntent().getStringExtra("settlementname");
			settlementcard = getIntent().getStringExtra("settlementcard");
			if(type == 2){
				money = getIntent().getStringExtra("money");
				cardnum = getIntent().getStringExtra("cardnum");
				phonenum = getIntent().getStringExtra("phonenum");
				payee = getIntent().getStringExtra("payee");
				idcard = getIntent().getStringExtra("idcard");
				settletype = getIntent().getIntExtra("settletype", 1);
		        verify_code = getIntent().getStringExtra("verify_code");
		        ksPayOrderId= getIntent().getStringExtra("ksPayOrderId");
		        clientserial= getIntent().getStringExtra("clientserial");
		        integral= getIntent().getStringExtra("integral");
			}
			// SignatureActivity puts no "map" extra, so on that path swipe_map stays null.
			swipe_map = (Map<String, String>) getIntent().getSerializableExtra("map");
		}
		
		//获取网络状态
		isNetAvailable = HardWareUtils.networkIsAvailable(this);
		try{
			// Reads the file by the fixed name AppConfig.signatureImgName, not by
			// AppConfig.signaturePath; any failure, such as a missing file, is logged and shown in
			// a dialog with the exception message.
			FileInputStream fis = openFileInput(AppConfig.signatureImgName); 
			Bitmap bitmap = BitmapFactory.decodeStream(fis);
			signature_img.setImageBitmap(bitmap);
			fis.close();
		}catch (Exception e) {
			Logs.e(TAG, "Exception = " + e.getMessage());
			UenDialogUtil.ConfirmDialog2(instance, e.getMessage());
		}
	}
	
	/**
	 * 签名确认
	 * @param v
	 */
	@OnClick(R.id.signature_confirm_again)
	public void signatureConfirm(View v){
		if(!isNetAvailable){
			UenDialogUtil.ConfirmDialog2(instance, "网络不良，请检查网络");
		}else{
			if (!isConfirm) {//防止重复确认的标识
				// Set before the stroke check, so a rejected signature also locks this button; the
				// user must go back and sign again.
				isConfirm =true;
				if(SignatureView.paintCount < 2) {//签名画板为空判断
					// Resets the shared counter, so confirm in SignatureActivity also refuses
					// until new strokes are drawn.
					SignatureView.paintCount = 0;
					UenDialogUtil.ConfirmDialog2(instance, "签名笔画太少，请返回重新签名");
					return;
				}
				gotoDealing();
			}
			Logs.i(TAG, " isAvailable = " + isNetAvailable + " isConfirm = " + isConfirm );
		}
	}
	
	/**
	 * 确认页面按钮
	 * @param v
	 */
	@OnClick(R.id.signature_back)
	public void signatureCancel(View v){
		Intent intent = new Intent();
		intent.putExtra("signatured", false);
		setResult(RESULT_CANCELED, intent);
		// RESULT_CANCELED makes SignatureActivity clear its pad and allow a new signature.
		instance.finish();
	}
	
	//跳转至处理界面
    private void gotoDealing(){
    	Intent intent = new Intent(this, SignatureDealingActivity.class);
    	intent.putExtra("indno", indno);
    	intent.putExtra("indtype", indtype);
    	intent.putExtra("settlementtype", settlementtype);
    	intent.putExtra("settlementname", settlementname);
		// Same rule as in SignatureActivity, and the value arriving here has already been passed
		// through it there.
		intent.putExtra("settlementcard", settlementcard != null && settlementcard.equals("可用余额") ? "" : settlementcard);
    	if(type == 2){
    		intent.putExtra("type", 2);
    		intent.putExtra("money", money);
    		intent.putExtra("cardnum", cardnum);
    		intent.putExtra("phonenum", phonenum);
    		intent.putExtra("payee", payee);
    		intent.putExtra("idcard", idcard);
    		intent.putExtra("settletype", settletype);
    		intent.putExtra("verify_code", verify_code);
        	intent.putExtra("clientserial", clientserial);
        	intent.putExtra("ksPayOrderId", ksPayOrderId);
        	intent.putExtra("integral", integral);
        	Log.d("", "无卡交易预留电话:"+phonenum);
    	}
        startActivityForResult(intent, 100);
    }
    
    /**
     * 处理startActivityForResult获取的返回值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logs.i(TAG, "requestCode = " + requestCode + "resultCode = " + resultCode);
        // The request code is not checked; only result codes 3, 4 and RESULT_OK end this screen,
        // and any other code leaves it open with isConfirm still true.
        if(resultCode == 3){
        	setResult(3);
        	finish();
        }else{
        	if (resultCode == RESULT_OK) {
        		setResult(RESULT_OK, data);
        		finish();
        	}
        	if(resultCode==4){
        		setResult(4);
        		finish();
        	}
        }
    }

    
	@Override
    public void back(View v){
    	finish();
    }
}
