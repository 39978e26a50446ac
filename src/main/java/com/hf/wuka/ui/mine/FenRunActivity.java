/*
 * Shows a pull-to-refresh list of profit-share records with summary totals above it. The user can
 * narrow the list by search text, by a date range, or by a type picked in a dialog anchored at the
 * top. onCreate binds views, sets up the search box and list, then fires two requests: one for the
 * summary figures and one for the first unfiltered page. Every filter path writes the shared
 * fields startTime, endTime, queryText and msgType, resets currentPage to 1 and sets refresh, so
 * later pull-down and pull-up requests repeat that same filter. The detail request's success
 * callback advances currentPage and either replaces or appends to mData, which MyAdapter renders.
 */
package com.hf.wuka.ui.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.hf.wuka.R;
import com.hf.wuka.entity.FenRun;
import com.hf.wuka.entity.ShareProfit;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.util.StringUtils;
import com.hf.wuka.util.common.Toasts;
import com.hf.wuka.widget.dialog.UenDialogUtil;
import com.hf.wuka.widget.pickerviews.TimePickerView;
import com.hf.wuka.widget.pulltorefresh.library.ILoadingLayout;
import com.hf.wuka.widget.pulltorefresh.library.PullToRefreshBase;
import com.hf.wuka.widget.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Also serves as the click listener for the filter dialog's rows; onClick dispatches on view id.
 */
public class FenRunActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.fenrunlistview)
    PullToRefreshListView mlistviews;
    private AlertDialog dialog;
    @Bind(R.id.tv_times)
    TextView tv_times;//统计时间范围
    @Bind(R.id.cumulative_num)
    TextView cumulative_nums;//累计佣金
    @Bind(R.id.fenrun_shaixuan1)
    TextView fenrun_shaixuan1;//筛选
    @Bind(R.id.today)
    TextView today;
    @Bind(R.id.yestday)
    TextView yestday;
    /**
     * Same object as this, assigned in onCreate and used as Context and listener inside the
     * anonymous classes.
     */
    private FenRunActivity instance = null;
    /**
     * Backing list shared with MyAdapter; it is mutated in place so the adapter's reference stays
     * valid.
     */
    private List<FenRun.share> mData;
    private MyAdapter myAdapter;
    private TimePickerView pvTime;
    private SimpleDateFormat format;
    private String startTime = "";
    private String endTime = "";
    private String queryText = "";//联系人姓名/手机号
    private String msgType = "";//成交类型
    /**
     * Holds the page the next load-more request will ask for; each successful detail response
     * moves it past the page just received.
     */
    private int currentPage = 1;//分享赚当前页
    /**
     * Stays 0 until the first detail response arrives, so a pull-up before then hits the last-page
     * branch in LoadMoreData (1 <= 0 is false) instead of sending a request.
     */
    private int maxPage = 0;//分享赚最大页
    /**
     * true makes the next detail response replace mData, false makes it append; only pull-up sets
     * it to false.
     */
    private boolean refresh = true;
    @Bind(R.id.searchView)
    SearchView msearchViews;
    private InputMethodManager imm;
    private boolean isshaixuan = true;
    @Bind(R.id.titleLayout)
    RelativeLayout titleLayout;
    /**
     * Cumulative figure from the summary response, also shown in the filter dialog's "all" row.
     */
    private String total;
    private PopupWindow window;
    private LoadingUtil loadingUtil;
    /**
     * Summary response; while it is null the filter dialog leaves its amount texts unset.
     */
    private ShareProfit profit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fen_run);
        instance = this;
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Binding must happen before initSearchView and initListView, which dereference the bound
        // fields.
        ButterKnife.bind(instance);
        loadingUtil = new LoadingUtil(instance);
        initSearchView();//初始化搜索框
        initListView();//初始化下拉刷新
        initData();//初始化数据 统计时间范围和累计佣金
        // Empty strings mean no filter, so this loads page 1 of every record.
        initshareprofitdetail("", "", "", "", "1");//不传参数所有
        msearchViews.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            //筛选搜索
            @Override
            public boolean onQueryTextSubmit(String query) {
                msearchViews.clearFocus();
                // A submitted search clears the date and type filters, so a later pull-to-refresh
                // repeats only the text search.
                queryText = query;
                startTime = "";
                endTime = "";
                msgType = "";
                currentPage = 1;
                refresh = true;
                initshareprofitdetail("", "", query, "", "1");
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone sends no request; only a submit queries.
                return true;
            }
        });
        fenrun_shaixuan1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msearchViews.clearFocus();
                // The dialog view is inflated anew on each tap, so its amounts reflect the latest
                // profit.
                LayoutInflater inflater = instance.getLayoutInflater();
                View popupview = inflater.inflate(R.layout.fen_popu_layout, null);
                TextView zfb_je = (TextView) popupview.findViewById(R.id.zfb_je);
                TextView yl_je = (TextView) popupview.findViewById(R.id.yl_je);
                TextView wx_je = (TextView) popupview.findViewById(R.id.wx_je);
                TextView wk_je = (TextView) popupview.findViewById(R.id.wk_je);
                TextView all_je = (TextView) popupview.findViewById(R.id.all_je);
                TextView dialog_shaixuan = (TextView) popupview.findViewById(R.id.dialog_shaixuan);
                LinearLayout filter_zfb = (LinearLayout) popupview.findViewById(R.id.filter_zfb);
                LinearLayout filter_yl = (LinearLayout) popupview.findViewById(R.id.filter_yl);
                LinearLayout filter_wx = (LinearLayout) popupview.findViewById(R.id.filter_wx);
                LinearLayout filter_wk = (LinearLayout) popupview.findViewById(R.id.filter_wk);
                LinearLayout filter_all = (LinearLayout) popupview.findViewById(R.id.filter_all);
                // Every row and the close control route to the activity's onClick, which dismisses
                // through the dialog field.
                filter_zfb.setOnClickListener(instance);
                filter_yl.setOnClickListener(instance);
                filter_wx.setOnClickListener(instance);
                filter_wk.setOnClickListener(instance);
                filter_all.setOnClickListener(instance);
                dialog_shaixuan.setOnClickListener(instance);
                if (profit != null) {
                    zfb_je.setText(StringUtils.completeZero(profit.getZfb()) + "元");
                    wk_je.setText(StringUtils.completeZero(profit.getNocard()) + "元");
                    wx_je.setText(StringUtils.completeZero(profit.getWechat()) + "元");
                    // profit can be non-null while total is still null, because total is assigned
                    // only when the summary resultCode is "0".
                    if (total != null && !total.equals("")) {
                        all_je.setText(StringUtils.completeZero(total) + "元");
                    }
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(instance);
                builder.setView(popupview);
                // Stored in the field so onClick can dismiss it.
                dialog = builder.create();
                dialog.show();
                Window window = dialog.getWindow();
                window.setBackgroundDrawableResource(R.drawable.frdialog_bg);
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.gravity = Gravity.TOP;
                wl.width = WindowManager.LayoutParams.MATCH_PARENT;
                int[] location = new int[2];
                fenrun_shaixuan1.getLocationOnScreen(location);
                int[] location2 = new int[2];
                titleLayout.getLocationOnScreen(location2);
                // The y offset is the filter button's screen top minus the title bar's screen top.
                // For example, a button at 300 px and a title bar at 72 px give y = 228 below the
                // top-gravity position.
                wl.y = location[1] - location2[1];
                window.setAttributes(wl);
            }
        });

    }

    private void initListView() {
        // BOTH enables pull-down, which reloads page 1, and pull-up, which fetches the next page.
        mlistviews.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = mlistviews
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在载入...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = mlistviews.getLoadingLayoutProxy(
                false, true);
        endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
        mlistviews.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Pull-down keeps the current filters but restarts at page 1 and replaces the
                // list.
                refresh = true;
                currentPage = 1;
                initshareprofitdetail(startTime, endTime, queryText, msgType, "1");
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Pull-up appends, so refresh is cleared before LoadMoreData sends its request.
                refresh = false;
                LoadMoreData();
            }
        });
        mData = new ArrayList<>();
        myAdapter = new MyAdapter(mData, instance);
        mlistviews.setAdapter(myAdapter);
    }

    //统计时间范围,今日/昨日,累计佣金
    private void initData() {
        new ApiPresenter(new IViewNetListener.IViewNetAbstCLass() {
            @Override
            public void showProgress() {
                super.showProgress();
            }

            @Override
            public void onSuccess(String data) {
                Log.d("TAG", "onSuccess: " + data.toString());
                // profit is stored even when resultCode is not "0", which is why the filter dialog
                // checks total separately.
                profit = JSONObject.parseObject(data, ShareProfit.class);
                if (profit.getResultCode().equals("0")) {
                    String endTime = profit.getEndTime();
                    String startTime = profit.getStartTime();
                    String today = profit.getToday();
                    total = profit.getTotal();
                    String yestday = profit.getYestday();
                    cumulative_nums.setText(total);
                    // Every '-' in the returned dates becomes '.', so hyphenated dates are shown
                    // dotted.
                    String replaceStart = startTime.replace("-", ".");
                    String replaceEnd = endTime.replace("-", ".");
                    tv_times.setText(replaceStart + " - " + replaceEnd);
                    FenRunActivity.this.today.setText(today);
                    FenRunActivity.this.yestday.setText(yestday);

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
        }).shareprofitRequest();
    }

    //分享赚详情
    private void initshareprofitdetail(String starttime, String endtime, String phoneorname, String msgtype, String page) {
        new ApiPresenter(new IViewNetListener.IViewNetAbstCLass() {
            @Override
            public void showProgress() {
                super.showProgress();
                // The loading dialog shown here is dismissed in hideProgress, which also ends the
                // list's pull animation.
                loadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(String data) {
                Log.d("TAG", "分润: " + data.toString());
                FenRun fenRun = JSONObject.parseObject(data, FenRun.class);
                if (fenRun.getResultCode().equals("0")) {
                    // The server's page number overwrites currentPage and is then incremented
                    // unless it is already past maxPage. For example, page 2 of 3 leaves
                    // currentPage at 3, and page 3 of 3 leaves it at 4, which LoadMoreData treats
                    // as no further page.
                    currentPage = fenRun.getPage();
                    maxPage = fenRun.getMaxpage();
                    List<FenRun.share> resultlist = fenRun.getResultlist();
                    if (currentPage <= maxPage) {
                        currentPage++;
                    }
                    // refresh chooses between replace and append. Because mData is the adapter's
                    // own list, notifyDataSetChanged is enough to redraw.
                    if (refresh) {
                        mData.clear();
                    }
                    mData.addAll(resultlist);
                    myAdapter.notifyDataSetChanged();

                } else {
                    // A non-"0" resultCode leaves mData untouched and shows the server's reason in
                    // a dialog.
                    UenDialogUtil.ConfirmDialog2(instance, fenRun.getResultReason());
                }

            }

            @Override
            public void onFailure() {
                super.onFailure();
                UenDialogUtil.ConfirmDialog2(instance, "请求失败!请检查网络是否正常~");
            }

            @Override
            public void hideProgress() {
                super.hideProgress();
                // onRefreshComplete ends the pull indicator whichever direction started it.
                mlistviews.onRefreshComplete();
                loadingUtil.dismissLoadingDialog();

            }
        }).shareprofitdetailRequest(starttime, endtime, phoneorname, msgtype, page);
    }

    //加载更多
    private void LoadMoreData() {
        // currentPage was already advanced by the previous success, so this asks for the next page
        // with the same filters.
        if (currentPage <= maxPage) {
            initshareprofitdetail(startTime, endTime, queryText, msgType, currentPage + "");
        } else {
            // With no further page no request is sent, so hideProgress never runs. The indicator
            // is ended here after one second, and a toast follows.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mlistviews.onRefreshComplete();
                    Toasts.showText("已是最大页");
                }
            }, 1000);
        }

    }

    /**
     * Builds a fresh year-month-day picker each time RiliResult calls it. The picker starts on
     * today and is limited from a fixed earliest day up to today. Its listener accepts a start and
     * an end date together.
     */
    public void initTimeSelector() {
        // 时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        int year = endDate.get(Calendar.YEAR);
        int month = endDate.get(Calendar.MONTH);
        int day = endDate.get(Calendar.DATE);
        endDate.set(year, month, day);
        pvTime = new TimePickerView.Builder(instance, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date startdate, Date enddate, View v) {
                format = new SimpleDateFormat("yyyy-MM-dd");
                // Both dates are turned into eight-digit yyyyMMdd numbers, which compare by day
                // alone and ignore time of day. An earlier day always gives a smaller number, and
                // the same day on both sides passes the check.
                SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd");
                String startDay = format1.format(startdate);
                String endDay = format1.format(enddate);
                if (Integer.valueOf(startDay)<=Integer.valueOf(endDay)){
                    // A date range clears the search and type filters, as the other filter paths
                    // clear theirs, then reloads page 1.
                    startTime = format.format(startdate);
                    endTime = format.format(enddate);
                    queryText = "";
                    msgType = "";
                    currentPage = 1;
                    refresh = true;
                    initshareprofitdetail(startTime, endTime, "", "", "1");
                }else{
                    UenDialogUtil.ConfirmDialog2(instance,"开始时间不能大于结束时间");
                }

            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY).setLabel("", "", "", "", "", "").setDividerColor(Color.DKGRAY).setContentSize(15).setDate(selectedDate).setRangDate(startDate, endDate)
                .setTitleText("开始时间").setTitleSize(15).setTitleColor(Color.parseColor("#3575d2"))
                .setCancelColor(Color.parseColor("#3575d2")).setSubmitColor(Color.parseColor("#3575d2")).setDividerColor(Color.parseColor("#3575d2"))
                .setTextColorCenter(Color.parseColor("#3575d2")).setOutSideCancelable(false)
                .isDialog(true)//是否显示为对话框样式
                .build();
    }

    private void initSearchView() {
        if (msearchViews != null) {
            // Not iconified by default, so the text field is shown expanded instead of as a search
            // icon.
            msearchViews.setIconifiedByDefault(false);/*让它自动弹出来*/
            msearchViews.setSubmitButtonEnabled(false);
            msearchViews.onActionViewExpanded();//展开搜索框
            msearchViews.setQueryHint("联系人姓名/手机号");
            deleteXiaHuaXian(msearchViews);
            // Focus is dropped after expanding so the field starts unfocused.
            msearchViews.clearFocus();
            //直接修改文字的大小：
            // search_src_text is the id of the SearchView's text field. The cast assumes that view
            // is a SearchAutoComplete.
            SearchView.SearchAutoComplete searchSrcTextView = (SearchView.SearchAutoComplete) msearchViews.findViewById(R.id.search_src_text);
            // The value is in sp, the unit TextView.setTextSize(float) uses.
            searchSrcTextView.setTextSize(15);
        }
    }

    //去掉searchviews的下划线
    public void deleteXiaHuaXian(SearchView calSearchView) {
        // Reads SearchView's private mSearchPlate field by reflection and makes its background
        // transparent. If the field does not exist in the SearchView class in use, the exception
        // is only printed and the plate keeps its background.
        if (calSearchView != null) {
            try {   //--拿到字节码
                Class<?> argClass = calSearchView.getClass();
                //--指定某个私有属性
                Field ownField = argClass.getDeclaredField("mSearchPlate");
                //--暴力反射,只有暴力反射才能拿到私有属性
                ownField.setAccessible(true);
                View mView = (View) ownField.get(calSearchView);
                //--设置背景
                mView.setBackgroundColor(Color.TRANSPARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.rili)
    public void RiliResult(View v) {
        // The picker is rebuilt just before show, so pvTime is set whenever this line runs.
        initTimeSelector();
        pvTime.show(v);
    }

    @Override
    public void onClick(View view) {
        // These ids are wired only by the filter-button listener, which assigns dialog before the
        // dialog can receive clicks.
        switch (view.getId()) {
            case R.id.dialog_shaixuan:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case R.id.filter_zfb:
                // The type code is passed to the request unchanged. Each type case resets the date
                // and text filters and reloads page 1, then closes the dialog.
                msgType = "H205";
                startTime = "";
                endTime = "";
                queryText = "";
                currentPage = 1;
                refresh = true;
                initshareprofitdetail("", "", "", "H205", "1");
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                break;
            case R.id.filter_yl:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case R.id.filter_wx:
                msgType = "H208";
                startTime = "";
                endTime = "";
                queryText = "";
                currentPage = 1;
                refresh = true;
                initshareprofitdetail("", "", "", "H208", "1");
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                break;
            case R.id.filter_wk:
                msgType = "H202";
                startTime = "";
                endTime = "";
                queryText = "";
                currentPage = 1;
                refresh = true;
                initshareprofitdetail("", "", "", "H202", "1");
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                break;
            // Clearing every filter repeats the same request onCreate makes at start.
            case R.id.filter_all:
                msgType = "";
                startTime = "";
                endTime = "";
                queryText = "";
                currentPage = 1;
                refresh = true;
                initshareprofitdetail("", "", "", "", "1");
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            default:
                break;

        }
    }


    /**
     * Renders the shared mData list. It holds that same list object, so the activity's changes
     * show after notifyDataSetChanged.
     */
    class MyAdapter extends BaseAdapter {
        private List<FenRun.share> mlist;
        private Context mcontext;

        public MyAdapter(List<FenRun.share> mlist, Context mcontext) {
            this.mlist = mlist;
            this.mcontext = mcontext;
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int i) {
            return mlist.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Position doubles as the row id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder vh = null;
            // A row is inflated only when no recycled view is passed in. Its ViewHolder is kept in
            // the view tag, so recycled rows skip findViewById.
            if (view == null) {
                view = LayoutInflater.from(mcontext).inflate(R.layout.itme_fenrun, viewGroup, false);
                vh = new ViewHolder();
                vh.fenrun_data = (TextView) view.findViewById(R.id.fenrun_data1);
                vh.amount = (TextView) view.findViewById(R.id.amount1);
                vh.crp_num = (TextView) view.findViewById(R.id.crp_num1);
                vh.fen_user_name = (TextView) view.findViewById(R.id.fen_user_name1);
                vh.user_img = (ImageView) view.findViewById(R.id.user_img1);
                vh.ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout1);
                vh.tv_wu = (TextView) view.findViewById(R.id.tv_wu1);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            FenRun.share share = mlist.get(i);
            String business_name = share.getBusiness_name();//分享人姓名
            String cor_phone = share.getCor_phone();//成交号码
            String dealer_level = share.getDealer_level();//会员等级
            String fr_money = share.getFr_money();//分润金额
            String profittime = share.getProfittime();//成交时间
            // All three listed levels set the same drawable. For any other level no image is set
            // here, so a recycled row keeps its previous image.
            if (dealer_level.equals("普通会员")) {
                vh.user_img.setImageResource(R.drawable.funrun_icon);
            } else if (dealer_level.equals("黄金会员")) {
                vh.user_img.setImageResource(R.drawable.funrun_icon);
            } else if (dealer_level.equals("铂金会员")) {
                vh.user_img.setImageResource(R.drawable.funrun_icon);
            }

            vh.amount.setText(fr_money);
            vh.fenrun_data.setText("成交时间：" + profittime);
            vh.crp_num.setText(cor_phone);
            // Sharer name and member level are joined by two spaces in one text view.
            vh.fen_user_name.setText(business_name + "  " + dealer_level);

            return view;
        }

        /**
         * Caches the row's child views, found once at inflation.
         */
        class ViewHolder {
            ImageView user_img;
            TextView fen_user_name;
            TextView crp_num;
            TextView amount;
            TextView fenrun_data;
            LinearLayout ll_layout;
            TextView tv_wu;

        }
    }
}
