/*
 * Defers building a fragment's content until the fragment is first visible. When lazy loading is
 * on and the fragment is hidden at onCreateView, an empty FrameLayout is returned;
 * onCreateViewLazy runs later from setUserVisibleHint, and setContentView swaps the subclass's
 * view into the placeholder. isInit marks that content exists, and isStart keeps the callbacks
 * paired so onFragmentStopLazy follows only a matching onFragmentStartLazy. onDestroyView resets
 * the placeholder and isInit, so a recreated view takes the same path.
 */
package com.hf.wuka.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 懒加载的 Fragment：参数 intent_boolean_lazyLoad 为 true 时，页面第一次对用户可见才调用 onCreateViewLazy 创建内容；
 * 之后可见/不可见时回调 onFragmentStartLazy/onFragmentStopLazy。子类在 onCreateViewLazy 里用 inflater 生成视图并 setContentView。
 */
public class LazyFragment extends Fragment {
	public static final String INTENT_BOOLEAN_LAZYLOAD = "intent_boolean_lazyLoad";

	protected LayoutInflater inflater;
	private FrameLayout layout;
	private View contentView;
	private Bundle savedInstanceState;
	/**
	 * Defaults to true; when the argument turns it off, content is built directly in onCreateView.
	 */
	private boolean isLazyLoad = true;
	private boolean isInit = false;
	private boolean isStart = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		this.savedInstanceState = savedInstanceState;
		Bundle args = getArguments();
		if (args != null) {
			isLazyLoad = args.getBoolean(INTENT_BOOLEAN_LAZYLOAD, isLazyLoad);
		}
		// A fragment visible at creation, e.g. the page first shown, builds its content at once.
		if (isLazyLoad && !getUserVisibleHint()) {
			layout = new FrameLayout(getContext());
			return layout;
		}
		isInit = true;
		onCreateViewLazy(savedInstanceState);
		// Null if the subclass never called setContentView.
		return contentView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Builds the deferred content once, and only while a placeholder exists; if the fragment
		// is already resumed, onResumeLazy runs here because onResume came before the content
		// existed.
		if (isVisibleToUser && !isInit && layout != null) {
			isInit = true;
			onCreateViewLazy(savedInstanceState);
			if (isResumed()) {
				onResumeLazy();
			}
		}
		if (isInit && getView() != null) {
			if (isVisibleToUser) {
				isStart = true;
				onFragmentStartLazy();
			} else if (isStart) {
				isStart = false;
				onFragmentStopLazy();
			}
		}
	}

	/** 放入内容视图；懒加载时替换占位的 FrameLayout 的内容 */
	public void setContentView(View view) {
		contentView = view;
		// A view that already has a parent is not moved; on the non-lazy path layout is null and
		// the view is simply returned from onCreateView.
		if (layout != null && view.getParent() == null) {
			layout.removeAllViews();
			layout.addView(view);
		}
	}

	public Context getApplicationContext() {
		return getActivity().getApplicationContext();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Skipped when setUserVisibleHint already started it, which avoids a double start.
		if (isInit && !isStart && getUserVisibleHint()) {
			isStart = true;
			onFragmentStartLazy();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (isInit && isStart && getUserVisibleHint()) {
			isStart = false;
			onFragmentStopLazy();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isInit) {
			onResumeLazy();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (isInit) {
			onPauseLazy();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (isInit) {
			onDestroyViewLazy();
		}
		isInit = false;
		layout = null;
	}

	protected void onCreateViewLazy(Bundle savedInstanceState) {
	}

	protected void onFragmentStartLazy() {
	}

	protected void onFragmentStopLazy() {
	}

	protected void onResumeLazy() {
	}

	protected void onPauseLazy() {
	}

	protected void onDestroyViewLazy() {
	}
}
