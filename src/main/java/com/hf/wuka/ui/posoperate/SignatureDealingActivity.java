/*
 * Shows a looping frame animation while a card-not-present quick payment request runs, then sends
 * the outcome to a result screen or to a quick-payment enrollment screen. onCreate reads the
 * transaction extras from the intent. Only when type is 2 does it mark the transaction as uploaded
 * and call quickpaymentpay; any other type shows an error dialog. isUploaded is the shared state
 * that stops both back paths from closing the screen while the request is pending, and onFailure
 * clears it. Child screens are started with request code 3, and onActivityResult passes result
 * codes 3 and 4 back to this screen's caller before finishing.
 */
package com.hf.wuka.ui.posoperate;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hf.wuka.R;
import com.hf.wuka.common.AppConfig;
import com.hf.wuka.entity.User;
import com.hf.wuka.net.MapResult;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.ui.bm.NoCardFastActivity;
import com.hf.wuka.util.common.Toasts;
import com.hf.wuka.widget.dialog.DialDialog;
import com.hf.wuka.widget.dialog.UenDialogUtil;

public class SignatureDealingActivity extends BaseActivity {
	
	private static final String TAG = SignatureDealingActivity.class.getSimpleName();
	/**
	 * Set to this activity in onCreate and used as the Context for dialogs and intents inside the
	 * anonymous callbacks, where this would refer to the callback object.
	 */
	public  SignatureDealingActivity instance = null;
	
	@Bind(R.id.dealing_anim_image)
    ImageView mImageView;
	/**
	 * True from the moment the type 2 request is started until a network failure; while true,
	 * back(View) and onKeyDown refuse to close the screen and show a toast instead.
	 */
	private boolean isUploaded=false; 
	
	private  String method="";//交易方式
	private int type;//交易类型
	private String money;//交易金额
	private String cardnum;//交易卡号
	private String phonenum;//预留手机号
	private String payee;//收款人
	private String idcard;//身份证号
	private int settletype;//结算卡类型
	private String verify_code;
	private String clientserial;
	private String ksPayOrderId;
	private String integral;//是否使用积分
	
	/**
	 * The settlement extras are read for every type but are used only as arguments of the payment
	 * request.
	 */
	String settlementtype;
	String settlementname;
	String settlementcard;
		
	 
	 
	 /*--------------- 动画开始---------------*/ 
	    private int[] mFrameRess = { 
	    		R.drawable.dealing_anim_icon1, 
	    		R.drawable.dealing_anim_icon2, 
	    		R.drawable.dealing_anim_icon3, 
	            R.drawable.dealing_anim_icon4, 
	            R.drawable.dealing_anim_icon5, 
	            R.drawable.dealing_anim_icon6, 
	            R.drawable.dealing_anim_icon7, 
	            R.drawable.dealing_anim_icon8, 
	            R.drawable.dealing_anim_icon9, 
	            R.drawable.dealing_anim_icon10,
	            R.drawable.dealing_anim_icon11, 
	    		R.drawable.dealing_anim_icon12, 
	    		R.drawable.dealing_anim_icon13, 
	            R.drawable.dealing_anim_icon14, 
	            R.drawable.dealing_anim_icon15, 
	            R.drawable.dealing_anim_icon16, 
	            R.drawable.dealing_anim_icon17, 
	            R.drawable.dealing_anim_icon18, 
	            R.drawable.dealing_anim_icon19, 
	            R.drawable.dealing_anim_icon20,
	            R.drawable.dealing_anim_icon21, 
	    		R.drawable.dealing_anim_icon22, 
	    		R.drawable.dealing_anim_icon23, 
	            R.drawable.dealing_anim_icon24, 
	            R.drawable.dealing_anim_icon25, 
	            R.drawable.dealing_anim_icon26, 
	            R.drawable.dealing_anim_icon27, 
	            R.drawable.dealing_anim_icon28, 
	            R.drawable.dealing_anim_icon29, 
	            R.drawable.dealing_anim_icon30,
	            R.drawable.dealing_anim_icon31, 
	    		R.drawable.dealing_anim_icon32, 
	    }; 
	     
	    /**
	     * Index of the final entry in mFrameRess, which holds 32 drawables (indices 0 to 31); play
	     * wraps to 0 after showing this frame, so the value must change whenever frames are added
	     * or removed.
	     */
	    private int mLastFrameNo = 31;//最后一帧的下标
	    
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dealing_layout);
		instance=this;
		ButterKnife.bind(this);
		  if (getIntent() != null){
			  type=getIntent().getIntExtra("type", 0);
			  settlementtype=getIntent().getStringExtra("settlementtype");
			  settlementname=getIntent().getStringExtra("settlementname");
			  settlementcard=getIntent().getStringExtra("settlementcard");
			  // The flag is set before the request starts, so a back press that arrives before any
			  // response is already blocked.
			  if(type==2){//无卡快捷交易
				  money=getIntent().getStringExtra("money");//交易金额
				  cardnum=getIntent().getStringExtra("cardnum");//交易卡号
				  phonenum=getIntent().getStringExtra("phonenum");//预留手机号
				  payee=getIntent().getStringExtra("payee");//收款人
				  idcard=getIntent().getStringExtra("idcard");//身份证号
				  settletype=getIntent().getIntExtra("settletype", 1);
				  verify_code=getIntent().getStringExtra("verify_code");//验证码
				  clientserial=getIntent().getStringExtra("clientserial");
				  ksPayOrderId=getIntent().getStringExtra("ksPayOrderId");
				  integral=getIntent().getStringExtra("integral");//是否使用积分
				  isUploaded=true;
				  quickpaymentpay();
			  }else{
				  UenDialogUtil.ConfirmDialog2(instance, "交易类型错误");
			  }
		  }
		// Frame 0 is shown at once and the loop starts with index 1, so the first 150 ms delay
		// ends by showing frame 1.
		mImageView.setBackgroundResource(mFrameRess[0]); 
        play(1); 

	}
	
	/**
	 * 开始播放动画，循环显示各帧
	 */ 
	private void play(final int pFrameNo) { 
	    // Each call posts one Runnable on the view's queue, and run shows its frame and then
	    // schedules the next index, e.g. 30 → 31 → 0 → 1. With a 150 ms delay this gives about 6.7
	    // frames per second.
	    mImageView.postDelayed(new Runnable() { 
	        @Override 
	        public void run() { 
	            mImageView.setBackgroundResource(mFrameRess[pFrameNo]); 
	            if ( pFrameNo == mLastFrameNo) { 
	                play(0); 
	            } else { 
	                play(pFrameNo + 1); 
	            } 
	        } 
	    }, 150); 
	} 
	 
	    

	 /**
	  * 返回
	  */
	 @Override
	 public void back(View v) {
		 // The on-screen back control follows the same rule as the hardware key: it closes only
		 // when no transaction is pending.
		 if(!isUploaded){
			 finish();
		 }else{
			 Toasts.showText("正在交易，不能取消");
		 }
	 }
	 
	 @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a back press is handled here; auto-repeat events from a held
		// key fall through to super. While a transaction is pending the method returns false
		// without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if(!isUploaded){
				finish();
				return true;
			}else{
				 Toasts.showText("正在交易，不能取消");
				 return false;
			}
			
		}

		return super.onKeyDown(keyCode, event);
	}
	 

	
	 /**
	  * 无卡快捷支付	
	  */
	public void quickpaymentpay(){
		// The request sends the logged-in user's phone and dmnum from User.load(), the intent
		// extras and AppConfig.signaturePath; the outcome arrives in onSuccess or onFailure below.
		new ApiPresenter(new IViewNetListener.IViewNetAbstCLass() {

			@Override
			public void onSuccess(String data) {
				super.onSuccess(data);
				Log.d("", "无卡快捷交易");
				final String expiredate,cvn;
				// rescode is "00" when the parsed result reports success and "02" otherwise. It is
				// set before the resultCode check, so every branch reports the same code.
				final MapResult dataMap=MapResult.parseResult(data);
				String rescode;
				if(dataMap.isSuccessful()){
					rescode="00";
				}else{
					rescode="02";
				}
				
				// expiredate and cvn are read only in this branch, and are forwarded to
				// NoCardFastActivity together with the payee, card number and phone number.
				if("2".equals(dataMap.getString("resultCode"))){//询问是否开通快捷支付
					expiredate=dataMap.getString("expiredate");//有效期
					cvn=dataMap.getString("cvn");//cvn
					// The anonymous listener needs an effectively final copy, because rescode is
					// assigned in two branches.
					final String finalRescode = rescode;
					new DialDialog(instance).setCancel(false).setTitle("温馨提示").setContent("是否需要开通快捷支付？")
							.setConfirmText("开通").setCancelText("暂不开通")
							.setOnCilckListener(new DialDialog.OnClickListener() {
								@Override
								public void onConfirmClick(DialDialog dialog) {
									dialog.dismiss();
									Intent intent=new Intent(instance,NoCardFastActivity.class);
									intent.putExtra("payee", payee);//收款人
									intent.putExtra("cardnum", cardnum);//交易卡号
									intent.putExtra("phonenum", phonenum);//预留手机号
									intent.putExtra("expiredate", expiredate);//有效期
									intent.putExtra("cvn", cvn);//cvn
									startActivityForResult(intent,3);

								}

								@Override
								public void onCancelClick(DialDialog dialog) {
									dialog.dismiss();
									Intent intent=new Intent();
									intent.putExtra("type", 2);
									intent.putExtra("title","无卡交易");
									intent.putExtra("rescode", finalRescode);
									intent.putExtra("money", money);
									String result=dataMap.getResultReason();//交易结果描述
									intent.putExtra("result", result);
									intent.setClass(instance,ResultOfDealActivity.class);
									startActivityForResult(intent,3);		
								}
							}).show();
				
				} else{
					// The result screen gets the type, a title, rescode, the amount and the
					// server's reason text, and is started with request code 3 so that its result
					// comes back to onActivityResult.
					Intent intent=new Intent();
					intent.putExtra("type", 2);
					intent.putExtra("title","无卡交易");
					intent.putExtra("rescode", rescode);
					intent.putExtra("money", money);
					String result=dataMap.getResultReason();//交易结果描述
					intent.putExtra("result", result);
					intent.setClass(instance,ResultOfDealActivity.class);
					startActivityForResult(intent,3);
				
					
				}
			}

			@Override
			public void onFailure() {
				super.onFailure();
				// Clearing the flag lets the user leave with back after a network failure, because
				// no transaction is pending any longer.
				isUploaded=false;
				UenDialogUtil.ConfirmDialog2(instance, "请求失败!请检查网络是否正常~");
			}

		}).quickpaymentpay(User.load().getPhone(), User.load().getDmnum(), money, payee, cardnum, "", idcard, phonenum, verify_code,clientserial , ksPayOrderId, settletype, settlementtype,settlementname, settlementcard,AppConfig.signaturePath,integral);
				
	}
	

	/**
	 * 页面跳转返回
	 * 
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes 3 and 4 from a child screen are passed to this activity's caller and close
		// this screen, so a chain of screens can close in turn. Any other result code leaves this
		// screen open with its animation still running.
		if (resultCode == 3) {
			setResult(3);
			finish();
		}
		if (resultCode == 4) {
			setResult(4);
			finish();
		}
	}
	
}
