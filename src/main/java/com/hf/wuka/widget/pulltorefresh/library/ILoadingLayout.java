/*
 * Setters a loading layout exposes so callers can change its last-updated, pull, refreshing and
 * release labels, its text typeface and its loading drawable.
 */
package com.hf.wuka.widget.pulltorefresh.library;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {

	public void setLastUpdatedLabel(CharSequence label);
	public void setPullLabel(CharSequence pullLabel);
	public void setRefreshingLabel(CharSequence refreshingLabel);
	public void setReleaseLabel(CharSequence releaseLabel);
	public void setTextTypeface(Typeface tf);
	public void setLoadingDrawable(Drawable imageDrawable);

}
