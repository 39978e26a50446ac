/*
 * Builds a bottom sheet from the dialog_action_sheet layout: a title view, a ListView of the given
 * strings and a cancel view. Item taps are forwarded as they are to the listener set with
 * setOnOperItemClickL. Only the cancel view closes the sheet. The views are found in the
 * constructor, so title, titleTextSize_SP and layoutAnimation can be chained right after
 * construction, and each returns this.
 */
package com.hf.wuka.widget.dialog.iosdoalog.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hf.wuka.R;
import com.hf.wuka.widget.dialog.iosdoalog.listener.OnOperItemClickL;

/**
 * 底部弹出的操作菜单：可选标题、条目列表和“取消”按钮。
 * 点击条目只回调监听，由调用方决定是否关闭。
 */
public class ActionSheetDialog extends Dialog {
    private TextView mTitle;
    private ListView mListView;
    private OnOperItemClickL mOnOperItemClickL;

    /**
     * @param items       条目文字
     * @param animateView 未使用（传 null）
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_action_sheet);
        // Pins the window to the bottom edge at full width, with its height fitting the content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mTitle = (TextView) findViewById(R.id.action_sheet_title);
        mListView = (ListView) findViewById(R.id.action_sheet_list);
        // Each entry is inflated from dialog_action_sheet_item with its text in action_sheet_item,
        // so the index in items is the position passed to the listener.
        mListView.setAdapter(new ArrayAdapter<String>(context, R.layout.dialog_action_sheet_item,
                R.id.action_sheet_item, items));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read at tap time, so it can be set or replaced after the sheet
                // is shown. A tap made while no listener is set does nothing.
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        findViewById(R.id.action_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public ActionSheetDialog title(String title) {
        mTitle.setText(title);
        // Forces the title visible whatever the text, even an empty one.
        mTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float size) {
        // The size is in scaled pixels, so it follows the user's font-size setting.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /**
     * 列表条目的进入动画，null 表示不使用动画
     */
    public ActionSheetDialog layoutAnimation(LayoutAnimationController controller) {
        mListView.setLayoutAnimation(controller);
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        mOnOperItemClickL = listener;
    }
}
