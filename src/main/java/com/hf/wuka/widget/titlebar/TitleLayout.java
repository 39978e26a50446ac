/*
 * Title bar that inflates a navigation layout into itself and sets up a left button, a center
 * title and a right text or image from XML attributes. Every constructor ends in init, which finds
 * the child views and then applies the styleable values. The visibility helpers and text setters
 * adjust those children afterwards. The right side shows either the image button or the text,
 * depending on whether an image resource was given.
 */
package com.hf.wuka.widget.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hf.wuka.R;

public class TitleLayout extends LinearLayout {

	public View mLeftBtn;
	public TextView mTvTitle;
	public TextView mTvTitleRight;

	public ImageView mImageImageRight;
	public RelativeLayout mImageButtonRight;

	/**
	 * Resource id of the right image read from XML, or 0 when none is given; setRightVisible
	 * checks it to choose between the image button and the text.
	 */
	public int rightResources = 0;

	public TitleLayout(Context context) {
		this(context, null);
	}

	public TitleLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TitleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {

		// Inflating with this as the root attaches the layout's children to this LinearLayout, so
		// the lookups below find them inside this view.
		View root = inflate(getContext(), R.layout.widget_navigation, this);

		mLeftBtn = root.findViewById(R.id.mLeftBtn);
		mTvTitle = (TextView) root.findViewById(R.id.mTvTitle);
		mTvTitleRight = (TextView) root.findViewById(R.id.mTvTitleRight);
		mImageButtonRight = (RelativeLayout) root.findViewById(R.id.mImageButtonRight);

		mImageImageRight = (ImageView) root.findViewById(R.id.mImageImageRight);

		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleLayout);
		String title = mTypedArray.getString(R.styleable.TitleLayout_titleLayoutTitle);
		if (!TextUtils.isEmpty(title)) {
			mTvTitle.setText(title);
		}

		String rightText = mTypedArray.getString(R.styleable.TitleLayout_titleLayoutRightText);
		if (!TextUtils.isEmpty(rightText)) {
			mTvTitleRight.setText(rightText);
		}

		// This must be read before setRightVisible is called below, because that method uses it to
		// choose image or text. With no attribute the id is 0, and setBackgroundResource(0) leaves
		// the image without a background.
		rightResources = mTypedArray
				.getResourceId(R.styleable.TitleLayout_titleLayoutRightImage, 0);
		mImageImageRight.setBackgroundResource(rightResources);

		String rightTextTag = mTypedArray.getString(R.styleable.TitleLayout_titleLayoutRightTag);
		mTvTitleRight.setTag(rightTextTag);

		boolean isLeftVisible = mTypedArray.getBoolean(R.styleable.TitleLayout_titleLayoutLeftVisible,
				false);
		// Both visibility attributes default to hidden.
		setLeftVisible(isLeftVisible);

		boolean isRightVisible = mTypedArray.getBoolean(
				R.styleable.TitleLayout_titleLayoutRightVisible, false);
		setRightVisible(isRightVisible);

		mTypedArray.recycle();

	}

	public void setLeftVisible(boolean isVisible) {
		if (isVisible) {
			mLeftBtn.setVisibility(View.VISIBLE);
		} else {
			mLeftBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * Showing makes only one right view visible: the image button if rightResources is nonzero,
	 * otherwise the text. Hiding clears both.
	 */
	public void setRightVisible(boolean isVisible) {
		if (isVisible) {
			if (rightResources != 0) {
				mImageButtonRight.setVisibility(View.VISIBLE);
			} else {
				mTvTitleRight.setVisibility(View.VISIBLE);
			}
		} else {
			mTvTitleRight.setVisibility(View.GONE);
			mImageButtonRight.setVisibility(View.GONE);
		}
	}

	public void setTitleText(String text) {
		mTvTitle.setText(text);
	}

	public void setTitleText(int text) {
		mTvTitle.setText(text);
	}

	public void setRightText(String text) {
		mTvTitleRight.setText(text);
	}

	public void setRightText(int text) {
		mTvTitleRight.setText(text);
	}

	/**
	 * A null listener is ignored, so any listener already on the right text stays in place.
	 */
	public void setRightOnClick(OnClickListener onClickListener) {
		if (onClickListener != null && mTvTitleRight != null) {
			mTvTitleRight.setOnClickListener(onClickListener);
		}
	}

	/**
	 * This override is empty, so a listener set on the whole title bar has no effect; attach
	 * clicks to the right text with setRightOnClick.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
	}

}
