/*
 * Shows a help menu whose three entries each open UrlActivity with a fixed title and a page URL
 * built by Api.getUrl. Click handling is attached by ButterKnife.bind in onCreate, which routes
 * each layout click to the method annotated with its id.
 */
package com.hf.wuka.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hf.wuka.R;
import com.hf.wuka.net.Api;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.user.UrlActivity;

public class Help_Activity extends BaseActivity {
    private Help_Activity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        instance=this;
        // Binding must come after setContentView, because the views are looked up in the layout
        // that has just been inflated.
        ButterKnife.bind(instance);
    }
    @OnClick(R.id.help_rules_layout)
    public void help_rules_layout(View view){
        Api api=new Api();
        // The page name is turned into a full URL by Api.getUrl, and UrlActivity receives it with
        // the title as the "url" and "titleName" extras.
        String url=api.getUrl("rule.jsp");
        Intent intent = new Intent();
        intent.setClass(instance, UrlActivity.class);
        intent.putExtra("titleName", "交易规则");
        intent.putExtra("url",url);
        startActivity(intent);
    }
    @OnClick(R.id.help_notice_layout)
    public void help_notice_layout(View view){
        Api api=new Api();
        String url=api.getUrl("userrule.jsp");
        Intent intent = new Intent();
        intent.setClass(instance, UrlActivity.class);
        intent.putExtra("titleName", "用户须知");
        intent.putExtra("url",url);
        startActivity(intent);
    }

    @OnClick(R.id.help_matters_layout)
    public void help_matters_layout(View view){
        Api api=new Api();
        String url= api.getUrl("needrule.jsp");
        Intent intent = new Intent();
        // `this` and `instance` refer to the same activity here, so this handler behaves the same
        // as the other two.
        intent.setClass(this, UrlActivity.class);
        intent.putExtra("titleName", "注意事项");
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
