/*
 * Feeds an expandable list of rate entries: each RateText2 in the given list is a group, and the
 * Rate items from its getWrList() are that group's children. Group rows show a channel label and
 * icon chosen from posno, plus an arrow that follows the expanded state. Child rows show the
 * rate's markname and a rate text taken from armark. Both row kinds reuse recycled views through
 * holders kept in the view tag, and every count and lookup indexes straight into the shared list,
 * so group and child positions must stay within it.
 */
package com.hf.wuka.widget.adapter.QuerRadeAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hf.wuka.R;
import com.hf.wuka.entity.RateText2;

import java.util.List;

/**
 * 类名：费率查询适配器
 */
public class ChildAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * The constructor stores this reference as given. Each element's getWrList() must be non-null
     * because child counts and lookups call it directly.
     */
    private List<RateText2> mChilds;
    /**
     * These fields are rewritten on every child bind, so they only hold the values of the row
     * bound last.
     */
    private String markname, armark;
    private String wrtype;
    public ChildAdapter(Context context, List<RateText2> childs) {
        mContext = context;
        mChilds = childs;
    }
    @Override
    public RateText2.Rate getChild(int groupPosition, int childPosition) {
        return mChilds.get(groupPosition).getWrList().get(childPosition);
    }
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions within one group only, so child 0 of every group has id 0.
        return childPosition;
    }
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewholder;
        if (convertView == null) {
            viewholder = new ChildViewHolder();
            // The layout is inflated with a null parent, so the layout params of its root are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_rate_date, null);
            viewholder.cardname = (TextView) convertView.findViewById(R.id.cardname);
            viewholder.tv_rate = (TextView) convertView.findViewById(R.id.tv_rate);
            convertView.setTag(viewholder);

        } else {
            viewholder = (ChildViewHolder) convertView.getTag();
        }
        RateText2.Rate rate = mChilds.get(groupPosition).getWrList().get(childPosition);
        markname = rate.getMarkname();
        viewholder.cardname.setText(markname);
        wrtype = rate.getWrtype();
        String result;
        armark = rate.getArmark();
            // A null or empty armark gives the no-data placeholder before wrtype is ever read.
            if (armark == null || armark.equals("")) {
                 result = "暂无数据";
            } else {
                // From here wrtype must be non-null, since equals is called on it. Types 1 and 2
                // show armark as it is, and any other type shows the placeholder; for example,
                // wrtype 3 with armark 0.38 shows the placeholder.
                if (wrtype.equals("1")) {
                    if (rate.getMarkname() != null && rate.getMarkname().contains("S0")) {
                        result = armark;
                    } else {
                        result = armark;
                    }
                } else if (wrtype.equals("2")) {
                    result = armark;
                } else {
                    result = "暂无数据";
                }
            }
        viewholder.tv_rate.setText(result);
        return convertView;
    }
    @Override
    public Object getGroup(int groupPosition) {
        if (mChilds != null && mChilds.size() > 0) {
            return mChilds.get(groupPosition);
        }
        return null;
    }
    @Override
    public int getGroupCount() {
        return mChilds.size();
    }
    @Override
    public int getChildrenCount(int groupPosition) {
        return mChilds.get(groupPosition).getWrList().size();
    }
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentViewHolder viewholder;

        if (convertView == null) {
            //获得布局
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_rate, null);
            //缓存
            viewholder = new ParentViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ParentViewHolder) convertView.getTag();
        }
        //绑定数据
        RateText2 result = mChilds.get(groupPosition);
        String posno = result.getPosno();
        // posno must be non-null. The first case shows a fixed label in place of posno itself. For
        // any value other than the three handled, neither label nor icon is set here, so a
        // recycled row keeps the ones it last showed.
        if (posno.equals("无卡")) {
            viewholder.posno.setText("银联");
            viewholder.img_ioc.setImageResource(R.drawable.rate_yl);
        } else if (posno.equals("支付宝")) {
            viewholder.posno.setText(posno);
            viewholder.img_ioc.setImageResource(R.drawable.rate_zfb);
        } else if (posno.equals("微信")) {
            viewholder.posno.setText(posno);
            viewholder.img_ioc.setImageResource(R.drawable.rare_wx);
        }
        // Collapsed groups get shangla and expanded ones get zedie. Both branches set the image,
        // so a recycled row never keeps the arrow of its previous state.
        if (!isExpanded) {
            viewholder.img_arrows.setImageResource(R.drawable.shangla);
        } else {
            viewholder.img_arrows.setImageResource(R.drawable.zedie);
        }
        return convertView;
    }
    @Override
    public boolean hasStableIds() {
        return true;
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are display-only: returning false makes them non-selectable.
        return false;
    }
    class ParentViewHolder {//ParentViewHolder的视图标签
        private TextView posno;
        private ImageView img_arrows;
        private ImageView img_ioc;

        public ParentViewHolder(View v) {
            posno = (TextView) v.findViewById(R.id.posno);
            img_arrows = (ImageView) v.findViewById(R.id.img_arrows);
            img_ioc = (ImageView) v.findViewById(R.id.img_ioc);
        }
    }
    class ChildViewHolder {
        TextView tv_rate;
        TextView cardname;
    }
}
