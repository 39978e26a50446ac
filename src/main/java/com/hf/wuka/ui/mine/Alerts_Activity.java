/*
 * Shows a pull-to-refresh list of system notifications that are fetched page by page through
 * ApiPresenter, and opens a detail screen when an item is tapped. The first load and a pull-down
 * request page 1, while a pull-up requests the page after the last one received. The presenter
 * answers through the IViewNetListener callbacks showProgress, onSuccess or onFailure, and
 * hideProgress. The last parsed result and the refresh flag are shared: loadNotify sets the flag
 * and reads the result to pick a page, and onSuccess reads the flag and stores the result. Opening
 * the screen also lowers the saved user's remind value.
 */
package com.hf.wuka.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.hf.wuka.R;
import com.hf.wuka.entity.SystemInfoResult;
import com.hf.wuka.entity.SystemNotify;
import com.hf.wuka.entity.User;
import com.hf.wuka.net.BasicResult;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.util.common.Toasts;
import com.hf.wuka.widget.adapter.SystemNotifyAdapter;
import com.hf.wuka.widget.dialog.UenDialogUtil;
import com.hf.wuka.widget.pulltorefresh.library.ILoadingLayout;
import com.hf.wuka.widget.pulltorefresh.library.PullToRefreshBase;
import com.hf.wuka.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表
 */

public class Alerts_Activity extends BaseActivity implements IViewNetListener, AdapterView.OnItemClickListener {

    private static final String TAG = Alerts_Activity.class.getSimpleName();
    /**
     * Set to this activity in onCreate and passed as the context to ButterKnife, the presenter,
     * the loading helper and the dialogs.
     */
    private Alerts_Activity instance = null;
    private boolean firstLoad = true;   // 是否初次加载数据
    private LoadingUtil volleyUtil;
    private ApiPresenter presenter = null;
    private PullToRefreshListView mListView;
    /**
     * Whether the request in flight is a refresh; loadNotify sets it and onSuccess reads it to
     * decide whether to clear the old items.
     */
    private boolean refresh;
    /**
     * Items received so far, in display order; onItemClick indexes into this list.
     */
    private List<SystemNotify> resultlist;
    private SystemNotifyAdapter mSystemNotifyAdapter;
    /**
     * Last parsed response; its page and maxpage choose the next page, and null means nothing has
     * loaded yet, so page 1 is used.
     */
    private SystemInfoResult result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_notification_layout);
        this.instance = this;
        ButterKnife.bind(instance);
        // The presenter and loading helper must exist before init runs, because init starts the
        // first request through the presenter.
        presenter = new ApiPresenter(instance);
        volleyUtil = new LoadingUtil(instance);
        init();
    }

    /**
     * 初始化
     */
    public void init() {
        resultlist = new ArrayList<>();
        mListView = (PullToRefreshListView) findViewById(R.id.mListView);
        mSystemNotifyAdapter = new SystemNotifyAdapter();
        mListView.setAdapter(mSystemNotifyAdapter);
        // BOTH enables the pull-down and pull-up gestures, which map to the two listener methods
        // below.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        // 点击事件
        mListView.setOnItemClickListener(this);

        // 设置PullRefreshListView下拉刷新时的加载提示
        ILoadingLayout startLabels = mListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在载入...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下拉达到一定距离时，显示的提示

        // 设置PullRefreshListView上拉加载时的加载提示
        ILoadingLayout endLabels = mListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadNotify(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadNotify(false);
            }
        });
        // The first load is treated as a refresh, so it asks for page 1.
        loadNotify(true);

        // 重置消息提醒
        User user = User.load();
        // Only the values 3 and 1 change, to 2 and 0; any other value is saved unchanged.
        if (User.load().getRemind() == 3) {
            user.setRemind(2);
        } else if (User.load().getRemind() == 1) {
            user.setRemind(0);
        }
        user.save();
    }

    /**
     * 载入数据
     */
    private void loadNotify(boolean refresh) {
        int page = 1;
        this.refresh = refresh;
        // 刷新，第一次加载
        if (refresh || result == null) {
            page = 1;
        } else {
            // 如果是最后一页提示完成，否则加载下一页
            if (result.getPage() == result.getMaxpage()) {
                Toasts.showText("已是最后一页!");
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.onRefreshComplete();
                    }
                }, 1000);
                return;
            } else {
                page = result.getPage() + 1;
            }
        }
        presenter.systeminfoRequest(page);
    }

    /**
     * @see AdapterView.OnItemClickListener#onItemClick(AdapterView, View, int,
     * long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The reported position is one ahead of the data index, so position 1 maps to resultlist
        // index 0.
        position = position - 1;
        SystemNotify systemNotify = resultlist.get(position);
        Intent intent = new Intent(this,MessageDetailsActivity.class);
        intent.putExtra("systemNotify",systemNotify);
        startActivity(intent);
    }

    /**
     * showProgress
     *
     * @see IViewNetListener#showProgress()
     */
    @Override
    public void showProgress() {
        volleyUtil.showLoadingDialog();
    }

    /**
     * @see IViewNetListener#onSuccess(String)
     */
    @Override
    public void onSuccess(String t) {
        // The parsed result replaces the previous one even when it is unsuccessful, and the next
        // loadNotify pages from it.
        result = BasicResult.parseResult(t, SystemInfoResult.class);

        if (result.isSuccessful()) {
            // A refresh empties both the adapter and the local list before the new page is added.
            if (refresh) {
                mSystemNotifyAdapter.clear();
                resultlist.clear();
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1000);
            }
            if (result.getResultlist() == null || result.getResultlist().isEmpty()) {
                Toasts.showText("已没有更多通知~");
            } else {
                resultlist.addAll(result.getResultlist());
                mSystemNotifyAdapter.addAll(resultlist);
            }
        } else {
            // On a failed result, the reason from the response is shown in a confirmation dialog
            // and the list is left as it was.
            UenDialogUtil.ConfirmDialog2(instance, result.getResultReason());
        }
    }

    /**
     * @see IViewNetListener#onFailure()
     */
    @Override
    public void onFailure() {
        UenDialogUtil.ConfirmDialog2(instance, "请求失败！请检查网络是否正常~");
    }

    /**
     * @see IViewNetListener#hideProgress()
     */
    @Override
    public void hideProgress() {
        // Ends the pull indicator one second later, while the loading dialog below is dismissed at
        // once.
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mListView.onRefreshComplete();
            }
        }, 1000);
        // 取消进度提示
        volleyUtil.dismissLoadingDialog();
        // Marks that at least one request has finished.
        firstLoad = false;
    }

}
