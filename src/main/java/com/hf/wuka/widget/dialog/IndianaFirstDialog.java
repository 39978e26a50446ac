/*
 * Shows a one-button notice dialog at most once per showing and lets it close only through its
 * confirm button. Building the dialog marks the first dialog in MyApplication. showDialog and the
 * confirm handler both update isShown, so repeat showDialog calls do nothing while the dialog is
 * up. onCreate loads the layout, turns off cancelling, and then wires the button.
 */
package com.hf.wuka.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.util.NoDoubleClickListener;

public class IndianaFirstDialog extends Dialog {

    private Button confirm;
    private Context mContext;
    /**
     * True from showDialog until the confirm button dismisses the dialog. Back and outside touches
     * are turned off, so that button is the only path in this class that resets it.
     */
    public Boolean isShown = false;//是否正在显示
    private int flag = 1;

    public IndianaFirstDialog(Context context) {
        super(context, R.style.MyDialog);//调用了父类的一个带参数的构造函数
        mContext = context;
        // Runs when the dialog is constructed, not when it is shown, so creating one without
        // showing it still sets the flag.
        MyApplication.setFirstDialog(true);
    }

    public void showDialog() {
        if (!isShown) {
            show();
            isShown = true;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // flag starts at 1 and nothing here changes it, so first_dialog is the layout loaded.
        switch (flag) {
            case 1:
                setContentView(R.layout.first_dialog);//设置布局文件
                break;
            default:
                break;
        }
        this.setCanceledOnTouchOutside(false);//点击屏幕外面不要关闭dialog
        this.setCancelable(false);
        // initView must run before initEvent, because initEvent dereferences confirm, which stays
        // null until findViewById fills it.
        initView();//初始化控件
        initEvent();//给控件设置监听
    }

    private void initEvent() {
        confirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dismisses and clears isShown together, so a later showDialog call can show the
                // dialog again.
                dissDiglog();
                switch (flag) {
                    case 1:
                        break;
                    default:
                        break;
                }
            }
        });

    }

    private void dissDiglog() {
        dismiss();
        isShown = false;
    }

    private void initView() {
        confirm = (Button) findViewById(R.id.btn_confirm);
    }
}
