/*
 * Backs an ExpandableListView of rate data. Each group row shows a label and an arrow that
 * reflects its expanded state. Each child row shows a label taken from its group's name list, and
 * the last child of every group also holds a nested ListView of rate rows. Child counts come from
 * childList while child labels come from groupList, so the two must line up group by group. The
 * nested rows all come from the single chList given to the constructor, so every group's last
 * child shows the same rate rows.
 */
package com.hf.wuka.widget.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hf.wuka.R;
import com.hf.wuka.entity.RateResult;

import java.util.List;

/**
 * 扩展列表
 */

public class ExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Group items; their count sets the number of groups, and each one's name list supplies the
     * labels of that group's children.
     */
    private List<RateResult.Results> groupList;

    /**
     * One inner list per group, indexed like groupList; the size of each inner list is that
     * group's child count.
     */
    private List<List<RateResult.Result.Rate>> childList;
    private Context mContext;
    private ExpandableListView mlistView;
    /**
     * Rate rows shown in the nested list of every group's last child, whichever group it belongs
     * to.
     */
    List<RateResult.Result.Rate> chList;
    /**
     * Label source read by getGroupView, indexed by group position.
     */
    private List<String> list;


    public ExpandableAdapter(List<RateResult.Results> groupList, List<List<RateResult.Result.Rate>> childList, List<RateResult.Result.Rate> chList,
                             Context mContext, ExpandableListView mlistView) {
        this.groupList = groupList;
        this.childList = childList;
        this.mContext = mContext;
        this.mlistView = mlistView;
        this.chList = chList;
    }

    //返回树形结构第一级元素的个数
    @Override
    public int getGroupCount() {
        return groupList.size();

    }

    //返回树形结构第一级元素下第二级所有子元素的个数
    @Override
    public int getChildrenCount(int groupPosition) {
        // childList needs an inner list for every group position the list view asks about.
        return childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions, so they do not follow an item when the data changes; returning
     * false tells the list view not to rely on them.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ExpandableAdapter.ParentViewHolder viewholder;
        String groupName = list.get(groupPosition);
        // A row is inflated only when there is no recycled view; the holder stored as the tag
        // saves the findViewById lookups when a row is reused.
        if (convertView == null) {
            viewholder = new ExpandableAdapter.ParentViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.parent_group_item, null);
            viewholder.tv_parent = (TextView) convertView.findViewById(R.id.tv_parent);
            viewholder.img_group = (ImageView) convertView.findViewById(R.id.img_group);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ExpandableAdapter.ParentViewHolder) convertView.getTag();
        }
        viewholder.tv_parent.setText(groupName);
        // The arrow is set again on every bind because rows are recycled: zedie when the group is
        // open, shangla when it is closed.
        if (isExpanded) {
            viewholder.img_group.setImageResource(R.drawable.zedie);
        } else {

            viewholder.img_group.setImageResource(R.drawable.shangla);

        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewholder;
        // Same recycling scheme as group rows; the child holder also keeps the nested ListView so
        // it can be given an adapter later.
        if (convertView == null) {
            viewholder = new ChildViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_rate, null);
            viewholder.cardname = (TextView) convertView.findViewById(R.id.cardname);
            viewholder.posno = (TextView) convertView.findViewById(R.id.posno);
            viewholder.tv_rate = (TextView) convertView.findViewById(R.id.tv_rate);
            viewholder.img_arrows = (ImageView) convertView.findViewById(R.id.img_arrows);
            viewholder.mlistview = (ListView) convertView.findViewById(R.id.mlistView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ChildViewHolder) convertView.getTag();
        }
        // The group's name list holds one label per child.
        String posno = groupList.get(groupPosition).getName().get(childPosition);
        viewholder.posno.setText(posno);

        //最后一个子项显示费率明细列表
        if (isLastChild) {
            // A new RateRowAdapter over the same chList is built each time a last child is bound.
            // Child arrows use the opposite pairing to group rows: shangla on the last child and
            // zedie on the others.
            RateRowAdapter rateRowAdapter = new RateRowAdapter(mContext, chList);
            viewholder.mlistview.setAdapter(rateRowAdapter);
            viewholder.img_arrows.setImageResource(R.drawable.shangla);
        } else {
            viewholder.img_arrows.setImageResource(R.drawable.zedie);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ParentViewHolder {
        TextView tv_parent;
        ImageView img_group;

    }

    class ChildViewHolder {
        ImageView img_arrows;
        TextView posno;
        TextView cardname;
        TextView tv_rate;
        ListView mlistview;
    }

    /**
     * Fills each nested row with a rate's mark name and its rate text.
     */
    class RateRowAdapter extends BaseAdapter {
        Context context;
        List<RateResult.Result.Rate> mlist;

        public RateRowAdapter(Context context, List<RateResult.Result.Rate> chlist) {
            this.context = context;
            this.mlist = chlist;
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RateResult.Result.Rate rate = mlist.get(position);
            ChildViewHolder viewholder;
            if (convertView == null) {
                // This inner ChildViewHolder hides the outer one and holds only the two views a
                // rate row needs.
                viewholder = new ChildViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_rate_date, null);
                viewholder.cardname = (TextView) convertView.findViewById(R.id.cardname);
                viewholder.tv_rate = (TextView) convertView.findViewById(R.id.tv_rate);
                convertView.setTag(viewholder);
            } else {
                viewholder = (ChildViewHolder) convertView.getTag();
            }

            String cardname = rate.getMarkname();
            viewholder.cardname.setText(cardname);
            String wrtype = rate.getWrtype();
            String rate1 = rate.getArmark();
            // armark is shown unchanged when it is non-empty and wrtype is "1" or "2". A null or
            // empty armark, or any other wrtype, shows 暂无数据. For example, armark "0.38" with
            // wrtype "3" shows the placeholder.
            if (rate1 != null && !rate1.equals("")) {
                if (wrtype.equals("1")) {
                    if (rate.getMarkname() != null && rate.getMarkname().contains("S0")) {
                        rate1 = rate1;
                    } else {
                        rate1 = rate1;
                    }
                } else if (wrtype.equals("2")) {
                    rate1 = rate1;
                } else {
                    rate1 = "暂无数据";
                }
            } else {
                rate1 = "暂无数据";
            }

            viewholder.tv_rate.setText(rate1);
            Log.d("TAG", "getChildView: " + cardname + "数据2" + wrtype + "数据3" + rate1);
            return convertView;
        }

        class ChildViewHolder {
            TextView cardname;

            TextView tv_rate;
        }
    }
}
