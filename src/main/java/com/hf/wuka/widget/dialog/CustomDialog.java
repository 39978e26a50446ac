package com.hf.wuka.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.hf.wuka.R;

/**
 * Dialog that shows a ready-made content view (keypad, choice list, update panel) across the
 * bottom of the screen. Back and an outside touch cancel it unless setForcedUpdate(true).
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, View content) {
        super(context, R.style.MyDialog);
        setContentView(content);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A forced update must not be dismissed by Back or an outside touch.
     */
    public void setForcedUpdate(boolean forcedUpdate) {
        setCancelable(!forcedUpdate);
    }
}
