/*
 * Shows the amount and a drawing pad for the signature, saves the drawing on confirm and passes
 * the transaction details on to SignatureConfirmActivity. initView copies the details from the
 * intent extras into fields, and signatureConfirm re-sends them; the card and order fields are
 * handled only when type is 2. The static isSigned flag and SignatureView.paintCount are shared
 * state: confirm needs at least two strokes and sets isSigned, while redo or a cancelled result
 * clears both. Result codes 3, 4 and RESULT_OK are passed back to this screen's caller.
 */
package com.hf.wuka.ui.posoperate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hf.wuka.R;
import com.hf.wuka.common.AppConfig;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.util.Logs;
import com.hf.wuka.widget.SignatureView;
import com.hf.wuka.widget.dialog.UenDialogUtil;

public class SignatureActivity extends BaseActivity {

	@Bind(R.id.signature_cash)
	TextView signature_cash_text;
	@Bind(R.id.signature_view)
	SignatureView signature_view;
	
	public SignatureActivity instance = null; 
	private final static String TAG="SignatureActivity";
	/**
	 * Static, so every instance shares it; it is cleared in onCreate, on redo and on a cancelled
	 * result.
	 */
	public static boolean isSigned=false;//处理重复刷卡的情况
	private String swipe_cash="";
	private String indno;
	private String indtype;
	private int type = 0;
	private String cardnum;
	private String phonenum;
	private String payee;
	private String idcard;
	private int settletype;
	private String verify_code;
	String settlementtype;
	String settlementname;
	String settlementcard;
	private String ksPayOrderId;
	private String clientserial;
    private String integral;
	public static TextView signature_prompt=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signature_layout);
		instance = this;
		ButterKnife.bind(this);
		// Defaults to 0; only 2 makes initView read, and signatureConfirm forward, the extra card
		// and order fields.
		type = getIntent().getIntExtra("type", 0);
		signature_prompt=(TextView)findViewById(R.id.signature_prompt);
		isSigned=false;
		initView();
	}
	
	private void initView() {
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			swipe_cash = bundle.getString("money");
			indno = bundle.getString("indno");
			indtype = bundle.getString("indtype");
			settlementtype = getIntent().getStringExtra("settlementtype");
			settlementname = getIntent().getStringExtra("settlementname");
			settlementcard = getIntent().getStringExtra("settlementcard");
			if(type == 2){
				cardnum = bundle.getString("cardnum");
				phonenum = bundle.getString("phonenum");
				payee = bundle.getString("payee");
				idcard = bundle.getString("idcard");
				settletype = bundle.getInt("settletype", 1);
				verify_code = bundle.getString("verify_code");
	        	ksPayOrderId= bundle.getString("ksPayOrderId");
	        	clientserial= bundle.getString("clientserial");
	        	integral= bundle.getString("integral");
			}
		}
		// With no bundle the text is just the currency sign, and a bundle without money gives
		// ￥null.
		signature_cash_text.setText("￥" + swipe_cash);
		// Clears the static stroke counter so earlier strokes do not count toward the two-stroke
		// minimum.
		SignatureView.paintCount = 0;
		// The pad has no measured size until layout runs, so the canvas is sized on the first
		// global layout; isFirst stops later layouts from calling initCanvas again.
		signature_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean isFirst=true;
			
			@Override
			public void onGlobalLayout() {
				if(isFirst){
					isFirst=false;
					signature_view.initCanvas(signature_view.getMeasuredWidth(), signature_view.getMeasuredHeight());
				}
			}
		});
	}
	 
	/**
	 * 重签
	 * @param v
	 */
	@OnClick(R.id.signature_cancel)
	public void signatureCancel(View v) {
		isSigned = false;
		// The flag and counter are cleared so that confirm requires two fresh strokes.
		SignatureView.paintCount=0;
		signature_view.redo(signature_view.getMeasuredWidth(), signature_view.getMeasuredHeight());
	}
	
	/**
	 * 提交
	 * @param v
	 */
	@OnClick(R.id.signature_confirm)
	public void signatureConfirm(View v){
		if (!isSigned) {//防止重复刷卡的标识
			if (SignatureView.paintCount < 2) {//签名画板为空判断
				UenDialogUtil.ConfirmDialog2(instance, "签名笔画太少，请返回重新签名");
			} else {
				// Set before saving, so repeat taps during the save and the launch do nothing.
				isSigned = true;
				String file_path = signature_view.savePicture();
				// Overwritten even with null, so a failed save leaves no earlier path behind.
				AppConfig.signaturePath=file_path;
				if (file_path != null) {
					Intent intent = new Intent(this, SignatureConfirmActivity.class);
					intent.putExtra("indno", indno);
					intent.putExtra("indtype", indtype);
					intent.putExtra("settlementtype", settlementtype);
					intent.putExtra("settlementname", settlementname);
					// A card value equal to the 可用余额 label is sent as an empty string; null stays
					// null.
					intent.putExtra("settlementcard", settlementcard != null && settlementcard.equals("可用余额") ? "" : settlementcard);
					if(type == 2){
						intent.putExtra("type", 2);
						intent.putExtra("money", swipe_cash);
						intent.putExtra("cardnum", cardnum);
						intent.putExtra("phonenum", phonenum);
						intent.putExtra("payee", payee);
						intent.putExtra("idcard", idcard);
						intent.putExtra("settletype", settletype);
						intent.putExtra("verify_code", verify_code);
						intent.putExtra("clientserial", clientserial);
						intent.putExtra("ksPayOrderId", ksPayOrderId);
						intent.putExtra("integral", integral);
					}
					startActivityForResult(intent, 100);
				} else {
					isSigned = false;
					UenDialogUtil.ConfirmDialog2(instance, "生成签名图片失败");
				}
			}
		}
	}
	
	/**
     * 处理startActivityForResult获取的返回值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logs.i(TAG, "requestCode = " + requestCode + "resultCode = " + resultCode);
        // Codes 3 and 4 are forwarded without data and close this screen too, so the chain unwinds
        // to the caller.
        if(resultCode == 3){
        	setResult(3);
        	finish();
        }else{
        	if (resultCode == RESULT_OK) {
        		setResult(RESULT_OK, data);
        		finish();
        	}else if(resultCode == RESULT_CANCELED){
        		isSigned = false;
        		SignatureView.paintCount=0;
        		signature_view.redo(signature_view.getMeasuredWidth(), signature_view.getMeasuredHeight());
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
