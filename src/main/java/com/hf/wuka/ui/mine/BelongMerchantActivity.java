/*
 * Shows a paged, pull-to-refresh list of merchants with summary counts above it, and lets the user
 * narrow the list by search text, by a level picked from a popup, or by a date range. A summary
 * request fills the header counts and the level choices, while a separate detail request loads one
 * page of merchants per call. Every filter action stores its criteria in shared fields (Level,
 * queryText, startTime, endTime), resets the page and asks for page 1 again. Later pull-down and
 * pull-up gestures resend those stored criteria. The refresh flag decides whether a response
 * replaces the list or is appended to it.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.hf.wuka.R;
import com.hf.wuka.entity.MerchantsResult;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.util.LoadingUtil;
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

public class BelongMerchantActivity extends BaseActivity {

    @Bind(R.id.cumulative_num_1)
    TextView cumulative_num;
    @Bind(R.id.directly_num_1)
    TextView directly_num;
    @Bind(R.id.indirect_num)
    TextView indirect_num;
    @Bind(R.id.realname_1)
    TextView realname;
    @Bind(R.id.mayyers_listview)
    PullToRefreshListView mlistviews;
    @Bind(R.id.mayyers_searchView)
    SearchView mayyers_searchView;
    @Bind(R.id.shaixuan)
    TextView shaixuan;
    @Bind(R.id.ll_sd)
    LinearLayout ll_sd;
    @Bind(R.id.titleLayout)
    RelativeLayout titleLayout;

    /**
     * Backing list shared by reference with myAdapter; onSuccess clears or extends it in place and
     * then notifies the adapter, so the list must never be replaced by a new instance.
     */
    private List<MerchantsResult.Merchants> mData;
    private MyAdapters myAdapter;
    /**
     * merchantsResult holds the latest page response; summaryResult holds the initData response,
     * and the shaixuan popup reads its sxlist.
     */
    private MerchantsResult merchantsResult;
    private MerchantsResult summaryResult;
    private boolean isshaixuan = true;
    private InputMethodManager imm = null;
    private boolean isimms = false;
    /**
     * After a successful page load, currentPage holds the next page to request, not the one on
     * screen; maxPage comes from the same response.
     */
    private int currentPage = 1;
    private int maxPage = 0;
    /**
     * These four fields keep the active filter so pull-down and pull-up reuse it; each filter
     * action overwrites all four so criteria never mix.
     */
    private String startTime = "";
    private String endTime = "";
    private String Level = "0";
    private String queryText = "";
    /**
     * true means the next response replaces mData; only a pull-up sets it to false, so that
     * response is appended.
     */
    private boolean refresh = true;
    private LoadingUtil loadingUtil;
    private TimePickerView pvTime;
    private SimpleDateFormat format;
    private AlertDialog dialog;
    public static BelongMerchantActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belong_merchant);
        // Assigned before bind because bind, the loading helper and all dialogs below take this
        // static reference as their context.
        BelongMerchantActivity.instance = this;
        ButterKnife.bind(instance);
        loadingUtil = new LoadingUtil(instance);
        // Must run before the first request, because the request callback adds to mData and
        // notifies myAdapter, both created in initListView.
        initListView();
        initSearch();
        initData();
        // First load: page 1 with every filter empty.
        initshareprofitdetail("", "", "", "", "1");
        mayyers_searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting a search drops the level and date filters and restarts from page 1
                // with only the query.
                mayyers_searchView.clearFocus();
                refresh = true;
                queryText = query;
                Level = "0";
                startTime = "";
                endTime = "";
                currentPage = 1;
                initshareprofitdetail("", query, "", "", "1");
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // summaryResult stays null until initData's request returns, so a tap before then
                // shows a confirm dialog instead of the popup.
                if (summaryResult == null) {
                    UenDialogUtil.ConfirmDialog2(instance, "筛选类型数据初始化失败");
                } else {
                    mayyers_searchView.clearFocus();
                    View popupView = instance.getLayoutInflater().inflate(R.layout.itme_popupwindow, null);
                    ListView listview = (ListView) popupView.findViewById(R.id.popu_listview);
                    TextView dialog_shaixuan= (TextView) popupView.findViewById(R.id.dialog_shaixuan);
                    // The popup lists the level entries from the summary response; the click
                    // handler below reads the same list, so a position maps straight to an entry.
                    List<MerchantsResult.sxlist> sxlist = summaryResult.getSxlist();
                    MyPoPuAdapter puAdapter = new MyPoPuAdapter(instance, sxlist);
                    listview.setAdapter(puAdapter);
                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        //item的点击事件
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Choosing a level clears the search text and dates, reloads page 1
                            // for that level, then closes the popup through the dialog field set
                            // below.
                            MerchantsResult.sxlist data = sxlist.get(position);
                            String level = data.getLevel();
                            startTime = "";
                            endTime = "";
                            Level = level;
                            queryText = "";
                            currentPage = 1;
                            refresh = true;
                            initshareprofitdetail(level, "", "", "", "1");
                            dialog.dismiss();
                        }
                    });
                    // The dialog is kept in a field because the item click handler above and the
                    // close button below both dismiss it.
                    AlertDialog.Builder builder=new AlertDialog.Builder(instance);
                    builder.setView(popupView);
                    dialog = builder.create();
                    dialog.show();
                    // The window attributes are changed after show(); the gravity and y offset are
                    // applied through setAttributes at the end.
                    Window window = dialog.getWindow();
                    window.setBackgroundDrawableResource(R.drawable.frdialog_bg);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.gravity= Gravity.TOP;
                    attributes.width= WindowManager.LayoutParams.FILL_PARENT;
                    // With gravity TOP, y is the distance of shaixuan below titleLayout on screen:
                    // if shaixuan sits at screen y 300 and titleLayout at 60, the dialog is placed
                    // at offset 240.
                    int[] index=new int[2];
                    shaixuan.getLocationOnScreen(index);
                    int[] index2=new int[2];
                    titleLayout.getLocationOnScreen(index2);
                    attributes.y=index[1]-index2[1];
                    window.setAttributes(attributes);
                    dialog_shaixuan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(dialog.isShowing()){
                                dialog.dismiss();
                            }
                        }
                    });
                }
            }
        });
    }

    private void initListView() {
        // BOTH enables the pull-down gesture (reload page 1) and the pull-up gesture (load the
        // next page).
        mlistviews.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = mlistviews.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在载入...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示
        ILoadingLayout endLabels = mlistviews.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
        mlistviews.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            //下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reload page 1 with the stored filter, replacing the current list.
                refresh = true;
                currentPage = 1;
                initshareprofitdetail(Level, queryText, startTime, endTime, "1");
            }

            //上拉加载更多
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Append mode: the next response is added after the rows already shown.
                refresh = false;
                LoadMoreData();
            }
        });
        mData = new ArrayList<>();
        myAdapter = new MyAdapters(mData, instance);
        mlistviews.setAdapter(myAdapter);
    }

    private void LoadMoreData() {
        // Uses the currentPage advanced by onSuccess: after page 3 of 3 it is 4, so no request is
        // made; with maxPage 0 and page 1 it stays 1 and is also above maxPage.
        if (currentPage <= maxPage) {
            initshareprofitdetail(Level, queryText, startTime, endTime, currentPage + "");
        } else {
            // The pull-up spinner has to be stopped by hand because no request runs; the
            // one-second delay lets the gesture finish before onRefreshComplete and the toast.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mlistviews.onRefreshComplete();
                    Toasts.showText("已是最后页");
                }
            }, 1000);
        }
    }

    private void initSearch() {
        if (mayyers_searchView != null) {
            // The field can only be bound or throw at bind time, yet the null guard keeps this
            // safe to call before binding; the view is expanded and then unfocused so the box
            // shows without raising the keyboard.
            mayyers_searchView.setIconifiedByDefault(false);
            mayyers_searchView.setSubmitButtonEnabled(false);
            mayyers_searchView.onActionViewExpanded();
            mayyers_searchView.setQueryHint("联系人姓名/手机号");
            deleteXiaHuaXian(mayyers_searchView);
            mayyers_searchView.clearFocus();
            // Looks up the support library's inner query text view by its id to set its text size.
            SearchView.SearchAutoComplete type = (SearchView.SearchAutoComplete) mayyers_searchView.findViewById(R.id.search_src_text);
            type.setTextSize(15);
        }
    }

    /*
SearchView的搜索框有一根下划线,通过反射直接去除下划线
*/
    public void deleteXiaHuaXian(SearchView calSearchView) {
        if (calSearchView != null) {
            try {
                // Reads the private mSearchPlate field of SearchView and makes its background
                // transparent.
                Field ownField = calSearchView.getClass().getDeclaredField("mSearchPlate");
                ownField.setAccessible(true);
                View view = (View) ownField.get(calSearchView);
                view.setBackgroundColor(Color.TRANSPARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.rili)
    public void rili(View v) {
        // A new picker is built on every click, so its initial date is always the current day.
        initTimeSelector();
        pvTime.show(v);
    }

    public void initTimeSelector() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Fixes the earliest selectable day; the latest is today, set below.
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        int year = endDate.get(Calendar.YEAR);
        int month = endDate.get(Calendar.MONTH);
        int day = endDate.get(Calendar.DATE);
        // Resets the end date to today's year, month and day, with the time of day left as it was,
        // so the picker caps selection at today.
        endDate.set(year, month, day);
        pvTime = new TimePickerView.Builder(instance, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, Date date2, View v) {//选中事件回调
                format = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
                String startDay = dayFormat.format(date);
                String endDay = dayFormat.format(date2);
                // yyyyMMdd strings put the year first, so comparing them as integers orders them
                // the same way as the calendar days; an equal start and end day is accepted.
                if (Integer.valueOf(startDay) <= Integer.valueOf(endDay)) {
                    // Stored only for a valid range, so a later pull-down uses the last one accepted.
                    startTime = format.format(date);
                    endTime = format.format(date2);
                    currentPage = 1;
                    Level = "0";
                    queryText = "";
                    refresh = true;
                    // A date filter clears the level and search text and reloads from page 1.
                    initshareprofitdetail("", "", startTime, endTime, "1");
                } else {
                    UenDialogUtil.ConfirmDialog2(instance, "开始时间不能大于结束时间");
                }
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(15)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTitleText("开始时间")
                .setTitleSize(15)
                .setTitleColor(Color.parseColor("#" + "3575d2"))
                .setCancelColor(Color.parseColor("#" + "3575d2"))
                .setSubmitColor(Color.parseColor("#" + "3575d2"))
                .setDividerColor(Color.parseColor("#" + "3575d2"))
                .setTextColorCenter(Color.parseColor("#" + "3575d2"))
                .setOutSideCancelable(false)
                .isDialog(true)
                .build();
    }

    /**
     * Renders each merchant row from the shared mData list, reusing row views through a ViewHolder
     * stored as the view's tag.
     */
    class MyAdapters extends BaseAdapter {
        private List<MerchantsResult.Merchants> mlist;
        private Context mcontext;

        public MyAdapters(List<MerchantsResult.Merchants> mlist, Context context) {
            super();
            this.mlist = mlist;
            this.mcontext = context;
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Inflates and caches child view lookups only for a new row; a recycled row reuses the
            // holder stored on it.
            if (convertView == null) {
                convertView = LayoutInflater.from(mcontext).inflate(R.layout.itme_merchantleveldetail, parent, false);
                holder = new ViewHolder();
                holder.itme_name = (TextView) convertView.findViewById(R.id.merchant_user_name1);
                holder.itme_cor_phone = (TextView) convertView.findViewById(R.id.merchant_crp_num1);
                holder.itme_dm_num = (TextView) convertView.findViewById(R.id.merchant_data1);
                holder.merchant_status = (TextView) convertView.findViewById(R.id.merchant_status);
                holder.merchant_size = (TextView) convertView.findViewById(R.id.merchant_size);
                holder.img_ic = (ImageView) convertView.findViewById(R.id.merchant_img1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MerchantsResult.Merchants merchant = mlist.get(position);
            String data = merchant.getApply_time();
            String dm_num = merchant.getDm_num();
            String phone = merchant.getCor_phone();
            String business_name = merchant.getBusiness_name();
            String auditing_status = merchant.getAuditing_status();
            String merchant_level = merchant.getMerchant_level();
            String level = "";
            // Level codes 9, 8 and 7 each pick a label and the same image; any other code leaves
            // the label empty and keeps whatever image the recycled row last showed.
            if (merchant_level.equals("9")) {
                level = "普通会员";
                holder.img_ic.setImageResource(R.drawable.tianjiatupian);
            } else if (merchant_level.equals("8")) {
                level = "黄金会员";
                holder.img_ic.setImageResource(R.drawable.tianjiatupian);
            } else if (merchant_level.equals("7")) {
                level = "铂金会员";
                holder.img_ic.setImageResource(R.drawable.tianjiatupian);
            }
            holder.merchant_size.setText("旗下总人数:" + merchant.getDtotal());
            holder.itme_name.setText(business_name + "   " + level);
            holder.itme_dm_num.setText("注册时间:" + data);
            holder.itme_cor_phone.setText(phone);
            holder.merchant_status.setText(auditing_status);
            return convertView;
        }

        //ViewHolder的抽取
        class ViewHolder {
            TextView itme_name, itme_cor_phone, itme_dm_num, merchant_status, merchant_size;
            ImageView img_ic;
        }
    }

    /**
     * Requests one page of merchants with the given filter; an empty string leaves a criterion
     * unset, and the response is merged into mData according to the refresh flag.
     */
    private void initshareprofitdetail(String level, String phoneorname, String starttime, String endtime, String page) {
        new ApiPresenter(new IViewNetListener.IViewNetAbstCLass() {
            @Override
            public void showProgress() {
                loadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(String data) {
                Log.d("TAG", "商户"+data.toString());
                // The parsed response is kept in a field, replacing the previous page's result.
                merchantsResult = JSONObject.parseObject(data, MerchantsResult.class);
                if (merchantsResult.isSuccessful()) {
                    List<MerchantsResult.Merchants> llist = merchantsResult.getLlist();
                    // Takes the server's page number and advances it by one while within maxPage,
                    // so LoadMoreData knows the next page: page 2 of 5 becomes 3.
                    currentPage = merchantsResult.getPage();
                    maxPage = merchantsResult.getMaxpage();
                    if (currentPage <= maxPage) {
                        currentPage++;
                    }
                    // A replace load clears the old rows first; an append load keeps them and adds
                    // the new page after them.
                    if (refresh) {
                        mData.clear();
                    }
                    mData.addAll(llist);
                    myAdapter.notifyDataSetChanged();
                } else {
                    // On a server-side error the loading dialog is closed here before the reason
                    // is shown in a confirm dialog.
                    loadingUtil.dismissLoadingDialog();
                    UenDialogUtil.ConfirmDialog2(instance, merchantsResult.getResultReason());
                }
            }

            @Override
            public void onFailure() {
                UenDialogUtil.ConfirmDialog2(instance, "请求失败!请检查网络是否正常~");
            }

            @Override
            public void hideProgress() {
                // Ends the pull spinner whichever gesture started the request, and closes the
                // loading dialog.
                mlistviews.onRefreshComplete();
                loadingUtil.dismissLoadingDialog();
            }
        }).merchantleveldetailRequest(level, phoneorname, starttime, endtime, page);
    }

    private void initData() {
        // Fetches the summary once: on success it fills the four header counts, and the parsed
        // result also supplies the level choices for the shaixuan popup.
        new ApiPresenter(new IViewNetListener() {
            @Override
            public void showProgress() {

            }

            @Override
            public void onSuccess(String data) {
                Log.d("TAG2", "onSuccess: "+data.toString());
                // Stored before checking success, so the shaixuan click sees a non-null
                // summaryResult even when this request reported an error.
                summaryResult = JSONObject.parseObject(data, MerchantsResult.class);
                if (summaryResult.isSuccessful()) {
                    int direct = summaryResult.getDirect();
                    String indirect = summaryResult.getIndirect();
                    int realp = summaryResult.getRealp();
                    int totalm = summaryResult.getTotalm();
                    cumulative_num.setText(String.valueOf(totalm));
                    directly_num.setText(String.valueOf(direct));
                    indirect_num.setText(indirect);
                    realname.setText(String.valueOf(realp));
                } else {
                    UenDialogUtil.ConfirmDialog2(instance, summaryResult.getResultReason());
                }
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void hideProgress() {

            }
        }).merchantextensionRequest();
    }

    public void merchants(View view) {

    }

    /**
     * Renders each entry of the level popup with its label and its direct and indirect counts,
     * reusing rows through a ViewHolder tag.
     */
    class MyPoPuAdapter extends BaseAdapter {
        private List<MerchantsResult.sxlist> blist;
        Context context;

        public MyPoPuAdapter(Context mContext, List<MerchantsResult.sxlist> list) {
            super();
            this.blist = list;
            this.context = mContext;
        }

        @Override
        public int getCount() {
            return blist.size();//ListView的长度就是集合的长度
        }

        @Override
        public Object getItem(int position) {
            return blist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.itme_shai_layout, parent, false);
                holder = new ViewHolder();
                holder.tv_leve = (TextView) convertView.findViewById(R.id.tv_leve);
                holder.tv_z_dtotal = (TextView) convertView.findViewById(R.id.tv_z_dtotal);
                holder.tv_j_dtotal = (TextView) convertView.findViewById(R.id.tv_j_dtotal);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MerchantsResult.sxlist item = blist.get(position);
            String inredic = item.getInredic();
            String redic = item.getRedic();
            String merchant_level = item.getLevel();
            String level = "";
            // Same level codes as the merchant rows, plus code 0 for the entry that clears the
            // level filter; an unknown code gives an empty label.
            if (merchant_level.equals("9")) {
                level = "普通会员";
            } else if (merchant_level.equals("8")) {
                level = "黄金会员";
            } else if (merchant_level.equals("7")) {
                level = "铂金会员";
            } else if (merchant_level.equals("0")) {
                level = "全部";
            }
            holder.tv_z_dtotal.setText("直接： " + redic+"人");
            holder.tv_j_dtotal.setText("间接： " + inredic+"人");
            holder.tv_leve.setText(level);
            return convertView;
        }

        //ViewHolder的抽取
        class ViewHolder {
            TextView tv_leve, tv_z_dtotal, tv_j_dtotal;
        }
    }

}
