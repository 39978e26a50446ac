/*
 * Lists settlement cards as swipeable rows. Each row is a HorizontalScrollView whose content pane
 * is stretched to the screen width, with an action button beyond it that a left swipe reveals. On
 * rows that are not the default card, a touch listener snaps the scroll fully closed or fully open
 * and closes the row that was touched before, which is kept in the shared view field. Clicks on
 * the content pane or the button go through onClick, which reads the row position from the view's
 * tag and passes it to one of the two registered listeners.
 */
package com.hf.wuka.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.hf.wuka.R;
import com.hf.wuka.entity.MyCard;
import com.hf.wuka.util.StringUtils;
import com.hf.wuka.util.VerifyUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SettlementCardAdapter extends BaseAdapter implements View.OnClickListener {
    private List<MyCard> data;
    private Context mContext;
    private onRightItemClickListener mListener = null;
    private onItemDetailClickListener mListener2 = null;
    /**
     * Last row whose touch listener ran. An ACTION_DOWN on any row first scrolls this one back to
     * closed.
     */
    private View view;
    /**
     * Width given to each row's content pane, so the pane fills the row and the action area starts
     * out of view.
     */
    private int mScreentWidth;

    public SettlementCardAdapter(Context context, List<MyCard> data, int screenWidth) {
        this.mContext = context;
        this.data = data;
        this.mScreentWidth = screenWidth;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.settlement_item_list, parent, false);
            holder = new ViewHolder();

            holder.hSView = (HorizontalScrollView) convertView.findViewById(R.id.hsv);
            holder.action = convertView.findViewById(R.id.ll_action);
            holder.btTwo = (Button) convertView.findViewById(R.id.button2);
            holder.mycard_bank = (TextView) convertView.findViewById(R.id.mycard_bank);
            holder.mycard_type = (TextView) convertView.findViewById(R.id.mycard_type);
            holder.mycard_num = (TextView) convertView.findViewById(R.id.mycard_num);
            holder.bankpic = (ImageView) convertView.findViewById(R.id.mycard_icon);
            holder.defult_card = (ImageView) convertView.findViewById(R.id.defult_card);
            holder.content = convertView.findViewById(R.id.ll_content);
            // The existing LayoutParams object is changed in place. This happens once per inflated
            // row, because the width is fixed when the adapter is constructed.
            ViewGroup.LayoutParams lp = holder.content.getLayoutParams();
            lp.width = mScreentWidth;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Positions are tagged again on every bind, because a recycled row may now show a
        // different item. onClick reads these tags.
        holder.btTwo.setTag(position);
        holder.content.setTag(position);

        MyCard myCard = data.get(position);
        holder.mycard_bank.setText(myCard.getHeadname());
        String screennum = StringUtils.encryptCardNum(myCard.getScreennum(), 6, 4, 5);
        holder.mycard_num.setText(screennum);
        // A null or empty cardtype and "01" both show the first label. Any other code shows the
        // second.
        holder.mycard_type.setText(VerifyUtils.isNullOrEmpty(myCard.getCardtype()) ? "借记卡" :
                (myCard.getCardtype().equals("01") ? "借记卡" : "贷记卡"));
        Picasso.with(mContext).load(VerifyUtils.isNullOrEmpty(myCard.getPicno()) ? "http" : myCard.getPicno())
                .placeholder(R.drawable.defult_settlementcard).into(holder.bankpic);
        holder.content.setBackgroundDrawable(convertView.getResources().getDrawable(R.drawable.settlement_blue_bg));
        // The default card hides the action button and gets no swipe handler, not even one left on a
        // recycled row.
        if (myCard.getIsdefault() == 1) {
            holder.btTwo.setVisibility(View.GONE);
            holder.defult_card.setVisibility(View.VISIBLE);
            convertView.setOnTouchListener(null);
        } else {
            holder.btTwo.setVisibility(View.VISIBLE);
            holder.defult_card.setVisibility(View.GONE);
            convertView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Close the previously swiped item, then snap this one like on ACTION_UP
                            if (view != null) {
                                ViewHolder viewHolder = (ViewHolder) view.getTag();
                                viewHolder.hSView.smoothScrollTo(0, 0);
                            }
                        case MotionEvent.ACTION_UP:
                            ViewHolder viewHolder = (ViewHolder) v.getTag();
                            view = v;
                            int scrollX = viewHolder.hSView.getScrollX();
                            int actionW = viewHolder.action.getWidth();
                            // Snaps to whichever end is nearer. With an action width of 200, a
                            // scroll of 90 is under 100 and closes the row, while 120 opens it
                            // fully to 200.
                            if (scrollX < actionW / 2) {
                                viewHolder.hSView.smoothScrollTo(0, 0);
                            } else {
                                viewHolder.hSView.smoothScrollTo(actionW, 0);
                            }
                            return true;
                    }
                    // Only the down and up actions are handled. Every other action returns false.
                    return false;
                }
            });
        }
        // Every bind starts the row closed, so a row recycled while open does not show the next
        // item's button already revealed.
        if (holder.hSView.getScrollX() != 0) {
            holder.hSView.scrollTo(0, 0);
        }
        // The adapter is the click handler for both views, and onClick tells them apart by view
        // id.
        holder.btTwo.setOnClickListener(this);
        holder.content.setOnClickListener(this);
        return convertView;
    }

    /**
     * Any click, matched or not, ends with notifyDataSetChanged. That rebinds the visible rows and
     * so closes any open row through the scroll reset in getView. The tag cast unboxes the Integer
     * stored by getView.
     */
    @Override
    public void onClick(View v) {
        int position = -1;
        switch (v.getId()) {
            case R.id.ll_content:
                position = (int) v.getTag();
                if (mListener2 != null) {
                    mListener2.onItemDetailClick(v, position);
                }
                break;
            case R.id.button2:
                position = (int) v.getTag();
                if (mListener != null) {
                    mListener.onRightItemClick(v, position);
                }
                break;
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        public View content;
        public HorizontalScrollView hSView;
        public View action;
        public Button btTwo;
        TextView mycard_bank, mycard_type, mycard_num;
        ImageView bankpic;
        ImageView defult_card;
    }

    public void setOnRightItemClickListener(onRightItemClickListener listener) {
        mListener = listener;
    }

    public void setOnItemDetailClickListener(onItemDetailClickListener listener) {
        mListener2 = listener;
    }

    public interface onRightItemClickListener {
        void onRightItemClick(View v, int position);
    }

    public interface onItemDetailClickListener {
        void onItemDetailClick(View v, int position);

    }
}
