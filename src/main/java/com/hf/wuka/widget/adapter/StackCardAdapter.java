/*
 * Supplies MyCard items to CardStackView through StackAdapter, using one card layout for every
 * item. The stack asks getItemViewType for a type, creates a holder for it in onCreateView, then
 * passes each item to bindView. bindView hands the item to the holder's onBind, which fills the
 * bank name, masked number, type label, background, icon and default badge. Card clicks reach the
 * single listener set through setOnItemDetailClickListener.
 */
package com.hf.wuka.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.hf.wuka.R;
import com.hf.wuka.entity.MyCard;
import com.hf.wuka.util.StringUtils;
import com.hf.wuka.util.VerifyUtils;
import com.hf.wuka.widget.cardstack.CardStackView;
import com.hf.wuka.widget.cardstack.StackAdapter;
import com.squareup.picasso.Picasso;

public class StackCardAdapter extends StackAdapter<MyCard> {
    private onItemDetailClickListener mListener = null;

    private Context mContext;

    public StackCardAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void bindView(MyCard data, final int position, CardStackView.ViewHolder holder) {
        // Holders of any other class are left unbound.
        if (holder instanceof ColorItemViewHolder) {
            ColorItemViewHolder h = (ColorItemViewHolder) holder;
            h.onBind(data, position);
        }
    }

    @Override
    protected CardStackView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        CardStackView.ViewHolder holder;
        switch (viewType) {
            case R.layout.list_card_item: {
                View view = getLayoutInflater().inflate(R.layout.list_card_item, parent, false);
                holder = new ColorItemViewHolder(view);
                break;
            }
            default:
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.list_card_item;
    }

    public void setOnItemDetailClickListener(onItemDetailClickListener listener) {
        mListener = listener;
    }

    class ColorItemViewHolder extends CardStackView.ViewHolder {
        @Bind(R.id.list_card_item)
        View itemView;
        @Bind(R.id.mycard_icon)
        ImageView mycard_icon;
        @Bind(R.id.mycard_bank)
        TextView mycard_bank;
        @Bind(R.id.mycard_type)
        TextView mycard_type;
        @Bind(R.id.mycard_num)
        TextView mycard_num;
        @Bind(R.id.defult_card)
        Button defult_card;

        public ColorItemViewHolder(View view) {
            super(view);
            itemView = view.findViewById(R.id.list_card_item);
            mycard_icon = (ImageView) view.findViewById(R.id.mycard_icon);
            mycard_bank = (TextView) view.findViewById(R.id.mycard_bank);
            mycard_type = (TextView) view.findViewById(R.id.mycard_type);
            mycard_num = (TextView) view.findViewById(R.id.mycard_num);
            defult_card = (Button) view.findViewById(R.id.defult_card);
        }

        @Override
        public void onItemExpand(boolean b) {

        }

        public void onBind(MyCard myCard, final int position) {
            mycard_bank.setText(myCard.getHeadname());
            mycard_num.setText(StringUtils.encryptCardNum(myCard.getScreennum(), 6, 4, 5));
            // With a null or empty cardtype, neither the label nor the background is set. "01"
            // picks the first label and bank_bg0, and any other code picks the second label and
            // bank_bg1.
            if (!VerifyUtils.isNullOrEmpty(myCard.getCardtype())) {
                if (myCard.getCardtype().equals("01")) {
                    mycard_type.setText("储蓄卡");
                    itemView.setBackgroundResource(R.drawable.bank_bg0);
                } else {
                    mycard_type.setText("信用卡");
                    itemView.setBackgroundResource(R.drawable.bank_bg1);
                }
            }

            Picasso.with(mContext).load(VerifyUtils.isNullOrEmpty(myCard.getPicno()) ? "http" : myCard.getPicno())
                    .placeholder(R.drawable.defult_settlementcard).into(mycard_icon);
            if (myCard.getIsdefault() == 1) {
                defult_card.setVisibility(View.VISIBLE);
            } else {
                defult_card.setVisibility(View.GONE);
            }
            // The click listener is replaced on every bind so that the captured position matches
            // the current item. mListener is read at click time, so a listener set after binding
            // still applies.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemDetailClick(v, position);
                    }
                }
            });
        }
    }

    public interface onItemDetailClickListener {
        void onItemDetailClick(View v, int position);

    }
}
