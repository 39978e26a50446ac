/*
 * Shows a signed sales slip by loading the signurl extra in a WebView, with a progress bar that
 * follows loading. A missing or empty URL shows a toast and leaves the page blank; back and goback
 * both just finish.
 */
package com.hf.wuka.ui.posoperate;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.hf.wuka.R;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.util.common.Toasts;

/**
 * 签购单显示页面
 *
 */
public class ShowSignActivity extends BaseActivity {
    WebView mWebView ;
    ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_sign);
        mWebView = (WebView)findViewById(R.id.mWebView) ;
        progressBar = (ProgressBar)findViewById(R.id.myProgressBar);
        // getExtras() is used directly, so the starting Intent must carry extras.
        String url  = getIntent().getExtras().getString("signurl");
        if(url!=null && !"".equals(url)) {
            mWebView.loadUrl(url);
            mWebView.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int newProgress) {
                    // At 100 the bar is hidden; any lower value shows it again if hidden and sets
                    // its progress, so a later page load brings the bar back.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.INVISIBLE);
                    } else {
                        if (View.INVISIBLE == progressBar.getVisibility()) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        progressBar.setProgress(newProgress);
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });
        }else
        {
            Toasts.showText("未查询到签购单");
        }
    }

    public void goback  (){
        finish();
    }

    @Override
    public void back(View v) {
        goback();
    }
}
