/*
 * Shows the user's cards in a list, one row per MyCard, with bank name, masked number, holder
 * name, type and an image loaded from a URL. Each row's content view carries its position as a
 * tag, and this adapter is that view's click listener. A tap therefore goes through onClick to the
 * item-detail listener together with the row position.
 */
package com.hf.wuka.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hf.wuka.R;
import com.hf.wuka.entity.MyCard;
import com.hf.wuka.util.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyAdapter extends BaseAdapter implements View.OnClickListener
{
    private List<MyCard> data;
    private ViewGroup.LayoutParams lp;
    private Context mContext;
    private View view;
    private int mScreentWidth;
    private onRightItemClickListener mListener = null;
    private onItemDetailClickListener mListener2 = null;
    public MyAdapter(Context mContext, List<MyCard> data , int screenWidth)
    {
        this.mContext = mContext;
        this.data = data;
        this.mScreentWidth = screenWidth;
    }

    @Override
    public int getCount()
    {
        // Counts the caller's list directly, so changes to it appear after the next
        // notifyDataSetChanged.
        return data.size();
    }

    @Override
    public Object getItem(int position)
    {
        return data.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            // Passing parent and false gives the row the parent's layout params without attaching
            // it; the list view attaches the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.itme_mycard, parent, false);
            holder = new ViewHolder();
            holder.mycard_bank = (TextView) convertView.findViewById(R.id.mycard_bank_name);
            holder.mycard_type = (TextView) convertView.findViewById(R.id.mycard_type);
            holder.mycard_num = (TextView) convertView.findViewById(R.id.mycard_num);
            holder.mycard_name = (TextView) convertView.findViewById(R.id.mycard_name);
            holder.mycard_img = (ImageView) convertView.findViewById(R.id.mycard_img);
            holder.content = convertView.findViewById(R.id.ll_content);
            convertView.setTag(holder);
        } else
            {
            holder = (ViewHolder) convertView.getTag();
        }
            // Set again on every bind because recycled rows move to new positions; onClick reads
            // this tag as the row position.
            holder.content.setTag(position);
        MyCard myCard = data.get(position);
        holder.mycard_bank.setText(myCard.getHeadname());
        String screennum= StringUtils.encryptCardNum(myCard.getScreennum(),6,4,5);
        holder.mycard_num.setText(screennum);
        holder.mycard_name.setText(myCard.getRealname());
        // Only type "00" writes a type label; for other types the view's text is left unchanged.
        if(myCard.getCardtype().equals("00")){
            holder.mycard_type.setText("信用卡");
        }
        // Picasso loads picno in the background and sets the image when it arrives.
        Picasso.with(mContext).load(myCard.getPicno()).into(holder.mycard_img);
        holder.content.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag was set in getView as a boxed Integer, and this cast unboxes it.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.ll_content:
                if (null != mListener2) {
                    //响应每个ItemView的点击事件
                    mListener2.onItemDetailClick(v, position);
                }
                break;
            default:
                break;
        }
        // Redraws the list after every click, whether or not a listener was called.
        notifyDataSetChanged();
    }

    public void setOnRightItemClickListener(onRightItemClickListener listener){
        mListener = listener;
    }
    public void setOnItemDetailClickListener(onItemDetailClickListener listener2){
        mListener2 = listener2;
    }
    /**
     * 右测菜单单击响应
     */
    public static interface onRightItemClickListener {
        /**
         * Takes the tapped view and its row position.
         */
        public void onRightItemClick(View v, int position);
    }
    /**
     * ItemView点击响应
     */
    public static interface onItemDetailClickListener {
        /**
         * Called from onClick with the content view and the position read from its tag.
         */
        public void onItemDetailClick(View v, int position);
    }

    class ViewHolder{
        public View content;
        public View action;
        TextView mycard_bank;
        TextView mycard_num;
        TextView mycard_name;
        TextView mycard_type;
        ImageView mycard_img;

    }

}
