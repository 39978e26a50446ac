/*
 * Shows a titled dialog body with a single-choice list and reports the chosen object through
 * OnButtonListener. The list holds either Choice entries, shown by their getIndname text, or
 * MyCard entries. The constructors fix the mode flags and the data list before init() inflates the
 * layout, picks one of two ListViews and attaches the inner adapter. While rendering, the adapter
 * highlights a starting row and stores its index in itemCilck_index. Taps on rows move that
 * highlight, and the sure button hands the item at that index to the listener.
 */
package com.hf.wuka.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hf.wuka.R;
import com.hf.wuka.entity.Choice;
import com.hf.wuka.entity.MyCard;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint("InflateParams")
public class ChoiceCollTypeView extends FrameLayout implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ListView lv_colltype;
	private TextView pay_cancel, pay_sure, pay_title;
	String content = "";
	List<Choice> choice = null;
	List<MyCard> cardList = null;
	/**
	 * Position of the selected row. It stays -1 until the adapter preselects a row or the user
	 * taps one; while it is -1, onSurePay receives null.
	 */
	int itemCilck_index = -1;
	/**
	 * Chooses which ListView and which cancel background init() uses. It is fixed by the
	 * constructor before init() runs.
	 */
	public boolean isNoCheck = false;
	private OnButtonListener listener;
	/**
	 * True only for the MyCard constructor. Every adapter method and the sure handler branch on it
	 * to read cardList instead of choice.
	 */
	boolean isMyCard = false;
	/**
	 * Maps row position to the view of the highlighted row. onItemClick empties it before adding
	 * the tapped row, so it holds at most one entry. An empty map tells getView that no row has
	 * been preselected yet.
	 */
	private Map<Integer, View> itemList = new HashMap<Integer, View>();
	Context context;

	public ChoiceCollTypeView(Context context, boolean isnocheck,
			final List<Choice> choice) {
		super(context);
		this.choice = choice;
		this.context = context;
		isNoCheck = isnocheck;
		isMyCard = false;
		init();
	}

	/**
	 * Card mode forces isNoCheck to false, so the lv_ratetype list is used, and init() sets the
	 * card-specific title.
	 */
	public ChoiceCollTypeView(Context context, final List<MyCard> choice) {
		super(context);
		this.cardList = choice;
		this.context = context;
		isNoCheck = false;
		isMyCard = true;
		init();
	}

	public ChoiceCollTypeView(Context context, List<Choice> choice,
			boolean isnocheck, AttributeSet attrs) {
		super(context, attrs);
		this.choice = choice;
		this.context = context;
		isNoCheck = isnocheck;
		isMyCard = false;
		init();
	}

	public ChoiceCollTypeView(Context context, List<Choice> choice,
			boolean isnocheck, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.choice = choice;
		this.context = context;
		isNoCheck = isnocheck;
		isMyCard = false;
		init();
	}

	/**
	 * Must run after the constructor has set isNoCheck, isMyCard, context and the data list,
	 * because the layout choice and the adapter read them at once.
	 */
	private void init() {
		View view = inflate(getContext(), R.layout.dialog_choice_colltype, this);
		pay_cancel = (TextView) view.findViewById(R.id.pay_cancel);
		if (isNoCheck) {
			pay_cancel.setBackgroundDrawable(this.getResources().getDrawable(
					R.drawable.keyboard_nocheck_selector));
			lv_colltype = (ListView) view.findViewById(R.id.lv_colltype);
			lv_colltype.setVisibility(View.VISIBLE);
		} else {
			lv_colltype = (ListView) view.findViewById(R.id.lv_ratetype);
			lv_colltype.setVisibility(View.VISIBLE);
		}
		pay_sure = (TextView) view.findViewById(R.id.pay_sure);
		MyAdapter adapter = new MyAdapter();
		lv_colltype.setAdapter(adapter);
		lv_colltype.setOnItemClickListener(this);

		pay_title = (TextView) view.findViewById(R.id.pay_title);
		if (isMyCard) {
			pay_title.setText("请选择到账方式");
		}

		pay_cancel.setOnClickListener(this);
		pay_sure.setOnClickListener(this);
	}

	public void setTitle(String title) {
		if (title != null && !"".equals(title)) {
			pay_title.setText(title);
		}
	}

	public void setOnButtonListener(OnButtonListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.pay_cancel) {
			parseActionType(ButtonEnum.cancel);
		} else if (v.getId() == R.id.pay_sure) {
			parseActionType(ButtonEnum.sure);
		}
	}

	/**
	 * type is one of the ButtonEnum ints, and with no listener set both buttons do nothing. On
	 * sure, the object passed is the MyCard or Choice at itemCilck_index; for example, index 2 in
	 * card mode sends cardList.get(2).
	 */
	private void parseActionType(int type) {
		if (type == ButtonEnum.cancel) {
			if (listener != null) {
				listener.onCancelPay();
			}
		} else if (type == ButtonEnum.sure) {
			if (listener != null) {
				if (itemCilck_index == -1) {
					listener.onSurePay(null);
				} else {
					listener.onSurePay(isMyCard ? cardList
							.get(itemCilck_index) : choice.get(itemCilck_index));
				}
			}

		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MyAdapter adapter = (MyAdapter) parent.getAdapter();
		itemCilck_index = position;
		// clear the highlight of the previously selected row
		Iterator<Integer> it = itemList.keySet().iterator();
		while (it.hasNext()) {
			int index = it.next();
			itemList.get(index).setBackgroundResource(0);
			it.remove();
		}
		// After the loop the map is empty, so the tapped row becomes its only entry.
		itemList.put(position, view);

		view.setBackgroundResource(R.drawable.selector_bg);
		// Redraws the rows. Because itemList is no longer empty, getView does not override the
		// tapped selection.
		adapter.notifyDataSetChanged();

	}

	/**
	 * Adapter over whichever list the mode selects. getView also performs the initial selection,
	 * so a preselected row exists only once that row has been rendered.
	 */
	public class MyAdapter extends BaseAdapter {
		/**
		 * Set to true while rendering position 0 if any card has getIsdefault() == 1. This steers
		 * the preselection to that card instead of row 0.
		 */
		boolean flag = false;

		@Override
		public int getCount() {
			return isMyCard ? cardList.size() : choice.size();
		}

		@Override
		public Object getItem(int position) {
			return isMyCard ? cardList.get(position) : choice.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.dialog_choice_colltype_item, null);
			}
			TextView tv_item = (TextView) convertView.findViewById(R.id.tv_item);
			if (isMyCard) {
				// preselect the default card if there is one, otherwise the first row
				if (position == 0) {
					for (MyCard myCard : cardList) {
						if (myCard.getIsdefault() == 1) {
							flag = true;
							break;
						}
					}
				}
				if (!flag) {
					if (itemList.size() == 0 && position == 0) {
						itemCilck_index = position;
						itemList.put(position, convertView);
						convertView
								.setBackgroundResource(R.drawable.selector_bg);
					}
				} else {
					if (itemList.size() == 0
							&& cardList.get(position).getIsdefault() == 1) {
						itemCilck_index = position;
						itemList.put(position, convertView);
						convertView
								.setBackgroundResource(R.drawable.selector_bg);
					}
				}
				// Row 0 shows the full screennum. Other rows show the head name plus the last four
				// characters; for example, a screennum ending in 1234 gives headname + （1234）.
				String itemtitle = cardList.get(position).getHeadname();
				String screennum = cardList.get(position).getScreennum();
				if (position == 0) {
					tv_item.setText(screennum);
				} else {
					screennum = screennum.substring(screennum.length() - 4,
							screennum.length());
					String content = itemtitle + "（" + screennum + "）";
					tv_item.setText(content);
				}
			} else {
				// Choice mode preselects row 0 whenever nothing is selected yet.
				if (itemList.size() == 0 && position == 0) {
					itemCilck_index = position;
					itemList.put(position, convertView);
					convertView.setBackgroundResource(R.drawable.selector_bg);
				}
				String itemtitle = choice.get(position).getIndname();
				tv_item.setText(itemtitle);
			}
			return convertView;
		}

	}

	/**
	 * Int codes passed from onClick to parseActionType.
	 */
	public static class ButtonEnum {
		static int cancel = 1;
		static int sure = 2;
	}

	public interface OnButtonListener {
		/**
		 * item is a MyCard in card mode, a Choice otherwise, or null when no row is selected.
		 */
		void onSurePay(Object item);

		void onCancelPay();
	}
}
