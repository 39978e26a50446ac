/*
 * Shows a merchant's fee rates as an expandable tree and lets the user buy an upgrade after
 * entering a payment password. onCreate binds the views and prices the two upgrades from the
 * stored user; then initData requests the rate list. Its success handler turns the response into a
 * flat list of TreeNode rows (two fixed top rows, three fixed channel rows, then one leaf per rate
 * entry) and hands that list to the TreeView. findpolicyRequet rebuilds the same list for one
 * merchant level only. The ll_manager and ll_boss handlers open a password dialog via
 * enterPassWord, which checks the password's hash against the stored user before calling
 * merchantupdateRequest with the matching price.
 */
package com.hf.wuka.ui.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.hf.wuka.R;
import com.hf.wuka.entity.RateResult;
import com.hf.wuka.entity.RateText1;
import com.hf.wuka.entity.User;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.util.StringUtils;
import com.hf.wuka.widget.KeyboardEnum;
import com.hf.wuka.widget.PayPasswordView;
import com.hf.wuka.widget.adapter.ExpandableAdapter;
import com.hf.wuka.widget.dialog.CustomDialog;
import com.hf.wuka.widget.dialog.UenDialogUtil;
import com.hf.wuka.widget.treeview.TreeNode;
import com.hf.wuka.widget.treeview.TreeView;
import com.hf.wuka.widget.treeview.adapter.TreeViewAdapter;
import com.litesuits.http.utils.HexUtil;
import com.litesuits.http.utils.MD5Util;

import java.util.ArrayList;
import java.util.List;

public class QueryRateActivity extends BaseActivity {

    public static String TAG = QueryRateActivity.class.getSimpleName();
    /**
     * Held so the anonymous callbacks can pass the activity to dialogs and to the TreeView; it is
     * set in onCreate before any request is started.
     */
    private QueryRateActivity instance;


    @Bind(R.id.tree_lists)
    TreeView mlistView;

    @Bind(R.id.ff_qur)
    TextView ff_qur;
    @Bind(R.id.ff_boos)
    TextView ff_boos;

    @Bind(R.id.rate_my)
    ImageView rate_my;
    @Bind(R.id.rate_assistant)
    ImageView rate_assistant;

    @Bind(R.id.rate_manager)
    ImageView rate_manager;
    @Bind(R.id.rate_boss)
    ImageView rate_boss;

    private ExpandableAdapter mAdapter;

    /**
     * Receives clicks on leaf rows and only logs the row's text and rate. Both tree builders
     * attach whatever this field holds at the moment their response is handled.
     */
    private TreeView.LastLevelItemClickListener itemClickCallBack;

    /**
     * node6, node7 and node8 each hold just the most recently built leaf for the 无卡, 微信 and 支付宝
     * groups; every loop pass overwrites them.
     */
    private TreeNode node6;
    private TreeNode node7;
    private TreeNode node8;
    private TreeNode node9;

    /**
     * Flat row list handed to mlistView. Each successful rate response builds a new list rather
     * than clearing this one.
     */
    private ArrayList<TreeNode> allNodes;

    /**
     * Created in initView. The progress callbacks in initData use it, so initView must run before
     * initData.
     */
    private LoadingUtil loadingUtil;
    //级别费率

    private List<RateResult.Result> groupList;
    private ApiPresenter persenter;

    /**
     * The password dialog currently open, or null. enterPassWord replaces it, and each close path
     * sets it back to null.
     */
    private CustomDialog mDialogWidget;

    /**
     * Upgrade amounts as display text. redStr1 comes from the user's toeight value and is charged
     * for the 升级店长 upgrade; redStr2 comes from toseven and is charged for any other upgrade.
     */
    private String redStr1;
    private String redStr2;

    private List<RateText1> results;

    private boolean istype = true;
    private boolean type = true;
    private List<RateText1> rs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_rate);
        // Must follow setContentView, because ButterKnife fills the fields from that layout and
        // ff_qur and ff_boos are written a few lines below.
        ButterKnife.bind(this);

        // Set before initData, whose callbacks pass instance to dialogs and to the TreeView.
        instance = this;
        /*初始化view*/
        redStr1 = StringUtils.completeZero(Double.valueOf(User.load().getToeight()));
        // Double.valueOf throws when the stored value is null or not numeric, so both user values
        // must be numbers before this screen opens.
        redStr2 = StringUtils.completeZero(Double.valueOf(User.load().getToseven()));

        // Runs before initData so that loadingUtil exists when showProgress is called.
        initView();

        // Builds 付费<amount>元即可升级 (pay <amount> yuan to upgrade); Html.fromHtml turns the font tag
        // into a colour span, so only the amount appears in red.
        String text1 = "付费<font color='#ff0000'>" + redStr1 + "</font>元即可升级";
        ff_qur.setTextSize(10);
        ff_qur.setText(Html.fromHtml(text1));

        // Same wording for the second upgrade, priced from redStr2.
        String text2 = "付费<font color='#ff0000'>" + redStr2 + "</font>元即可升级";
        ff_boos.setTextSize(10);
        ff_boos.setText(Html.fromHtml(text2));
        /*初始化数据*/
        initData();

        // initData's success handler reads this field when it handles the response, so the
        // listener must be in place by then. On a leaf click it only logs the row's text and rate.
        itemClickCallBack = new TreeView.LastLevelItemClickListener() {
            @Override
            public void onLastLevelItemClick(int position, TreeViewAdapter adapter) {
                // getItem returns an Object, so the row is cast back to the TreeNode it was built
                // as.
                TreeNode tempNode = (TreeNode) adapter.getItem(position);
                Log.d(TAG, "onLastLevelItemClick: " + tempNode.getContentText() + tempNode.getRate());

            }
        };


    }

    private void initView() {
        // Gives both lists non-null starting values and creates the loading helper before any
        // request can call showProgress.
        loadingUtil = new LoadingUtil(this);
        groupList = new ArrayList<>();
        allNodes = new ArrayList<>();
    }

    private void initData() {
        // showProgress and hideProgress wrap the request in the loading dialog. onSuccess builds
        // the tree from every rate group in the response, and onFailure shows a network error
        // (请求失败, request failed) in a confirm dialog.
        new ApiPresenter(new IViewNetListener.IViewNetAbstCLass() {
            @Override
            public void showProgress() {
                loadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(String response) {
                Log.d("", "onSuccess: =====>" + response);
                // fastjson maps the raw JSON onto RateResult; isSuccessful then decides between
                // building the tree and showing resultReason.
                RateResult rateResult = JSONObject.parseObject(response, RateResult.class);
                if (rateResult.isSuccessful()) {
                    // A fresh list on each success, so a reload does not append rows to the
                    // previous ones.
                    allNodes = new ArrayList<>();
                    groupList = rateResult.getResultList();
                    // Fixed skeleton rows. The second argument is 0 for top rows and 1 for channel
                    // rows, and each channel row's fifth string equals its top row's fourth
                    // string: 支付宝 and 微信 carry "0" like 扫码费率, and 银联 carries "3" like 无卡费率.
                    TreeNode node = new TreeNode("扫码费率", 0, R.drawable.smre, "0",
                            "-1", true, false);
                    TreeNode node1 = new TreeNode("支付宝", 1, R.drawable.smre, "1",
                            "0", true, false);
                    TreeNode node2 = new TreeNode("微信", 1, R.drawable.smre, "2",
                            "0", true, false);

                    TreeNode node3 = new TreeNode("无卡费率", 0, R.drawable.wukasm, "3",
                            "-1", true, false);
                    TreeNode node4 = new TreeNode("银联", 1, R.drawable.smre, "8",
                            "3", true, false);

                    // Row order is 扫码费率, 无卡费率, 银联, 支付宝, 微信, followed by the leaves in response
                    // order.
                    allNodes.add(node);
                    allNodes.add(node3);
                    allNodes.add(node4);
                    allNodes.add(node1);
                    allNodes.add(node2);

                    // Each group is routed by posno. 无卡 leaves carry "8" (the 银联 row's fourth
                    // string), 微信 leaves carry "2" and 支付宝 leaves carry "1". A group with any
                    // other posno adds no rows.
                    for (int i = 0; i < groupList.size(); i++) {
                        String posno = groupList.get(i).getPosno();
                        List<RateResult.Result.Rate> wrlist = groupList.get(i).getWrList();
                        if (posno.equals("无卡")) {
                            for (int j = 0; j < wrlist.size(); j++) {
                                //标签名称
                                String markName = wrlist.get(j).getMarkname();
                                //标签类型
                                String wrtype = wrlist.get(j).getWrtype();
                                //费率
                                String value = wrlist.get(j).getArmark();
                                // The shown rate is armark when armark is non-empty and wrtype is
                                // "1" or "2"; a null or empty armark, or any other wrtype, shows
                                // 暂无数据 (no data yet). For example, armark "0.38" shows "0.38" with
                                // wrtype "2" and 暂无数据 with wrtype "3".
                                if (value != null && !value.equals("")) {
                                    if (wrtype.equals("1")) {
                                        if (wrlist.get(j).getMarkname() != null) {
                                            if(wrlist.get(j).getMarkname().contains("S0")){
                                                value = wrlist.get(j).getArmark();
                                            }else{
                                                value = value;
                                            }
                                        }
                                    } else if (wrtype.equals("2")) {
                                        value = value;
                                    } else {
                                        //兜底
                                        value = "暂无数据";
                                    }

                                } else {

                                    value = "暂无数据";
                                }

                                // Leaf ids are 30 plus the index within the group, so the third 无卡
                                // entry gets "32".
                                node6 = new TreeNode(markName, 2, R.drawable.smre, "" + (30 + j),
                                        "8", false, false);
                                node6.setRate(value);
                                allNodes.add(node6);
                            }
                        }
                        // Same rate rule; 微信 leaves number from 40, so index 0 gets "40".
                        if (posno.equals("微信")) {
                            for (int j = 0; j < wrlist.size(); j++) {
                                //标签名称
                                String markName = wrlist.get(j).getMarkname();
                                //标签类型
                                String wrtype = wrlist.get(j).getWrtype();
                                //费率
                                String value = wrlist.get(j).getArmark();
                                if (value != null && !value.equals("")) {
                                    if (wrtype.equals("1")) {
                                        if (wrlist.get(j).getMarkname() != null) {
                                            if(wrlist.get(j).getMarkname().contains("S0")){
                                                value = wrlist.get(j).getArmark();
                                            }else{
                                                value = value;
                                            }
                                        }
                                    } else if (wrtype.equals("2")) {
                                        value = value;
                                    } else {
                                        //兜底
                                        value = "暂无数据";
                                    }

                                } else {

                                    value = "暂无数据";
                                }
                                node7 = new TreeNode(markName, 2, R.drawable.smre, "" + (40 + j),
                                        "2", false, false);

                                node7.setRate(value);
                                allNodes.add(node7);
                            }
                        }
                        // 支付宝 leaves number from 30 by index k and carry "1", the 支付宝 row's fourth
                        // string.
                        if (posno.equals("支付宝")) {
                            for (int k = 0; k < wrlist.size(); k++) {
                                //标签名称
                                String markName = wrlist.get(k).getMarkname();
                                //标签类型
                                String wrtype = wrlist.get(k).getWrtype();
                                //费率
                                String value = wrlist.get(k).getArmark();
                                if (value != null && !value.equals("")) {
                                    if (wrtype.equals("1")) {
                                        if (wrlist.get(k).getMarkname() != null) {
                                            if(wrlist.get(k).getMarkname().contains("S0")){
                                                value = wrlist.get(k).getArmark();
                                            }else{
                                                value = value;
                                            }
                                        }
                                    } else if (wrtype.equals("2")) {
                                        value = value;
                                    } else {
                                        //兜底
                                        value = "暂无数据";
                                    }

                                } else {

                                    value = "暂无数据";
                                }
                                Log.d(TAG, "onSuccess: " + markName + value);
                                node8 = new TreeNode(markName, 2, R.drawable.smre, "" + (30 + k)
                                        , "1", false, false);
                                node8.setRate(value);
                                allNodes.add(node8);

                            }
                        }
                    }
                    // The TreeView receives the activity and the finished flat list; the
                    // leaf-click listener is set again on every rebuild.
                    mlistView.initData(instance, allNodes);
                    mlistView.setLastLevelItemClickCallBack(itemClickCallBack);

                } else {
                    // Shows the server's resultReason in a confirm dialog; the tree keeps the rows
                    // it last showed.
                    UenDialogUtil.ConfirmDialog2(instance, rateResult.getResultReason());
                }

            }

            @Override
            public void onFailure() {
                UenDialogUtil.ConfirmDialog2(instance, "请求失败!请检查网络是否正常~");
            }

            @Override
            public void hideProgress() {
                // Paired with showProgress, so the loading dialog closes once the request has
                // finished.
                loadingUtil.dismissLoadingDialog();
            }
        }).findrateRequet();
    }

    @OnClick(R.id.ll_manager)
    public void ll_manager(View view) {
        // The content string serves as the dialog's text and as the price selector in
        // enterPassWord, where exactly 升级店长 picks redStr1.
        String content = "升级店长";

        enterPassWord(content);

    }

    @OnClick(R.id.ll_boss)
    public void ll_boss(View view) {
        // Any content other than 升级店长 picks redStr2, so this button pays the toseven amount.
        String content = "升级老板";
        enterPassWord(content);
    }

    /**
     * Sends the upgrade with the given amount text. showProgress is empty, so no loading dialog
     * appears; onFailure and hideProgress keep the base class behaviour.
     */
    public void merchantupdateRequest(String redStr) {
        new ApiPresenter(new IViewNetListener.IViewNetAbstCLass() {
            @Override
            public void showProgress() {
            }

            @Override
            public void onSuccess(String response) {
                Log.d("TAG", "升级成功: " + response.toString());
                // On success this shows 升级成功 (upgrade succeeded), and on failure the server's
                // resultReason; the rate tree is not reloaded here.
                RateResult rateResult = JSONObject.parseObject(response, RateResult.class);
                if (rateResult.isSuccessful()) {
                    UenDialogUtil.ConfirmDialog2(instance, "升级成功");
                } else {
                    UenDialogUtil.ConfirmDialog2(instance, rateResult.getResultReason());

                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
            }

            @Override
            public void hideProgress() {
                super.hideProgress();
            }
        }).merchantupdateRequest(redStr);
    }

    /**
     * Rebuilds the tree the same way initData does, but only from groups whose merchantlevel
     * equals policy. The request itself carries no level, so the filter is applied to the
     * response, and no loading dialog is shown.
     */
    public void findpolicyRequet(String policy) {
        new ApiPresenter(new IViewNetListener.IViewNetAbstCLass() {
            @Override
            public void showProgress() {
            }

            @Override
            public void onSuccess(String response) {
                Log.d("TAG", "升级成功: " + response.toString());
                RateResult rateResult = JSONObject.parseObject(response, RateResult.class);
                if (rateResult.isSuccessful()) {
                    allNodes = new ArrayList<>();
                    groupList = rateResult.getResultList();
                    TreeNode node = new TreeNode("扫码费率", 0, R.drawable.smre, "0",
                            "-1", true, false);
                    TreeNode node1 = new TreeNode("支付宝", 1, R.drawable.smre, "1",
                            "0", true, false);
                    TreeNode node2 = new TreeNode("微信", 1, R.drawable.smre, "2",
                            "0", true, false);

                    TreeNode node3 = new TreeNode("无卡费率", 0, R.drawable.wukasm, "3",
                            "-1", true, false);
                    TreeNode node4 = new TreeNode("银联", 1, R.drawable.smre, "8",
                            "3", true, false);

                    allNodes.add(node);
                    allNodes.add(node3);
                    allNodes.add(node4);
                    allNodes.add(node1);
                    allNodes.add(node2);

                    for (int i = 0; i < groupList.size(); i++) {
                        // policy is parsed again on every pass, and a non-numeric value throws
                        // NumberFormatException here. With "8", only level-8 groups add leaves,
                        // while the five fixed rows are added regardless.
                        if (groupList.get(i).getMerchantlevel() != Integer.parseInt(policy)) continue;
                        String posno = groupList.get(i).getPosno();
                        List<RateResult.Result.Rate> wrlist = groupList.get(i).getWrList();
                        if (posno.equals("无卡")) {
                            for (int j = 0; j < wrlist.size(); j++) {
                                //标签名称
                                String markName = wrlist.get(j).getMarkname();
                                //标签类型
                                String wrtype = wrlist.get(j).getWrtype();
                                //费率
                                String value = wrlist.get(j).getArmark();
                                if (value != null && !value.equals("")) {
                                    if (wrtype.equals("1")) {
                                        if (wrlist.get(j).getMarkname() != null) {
                                            if(wrlist.get(j).getMarkname().contains("S0")){
                                                value = wrlist.get(j).getArmark();
                                            }else{
                                                value = value;
                                            }
                                        }
                                    } else if (wrtype.equals("2")) {
                                        value = value;
                                    } else {
                                        //兜底
                                        value = "暂无数据";
                                    }

                                } else {

                                    value = "暂无数据";
                                }

                                node6 = new TreeNode(markName, 2, R.drawable.smre, "" + (30 + j),
                                        "8", false, false);
                                node6.setRate(value);
                                allNodes.add(node6);
                            }
                        }
                        if (posno.equals("微信")) {
                            for (int j = 0; j < wrlist.size(); j++) {
                                //标签名称
                                String markName = wrlist.get(j).getMarkname();
                                //标签类型
                                String wrtype = wrlist.get(j).getWrtype();
                                //费率
                                String value = wrlist.get(j).getArmark();
                                if (value != null && !value.equals("")) {
                                    if (wrtype.equals("1")) {
                                        if (wrlist.get(j).getMarkname() != null) {
                                            if(wrlist.get(j).getMarkname().contains("S0")){
                                                value = wrlist.get(j).getArmark();
                                            }else{
                                                value = value;
                                            }
                                        }
                                    } else if (wrtype.equals("2")) {
                                        value = value;
                                    } else {
                                        //兜底
                                        value = "暂无数据";
                                    }

                                } else {

                                    value = "暂无数据";
                                }
                                node7 = new TreeNode(markName, 2, R.drawable.smre, "" + (40 + j),
                                        "2", false, false);

                                node7.setRate(value);
                                allNodes.add(node7);
                            }
                        }
                        if (posno.equals("支付宝")) {
                            for (int k = 0; k < wrlist.size(); k++) {
                                //标签名称
                                String markName = wrlist.get(k).getMarkname();
                                //标签类型
                                String wrtype = wrlist.get(k).getWrtype();
                                //费率
                                String value = wrlist.get(k).getArmark();
                                if (value != null && !value.equals("")) {
                                    if (wrtype.equals("1")) {
                                        if (wrlist.get(k).getMarkname() != null) {
                                            if(wrlist.get(k).getMarkname().contains("S0")){
                                                value = wrlist.get(k).getArmark();
                                            }else{
                                                value = value;
                                            }
                                        }
                                    } else if (wrtype.equals("2")) {
                                        value = value;
                                    } else {
                                        //兜底
                                        value = "暂无数据";
                                    }

                                } else {

                                    value = "暂无数据";
                                }
                                Log.d(TAG, "onSuccess: " + markName + value);
                                node8 = new TreeNode(markName, 2, R.drawable.smre, "" + (30 + k)
                                        , "1", false, false);
                                node8.setRate(value);
                                allNodes.add(node8);

                            }
                        }
                    }
                    // If no group matches, the TreeView still gets the five fixed rows, because
                    // they are added before the loop.
                    mlistView.initData(instance, allNodes);
                    mlistView.setLastLevelItemClickCallBack(itemClickCallBack);

                } else {
                    // A failed response leaves the previous tree in place and shows resultReason.
                    UenDialogUtil.ConfirmDialog2(instance, rateResult.getResultReason());
                }


            }

            @Override
            public void onFailure() {
                super.onFailure();
            }

            @Override
            public void hideProgress() {
                super.hideProgress();
            }
        }).findpolicyRequet();
    }

    /**
     * Switches the highlighted level icon and reloads the rates. rate_my reloads the full list
     * through initData, while rate_assistant, rate_manager and rate_boss request levels "9", "8"
     * and "7". In each case the chosen icon gets its highlighted image and the others get their
     * plain one; rate_my itself never changes image.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rate_my:
                rate_manager.setImageResource(R.drawable.manager_m);
                rate_boss.setImageResource(R.drawable.boss_b);
                rate_assistant.setImageResource(R.drawable.assistant_a);

                // The unfiltered reload, which shows the rates of every level in the response.
                initData();

                break;
            case R.id.rate_assistant:
                rate_assistant.setImageResource(R.drawable.assistant_ass);
                rate_manager.setImageResource(R.drawable.manager_m);
                rate_boss.setImageResource(R.drawable.boss_b);

                findpolicyRequet("9");
                break;
            case R.id.rate_manager:
                rate_manager.setImageResource(R.drawable.manager_1);
                rate_assistant.setImageResource(R.drawable.assistant_a);
                rate_boss.setImageResource(R.drawable.boss_b);
                findpolicyRequet("8");
                break;
            case R.id.rate_boss:
                rate_boss.setImageResource(R.drawable.boss_l);
                rate_manager.setImageResource(R.drawable.manager_m);
                rate_assistant.setImageResource(R.drawable.assistant_a);
                findpolicyRequet("7");
                break;

        }
    }

    //交易密码
    public void enterPassWord(final String content) {
        // Builds a payment-password view whose listener decides what happens on submit and on
        // cancel; the view is then wrapped in a new CustomDialog that replaces any dialog still
        // open.
        final PayPasswordView pwdView = new PayPasswordView(this);
        pwdView.setTitle("请输入支付密码");
        pwdView.setContent(content);
        pwdView.setOnPayListener(new PayPasswordView.OnPayListener() {
            @Override
            public void onSurePay(String password) {
                // An empty password shows 请输入密码 (enter password) and leaves the dialog open.
                if (password.equals("") || password == null) {
                    String msgText = "请输入密码";
                    UenDialogUtil.ConfirmDialog2(instance, msgText);

                } else {

                    // Only a six-character password reaches the hash check. Five characters, for
                    // example, show 请输入六位密码 (enter a six-digit password), and the dialog stays
                    // open.
                    if (password.length() == 6 || password.length() <= 0) {
                        //与本地保存的交易密码MD5比对
                        String passwordkey = (HexUtil.encodeHexStr(MD5Util.md5(password))).toLowerCase();

                        // The entered password is MD5-hashed, hex-encoded and lower-cased, then
                        // compared with the stored paypass, so the stored value must be in the
                        // same lowercase hex form.
                        if (User.load().getPaypass().equals(passwordkey)) {
                            //升级店长redStr1   老板redStr2

                            if (content.equals("升级店长")) {
                                // The request goes out before the dialog closes, and its result
                                // appears later in its own confirm dialog.
                                merchantupdateRequest(redStr1);

                            } else {
                                merchantupdateRequest(redStr2);

                            }

                            // Dismissing through the field and then nulling it keeps mDialogWidget
                            // null whenever no dialog is open.
                            mDialogWidget.dismiss();
                            mDialogWidget = null;


                        } else {
                            String paydesc = "密码错误";
                            // On a wrong password (密码错误) the dialog stays open so the user can try
                            // again.
                            UenDialogUtil.ConfirmDialog2(instance, paydesc);
                            pwdView.parseActionType(KeyboardEnum.longdel);
                        }

                    } else {
                        String msgText = "请输入六位密码";
                        UenDialogUtil.ConfirmDialog2(instance, msgText);

                    }

                }

            }

            @Override
            public void onCancelPay() {
                // Cancel from the password view closes and forgets the dialog, the same as after a
                // successful check.
                mDialogWidget.dismiss();
                mDialogWidget = null;

            }
        });

        // An older dialog is closed first, and its cancel listener is cleared so that only the new
        // dialog's listener can reset mDialogWidget.
        if (mDialogWidget != null) {
            mDialogWidget.setOnCancelListener(null);
            mDialogWidget.dismiss();
            mDialogWidget = null;
        }
        mDialogWidget = new CustomDialog(this, pwdView);
        if (!mDialogWidget.isShowing()) {
            mDialogWidget.show();
        }
        // Cancelling the dialog, for example with the back key, also dismisses it and nulls the
        // field.
        mDialogWidget.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mDialogWidget.dismiss();
                mDialogWidget = null;
            }
        });


    }


}
