/*
 * Shows a list of banks, lets the user pick one and returns the pick to the caller as an activity
 * result. onCreate reads one of two JSON lists from the stored User, chosen by the isAuthFrom
 * extra. Either list becomes SortModel rows with a first-letter group, is sorted by
 * PinyinComparator and is shown through a SortAdapter. Typing in the search box re-filters
 * SourceDateList into the same adapter.
 */
package com.hf.wuka.ui.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.hf.wuka.R;
import com.hf.wuka.data.bankListModel.BankInfo;
import com.hf.wuka.data.bankListModel.RealBank;
import com.hf.wuka.entity.User;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.widget.sortListView.CharacterParser;
import com.hf.wuka.widget.sortListView.ClearEditText;
import com.hf.wuka.widget.sortListView.PinyinComparator;
import com.hf.wuka.widget.sortListView.SideBar;
import com.hf.wuka.widget.sortListView.SortAdapter;
import com.hf.wuka.widget.sortListView.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BankListActivity extends BaseActivity {
    private static final String TAG = "ShowBankListActivity";					//获取TAG
    private BankListActivity instance = null;
    @Bind(R.id.bm_sidrbar) SideBar bm_sidrbar;											//侧边栏
    @Bind(R.id.filter_edit) ClearEditText filter_edit;						//搜索框
    @Bind(R.id.bm_dialog) TextView dialog;												//显示所选的信息
    @Bind(R.id.bm_country_lvcountry) ListView sortListView;							//银行列表

    private CharacterParser characterParser = null;										//汉字转拼音
    private PinyinComparator pinyinComparator = null;									//比较器
    /**
     * Holds the full sorted row list, which filterData always filters from, so clearing the search
     * text brings every row back.
     */
    public List<SortModel> SourceDateList = null;									//类集合
    private SortAdapter adapter = null;												//适配器
    /**
     * Picks which stored list is shown, and through it which bank fields become a row's name and
     * code.
     */
    private boolean isAuth = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        instance = this;
        ButterKnife.bind(instance);
        initViews();
        User user = User.load();
        isAuth = getIntent().getBooleanExtra("isAuthFrom", false);
        if(!isAuth){
            // parseArray turns the stored JSON text into BankInfo objects, which setBankInfo then
            // converts, sorts and displays.
            List<BankInfo> mlist = JSON.parseArray(user.getChoselist(),BankInfo.class);
            setBankInfo(mlist);
        }else {
            List<RealBank> mlist = JSON.parseArray(user.getRealbanklist(),RealBank.class);
            setRealBank(mlist);
        }

    }

    /**
     * Rebuilds the rows from real-bank data and replaces the adapter, sorting first so the rows
     * appear grouped from A to Z.
     */
    private void setRealBank(List<RealBank> list) {
        SourceDateList = filledRealBankData(list);
        Collections.sort(SourceDateList, pinyinComparator);					// 根据a-z进行排序源数据
        adapter = new SortAdapter(instance, SourceDateList);
        sortListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Does the same conversion as filledData, using bank name and bank number. branchIcon is never
     * written here, so every row's file URL is null.
     */
    private List<SortModel> filledRealBankData(List<RealBank> list) {
        List<SortModel> mSortList = new ArrayList<SortModel>();
        int size = list.size();
        String[] branchname = new String[size];
        String[] branchcode = new String[size];
        String[] branchIcon = new String[size];
        for (int i = 0 ; i < size; i++) {
            branchname[i] = list.get(i).getBankname();
            branchcode[i] = list.get(i).getBanknum();
            SortModel sortModel = new SortModel();
            sortModel.setName(branchname[i]);
            sortModel.setCode(branchcode[i]);
            sortModel.setFileurl(branchIcon[i]);
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(branchname[i]);
            // Takes the first pinyin character in upper case, so a name whose pinyin starts with
            // "z" gets "Z". A name that yields an empty pinyin string makes substring throw.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }
    /**
     * 根据数据更新UI
     * @param list  对象集合
     */
    private void setBankInfo(List<BankInfo> list) {
        SourceDateList = filledData(list);
        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList, pinyinComparator);
        adapter = new SortAdapter(instance, SourceDateList);
        sortListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(List<BankInfo> list) {
        // Each BankInfo becomes one SortModel with its name, its picture number as the code and
        // its file URL. The arrays only stage these values by index.
        List<SortModel> mSortList = new ArrayList<SortModel>();
        int size = list.size();
        String[] branchname = new String[size];
        String[] branchcode = new String[size];
        String[] branchIcon = new String[size];
        for (int i = 0 ; i < size; i++) {
            branchname[i] = list.get(i).getBankName();
            branchcode[i] = list.get(i).getPicno();
            branchIcon[i] = list.get(i).getFileurl();
            SortModel sortModel = new SortModel();
            sortModel.setName(branchname[i]);
            sortModel.setCode(branchcode[i]);
            sortModel.setFileurl(branchIcon[i]);
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(branchname[i]);
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }
    // 初始化控件及监听
    private void initViews() {
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        // The parser and comparator must exist before onCreate loads data, since filling, sorting
        // and filtering all use them.
        pinyinComparator = new PinyinComparator();
        bm_sidrbar.setTextView(dialog);
        // 设置右侧触摸监听
        bm_sidrbar.setOnTouchingLetterChangedListener(new SideBar
                .OnTouchingLetterChangedListener() {
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
        //点击选中的发送给上级，并返回
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The position indexes the adapter's current list, which may be the filtered one,
                // so the row read is the one on screen.
                String name = ((SortModel) adapter.getItem(position))
                        .getName();
                String code = ((SortModel) adapter.getItem(position))
                        .getCode();
                String pic = ((SortModel) adapter.getItem(position))
                        .getFileurl();
                Intent i = new Intent();
                Bundle b = new Bundle();
                b.putString("bankName", name);
                b.putString("bankId", code);
                b.putString("pic", pic);
                i.putExtras(b);
                // The caller gets bankName, bankId and pic in the result extras. bankId carries
                // the row code, which is a picture number or a bank number depending on the source
                // list.
                setResult(RESULT_OK, i);
                instance.finish();
            }
        });
        /*
		 * 根据输入框输入的内容进行搜索
		 */
        filter_edit.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                filterData(s.toString());
            }
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 根据输入的内容过滤数据并更新ListView
     * @param filterStr  过滤
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<SortModel>();
        // Empty text reuses SourceDateList itself rather than a copy, so the sort below reorders
        // the full list in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                // A row matches if its name contains the text anywhere or its pinyin starts with
                // it, and both checks are case-sensitive. Letters that appear only in the middle
                // of the pinyin do not match.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // The adapter switches to this list while SourceDateList stays whole for the next query.
        adapter.updateListView(filterDateList);
    }

}
