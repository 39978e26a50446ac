/*
 * Attaches Help_Activity's three click handlers to views in its layout. Each view is fetched with
 * findRequiredView and given a DebouncingOnClickListener that forwards the clicked view to the
 * matching target method.
 */
package com.hf.wuka.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hf.wuka.R;

public class Help_Activity$$ViewBinder<T extends Help_Activity> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// The description string is what ButterKnife puts in its error message when the view is
		// missing from the layout.
		view = finder.findRequiredView(source, R.id.help_rules_layout, "method 'help_rules_layout'");
		view.setOnClickListener(new DebouncingOnClickListener() {

					@Override
					public void doClick(View p0)
					{
						target.help_rules_layout(p0);
					}
				});
		view = finder.findRequiredView(source, R.id.help_notice_layout, "method 'help_notice_layout'");
		view.setOnClickListener(new DebouncingOnClickListener() {

					@Override
					public void doClick(View p0)
					{
						target.help_notice_layout(p0);
					}
				});
		view = finder.findRequiredView(source, R.id.help_matters_layout, "method 'help_matters_layout'");
		view.setOnClickListener(new DebouncingOnClickListener() {

					@Override
					public void doClick(View p0)
					{
						target.help_matters_layout(p0);
					}
				});
	}

	@Override
	public void unbind(T target)
	{
	}

}
