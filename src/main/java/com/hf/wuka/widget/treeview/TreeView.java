package com.hf.wuka.widget.treeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hf.wuka.widget.treeview.adapter.TreeViewAdapter;

import java.util.ArrayList;

/**
 * A ListView showing a tree: tapping a node with children folds or unfolds it, tapping a node
 * without children is reported to the LastLevelItemClickListener. The nodes may be given in any
 * order; each is shown under the node whose id is its parentId, in the order given.
 */
public class TreeView extends ListView {

    private ArrayList<TreeNode> allNodes = new ArrayList<>();
    // the rows shown; TreeViewAdapter keeps this same list
    private ArrayList<TreeNode> shownNodes = new ArrayList<>();
    private TreeViewAdapter treeViewAdapter;
    private LastLevelItemClickListener lastLevelItemClickListener;

    public TreeView(Context context) {
        this(context, null);
    }

    public TreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TreeNode node = shownNodes.get(position);
                if (node.isChildShow()) {
                    node.setFold(!node.isFold());
                    buildShownNodes();
                    treeViewAdapter.notifyDataSetChanged();
                } else if (lastLevelItemClickListener != null) {
                    lastLevelItemClickListener.onLastLevelItemClick(position, treeViewAdapter);
                }
            }
        });
    }

    public void initData(Context context, ArrayList<TreeNode> nodes) {
        allNodes = nodes;
        shownNodes = new ArrayList<>();
        buildShownNodes();
        treeViewAdapter = new TreeViewAdapter(shownNodes, context);
        setAdapter(treeViewAdapter);
    }

    public void setLastLevelItemClickCallBack(LastLevelItemClickListener listener) {
        lastLevelItemClickListener = listener;
    }

    private void buildShownNodes() {
        shownNodes.clear();
        for (TreeNode node : allNodes) {
            if (findById(node.getParentId()) == null) {
                addWithChildren(node);
            }
        }
    }

    private void addWithChildren(TreeNode node) {
        shownNodes.add(node);
        if (node.isChildShow() && !node.isFold()) {
            for (TreeNode child : allNodes) {
                if (node.getId().equals(child.getParentId())) {
                    addWithChildren(child);
                }
            }
        }
    }

    private TreeNode findById(String id) {
        for (TreeNode node : allNodes) {
            if (node.getId().equals(id)) {
                return node;
            }
        }
        return null;
    }

    public interface LastLevelItemClickListener {
        void onLastLevelItemClick(int position, TreeViewAdapter adapter);
    }
}
