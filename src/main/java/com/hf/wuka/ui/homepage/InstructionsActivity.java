/*
 * Opens the usage-instructions page in the web screen by writing a title and a URL into its own
 * intent.
 */
package com.hf.wuka.ui.homepage;

import android.os.Bundle;

import com.hf.wuka.net.Api;
import com.hf.wuka.ui.user.UrlActivity;

/**
 * 首页“使用说明”：在网页界面中打开使用说明页
 */
public class InstructionsActivity extends UrlActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Extras go in before super.onCreate so they are already on the intent when the parent's
		// setup runs.
		getIntent().putExtra("titleName", "使用说明");
		getIntent().putExtra("url", new Api().getUrl("instructions.jsp"));
		super.onCreate(savedInstanceState);
	}
}
