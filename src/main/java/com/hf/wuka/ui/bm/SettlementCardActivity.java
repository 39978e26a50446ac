/*
 * Shows the user's bank cards as a card stack and lets them add a card or open one card's details.
 * onCreate connects the stack view to a StackCardAdapter and calls cardshows, which fetches the
 * cards, saves them on the stored User and copies them into data. Both the stack and the detail
 * click read data. Adding needs a payment password and goes through enterPassWord and the handler
 * to the add screen. The add screen and the detail screen both use request code 1, so an OK result
 * from either reloads the list.
 */
package com.hf.wuka.ui.bm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.hf.wuka.R;
import com.hf.wuka.common.AppConfig;
import com.hf.wuka.entity.MyCard;
import com.hf.wuka.entity.SettlementCard;
import com.hf.wuka.entity.User;
import com.hf.wuka.net.Api;
import com.hf.wuka.net.MapResult;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.setting.SetPaymentPasswordActivity;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.widget.adapter.StackCardAdapter;
import com.hf.wuka.widget.cardstack.CardStackView;
import com.hf.wuka.widget.dialog.UenDialogUtil;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.List;

public class SettlementCardActivity extends BaseActivity implements StackCardAdapter.onItemDetailClickListener {

    @Bind(R.id.stackview_main)
    CardStackView mStackView;
    private StackCardAdapter mStackAdapter;
    private SettlementCardActivity instance = null;
    /**
     * Holds the last fetched cards. cardshows refills this same object, and onItemDetailClick
     * indexes into it by adapter position.
     */
    private List<MyCard> data = new ArrayList<>();
    private LoadingUtil loadingUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlementcard1);
        instance = this;
        // Must follow setContentView so that stackview_main exists to fill mStackView, which is
        // used two steps below.
        ButterKnife.bind(instance);
        loadingUtil = new LoadingUtil(this.instance);
        mStackAdapter = new StackCardAdapter(this);
        mStackAdapter.setOnItemDetailClickListener(this);
        mStackView.setAdapter(mStackAdapter);

        cardshows();

    }

    //获取银行卡列表
    private void cardshows(){
        new Api().cardshows("", new HttpListener<String>() {
            @Override
            public void onStart(AbstractRequest<String> request) {
                super.onStart(request);
                loadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(String result, Response<String> response) {
                super.onSuccess(result, response);
                // The reply is parsed twice: first as MapResult only for the success flag and the
                // failure reason, then as SettlementCard for the card list.
                MapResult mapResult = JSON.parseObject(result,MapResult.class);
                if (mapResult.isSuccessful()){
                    SettlementCard settlementlist = JSON.parseObject(result,SettlementCard.class);
                    List<MyCard> list = settlementlist.getResultList();
                    // A missing list becomes empty, so the cache and the stack get zero cards
                    // instead of null.
                    if (list == null)
                        list = new ArrayList<>();
                    // 缓存到本地
                    User user = User.load();
                    // The new list is saved on the stored User before the screen changes, so the
                    // cached copy matches what is shown.
                    user.setResultList(list);
                    user.save();
                    data.clear();
                    data.addAll(list);
                    // The adapter gets data only after a 200 ms delay. Until then data already
                    // holds the new cards while the stack still shows the old ones.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mStackAdapter.updateData(data);
                        }
                    }, 200);
                }else{
                    // A reply that parses but reports failure shows the server's reason. The
                    // loading dialog is still closed in onEnd.
                    UenDialogUtil.ConfirmDialog2(instance, mapResult.getResultReason());
                }




            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                UenDialogUtil.ConfirmDialog2(instance, "请求失败!请检查网络是否正常~");
            }

            @Override
            public void onEnd(Response<String> response) {
                super.onEnd(response);
                loadingUtil.dismissLoadingDialog();
            }
        });
    }

    /**
     * Reacts only to PASSWORD_SUCCESS, which comes through the handler passed to enterPassWord. It opens
     * the add-card screen with request code 1.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == PASSWORD_SUCCESS){

                startActivityForResult(new Intent(instance,AddSettlementCardActivity.class), 1);

            }
        }
    };

    public void rightClick(View view){

        User user = User.load();
        // Without a payment password, the user is offered the setup screen and adding stops here.
        // The add screen is reached only after enterPassWord reports PASSWORD_SUCCESS to the
        // handler.
        if (!user.getIsPayPass()){
            UenDialogUtil.SettingPassDialog(instance, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses the shared dialog, if one is registered, before opening password
                    // setup with payfrom set to setting_paymentpas.
                    if (AppConfig.dialog != null)
                        AppConfig.dialog.dismiss();
                    startActivity(new Intent(instance, SetPaymentPasswordActivity.class)
                            .putExtra("payfrom", "setting_paymentpas"));
                }
            });
            return;
        }

        enterPassWord(handler,"添加银行卡","");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The data parameter here shadows the field of the same name. Only the result code is
        // checked, not the returned intent.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK){

            cardshows();

        }

    }

    @Override
    public void onItemDetailClick(View v, int position) {
        // position must be a valid index into data. putExtra needs MyCard to be Serializable or
        // Parcelable for this call to compile.
        startActivityForResult(new Intent(instance,SettlementItemDetailsActivity.class)
                .putExtra("myCard", data.get(position)),1);
    }
}
