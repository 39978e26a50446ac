/*
 * Callback through which ActionSheetDialog passes on a tapped list entry unchanged.
 */
package com.hf.wuka.widget.dialog.iosdoalog.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * 操作菜单条目点击监听
 */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
