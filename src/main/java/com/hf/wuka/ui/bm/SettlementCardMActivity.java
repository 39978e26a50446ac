/*
 * Lists the user's bank cards in a pull-to-refresh list and lets them add or delete a card after a
 * payment-password check. cardshows fetches the cards, saves them on the stored User and refills
 * data, the list handed to the SettlementCardAdapter, then notifies the adapter. Adding and
 * deleting both set flag before calling enterPassWord, and deleting also sets delIndex. On
 * PASSWORD_SUCCESS the shared handler reads flag and either deletes the card at delIndex or opens
 * the add screen with request code 1. A successful delete brings back the remaining cards itself
 * and posts a ProcessEvent on the default EventBus.
 */
package com.hf.wuka.ui.bm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.hf.wuka.R;
import com.hf.wuka.common.AppConfig;
import com.hf.wuka.entity.MyCard;
import com.hf.wuka.entity.SettlementCard;
import com.hf.wuka.entity.User;
import com.hf.wuka.model.eventbus.ProcessEvent;
import com.hf.wuka.net.Api;
import com.hf.wuka.net.MapResult;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.setting.SetPaymentPasswordActivity;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.widget.adapter.SettlementCardAdapter;
import com.hf.wuka.widget.dialog.UenDialogUtil;
import com.hf.wuka.widget.pulltorefresh.library.ILoadingLayout;
import com.hf.wuka.widget.pulltorefresh.library.PullToRefreshBase;
import com.hf.wuka.widget.pulltorefresh.library.PullToRefreshListView;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

//银行卡管理
public class SettlementCardMActivity extends BaseActivity implements SettlementCardAdapter.onRightItemClickListener,SettlementCardAdapter.onItemDetailClickListener
,PullToRefreshBase.OnRefreshListener2<ListView>{
    private PullToRefreshListView mListView;
    private SettlementCardAdapter mAdapter;
    private SettlementCardMActivity instance = null;
    /**
     * The adapter receives this same object. Both network replies refill it in place, and the
     * handler reads the card to delete from it by delIndex.
     */
    private List<MyCard> data = new ArrayList<>();
    private LoadingUtil loadingUtil;
    /**
     * flag tells the handler what PASSWORD_SUCCESS means. It is set before enterPassWord is called.
     */
    private int flag = 0;//0 正常  1添加银行卡  2删除银行卡
    /**
     * Read only when PASSWORD_SUCCESS arrives with flag 2, so it must still point at the chosen
     * card at that moment.
     */
    private int delIndex = 0;//删除银行卡 index

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlementcard);
        instance = this;
        loadingUtil = new LoadingUtil(instance);

        //设置 下拉list
        mListView = (PullToRefreshListView) findViewById(R.id.listView);
        // BOTH turns on pull-down and pull-up. Each one reloads the whole list through cardshows,
        // so there is no paging.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = mListView
                .getLoadingLayoutProxy(true, false);// 设置下拉刷新文本
        startLabels.setPullLabel("下拉刷新...");
        startLabels.setRefreshingLabel("正在载入...");
        startLabels.setReleaseLabel("放开刷新...");
        //上拉刷新
        ILoadingLayout endLabels = mListView.getLoadingLayoutProxy(false,
                true);
        endLabels.setPullLabel("上拉刷新...");
        endLabels.setRefreshingLabel("正在载入...");
        endLabels.setReleaseLabel("放开刷新...");
        // The adapter gets the list's usable width: screen width minus the list's left and right
        // margins. For example, 1080 px with 16 px margins on each side gives 1048. The cast
        // requires the list's layout params to be MarginLayoutParams.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mListView.getLayoutParams();
        int left = mlp.leftMargin;
        int right = mlp.rightMargin;
        mAdapter = new SettlementCardAdapter(this,data,dm.widthPixels - left - right);
        mAdapter.setOnRightItemClickListener(this);//删除银行卡事件
        mAdapter.setOnItemDetailClickListener(this);//点击银行卡
        mListView.setOnRefreshListener(this);
        mListView.setAdapter(mAdapter);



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
                // Parsed first as MapResult for the success flag and reason, then as
                // SettlementCard for the cards.
                MapResult mapResult = JSON.parseObject(result,MapResult.class);
                if (mapResult.isSuccessful()){
                    SettlementCard settlementlist = JSON.parseObject(result,SettlementCard.class);
                    List<MyCard> list = settlementlist.getResultList();
                    // A missing list is saved and shown as zero cards rather than null.
                    if (list == null)
                        list = new ArrayList<>();
                    // 缓存到本地
                    User user = User.load();
                    user.setResultList(list);
                    user.save();
                    data.clear();
                    data.addAll(list);
                    // data was refilled in place, so notifying the adapter is what redraws the
                    // rows.
                    mAdapter.notifyDataSetChanged();
                }else{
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
                // Ends the pull indicator after every reply, failed or not.
                mListView.onRefreshComplete();
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // flag chooses the action. Any other value, including 0, ignores the success message.
            if (what == PASSWORD_SUCCESS) {
                if (flag == 2) {//删除银行卡
                    // The card is taken from the current data at delIndex, and its getScreennum
                    // value is what carddete sends as the card to delete.
                    MyCard myCard = data.get(delIndex);
                    deleteCard(myCard.getScreennum());
                } else if (flag == 1) {

                startActivityForResult(new Intent(instance, AddSettlementCardActivity.class), 1);
                }
            }
        }
    };

    public void rightClick(View view) {

        User user = User.load();
        if (!user.getIsPayPass()) {
            UenDialogUtil.SettingPassDialog(instance, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppConfig.dialog != null)
                        AppConfig.dialog.dismiss();
                    startActivity(new Intent(instance, SetPaymentPasswordActivity.class)
                            .putExtra("payfrom", "setting_paymentpas"));
                }
            });
            return;
        }
        // flag is set only once a password exists. When the setup dialog is shown instead, flag
        // keeps whatever value it had before.
        flag = 1;
        enterPassWord(handler, "添加银行卡", "");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add screen is started with code 1 here, and an OK result reloads the list. The
        // data parameter shadows the field.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            cardshows();

            //添加成功,刷新
        }

    }

    @Override
    public void onItemDetailClick(View v, int position) {
    }

    //删除银行卡
    private void deleteCard(String cardno){
        new Api().carddete(cardno, new HttpListener<String>() {
            @Override
            public void onStart(AbstractRequest<String> request) {
                super.onStart(request);
                loadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(String result, Response<String> response) {
                super.onSuccess(result, response);
                // Unlike cardshows, this reply is parsed only as SettlementCard, and success means
                // result code 0. The reply carries the remaining cards, so no separate reload is
                // made.
                SettlementCard mapResult = JSON.parseObject(result,SettlementCard.class);
                if (mapResult.getResultCode() == 0){
                    List<MyCard> list = mapResult.getResultList();
                    if (list == null)
                        list = new ArrayList<>();
                    // 缓存到本地
                    User user = User.load();
                    // The list is cached on the stored User before the screen changes, the same
                    // order cardshows uses.
                    user.setResultList(list);
                    user.save();
                    data.clear();
                    data.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    // Also stops any pull indicator, because this path does not pass through the
                    // onEnd of cardshows.
                    mListView.onRefreshComplete();

                    // Posted only after a successful delete, once the cache and the list have been
                    // updated. Any subscriber on the default EventBus receives it.
                    ProcessEvent event = new ProcessEvent(99);
                    EventBus.getDefault().post(event);

                }else{
                    // Shows the server's reason. The loading dialog is still closed in onEnd.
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
                // Closes the dialog opened in onStart. It does not stop the pull indicator, unlike
                // the onEnd in cardshows.
                loadingUtil.dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onRightItemClick(View v, int position) {
        //删除银行卡
        delIndex = position;
        // delIndex and flag are set before the password check, so they stay set even when the user
        // is first sent to set a password.
        flag = 2;
        User user = User.load();
        if (!user.getIsPayPass()) {
            UenDialogUtil.SettingPassDialog(instance, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppConfig.dialog != null)
                        AppConfig.dialog.dismiss();
                    startActivity(new Intent(instance, SetPaymentPasswordActivity.class)
                            .putExtra("payfrom", "setting_paymentpas"));
                }
            });
            return;
        }
        // The deletion itself happens later, in the handler, once enterPassWord reports
        // PASSWORD_SUCCESS.
        enterPassWord(handler,"删除银行卡","");
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        // Reloads the full list. The onEnd in cardshows then ends the pull indicator, whether the
        // request succeeded or failed.
        cardshows();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        // Pulling up does the same full reload as pulling down, so no older cards are appended.
        cardshows();
    }
}
