package com.hf.wuka.widget.treeview;

/**
 * One row of a TreeView. Nodes are linked by id / parentId; a root has a parentId that no node has
 * as id (the screens use "-1").
 */
public class TreeNode {

    private String contentText;
    private int level;
    private int icom;
    private String id;
    private String parentId;
    private boolean hasChild;
    private boolean fold;
    private String rate;

    public TreeNode(String contentText, int level, int icom, String id, String parentId,
                    boolean hasChild, boolean isExpanded) {
        this.contentText = contentText;
        this.level = level;
        this.icom = icom;
        this.id = id;
        this.parentId = parentId;
        this.hasChild = hasChild;
        this.fold = !isExpanded;
    }

    public String getContentText() {
        return contentText;
    }

    public int getLevel() {
        return level;
    }

    public int getIcom() {
        return icom;
    }

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    /**
     * Whether this node has children to show (unfold).
     */
    public boolean isChildShow() {
        return hasChild;
    }

    /**
     * true while the children are hidden.
     */
    public boolean isFold() {
        return fold;
    }

    public void setFold(boolean fold) {
        this.fold = fold;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
