/*
 * List adapter that draws a flat list of tree nodes and picks each row's layout from the node's
 * level. Level 0 gets a group header, level 1 a row with a label, an icon and a fold arrow, and
 * level 2 a detail row with a card name and a rate. Count, items and ids come straight from the
 * list passed to the constructor, and each position serves as its own id. Fold and
 * child-visibility state is read from each node and is not kept in the adapter.
 */
package com.hf.wuka.widget.treeview.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hf.wuka.R;
import com.hf.wuka.widget.treeview.TreeNode;

import java.util.ArrayList;

public class TreeViewAdapter extends BaseAdapter{

    public static int TYPE1 = 0;
    public static int TYPE2 = 1;
    public static int TYPE3 = 2;

    private LayoutInflater inflater;
    private Context context;

    private ArrayList<TreeNode> treeNodes;
    private ArrayList<TreeNode> allNodes;
    private int indentionBase;

    public TreeViewAdapter(ArrayList<TreeNode> treeNodes, Context context) {
        // The adapter holds the caller's list itself, so changes the caller makes to it appear
        // after the next notifyDataSetChanged.
        this.allNodes = treeNodes;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return allNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return allNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each call inflates a fresh row without reusing convertView, and each level branch fills
        // only the views of its own layout.
        View view = null;
        TreeNode element = allNodes.get(position);
        int level = element.getLevel();

        if (level == 0) {

            view = inflater.inflate(R.layout.parent_group_item, null);
            TextView tv_parent = (TextView) view.findViewById(R.id.tv_parent);
            ImageView img_rate = (ImageView) view.findViewById(R.id.img_rate);
            ImageView img_group= (ImageView) view.findViewById(R.id.img_group);
            TreeNode node = allNodes.get(position);
            tv_parent.setText(node.getContentText());
            Log.d("level", "getView: " + node.getContentText());
            int pic=node.getIcom();
            img_rate.setImageResource(pic);
            // An unfolded group always gets one arrow image. A folded group changes its arrow only
            // when its children are shown; otherwise the arrow keeps the layout's default image.
            if (!element.isFold()){
                img_group.setImageResource(R.drawable.shangla);
            }
            else {
                if (element.isChildShow()){
                    img_group.setImageResource(R.drawable.zedie);
                }
            }

        }

        if (level==1){
            view=inflater.inflate(R.layout.item_rate, null);
            TextView posnos = (TextView) view.findViewById(R.id.posno);
            ImageView img_arrows= (ImageView) view.findViewById(R.id.img_arrows);
            ImageView img_ioc= (ImageView) view.findViewById(R.id.img_ioc);
            TreeNode node = allNodes.get(position);
            String posno=node.getContentText();
            Log.d("level", "getView: " + posno);
            // The node text is matched against three fixed labels to choose the name and icon
            // shown. Any other text leaves both at the layout's defaults.
            if (posno.equals("银联")){
                posnos.setText("无卡快捷");
                img_ioc.setImageResource(R.drawable.rate_yl);
            }else if (posno.equals("支付宝")){
                posnos.setText("支付宝");
                img_ioc.setImageResource(R.drawable.rate_zfb);
            }
            else if (posno.equals("微信")){
                posnos.setText("微信");
                img_ioc.setImageResource(R.drawable.rare_wx);
            }
            // Unlike level 0, this row sets its arrow in both the folded and the unfolded case.
            if (!element.isFold()){
                img_arrows.setImageResource(R.drawable.shangla);
            }
            else {
                img_arrows.setImageResource(R.drawable.zedie);
            }


        }
        if (level==2){
            view = inflater.inflate(R.layout.item_rate_date, null);
            TextView cardname = (TextView) view.findViewById(R.id.cardname);
            TextView tv_rate = (TextView) view.findViewById(R.id.tv_rate);
            TreeNode node = allNodes.get(position);
            cardname.setText(node.getContentText());
            // The rate is shown as the node gives it, with no formatting added here.
            tv_rate.setText(node.getRate());
            Log.d("level", "getView: " + node.getContentText());
        }

        return view;
    }

}
