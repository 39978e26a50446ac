/*
 * Shows a list of payout options built from the stored user's card list and hands back the one the
 * user taps. selectType from the intent controls both steps. Types 2 and 3 build the rows with
 * PosJsonToMap.conversion and other types use conversion1. Type 3 posts a ProcessEvent with code
 * 88 carrying a CardPackage on EventBus, while other types return the card details through
 * setResult. When isContinue is false, the row containing "可用余额" is greyed out and taps on it are
 * ignored.
 */
package com.hf.wuka.ui.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hf.wuka.R;
import com.hf.wuka.entity.CardPackage;
import com.hf.wuka.entity.MyCard;
import com.hf.wuka.entity.User;
import com.hf.wuka.model.eventbus.ProcessEvent;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.util.PosJsonToMap;
import com.hf.wuka.util.VerifyUtils;
import com.hf.wuka.widget.adapter.QuickAdapter;
import com.hf.wuka.widget.adapter.base.BaseViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TurnOutWayActivity extends BaseActivity {

	@Bind(R.id.turnoutway_type_list)
	ListView turnoutway_type_list;

	@Bind(R.id.title_text)
	TextView title_text;
	QuickAdapter<Map<String, String>> adapter;
	String selectType = "";
	private TurnOutWayActivity instance;
	List<Map<String, String>> turnoutWay = new ArrayList<>();
	private String balana;
	private String balanb;
	private String otherText;

	/**
	 * Becomes false when balana is "0", "0.0" or "0.00", or when it is numerically below balanb.
	 * For example, balana "5.00" and balanb "10" give 5.0 < 10.0, so it is false.
	 */
	private boolean isContinue = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_turn_out_way);
		ButterKnife.bind(this);
		instance = this;
		selectType = getIntent().getStringExtra("selectType");
		balana = getIntent().getStringExtra("balana");
		balanb = getIntent().getStringExtra("balanb");
		otherText = getIntent().getStringExtra("otherText");


		// Integer.parseInt throws NumberFormatException if the "selectType" extra is missing or
		// not a number.
		if(Integer.parseInt(selectType)==3){
			title_text.setText("结算卡");
		}
		//判断余额
		if(!VerifyUtils.isNullOrEmpty(balana)){
			if (balana.equals("0") || balana.equals("0.0")|| balana.equals("0.00")){
				isContinue=false;
			}
		}
		if(!VerifyUtils.isNullOrEmpty(balanb)){
			if (Double.valueOf(balana)<Double.valueOf(balanb)){
				isContinue=false;
			}
		}
		getTurnoutWayTypeRequest(Integer.parseInt(selectType));
	}

	private void getTurnoutWayTypeRequest(int selectType) {
		String json = "[{\"turnway\":\"可用余额"+balana+"\"},{\"turnway\":\" "+otherText+"\"}]";
		List<MyCard> list =User.load().getResultList();
		if(selectType==2||selectType==3){
			turnoutWay = PosJsonToMap.conversion(list,"01");
		}else {
			PosJsonToMap.getToMap(json);
			turnoutWay = PosJsonToMap.conversion1(list,"01");
		}
		setTurnoutWayTypeRequest(turnoutWay);
	}


	private void setTurnoutWayTypeRequest(List<Map<String, String>> turnoutWay) {
		if (turnoutWay != null) {
			adapter = new QuickAdapter<Map<String, String>>(
					instance, R.layout.item_tureway_list_type, turnoutWay) {
				@Override
				protected void convert(BaseViewHolder helper,
									   Map<String, String> item) {
					String cardno = item.get("turnway");
					// A row with a non-empty iscard shows the bank name and the last four
					// characters of turnway, so card "…1234" is displayed as "bankname（1234）".
					if( !VerifyUtils.isNullOrEmpty(item.get("iscard"))){
						String bankname = item.get("bankname");
						String bankstr = cardno.substring(cardno.length()-4,cardno.length());
						helper.setText(R.id.tv_waytype,bankname+"（"+bankstr+"）");
					}else {
						helper.setText(R.id.tv_waytype, cardno);
					}
					// enableIndex is the balance row's place in turnoutWay, however often the list
					// converts its rows.
					if(item.get("turnway").contains("可用余额")&&(!isContinue)){
						TurnOutWayActivity.this.enableIndex = turnoutWay.indexOf(item);
						((TextView) helper.getView().findViewById(R.id.tv_waytype)).setTextColor(Color.parseColor("#999999"));
						((TextView) helper.getView().findViewById(R.id.tv_waytype)).setEnabled(false);

					}
				}
			};
			turnoutway_type_list.setAdapter(adapter);
			turnoutway_type_list.setOnItemClickListener(itemClickListener);
		}
	}
	/**
	 * Defaults to 0 and changes only when the adapter draws the balance row while isContinue is
	 * false.
	 */
	int enableIndex = 0;
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			String cardno = turnoutWay.get(position).get("turnway");
			String iscard = turnoutWay.get(position).get("iscard");
			String bankname = turnoutWay.get(position).get("bankname");

			// A tap on the disabled balance row returns without result and leaves the screen open.
			if(!isContinue&&enableIndex==position ){
				return;
			}else {

				if(Integer.parseInt(selectType)==3){
					String name = turnoutWay.get(position).get("name");
					String phone = turnoutWay.get(position).get("phone");
					String idcard = turnoutWay.get(position).get("idcard");

					CardPackage  cardPackage= new CardPackage(cardno,iscard,bankname,name,phone,idcard);
					ProcessEvent  processEvent = new ProcessEvent(88,cardPackage);
					// Type 3 passes the chosen card, with its holder's name, phone and id card, to
					// EventBus subscribers instead of returning an activity result.
					EventBus.getDefault().post(processEvent);
				}else {
					setResult(RESULT_OK, new Intent().putExtra("cardstr", cardno).putExtra("iscard", iscard).putExtra("bankname", bankname));
				}

				// Reached in both branches, so every accepted tap closes the screen.
				instance.finish();
			}

		}
	};
}
