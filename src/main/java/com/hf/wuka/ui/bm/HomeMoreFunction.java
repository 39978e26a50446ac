/*
 * Lists the home-screen functions as rows of checkboxes so the user can choose which ones to show,
 * then stores that choice. initData fills the static name and image arrays from AppConfig and
 * loads the selected and unselected function lists through GridModelManage. initView builds one
 * row per name, tags each checkbox with its name and ticks those found in the selected list. On
 * confirm, btnTitleRight moves entries between the two lists to match the boxes, and saveChannel
 * rewrites the stored lists before the screen closes; the tags are what link boxes to models, so
 * names must equal getAppName exactly.
 */
package com.hf.wuka.ui.bm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.common.AppConfig;
import com.hf.wuka.data.model.GridModel;
import com.hf.wuka.data.model.GridModelManage;
import com.hf.wuka.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @描述：更多功能
 */
public class HomeMoreFunction extends BaseActivity {


    private LinearLayout mHomeMoreLayout;
    private List<CheckBox> mCheckBoxList;
    private ArrayList<GridModel> appsList; // 用户已选
    private ArrayList<GridModel> otherAppList; // 其他
    private ArrayList<GridModel> allAppList; // 所有
    /**
     * Static, so values assigned by one instance remain for later ones.
     */
    private static String[] mAppNames = null;
    private static int[] mAppImgs = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bm_home_more_function_layout);
        mHomeMoreLayout = (LinearLayout) findViewById(R.id.home_more_item_layout);

        initData();
        initView();
    }

    /**
     * 初始化静态内容
     */
    private void initData() {
        // Only flag value 1 assigns the arrays; any other value leaves them as they were.
        switch (AppConfig.HOME_TOP_BANNER_FLAG) {
            case 1:
                mAppNames = AppConfig.HOME_BM_NAMES_1;
                mAppImgs = AppConfig.HOME_BM_IMGS_1;
                break;
            default:
                break;
        }

        // The returned lists are cast to ArrayList, which succeeds only when the manager returns
        // ArrayList instances.
        appsList = (ArrayList<GridModel>) GridModelManage.getManage(
                MyApplication.getInstance().getSQLHelper(), HomeMoreFunction.this)
                .getUserChannel();
        otherAppList = (ArrayList<GridModel>) GridModelManage
                .getManage(MyApplication.getInstance().getSQLHelper(), HomeMoreFunction.this).getOtherChannel();
        allAppList = new ArrayList<GridModel>();
        allAppList.addAll(appsList);
        allAppList.addAll(otherAppList);
    }

    /**
     * 初始化所有宫格
     */
    private void initView() {

        mCheckBoxList = new ArrayList<CheckBox>();
        View view = null;
        CheckBox checkBox = null;
        TextView textView = null;
        for (int i = 0; i < mAppNames.length; i++) {
            // 跳过 HOME_NM_STRINGS[2] 对应的功能
            if (AppConfig.HOME_NM_STRINGS[2].equals(mAppNames[i])) {
                continue;
            }

            view = LayoutInflater.from(this).inflate(
                    R.layout.item_home_more_function, null);
            checkBox = (CheckBox) view.findViewById(R.id.item_home_more_checkbox);
            textView = (TextView) view.findViewById(R.id.item_home_more_text);
            checkBox.setTag(mAppNames[i]);
            textView.setText(mAppNames[i]);
            mCheckBoxList.add(checkBox);
            mHomeMoreLayout.addView(view);

            // 不是最后一行，添加分割线
            if (i < mAppNames.length - 1) {
                View line = new View(this);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                line.setLayoutParams(param);
                line.setBackgroundColor(getResources().getColor(
                        R.color.listview_line));
                mHomeMoreLayout.addView(line);
            }
        }

        // 遍历勾选已选中的项
        for (GridModel temp : appsList) {
            for (int i = 0; i < mAppNames.length; i++) {
                // A saved entry sets its box from its selected value; an entry whose name has no
                // row, such as the skipped function, finds no box and is left alone.
                if (temp.getAppName().equals(mAppNames[i])) {
                    CheckBox box = findCheckBoxByTag(mAppNames[i], mCheckBoxList);
                    if (box != null) {
                        box.setChecked(switchBoolean(temp.getSelected()));
                        break;
                    }
                }
            }
        }
    }

    /**
     * 根据tag找CheckBox
     *
     * @param tag
     * @param list
     * @return
     */
    private CheckBox findCheckBoxByTag(String tag, List<CheckBox> list) {
        // Linear search that returns the first box whose tag equals the name, or null when none
        // matches.
        Iterator<CheckBox> iterator = list.iterator();
        CheckBox checkBox = null;
        while (iterator.hasNext()) {
            CheckBox temp = iterator.next();
            if (temp.getTag().equals(tag)) {
                checkBox = temp;
                break;
            }
        }
        return checkBox;
    }

    /**
     * 数据库存储字段（0表示停用；1表示启用）转换成应用到业务中的布尔类型 (1->true)
     * @param i
     * @return
     */
    public boolean switchBoolean(Integer i) {
        // Any value other than 1 maps to false.
        return i == 1 ? true : false;
    }

    /**
     * 标题栏右侧按钮监听
     *
     * @param view
     */
    public void rightClick(View view) {
        btnTitleRight(view);
    }

    /**
     * 点击"确定"按钮的监听
     *
     * @param view
     */
    public void btnTitleRight(View view ) {

        /**
         * 1.遍历：appsList，获取：GridModel temp => 与mCheckBoxList对比 => tempList 2.for：tempList =>
         * appsList, otherAppList => 交换
         */
        ArrayList<GridModel> tempList = new ArrayList<GridModel>();
        CheckBox box;
        // Unticked entries are only collected here and moved afterwards, because removing from
        // appsList inside its own for-each loop would throw ConcurrentModificationException.
        for (GridModel app : appsList) {
            for (int i = 0; i < mAppNames.length; i++) {
                if (app.getAppName().equals(mAppNames[i])) {
                    box = findCheckBoxByTag(mAppNames[i], mCheckBoxList);
                    if (null != box && !box.isChecked()) {
                        tempList.add(app);
                    }
                    break;
                }
            }
        }
        for (GridModel app : tempList) {
            appsList.remove(app);
            app.setSelected(0);
            otherAppList.add(app);
        }
        tempList.clear();

        // This pass also visits entries just moved from appsList, but they are unticked and stay
        // in otherAppList.
        for (GridModel app : otherAppList) {
            for (int i = 0; i < mAppNames.length; i++) {
                if (app.getAppName().equals(mAppNames[i])) {
                    box = findCheckBoxByTag(mAppNames[i], mCheckBoxList);
                    if (null != box && box.isChecked()) {
                        tempList.add(app);
                    }
                    break;
                }
            }
        }
        for (GridModel app : tempList) {
            otherAppList.remove(app);
            app.setSelected(1);
            // Newly ticked entries go in before the current last item, e.g. [A, B, C] with D
            // ticked becomes [A, B, D, C].
            appsList.add(appsList.size() - 1, app);
        }

        saveChannel();

        this.finish();
    }

    /**
     * Everything stored is deleted first and each non-empty list is then saved, so an empty list
     * leaves nothing of that kind stored.
     */
    private void saveChannel() {
        GridModelManage.getManage(MyApplication.getInstance().getSQLHelper(), HomeMoreFunction.this)
                .deleteAllChannel();
        if (appsList.size() > 0)
            GridModelManage.getManage(MyApplication.getInstance().getSQLHelper(), HomeMoreFunction.this)
                    .saveUserChannel(appsList);
        if (otherAppList.size() > 0)
            GridModelManage.getManage(MyApplication.getInstance().getSQLHelper(), HomeMoreFunction.this)
                    .saveOtherChannel(otherAppList);
    }
}
