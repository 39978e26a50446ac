/*
 * Shows a paged list of wallet records, with a pull-up gesture for the next page and a drop-down
 * menu that switches between all records and two filtered views. getData picks the page number
 * from isFirst, wtype, startedWtype and the page and page count the server last returned. It then
 * requests that page, turns each record into a string map in tempDaybookList and hands those maps
 * to the adapter. The menu handlers reset that paging state, clear the adapter and ask for page 1
 * of the chosen filter. Tapping a row fetches that record by its idno and opens WalletItemDetail
 * with the record's fields as extras.
 */
package com.hf.wuka.ui.bill;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.hf.wuka.R;
import com.hf.wuka.entity.WalletList;
import com.hf.wuka.net.Api;
import com.hf.wuka.net.MapResult;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.util.StringUtils;
import com.hf.wuka.util.VerifyUtils;
import com.hf.wuka.util.common.Toasts;
import com.hf.wuka.widget.adapter.QuickAdapter;
import com.hf.wuka.widget.adapter.base.BaseViewHolder;
import com.hf.wuka.widget.dialog.UenDialogUtil;
import com.hf.wuka.widget.pulltorefresh.library.ILoadingLayout;
import com.hf.wuka.widget.pulltorefresh.library.PullToRefreshBase;
import com.hf.wuka.widget.pulltorefresh.library.PullToRefreshListView;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletDetailsActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.greserecord)
    PullToRefreshListView mListView;
    @Bind(R.id.img_show)
    LinearLayout img_show;
    @Bind(R.id.title_text)
    TextView title_text;
    @Bind(R.id.layout_menu)
    LinearLayout layout_menu;
    @Bind(R.id.img_icon)
    ImageView img_icon;
    private PopupWindow mwindow;
    private ImageView img_all, img_account, img_usable;
    private LoadingUtil loadingUtil;
    /**
     * Built in initAdapter over tempDaybookList; getData passes each loaded page to it, and the
     * menu handlers clear it before loading another filter.
     */
    private QuickAdapter<Map<String, String>> adapter = null;
    /**
     * True until the first request ends, whether it succeeds or fails, and set back to true by the
     * all-records menu item; while it is true, getData always asks for page 1.
     */
    private boolean isFirst = true;
    /**
     * Holds this activity so the anonymous listeners can pass it as a Context.
     */
    private WalletDetailsActivity instance = null;

    private boolean state = false;//判断PopupWindow点击状态
    /**
     * Filter sent with every request: empty for all records, "1" or "0" after the two filter menu
     * items.
     */
    private String wtype = "";

    /**
     * Stays empty until getData runs with a non-empty wtype; getData reads an empty value as "this
     * filter has not loaded a page yet" and asks for page 1.
     */
    String startedWtype;

    /**
     * Static, so one list is shared by every instance of this activity and replaced in initView.
     * After each successful request it holds only that request's rows, and onEnd uses those rows
     * to choose between the list and the empty view.
     */
    public static List<Map<String, String>> tempDaybookList = null;

    /**
     * Page number and page count from the last successful response; both stay 0 until then. Equal
     * values mean the last page is loaded, e.g. page 3 with maxpage 3.
     */
    private int getPage = 0;
    private int maxpage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        instance = this;
        ButterKnife.bind(this);
        // initView creates tempDaybookList, so it must run before initAdapter hands that list to
        // the adapter, and both need ButterKnife.bind to have filled the view fields first.
        loadingUtil = new LoadingUtil(instance);
        initView();
        initAdapter();
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(wtype);
            }
        });
        mListView.setAdapter(adapter);
        // First load: isFirst is true, so this requests page 1 of all records.
        getData(wtype);
    }

    private void initView() {
        View view = LayoutInflater.from(this).inflate(R.layout.wallet_menu, null);
        LinearLayout btn_all = (LinearLayout) view.findViewById(R.id.btn_all);
        LinearLayout btn_in_account = (LinearLayout) view.findViewById(R.id.btn_in_account);
        LinearLayout btn_usable = (LinearLayout) view.findViewById(R.id.btn_usable);
        LinearLayout cancel_layout = (LinearLayout) view.findViewById(R.id.cancel_layout);
        img_all = (ImageView) view.findViewById(R.id.img_all);
        img_account = (ImageView) view.findViewById(R.id.img_account);
        img_usable = (ImageView) view.findViewById(R.id.img_usable);

        btn_all.setOnClickListener(this);
        btn_in_account.setOnClickListener(this);
        btn_usable.setOnClickListener(this);
        cancel_layout.setOnClickListener(this);

        // Focusable popup holding the three filter items and a cancel row, shown under layout_menu
        // by onClick.
        mwindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        layout_menu.setOnClickListener(this);
        img_icon.setImageResource(R.drawable.packup);

        // A non-null background lets the popup be closed by an outside touch or the back key on
        // older Android versions.
        mwindow.setBackgroundDrawable(new BitmapDrawable());
        mwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                state = false;
                img_icon.setImageResource(R.drawable.packup);
            }
        });
        tempDaybookList = new ArrayList<>();

        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // false, true selects only the footer loading layout, which is the one shown when pulling
        // up from the end.
        ILoadingLayout endLabels = mListView.getLoadingLayoutProxy(
                false, true);
        endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
    }

    public void initAdapter() {

        adapter = new QuickAdapter<Map<String, String>>(instance, R.layout.item_wallet, tempDaybookList) {
            @Override
            protected void convert(BaseViewHolder holder, Map<String, String> daybookModel) {
                String msgtype = daybookModel.get("msgtype");
                String balance = daybookModel.get("balance");
                String money = daybookModel.get("money");
                String idno = daybookModel.get("idno");
                String localdate = daybookModel.get("localdate");
                String recordtype = daybookModel.get("recordtype");
                // An empty field clears its text, so a recycled row shows nothing of its last record.
                if (!StringUtils.isEmpty(msgtype)) {
                    holder.setText(R.id.msgtype, msgtype);
                } else {
                    holder.setText(R.id.msgtype, "");
                }
                if (!StringUtils.isEmpty(balance)) {
                    holder.setText(R.id.balance, balance + "元");
                } else {
                    holder.setText(R.id.balance, "");
                }
                if (!StringUtils.isEmpty(localdate)) {
                    holder.setText(R.id.time, localdate);
                } else {
                    holder.setText(R.id.time, "");
                }

                // A recordtype of "1" gets a plus sign and any other value gets a minus: "1" with
                // money "50.00" shows "+50.00", while "2" shows "-50.00". Both fields must be
                // present, or the amount is left blank.
                if (!StringUtils.isEmpty(recordtype) && !StringUtils.isEmpty(money)) {
                    holder.setText(R.id.money, (recordtype.equals("1") ? "+" : "-") + money);
                } else {
                    holder.setText(R.id.money, "");
                }
                // The idno travels on the row's view as its tag, and loadDetails reads it back; a
                // null tag makes the click do nothing.
                if (!StringUtils.isEmpty(idno)) {
                    Map<String, String> tag = new HashMap<>();
                    tag.put("idno", idno);
                    holder.setTag(R.id.item_walletdetail, tag);
                } else {
                    holder.setTag(R.id.item_walletdetail, null);
                }
                // ItemOnClick is an instance field set at construction, so it already exists when
                // rows are drawn.
                holder.setOnClickListener(R.id.item_walletdetail, ItemOnClick);
            }
        };
    }


    /**
     * Page choice: while isFirst, page 1. With a filter set, page 1 if startedWtype is still
     * empty, otherwise the next page. With no filter, the next page. E.g. after page 2 of 5, a
     * pull-up asks for page 3. Once getPage equals maxpage it shows a last-page toast, ends the
     * pull animation after a second and sends nothing.
     */
    public void getData(String wtype) {
        int page;
        if (isFirst) {
            page = 1;
        } else if (!VerifyUtils.isNullOrEmpty(wtype)) {
            if (VerifyUtils.isNullOrEmpty(startedWtype)) {
                page = 1;
            } else {
                if (getPage == maxpage) {
                    Toasts.showText("已是最后一页!");
                    mListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mListView.onRefreshComplete();
                        }
                    }, 1000);
                    return;
                } else {
                    page = getPage + 1;
                }
            }
            // Marks this filter as started, so later pulls continue its paging instead of
            // restarting at page 1.
            startedWtype = wtype;
        } else {
            if (getPage == maxpage) {
                Toasts.showText("已是最后一页!");
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.onRefreshComplete();
                    }
                }, 1000);
                return;
            } else {
                page = getPage + 1;
            }
        }
        new Api().walletdetail(wtype, page, new HttpListener<String>() {
            @Override
            public void onStart(AbstractRequest<String> request) {
                super.onStart(request);
                loadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(String json, Response<String> response) {
                super.onSuccess(json, response);
                MapResult mapResult = JSON.parseObject(json, MapResult.class);
                if (mapResult.isSuccessful()) {
                    // The server's own page and count drive the next call, so a later request
                    // continues from the page actually returned.
                    getPage = mapResult.getIntValue("page");
                    maxpage = mapResult.getIntValue("maxpage");

                    WalletList transferList = JSON.parseObject(json, WalletList.class);
                    // Cleared for each response, so tempDaybookList holds only this page's rows
                    // before they are handed to adapter.addAll.
                    tempDaybookList.clear();
                    List<WalletList.Wallet> list = transferList.getResultlist();
                    for (int i = 0; i < list.size(); i++) {
                        Map<String, String> map = new HashMap<>();
                        map.put("localdate", list.get(i).getLocaldate());
                        map.put("msgtype", list.get(i).getMsgtype());
                        map.put("balance", list.get(i).getBalance());
                        map.put("recordtype", list.get(i).getRecordtype());
                        map.put("money", list.get(i).getMoney());
                        map.put("idno", list.get(i).getIdno());
                        tempDaybookList.add(map);
                    }
                    adapter.addAll(tempDaybookList);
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
                // The pull gesture is finished a second later, after success and after failure
                // alike.
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.onRefreshComplete();
                    }
                }, 1000);
                // Uses tempDaybookList, so the choice follows the rows of the last successful
                // page, not everything the adapter has shown; with no page loaded yet the list is
                // empty and img_show appears.
                if (tempDaybookList.size() == 0) {
                    mListView.setVisibility(View.GONE);
                    img_show.setVisibility(View.VISIBLE);
                } else {
                    mListView.setVisibility(View.VISIBLE);
                    img_show.setVisibility(View.GONE);
                }
                // Set here in onEnd, so a failed first request still moves later calls onto the
                // paging branches.
                isFirst = false;
            }
        });
    }

    /**
     * Requests one record by the idno stored in the row's tag and opens WalletItemDetail with its
     * fields.
     */
    private void loadDetails(View v) {
        // Unchecked cast of the map set in convert; rows without an idno carry null and are
        // ignored.
        Map<String, String> tag = (Map<String, String>) v.getTag();
        if (tag == null) {
            return;
        }
        new Api().walletdetailshow(tag.get("idno"), new HttpListener<String>() {
            @Override
            public void onStart(AbstractRequest<String> request) {
                super.onStart(request);
                loadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(String json, Response<String> response) {
                super.onSuccess(json, response);
                MapResult mapResult = JSON.parseObject(json, MapResult.class);
                if (mapResult.isSuccessful()) {
                    // These extra keys must match the ones WalletItemDetail reads in its onCreate.
                    Intent intent = new Intent(instance, WalletItemDetail.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("amount", mapResult.getString("money"));//金额
                    bundle.putString("collectiontype", mapResult.getString("msgtype"));//交易类型
                    bundle.putString("time", mapResult.getString("localdate"));//时间
                    bundle.putString("balance", mapResult.getString("balance"));//余额
                    bundle.putString("record_type", mapResult.getString("recordtype"));//1为收入,其他为支出
                    bundle.putString("order_no", mapResult.getString("orderno"));//订单号
                    bundle.putString("remarks", mapResult.getString("remarks"));//备注
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // A response that is not successful shows its reason and opens nothing.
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

    private View.OnClickListener ItemOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadDetails(v);
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_menu:
                // state is true while the menu is open, so this tap opens or closes it.
                if (!state) {
                    state = true;
                    img_icon.setImageResource(R.drawable.pulldown);
                    // Only on API level N is the popup placed by screen coordinates at
                    // layout_menu's bottom edge: a view at y 200 that is 48 pixels tall puts the
                    // popup's top at y 248. Other levels anchor it with showAsDropDown.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                        int[] location = new int[2];
                        layout_menu.getLocationOnScreen(location);
                        int y = location[1];
                        mwindow.showAtLocation(layout_menu, Gravity.NO_GRAVITY, 0, y + layout_menu.getHeight());
                    } else {
                        mwindow.showAsDropDown(layout_menu);
                    }
                } else {
                    state = false;
                    mwindow.dismiss();
                }
                break;
            case R.id.btn_all://全部
                title_text.setText("全部");
                img_all.setVisibility(View.VISIBLE);
                img_account.setVisibility(View.GONE);
                img_usable.setVisibility(View.GONE);
                // wtype is empty here, so clearing startedWtype alone would fall into the
                // next-page branch; isFirst forces page 1.
                startedWtype = "";
                wtype = "";
                isFirst = true;
                // Rows of the previous filter are removed before the new page 1 arrives.
                adapter.clear();
                getData(wtype);
                mwindow.dismiss();
                break;
            case R.id.btn_in_account://待入账金额
                title_text.setText("待入账金额");
                try {
                    img_all.setVisibility(View.GONE);
                    img_account.setVisibility(View.VISIBLE);
                    img_usable.setVisibility(View.GONE);
                    // An empty startedWtype with a non-empty wtype makes getData start this
                    // filter at page 1.
                    startedWtype = "";
                    wtype = "1";
                    adapter.clear();
                    getData(wtype);
                    mwindow.dismiss();
                } catch (Exception ex) {
                    System.out.print("--" + ex.getMessage());
                }
                break;
            case R.id.btn_usable://可用金额
                title_text.setText("可用金额");
                img_all.setVisibility(View.GONE);
                img_account.setVisibility(View.GONE);
                img_usable.setVisibility(View.VISIBLE);
                startedWtype = "";
                wtype = "0";
                adapter.clear();
                getData(wtype);
                mwindow.dismiss();
                break;
            case R.id.cancel_layout:
                // Dismissing also fires onDismiss, which restores the arrow icon.
                if (mwindow.isShowing()) {
                    state = false;
                    mwindow.dismiss();
                }
                break;
        }
    }
}
