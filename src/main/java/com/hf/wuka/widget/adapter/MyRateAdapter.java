/*
 * Shows a list of rate entries, one rate_item row per entry. getView reuses a recycled row through
 * the ViewHolder kept in the row's tag and fills the three text fields straight from the entry. It
 * then picks the row's name label and icon by comparing the entry's markname against three fixed
 * codes. The list given to the constructor is held by reference, so the count and contents follow
 * whatever that list holds when the widget asks.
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
import com.hf.wuka.entity.Rate;

import java.util.List;

public class MyRateAdapter extends BaseAdapter {

    /**
     * Backing list held by reference; getCount, getItem and getView all read it directly, so it
     * must not be null.
     */
    private List<Rate.ResultListBean.WrListBean> mData;
    private LayoutInflater inflater;
    private Context mContext;

    public MyRateAdapter(List<Rate.ResultListBean.WrListBean> data, Context context) {
        mData = data;
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        Rate.ResultListBean.WrListBean listBean = mData.get(position);
        // Only a fresh row is inflated and searched for its children. A recycled row gets its
        // ViewHolder back from the tag set below, which avoids repeating the findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.rate_item, null);
            viewHolder.aisle_img = (ImageView) convertView.findViewById(R.id.aisle_img);
            viewHolder.aisle_name = (TextView) convertView.findViewById(R.id.aisle_name_tv);
            viewHolder.rate_d1_tv = (TextView) convertView.findViewById(R.id.rate_d1_tv);
            viewHolder.rate_s0_tv = (TextView) convertView.findViewById(R.id.rate_s0_tv);
            viewHolder.quota_tv = (TextView) convertView.findViewById(R.id.quota_tv);
            convertView.setTag(viewHolder);
        }else
            viewHolder = (ViewHolder) convertView.getTag();
        String markname = listBean.getMarkname();
        String armark = listBean.getArmark();
        String armarkD1 = listBean.getArmarkD1();
        String amountrange = listBean.getAmountrange();
        viewHolder.rate_d1_tv.setText(armarkD1);
        viewHolder.rate_s0_tv.setText(armark);
        viewHolder.quota_tv.setText(amountrange);
        // markname must not be null because equals is called on it. For H202 the label also
        // depends on integral: "1" and "0" each pick a text, and any other value sets no label
        // here. Codes other than the three shown set neither label nor icon.
        if (markname.equals("H202")){
            String integral = listBean.getIntegral();
            viewHolder.aisle_img.setImageResource(R.drawable.unionpay_icon);
            if (integral.equals("1")){
                viewHolder.aisle_name.setText("银联积分");
            }else if (integral.equals("0")){
                viewHolder.aisle_name.setText("银联普通");
            }
        }
        else if(markname.equals("H205")){
            viewHolder.aisle_name.setText("支付宝");
            viewHolder.aisle_img.setImageResource(R.drawable.zhifubao_icon);
        }
        else if(markname.equals("H208")){
            viewHolder.aisle_name.setText("微信支付");
            viewHolder.aisle_img.setImageResource(R.drawable.weixin_icon);
        }
        return convertView;
    }

    /**
     * Caches the row's child views so that getView can bind data without searching the layout
     * again.
     */
    class ViewHolder{
        ImageView aisle_img;
        TextView aisle_name;
        TextView rate_d1_tv,rate_s0_tv,quota_tv;
    }

}
