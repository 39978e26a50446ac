/*
 * Declares a public and an internal way to set an empty view.
 */
package com.hf.wuka.widget.pulltorefresh.library.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {

	public void setEmptyViewInternal(View emptyView);

	public void setEmptyView(View emptyView);

}
