/*
 * Looks up RegisterUrlActivity's title text, web view and progress bar by id and stores each in
 * its field, cast to that field's type; unbind nulls all three again. findRequiredView is used, so
 * every id must exist in the layout.
 */
package com.hf.wuka.ui.user;

import android.view.View;

import butterknife.ButterKnife;

import com.hf.wuka.R;

public class RegisterUrlActivity$$ViewBinder<T extends RegisterUrlActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.title_text, "field 'title'");
		target.title = finder.castView(view, R.id.title_text, "field 'title'");
		view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
		target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
		view = finder.findRequiredView(source, R.id.myProgressBar, "field 'progressBar'");
		target.progressBar = finder.castView(view, R.id.myProgressBar, "field 'progressBar'");
	}

	@Override
	public void unbind(T target) {
		target.title = null;
		target.mWebView = null;
		target.progressBar = null;
	}
}
