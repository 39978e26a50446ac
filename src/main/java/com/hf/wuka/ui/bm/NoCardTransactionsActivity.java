/*
 * Shows the user's saved cards in a pull-to-refresh list and lets them open a payment screen for a
 * card or add a new card. onCreate sets up the title bar, the list and the adapter, then calls
 * quickcardshow. quickcardshow runs again on a pull in either direction and on a ProcessEvent with
 * what 99 when the title bar is hidden. Each successful load refills the shared data list, and
 * hideProgress switches between the list and an empty-state view. Adding a card goes through
 * authAudit, then a payment-password check against a stored MD5 hex digest, then opens
 * AddSettlementCardActivity.
 */
package com.hf.wuka.ui.bm;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.common.AppConfig;
import com.hf.wuka.entity.CardList;
import com.hf.wuka.entity.MyCard;
import com.hf.wuka.entity.User;
import com.hf.wuka.model.eventbus.ProcessEvent;
import com.hf.wuka.net.BasicResult;
import com.hf.wuka.net.MapResult;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.ui.setting.SetPaymentPasswordActivity;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.util.common.HardWareUtils;
import com.hf.wuka.widget.KeyboardEnum;
import com.hf.wuka.widget.PayPasswordView;
import com.hf.wuka.widget.adapter.MyAdapter;
import com.hf.wuka.widget.dialog.CustomDialog;
import com.hf.wuka.widget.dialog.UenDialogUtil;
import com.hf.wuka.widget.pulltorefresh.library.ILoadingLayout;
import com.hf.wuka.widget.pulltorefresh.library.PullToRefreshBase;
import com.hf.wuka.widget.pulltorefresh.library.PullToRefreshListView;
import com.litesuits.http.utils.HexUtil;
import com.litesuits.http.utils.MD5Util;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NoCardTransactionsActivity extends Activity implements MyAdapter.onItemDetailClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Backing list shared with MyAdapter; it is cleared and refilled in place rather than
     * reassigned, so the adapter keeps the same object and notifyDataSetChanged is enough to
     * redraw it.
     */
    private List<MyCard> data = new ArrayList<>();
    private PullToRefreshListView mListView;
    private MyAdapter mAdapter;
    private LinearLayout img_show;
    /**
     * Current password dialog; set to null whenever it is dismissed, so enterPassWord can tell
     * whether an earlier one is still referenced.
     */
    private CustomDialog mDialogWidget;
    private LoadingUtil loadingUtil;
    /**
     * Read from the "noTitle" extra; when true the title bar is hidden and onEventMainThread is
     * allowed to reload the list.
     */
    boolean  noTitle=false;
    private RelativeLayout rl_title;
    /**
     * Used as the Context for dialogs inside anonymous listener classes, where this would refer to
     * the listener instead.
     */
    private NoCardTransactionsActivity instance=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_card_transactions);
        MyApplication.getInstance().addActivity(this);
        instance=this;
        // Paired with unregister in onDestroy, so ProcessEvent stops reaching this activity once
        // it is destroyed.
        EventBus.getDefault().register(this);
        loadingUtil=new LoadingUtil(this);
        if(getIntent()!=null){
            noTitle=getIntent().getBooleanExtra("noTitle",false);
            rl_title=(RelativeLayout)findViewById(R.id.rl_title);
        }
        if(noTitle){
            rl_title.setVisibility(View.GONE);
        }else {
            // FLAG_TRANSLUCENT_STATUS exists from API 19, so the translucent status bar and its
            // background_red tint are applied only on KitKat and later.
            if (HardWareUtils.getSDKVersion() >= Build.VERSION_CODES.KITKAT) {
                Window win = getWindow();
                WindowManager.LayoutParams winParams = win.getAttributes();
                final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                winParams.flags |= bits;
                win.setAttributes(winParams);
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setTintColor(getResources().getColor(
                        R.color.background_red));
            }
        }

        mListView = (PullToRefreshListView)findViewById(R.id.listView);
        img_show=(LinearLayout)findViewById(R.id.img_show);
        // BOTH enables pulling from the top and from the bottom; both gestures call quickcardshow,
        // so a pull-up reloads the whole list rather than appending entries.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = mListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在载入...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示
        ILoadingLayout endLabels = mListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示

        // The adapter gets the usable item width: screen width minus the list's left and right
        // margins, e.g. 1080 px with 16 px margins on each side gives 1048 px.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //listview item 的Layout布局
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mListView.getLayoutParams();
        int left = mlp.leftMargin;
        int right = mlp.rightMargin;
        mAdapter = new MyAdapter(this,data,dm.widthPixels - left - right);
        mAdapter.setOnItemDetailClickListener(this);
        mListView.setOnRefreshListener(this);
        mListView.setAdapter(mAdapter);
        quickcardshow();

    }
    /**
     * Requests the card list with cardshows("00"). A successful MapResult is parsed again as
     * CardList, and its entries replace data. A business failure shows the server's resultReason,
     * while a network failure shows a fixed message. hideProgress also ends the pull-to-refresh
     * animation through onRefreshComplete; without that call the list would stay in its refreshing
     * state.
     */
    private void quickcardshow() {
        new ApiPresenter(new IViewNetListener() {
            @Override
            public void showProgress() {
                loadingUtil.showLoadingDialog();
            }
            @Override
            public void onSuccess(String s) {
                MapResult mapResult = JSONObject.parseObject(s, MapResult.class);
                if (mapResult.isSuccessful()) {
                    CardList result = BasicResult.parseResult(s, CardList.class);
                    data.clear();
                    data.addAll(result.getResultList());
                    mAdapter.notifyDataSetChanged();
                } else {
                    UenDialogUtil.ConfirmDialog2(instance, mapResult.getResultReason());
                }
            }

            @Override
            public void onFailure() {
                UenDialogUtil.ConfirmDialog2(instance, "请求失败!请检查网络是否正常~");
            }

            @Override
            public void hideProgress() {
                loadingUtil.dismissLoadingDialog();
                mListView.onRefreshComplete();
                // An empty list, including one still empty after a failed first load, hides the
                // list and shows img_show instead; a failed reload leaves the earlier entries in
                // place and visible.
                if (data.size()==0){
                    mListView.setVisibility(View.GONE);
                    img_show.setVisibility(View.VISIBLE);
                }else {
                    mListView.setVisibility(View.VISIBLE);
                    img_show.setVisibility(View.GONE);
                }
            }
        }).cardshows("00");
    }

    /**
     * Checks run in this order: real-name audit first, then whether a payment password is set
     * (getIsPayPass). Without one, the user is sent to SetPaymentPasswordActivity; with one, the
     * password pad opens.
     */
    public void onAddNewCardClick(View v){
        if(authAudit()){
            if (!User.load().getIsPayPass()){
                UenDialogUtil.SettingPassDialog(instance, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes AppConfig.dialog, if set, before moving to the password setup
                        // screen.
                        if (AppConfig.dialog!=null){
                            AppConfig.dialog.dismiss();
                        }
                        startActivity(new Intent(instance, SetPaymentPasswordActivity.class).putExtra("payfrom","setting_paymentpas"));
                    }
                });
            }else {
                enterPassWord("添加信用卡");
            }
        }
    }
    /**
     * Builds a PayPasswordView and shows it in a new CustomDialog. Any dialog still referenced
     * first has its cancel listener cleared and is dismissed, so the field only ever tracks the
     * newest one. Confirming or cancelling dismisses the dialog and nulls the field.
     */
    public void enterPassWord(String content) {
        final PayPasswordView view=new PayPasswordView(this);
        view.setTitle("请输入支付密码");
        view.setContent(content);
        view.setOnPayListener(new PayPasswordView.OnPayListener() {
            @Override
            public void onSurePay(String password) {
                String msg="";
                // An empty entry and any length other than six are rejected with a message, so
                // only six-character input reaches the hash comparison.
                if (password.equals("")||password==null){
                    msg="请输入密码";
                    UenDialogUtil.ConfirmDialog2(instance,msg);
                }else if (password.length()!=6&&password.length()>0){
                    msg="请输入六位密码";
                    UenDialogUtil.ConfirmDialog2(instance,msg);
                }else {
                    // The input is MD5-hashed and hex-encoded in lower case, then compared with
                    // User's stored paypass. On a mismatch the longdel action is sent to the pad
                    // and the dialog stays open.
                    String passwordkey = HexUtil.encodeHexStr(MD5Util.md5(password)).toLowerCase();
                    if (!User.load().getPaypass().equals(passwordkey)){
                        UenDialogUtil.ConfirmDialog2(instance,"密码错误");
                        view.parseActionType(KeyboardEnum.longdel);
                    }else {
                        Intent intent=new Intent(NoCardTransactionsActivity.this,AddSettlementCardActivity.class);
                        // Opened for a result with request code 99; the password dialog is then
                        // dismissed and dropped.
                        startActivityForResult(intent, 99);
                        mDialogWidget.dismiss();
                        mDialogWidget=null;
                    }
                }
            }

            @Override
            public void onCancelPay() {
                mDialogWidget.dismiss();
                mDialogWidget=null;
            }
        });
        if (mDialogWidget!=null){
            mDialogWidget.setOnCancelListener(null);
            mDialogWidget.dismiss();
            mDialogWidget=null;
        }
        mDialogWidget=new CustomDialog(this,view);
        if (!mDialogWidget.isShowing()){
            mDialogWidget.show();
        }
        mDialogWidget.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mDialogWidget.dismiss();
                mDialogWidget=null;
            }
        });
    }

    @Override
    public void onItemDetailClick(View v, int position) {
        // The card at position supplies the extras for FastPaymentActivity under different key
        // names: idnumber goes as idcard, realname as payee, screennum as cardnum and
        // reserverdphone as phonenum.
        MyCard myCard=data.get(position);
        String bankname=myCard.getBankname();
        String idnumber=myCard.getIdnumber();
        String realname=myCard.getRealname();
        String screennum=myCard.getScreennum();
        String reserverdphone=myCard.getReserverdphone();

        Intent intent=new Intent();
        intent.putExtra("bankname",bankname);
        intent.putExtra("idcard",idnumber);
        intent.putExtra("payee",realname);
        intent.putExtra("cardnum",screennum);
        intent.putExtra("phonenum",reserverdphone);
        intent.setClass(this, FastPaymentActivity.class);
        startActivity(intent);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        quickcardshow();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        quickcardshow();
    }

    public void back(View view){
        finish();
    }

    public void Refresh(){
        quickcardshow();
    }

    /**
     * Reloads only for a ProcessEvent whose what is 99, and only when noTitle is true.
     */
    public void onEventMainThread(ProcessEvent event) {
        if (event.getWhat() == 99) {
            if (noTitle){
                Refresh();
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MyApplication.getInstance().removeActivity(this);
    }

    /**
     * Shows a notice and returns false unless User.load().getAudit() is exactly 1.
     */
    private boolean authAudit() {
        boolean isAudited = true;
        if (User.load().getAudit() != 1) {
            UenDialogUtil.ConfirmDialog2(instance, "该功能需在实名认证通过之后再操作");
            isAudited = false;
        }
        return isAudited;
    }
}
