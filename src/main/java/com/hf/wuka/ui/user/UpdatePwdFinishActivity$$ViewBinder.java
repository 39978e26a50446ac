/*
 * Attaches a click listener to the user_login_btn view that calls the target's user_login_btn
 * method; DebouncingOnClickListener drops rapid repeat clicks. No field of the target is set, so
 * unbind has nothing to clear.
 */
package com.hf.wuka.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hf.wuka.R;

public class UpdatePwdFinishActivity$$ViewBinder<T extends UpdatePwdFinishActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.user_login_btn, "method 'user_login_btn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View p0) {
				target.user_login_btn(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
	}
}
