/*
 * Shows the user's transaction records in a pull-to-refresh list and lets a popup panel narrow
 * them by type, settlement kind and day range. onCreate binds views and builds the popup, the date
 * picker and the adapter, then getData asks the presenter for the first page. iViewNetListener
 * turns each reply into row maps in the shared tempDaybookList and feeds them to the adapter. Pull
 * gestures and the panel's query button all go through queryBill, which picks the page and sets
 * refresh, the flag that decides whether the list is replaced. Tapping a row maps its shown name
 * back to a type code, and loadDetails fetches that trade and opens DayBookItemDetail with it.
 */
package com.hf.wuka.ui.bill;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hf.wuka.R;
import com.hf.wuka.entity.Bill;
import com.hf.wuka.entity.BillOfMonth;
import com.hf.wuka.entity.BillResult;
import com.hf.wuka.entity.TransactionDetailsResult;
import com.hf.wuka.entity.User;
import com.hf.wuka.net.BasicResult;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.util.StringUtils;
import com.hf.wuka.util.VerifyUtils;
import com.hf.wuka.util.common.Toasts;
import com.hf.wuka.widget.adapter.QuickAdapter;
import com.hf.wuka.widget.adapter.base.BaseViewHolder;
import com.hf.wuka.widget.dialog.UenDialogUtil;
import com.hf.wuka.widget.pickerview02.TimePickerView;
import com.hf.wuka.widget.pulltorefresh.library.ILoadingLayout;
import com.hf.wuka.widget.pulltorefresh.library.PullToRefreshBase;
import com.hf.wuka.widget.pulltorefresh.library.PullToRefreshListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillsActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MainDaybookFragment";

    private TextView time_start, time_end, reset, query;
    private LinearLayout layout_backgroud;
    private TextView btn_s0, btn_d1, btn_withdraw, btn_nocard, btn_winxin, btn_zhifubao, btn_upgrade;
    /**
     * Filled in initView with the seven filter buttons, so stateUpdate can grey them all before
     * one is highlighted.
     */
    private TextView[] textViews;
    /**
     * True while the filter popup is shown. bills toggles it and the popup's dismiss listener
     * clears it, so closing the popup by any route lets the next tap open it again.
     */
    private boolean flag = false;
    private PopupWindow mwindow;
    private TimePickerView pvTime;
    private SimpleDateFormat format, format_selector;
    /**
     * Names the date label that the picker's result goes to, either "time_start" or "time_end". It
     * is set just before the picker is shown.
     */
    private String timeView = "";
    /**
     * Title chosen by the last filter button or reset. It is copied to titleName only when query
     * is pressed.
     */
    private String title = "交易账单";
    /**
     * Day bounds in yyyyMMdd form, sent with every queryBill call. They are null until a range is
     * queried, blank after reset, and kept unchanged when a query has no days picked.
     */
    private String minlocadate, maxlocadate;
    /**
     * Both are set from the tapped row in ItemOnClick and read by loadDetails. tradingtype is also
     * the first argument of every queryBill call, so later queries carry the last tapped row's
     * code.
     */
    private String tradingtype, tradingNo;
    private QuickAdapter<Map<String, String>> adapter = null;
    private boolean isFirst = true;
    /**
     * True means the next reply replaces the list: the adapter is cleared and the list scrolls to
     * the top. False means the reply is appended. The pull listeners set it, and queryBill forces
     * it true for new queries.
     */
    private boolean refresh = true;
    private ApiPresenter apiPresenter = null;
    /**
     * Last parsed page reply. Its page and maxpage drive paging in getData and queryBill, and null
     * makes both start at page 1.
     */
    private BillResult result;
    private LoadingUtil loadingUtil;
    /**
     * Holds the rows of the latest successful reply only, because onSuccess clears it first. It is
     * static and public, created in onCreate and set to null in onDestroy.
     */
    public static List<Map<String, String>> tempDaybookList = null;
    public static final String INTENT_INT_INDEX = "index";
    /**
     * Static reference set in onCreate. It is the context for the loading dialog, the message
     * dialogs and the detail Intent.
     */
    public static Activity instance = null;
    PullToRefreshListView lv_success_daybook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bills);

        // Binding comes before anything that uses the annotated fields, such as bills_icon,
        // layout, titleName and the two list containers.
        ButterKnife.bind(this);

        initView();

        instance = this;
        // instance must already be assigned here, since LoadingUtil is built from it.
        loadingUtil = new LoadingUtil(instance);
        apiPresenter = new ApiPresenter(iViewNetListener);
        // The list must exist before initAdapter, which builds the adapter over it.
        tempDaybookList = new ArrayList<>();

        lv_success_daybook = (PullToRefreshListView) findViewById(R.id.mlistView);
        //设置下拉刷新模式
        lv_success_daybook.setMode(PullToRefreshBase.Mode.BOTH);
        // The (true, false) proxy holds the header labels shown on pull-down. The (false, true)
        // proxy below holds the footer labels for pull-up.
        ILoadingLayout startLabels = lv_success_daybook.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");
        startLabels.setRefreshingLabel("正在载入...");
        startLabels.setReleaseLabel("放开刷新...");
        ILoadingLayout endLabels = lv_success_daybook.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");
        endLabels.setRefreshingLabel("正在载入...");
        endLabels.setReleaseLabel("放开刷新...");

        initAdapter();

        // Pull-down reloads page 1 with the current filters (num 0), and pull-up asks for the next
        // page (num 1). refresh is set first because onSuccess reads it to decide between clearing
        // and appending.
        lv_success_daybook.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = true;
                queryBill(tradingtype, settletype, tradtype, minlocadate, maxlocadate, 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = false;
                queryBill(tradingtype, settletype, tradtype, minlocadate, maxlocadate, 1);

            }

        });
        lv_success_daybook.setAdapter(adapter);
        // First load, without filters. refresh is still true here, so getData asks for page 1.
        getData();
    }

    /**
     * Filter values set by the popup buttons. Each button fills one of the two and blanks the
     * other, and reset blanks both. Both stay null until a button or reset is pressed.
     */
    private String settletype;
    private String tradtype;
    @Bind(R.id.showListView)
    LinearLayout showListView;
    @Bind(R.id.reminder)
    LinearLayout reminder;
    @Bind(R.id.titleLayout)
    RelativeLayout layout;
    @Bind(R.id.bills_icon)
    ImageView bills_icon;
    @Bind(R.id.titleName)
    TextView titleName;

    static final int MENU_MANUAL_REFRESH = 0;
    static final int MENU_DISABLE_SCROLL = 1;
    static final int MENU_SET_MODE = 2;
    static final int MENU_DEMO = 3;

    /**
     * Inflates the filter panel apart from the activity layout and hosts it in a PopupWindow. Its
     * views are therefore found on the inflated view, not with the activity's findViewById. Every
     * clickable panel view reports to this activity's onClick.
     */
    private void initView() {

        View view = LayoutInflater.from(this).inflate(R.layout.screen_layout, null);


        layout_backgroud = (LinearLayout) view.findViewById(R.id.layout_backgroud);

        time_start = (TextView) view.findViewById(R.id.time_start);
        time_end = (TextView) view.findViewById(R.id.time_end);
        reset = (TextView) view.findViewById(R.id.reset);
        query = (TextView) view.findViewById(R.id.query);
        btn_s0 = (TextView) view.findViewById(R.id.btn_s0);
        btn_d1 = (TextView) view.findViewById(R.id.btn_d1);
        btn_withdraw = (TextView) view.findViewById(R.id.btn_withdraw);
        btn_nocard = (TextView) view.findViewById(R.id.btn_nocard);
        btn_winxin = (TextView) view.findViewById(R.id.btn_winxin);
        btn_zhifubao = (TextView) view.findViewById(R.id.btn_zhifubao);
        btn_upgrade = (TextView) view.findViewById(R.id.btn_upgrade);
        layout_backgroud.setOnClickListener(this);
        btn_s0.setOnClickListener(this);
        btn_d1.setOnClickListener(this);
        btn_withdraw.setOnClickListener(this);
        btn_nocard.setOnClickListener(this);
        btn_winxin.setOnClickListener(this);
        btn_zhifubao.setOnClickListener(this);
        time_start.setOnClickListener(this);
        time_end.setOnClickListener(this);
        reset.setOnClickListener(this);
        query.setOnClickListener(this);
        btn_upgrade.setOnClickListener(this);
        // The popup fills the screen width, wraps the panel's height, and is focusable because of
        // the last argument.
        mwindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        format_selector = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // This pattern shows picked days on the labels and also parses them back in timetreatment,
        // so both uses depend on the same pattern.
        format = new SimpleDateFormat("yyyy年MM月dd日");
        textViews = new TextView[]{btn_d1, btn_s0, btn_nocard, btn_zhifubao, btn_winxin, btn_withdraw, btn_upgrade};
        mwindow.setBackgroundDrawable(new BitmapDrawable());
        mwindow.setOutsideTouchable(false);
        // Runs however the popup closes, keeping flag and the arrow icon in step with bills.
        mwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                flag = false;
                bills_icon.setImageResource(R.drawable.packup);
            }
        });
        // 初始化时间选择器
        initTimeSelector();
    }


    /**
     * Toggles the filter popup from the title bar and switches the arrow icon. The else branch
     * dismisses the popup, which also runs the dismiss listener.
     */
    @OnClick(R.id.bills)
    public void bills(View view) {
        if (!flag) {
            flag = true;
            bills_icon.setImageResource(R.drawable.pulldown);
            // On API level 24 the popup is placed at absolute screen coordinates instead of
            // anchored. y is the title bar's top plus its height. Example: top 75 px, height 120
            // px gives a popup top of 195 px. NO_GRAVITY with x 0 means the left edge.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                int[] location = new int[2];
                layout.getLocationOnScreen(location);
                int y = location[1];
                mwindow.showAtLocation(layout, Gravity.NO_GRAVITY, 0, y + layout.getHeight());
            } else {
                // On other API levels the popup hangs directly below the title layout.
                mwindow.showAsDropDown(layout);
            }
        } else {
            flag = false;
            mwindow.dismiss();
        }

    }

    private String lastTradtype = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_d1:
                stateUpdate();
                btn_d1.setTextColor(getResources().getColor(R.color.background_blue));
                settletype = "D1";
                tradtype = "";
                title = "D1交易";
                break;
            case R.id.btn_s0:
                stateUpdate();
                btn_s0.setTextColor(getResources().getColor(R.color.background_blue));
                settletype = "S0";
                tradtype = "";
                title = "S0交易";
                break;
            case R.id.btn_upgrade:
                stateUpdate();
                btn_upgrade.setTextColor(getResources().getColor(R.color.background_blue));
                // Type buttons set tradtype to a code that getType maps to the same name; for
                // example, HC020 is shown as 扣款升级.
                tradtype = "HC020";
                settletype = "";
                title = "扣款升级";
                break;
            case R.id.btn_nocard:
                stateUpdate();
                btn_nocard.setTextColor(getResources().getColor(R.color.background_blue));
                tradtype = "HC011";
                settletype = "";
                title = "无卡交易";
                break;
            case R.id.btn_zhifubao:
                stateUpdate();
                btn_zhifubao.setTextColor(getResources().getColor(R.color.background_blue));
                tradtype = "HC010";
                settletype = "";
                title = "支付宝交易";
                break;
            case R.id.btn_winxin:
                stateUpdate();
                btn_winxin.setTextColor(getResources().getColor(R.color.background_blue));
                tradtype = "HC001";
                settletype = "";
                title = "微信交易";
                break;
            case R.id.btn_withdraw:
                stateUpdate();
                btn_withdraw.setTextColor(getResources().getColor(R.color.background_blue));
                tradtype = "HC007";
                settletype = "";
                title = "提现";
                break;
            case R.id.time_start:
                // Both date labels share one picker. timeView records which label receives the
                // picked day, and the picker opens on today each time.
                if (!pvTime.isShowing()) {
                    timeView = "time_start";
                    pvTime.setDate(Calendar.getInstance());
                    pvTime.show();
                } else {
                    pvTime.dismiss();
                }
                break;
            case R.id.time_end:
                if (!pvTime.isShowing()) {
                    timeView = "time_end";
                    pvTime.setDate(Calendar.getInstance());
                    pvTime.show();
                } else {
                    pvTime.dismiss();
                }
                break;
            case R.id.reset:
                // Clears the filters and the day range and highlights reset instead of query.
                // Nothing is fetched, so the list keeps its rows until the next query or pull.
                title = "交易账单";
                reset.setTextColor(getResources().getColor(R.color.white));
                reset.setBackgroundColor(getResources().getColor(R.color.background_red));
                query.setTextColor(getResources().getColor(R.color.black_txt));
                query.setBackgroundColor(getResources().getColor(R.color.white));
                stateUpdate();
                tradtype = "";
                settletype = "";
                time_start.setText("开始时间");
                time_end.setText("结束时间");
                minlocadate = "";
                maxlocadate = "";
                // Dropping result makes a later pull-up ask for page 1.
                result = null;
                break;
            case R.id.query:
                // Query clears the old result, checks and applies the range in timetreatment, and
                // only then shows the chosen title.
                result = null;
                query.setTextColor(getResources().getColor(R.color.white));
                query.setBackgroundColor(getResources().getColor(R.color.background_red));
                reset.setTextColor(getResources().getColor(R.color.black_txt));
                reset.setBackgroundColor(getResources().getColor(R.color.white));
                timetreatment();
                titleName.setText(title);
                flag = false;
                break;
            // Tapping the panel's background area closes the popup.
            case R.id.layout_backgroud:
                if (mwindow.isShowing()) {
                    mwindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the two labels. If neither holds a picked day, the query runs with the stored bounds
     * untouched. If only one does, a dialog asks for the other, nothing is queried and the popup
     * stays open.
     */
    private void timetreatment() {
        String showTime01 = time_start.getText().toString();
        String showTime02 = time_end.getText().toString();
        boolean start_time = false;
        boolean end_time = false;
        boolean queryflag = true;
        if (!showTime01.equals("开始时间")) {
            start_time = true;
        }
        if (!showTime02.equals("结束时间")) {
            end_time = true;
        }

        if (start_time || end_time) {
            if (!start_time) {
                UenDialogUtil.ConfirmDialog2(instance, "请选择开始时间");
                return;
            } else if (!end_time) {
                UenDialogUtil.ConfirmDialog2(instance, "请选择结束时间");
                return;
            }
        }

        if (start_time && end_time) {
            Date date01 = null, date02 = null;
            try {
                // The picker wrote both labels with format, so parsing with the same pattern gives
                // midnight of each day. A start day equal to the end day passes the after check.
                date01 = format.parse(showTime01);
                date02 = format.parse(showTime02);
                if (date01.after(date02)) {
                    UenDialogUtil.ConfirmDialog2(instance, "您选的开始时间大于结束时间");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Converts the shown days to the compact yyyyMMdd form that is sent with the query.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            minlocadate = formatter.format(date01);
            maxlocadate = formatter.format(date02);
        }
        if (queryflag) {
            // Dismissing the popup also resets flag and the icon through the dismiss listener. num
            // 2 marks a new filter query, so queryBill loads page 1 and replaces the list.
            mwindow.dismiss();
            queryBill(tradingtype, settletype, tradtype, minlocadate, maxlocadate, 2);
        }
    }

    /**
     * 时间选择器
     */
    public void initTimeSelector() {
        // Builds the single day picker used by both date labels. It allows days from a fixed start
        // up to today.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        int year = endDate.get(Calendar.YEAR);
        int month = endDate.get(Calendar.MONTH);
        int day = endDate.get(Calendar.DAY_OF_MONTH);
        // Setting only year, month and day leaves endDate on today, which is the picker's upper
        // bound.
        endDate.set(year, month, day);
        // 时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String showtime = format.format(date);

                if (timeView.equals("time_start")) {
                    time_start.setText(showtime);
                } else if (timeView.equals("time_end")) {
                    time_end.setText(showtime);
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(selectedDate)
                // 控制时间范围
                .setRangDate(startDate, endDate)
                .setTitleText("选择时间")
                .setTitleColor(Color.parseColor("#3575d2"))
                .setCancelColor(Color.parseColor("#3575d2"))
                .setSubmitColor(Color.parseColor("#3575d2"))
                .setDividerColor(Color.parseColor("#3575d2"))
                .setTextColorCenter(Color.parseColor("#3575d2"))
                .setOutSideCancelable(false)
                .isDialog(true)
                .build();
    }

    /**
     * Greys every filter button so the caller can highlight a single one.
     */
    public void stateUpdate() {
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setTextColor(getResources().getColor(R.color.black_txt));
        }
    }


    /**
     * Draws each row map from onSuccess into daybook_item. The row layout also carries a tag map,
     * which ItemOnClick reads to load details.
     */
    private void initAdapter() {
        adapter = new QuickAdapter<Map<String, String>>(this, R.layout.daybook_item, tempDaybookList) {
            @SuppressWarnings("null")
            @Override
            protected void convert(final BaseViewHolder helper, Map<String, String> daybookModel) {

                String amount = daybookModel.get("TRADEAMOUNT");
                String type = daybookModel.get("TRADETYPE");
                String status = daybookModel.get("TRADESTATUS");
                String time = daybookModel.get("TRADEDATE");
                String logNo = daybookModel.get("TRADENO");
                final String collectiontype = daybookModel.get("COLLECTIONTYPE");
                String mType = "";

                // Time and amount are only written when present; an empty value leaves that text
                // as it is.
                if (!StringUtils.isEmpty(time))
                    helper.setText(R.id.daybook_item_time, time);
                if (!StringUtils.isEmpty(amount))
                    helper.setText(R.id.daybook_item_amount, amount + "元");
                if (!StringUtils.isEmpty(type)) {
                    // getType gives the shown name and icon for a type code. An unknown code
                    // yields an empty map and convert returns here, so the row's status, tag and
                    // click listener are not set in this pass.
                    Map<String, Object> map = getType(type);
                    if (map.size() < 1)
                        return;
                    mType = map.get("name").toString();
                    // Some kinds get collectiontype prepended. For example, collectiontype "A"
                    // with HC011 shows "A无卡交易". This is why ItemOnClick matches names with
                    // contains.
                    if (collectiontype != null && (mType.equals("无卡交易") || mType.equals("收款") || mType.contains("扫码"))) {
                        mType = collectiontype + mType;
                    }
                    helper.setText(R.id.daybook_item_type, mType);

                    // The icon was stored as an Integer resource id and is read back through its
                    // string form.
                    helper.setImageResource(R.id.daybook_item_iv, Integer.parseInt(map.get("pic").toString()));
                }
                if (!StringUtils.isEmpty(status)) {
                    helper.setText(R.id.daybook_item_flag, status);
                }
                if (!StringUtils.isEmpty(logNo)) {
                    // The tag copies the values as shown, including the prefixed name, rather than
                    // the raw type code.
                    Map<String, String> tag = new HashMap<>();
                    tag.put("logoNo", logNo);
                    tag.put("time", time);
                    tag.put("type", mType);
                    tag.put("amount", amount);
                    tag.put("status", status);
                    tag.put("collectiontype", collectiontype);
                    helper.setTag(R.id.daybook_item_layout, tag);
                } else {
                    // A recycled row must not keep another trade's tag.
                    helper.setTag(R.id.daybook_item_layout, null);
                }
                // The same listener serves every row and tells the rows apart by their tags.
                helper.setOnClickListener(R.id.daybook_item_layout, ItemOnClick);
            }
        };
    }

    /**
     * Turns the shown name back into a type code, checking substrings in this order. A name that
     * matches none stays as shown and is sent as is. The code and the trade number are left in the
     * fields that loadDetails reads.
     */
    private View.OnClickListener ItemOnClick = new View.OnClickListener() {

        @SuppressWarnings("unchecked")
        @Override
        public void onClick(final View v) {
            final Map<String, String> tag = (Map<String, String>) v.getTag();
            // A row without a trade number has no detail to open.
            if (tag == null) {
                return;
            }
            tradingtype = tag.get("type");
            tradingNo = tag.get("logoNo");
            final String collectionType = tag.get("collectiontype");

            // 收款 is tested first. Names with a collectiontype prefix still match because only
            // containment is checked.
            if (tradingtype.contains("收款")) {
                tradingtype = "HC002";
            } else if (tradingtype.contains("无卡交易")) {
                tradingtype = "HC011";
            } else if (tradingtype.contains("微信扫码")) {
                tradingtype = "HC001";
            } else if (tradingtype.contains("提现")) {
                tradingtype = "HC007";
            } else if (tradingtype.contains("支付宝扫码")) {
                tradingtype = "HC010";
            } else if (tradingtype.contains("银联二维码")) {
                tradingtype = "HC015";
            }else if(tradingtype.contains("扣款升级")){
                tradingtype = "HC020";
            }
            loadDetails();
        }
    };

    /**
     * Loads the record list without filters: page 1 when refresh is set or no page is known,
     * otherwise the page after result. For example, page 2 of maxpage 3 requests page 3.
     */
    public void getData() {
        int page;
        if (refresh || result == null) {
            page = 1;

        } else {
            // When page equals maxpage, as with page 3 of 3, a toast is shown and the pull
            // animation ends after a second, without a request.
            if (result.getPage() == result.getMaxpage()) {
                Toasts.showText("已是最后一页!");
                lv_success_daybook.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        lv_success_daybook.onRefreshComplete();
                    }
                }, 1000);
                return;
            }
            page = result.getPage() + 1;
        }
        apiPresenter.tradingrecordRequest(page);
    }

    /**
     * Set and cleared only inside queryBill's new-query path.
     */
    private boolean isScreen = false;

    /**
     * Callbacks of the activity's main presenter. showProgress and hideProgress bracket each
     * request, and onSuccess or onFailure reports how it ended.
     */
    IViewNetListener iViewNetListener = new IViewNetListener() {
        @Override
        public void showProgress() {
            loadingUtil.showLoadingDialog();
        }

        @Override
        public void onSuccess(String response) {
            // result is replaced by every reply, successful or not, and later paging reads its
            // page numbers.
            result = BasicResult.parseResult(response, BillResult.class);
            Log.d(TAG, "onSuccess: =========>" + response);
            if (result.isSuccessful()) {
                // A page is accepted when it is within maxpage, or when it is page 1 and maxpage
                // is 0 or 1. For example, page 1 with maxpage 0 fails the first test but passes
                // the second, so a refresh still clears the list.
                if (result.getPage() <= result.getMaxpage() || (result.getPage() == 1 && (result.getMaxpage() == 0 || result.getMaxpage() == 1))) {
                    if (refresh) {
                        // Only a refresh clears the adapter; a pull-up appends the new rows after
                        // the old ones.
                        adapter.clear();
                    }
                    // tempDaybookList is reused to collect this reply's rows before they are
                    // handed to the adapter.
                    tempDaybookList.clear();
                    List<BillOfMonth> list = result.getResultlist();
                    List<Bill> allBills = new ArrayList<>();
                    //此处扁平化数组......
                    for (int i = 0; i < list.size(); i++) {
                        // Months are flattened in reply order, so the rows keep the order the
                        // server sent.
                        allBills.addAll(list.get(i).getDatalist());
                    }
                    //初始化数据
                    for (int i = 0; i < allBills.size(); i++) {
                        Map<String, String> map = new HashMap<>();
                        map.put("TRADEAMOUNT", allBills.get(i).getMoney());
                        map.put("TRADETYPE", allBills.get(i).getTradingtype());
                        // Status 0, 1 and 2 become 成功, 失败 and 处理中. Any other value leaves
                        // TRADESTATUS unset, and convert then skips the status text.
                        if (allBills.get(i).getStatus() == 0) {
                            map.put("TRADESTATUS", "成功");
                        } else if (allBills.get(i).getStatus() == 1) {
                            map.put("TRADESTATUS", "失败");
                        } else if (allBills.get(i).getStatus() == 2) {
                            map.put("TRADESTATUS", "处理中");
                        }

                        map.put("TRADEDATE", allBills.get(i).getTradingdate());
                        map.put("TRADENO", allBills.get(i).getTradingno());
                        map.put("COLLECTIONTYPE", allBills.get(i).getCollectiontype());

                        tempDaybookList.add(map);
                    }

                    Log.d(TAG, "onSuccess: ====>" + response);
                    adapter.addAll(tempDaybookList);
                    adapter.notifyDataSetChanged();
                }
            } else {
                UenDialogUtil.ConfirmDialog2(instance, result.getResultReason());
            }
        }

        @Override
        public void onFailure() {
            UenDialogUtil.ConfirmDialog2(instance, "请求失败!请检查网络是否正常~");
        }

        // Runs after each request. It ends the pull animation after a second and switches between
        // the list and the reminder.
        @Override
        public void hideProgress() {
            loadingUtil.dismissLoadingDialog();
            lv_success_daybook.postDelayed(new Runnable() {

                @Override
                public void run() {
                    lv_success_daybook.onRefreshComplete();
                }
            }, 1000);
            // Visibility follows tempDaybookList, which holds only the latest reply's rows.
            if (tempDaybookList.size() == 0) {
                showListView.setVisibility(View.GONE);
                reminder.setVisibility(View.VISIBLE);
            } else {
                showListView.setVisibility(View.VISIBLE);
                reminder.setVisibility(View.GONE);
            }
            // After a refresh the list scrolls back to its first row; appended pages keep the
            // current position.
            if (refresh) {
                lv_success_daybook.getRefreshableView().setSelection(0);
            }
            isFirst = false;
        }
    };

    /**
     * Maps the seven known type codes to a shown name and an icon resource id. ItemOnClick
     * reverses the same code-name pairs, and the filter buttons use the same codes. Unknown or
     * null codes give an empty map.
     */
    private Map<String, Object> getType(String type) {
        Map<String, Object> map = new HashMap<String, Object>();
        if ("HC002".equals(type)) {
            map.put("name", "收款");
            map.put("pic", R.drawable.daybook_takecash_icon);
        } else if ("HC011".equals(type)) {
            map.put("name", "无卡交易");
            map.put("pic", R.drawable.daybook_no_card);
        } else if ("HC001".equals(type)) {
            map.put("name", "微信扫码");
            map.put("pic", R.drawable.daybook_yimafu);
        } else if ("HC007".equals(type)) {
            map.put("name", "提现");
            map.put("pic", R.drawable.daybook_billgather);
        } else if ("HC010".equals(type)) {
            map.put("name", "支付宝扫码");
            map.put("pic", R.drawable.daybook_yimafu);
        } else if ("HC015".equals(type)) {
            map.put("name", "银联二维码");
            map.put("pic", R.drawable.daybook_unionpay_icon);
        }else if ("HC020".equals(type)) {
            map.put("name", "扣款升级");
            map.put("pic", R.drawable.daybook_upgrade_icon);
        }
        return map;
    }

    /**
     * Empties the shared list only when it holds more than one row. It is called from onDestroy.
     */
    public void cleanData() {
        if (tempDaybookList != null && tempDaybookList.size() > 1) {
            tempDaybookList.clear();
        }

    }

    /**
     * Fetches one trade's details through a presenter of its own. It uses the phone from
     * User.load() and the tradingNo and tradingtype that ItemOnClick left behind. The reply is
     * parsed into a local result that shadows the field, so paging state is untouched.
     */
    private void loadDetails() {
        ApiPresenter apiPresenter = new ApiPresenter(new IViewNetListener() {
            @Override
            public void showProgress() {
                loadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "onSuccess: ====" + tradingNo + ":" + tradingtype);
                TransactionDetailsResult result = BasicResult.parseResult(response, TransactionDetailsResult.class);
                if (result.isSuccessful()) {
                    // A successful reply that is "{}" or empty means there are no details, and a
                    // dialog is shown instead of the detail screen.
                    if (!response.equals("{}") && !response.equals("") && response != null) {
                        String logoNo, time, type, amount, status, signurl, collectiontype;
                        String posNo;
                        String paytype;
                        String cardno;
                        String creditcardno;

                        String attype;
                        String topupphone;
                        String totalmoney;
                        String score;
                        String service_money;
                        String fine;
                        String behavior;
                        String cityname;
                        String address;
                        String car_no;
                        int debit_type;

                        logoNo = result.getSerial();
                        time = result.getTradingdate();
                        type = result.getTradingtype();
                        amount = result.getMoney();
                        status = result.getStatusFriendly();
                        signurl = result.getSignurl();
                        collectiontype = result.getCollectiontype();
                        posNo = result.getPosno();
                        paytype = result.getPaytype();
                        cardno = result.getCardno();
                        creditcardno = result.getCreditcardno();

                        attype = result.getAttype();
                        topupphone = result.getTopupphone();

                        totalmoney = result.getTotalmoney();
                        score = result.getScore();
                        service_money = result.getService_money();
                        fine = result.getFine();
                        behavior = result.getBehavior();
                        cityname = result.getCityname();
                        address = result.getAddress();
                        car_no = result.getCar_no();
                        debit_type = result.getDebit_type();

                        // Every detail value goes to DayBookItemDetail as a Bundle extra under
                        // these keys. status carries the friendly text, and debit_type is the only
                        // int.
                        Intent intent = new Intent(instance, DayBookItemDetail.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("totalmoney", totalmoney);
                        bundle.putString("score", score);
                        bundle.putString("service_money", service_money);
                        bundle.putString("fine", fine);
                        bundle.putInt("debit_type", debit_type);
                        bundle.putString("behavior", behavior);
                        bundle.putString("cityname", cityname);
                        bundle.putString("address", address);
                        bundle.putString("car_no", car_no);

                        bundle.putString("topupphone", topupphone);
                        bundle.putString("cardno", cardno);
                        bundle.putString("creditcardno", creditcardno);
                        bundle.putString("logoNo", logoNo);
                        bundle.putString("time", time);
                        bundle.putString("type", type);
                        bundle.putString("amount", amount);
                        bundle.putString("status", status);
                        bundle.putString("signurl", signurl);
                        bundle.putString("collectiontype", collectiontype);
                        bundle.putString("posNo", posNo);
                        bundle.putString("attype", attype);
                        bundle.putString("paytype", paytype);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        UenDialogUtil.ConfirmDialog2(instance, "暂时无详情数据");
                    }
                } else {
                    UenDialogUtil.ConfirmDialog2(instance, result.getResultReason());
                }
            }

            @Override
            public void onFailure() {
                UenDialogUtil.ConfirmDialog2(instance, "请求失败!请检查网络是否正常~");
            }

            @Override
            public void hideProgress() {
                loadingUtil.dismissLoadingDialog();
            }
        });
        apiPresenter.tradingdetailRequest(User.load().getPhone(), tradingNo, tradingtype);
    }

    /**
     * num: 0 is pull-down (page 1), 1 is pull-up (the next page), 2 is a new filter query (page
     * 1). Only num 2 changes lastTradtype and isScreen.
     */
    public void queryBill(String tradingtype, String settletype, String tradtype,
                          String startDate, String endDate, int num) {
        // Starts from page 1. Only a pull-up with a known result moves on; for example, result
        // page 2 gives page 3.
        int page = 1;
        boolean isrefresh = num == 2;
        if (num == 1) {// 上拽追加
            if (result != null) {
                page = result.getPage() + 1;
            }
        } else if (num == 2) {// 重新查询
            // reset 判断标识
            if (VerifyUtils.isNullOrEmpty(lastTradtype)) {
                isScreen = true;
            }
            // A type filter is remembered in lastTradtype unless it is HC002, which no panel
            // button sets. A changed filter forces a refresh.
            if (!VerifyUtils.isNullOrEmpty(tradtype)) {
                if (!VerifyUtils.isNullOrEmpty(lastTradtype) && !lastTradtype.equals(tradtype)) {
                    isrefresh = true;
                }
                if (tradtype.equals("HC002")) {// 收款是输入查询选项中没有的
                    isrefresh = true;
                } else {// 正好换成点击查询选项的查询条件
                    lastTradtype = tradtype;
                }
            }
        }
        // A new query always replaces the list; pull-down and pull-up keep the refresh value they set.
        if (isrefresh || (!VerifyUtils.isNullOrEmpty(lastTradtype) && isScreen)) {
            isScreen = false;
            refresh = true;
            page = 1;
        }

        // Queries go through the presenter from onCreate, which onDestroy releases, so a reply that
        // comes after the screen closed touches no view.
        apiPresenter.tradingrecordRequest(page, tradingtype, settletype, tradtype, startDate, endDate);
    }

    @Override

    public void onDestroy() {
        // Tears down shared state: clears and drops the static list, releases the main presenter,
        // drops the adapter and closes the popup if it is still showing.
        super.onDestroy();
        cleanData();
        apiPresenter.onDestory();
        isFirst = true;
        tempDaybookList = null;
        adapter = null;
        if(mwindow.isShowing()){
            mwindow.dismiss();
        }
    }
}
