/*
 * Shows a web page whose address and title come from the "url" and "titleName" intent extras,
 * which RegisterActivity sends for the agreement page. onCreate binds the views, reads the extras
 * and then calls init. With a URL, init loads the page; without one, it shows a dialog whose
 * button dismisses AppConfig.dialog and closes the screen. Both the on-screen back action and the
 * hardware back key step back through the page history first, and leave only when there is none.
 */
package com.hf.wuka.ui.user;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hf.wuka.R;
import com.hf.wuka.common.AppConfig;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.widget.dialog.UenDialogUtil;

public class RegisterUrlActivity extends BaseActivity {
    @Bind(R.id.title_text)
    TextView title;
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.myProgressBar)
    ProgressBar progressBar;
    private String url;
    private String titleName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            titleName = getIntent().getStringExtra("titleName");
        }
        init();
    }

    private void init() {
        // A null URL and an empty one both take the dialog path, and the title is then never set.
        if (url == null || url.equals("")) {
            UenDialogUtil.ConfirmDialog(this, "加载失败",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppConfig.dialog != null)
                                AppConfig.dialog.dismiss();
                            finish();
                        }
                    });
        } else {
            title.setText(titleName);
            mWebView.loadUrl(url);
        }
    }
    @Override
    public void back(View v) {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }
    /**
     * 监听返回键，网页可后退时在网页内后退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the activity stays open while the web view has
        // history; other keys, and back with no history, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
