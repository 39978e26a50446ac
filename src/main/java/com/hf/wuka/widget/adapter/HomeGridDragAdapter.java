/*
 * Drives an editable home grid of GridModel items whose last cell acts as a control. Each getView
 * inflates a new cell and binds it onto this adapter's fields with ButterKnife, then applies flags
 * set by callers. isCancel marks edit mode, isChanged with holdPosition marks a drag, isVisible
 * controls the last cell, and remove_position marks a pending removal. Dragging goes through
 * exchange. Tapping a cell's cancel icon moves its item to otherAppList, removes it, saves both
 * lists and redraws. Both lists belong to the caller and are changed in place.
 */
package com.hf.wuka.widget.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.data.model.GridModel;
import com.hf.wuka.data.model.GridModelManage;
import com.hf.wuka.ui.fragment.MainFunction1Fragment;

import java.util.List;

public class HomeGridDragAdapter extends BaseAdapter {
    private static final String TAG = "HomeGridDragAdapter";
    /**
     * Static, so it holds size minus one from the most recently constructed adapter and is shared
     * by all instances.
     */
    public static int lastOne = 0;

    @Bind(R.id.home_grid_name)
    TextView tvAppsName;
    @Bind(R.id.home_grid_cancle)
    ImageView ivCancel;
    @Bind(R.id.home_grid_icon)
    ImageView ivAppsIcon;
    @Bind(R.id.home_grid_bg)
    ImageView ivAppsBgIcon;

    private boolean isItemShow = false;
    private boolean isChanged = false;
    boolean isVisible = true;
    public int remove_position = -1;
    private boolean isCancel = false;
    private Context context;
    private int holdPosition;
    public List<GridModel> appsList;
    /**
     * Receives items removed from the grid and is saved together with appsList after each removal.
     */
    public List<GridModel> otherAppList;

    public HomeGridDragAdapter(Context context, List<GridModel> appsList, List<GridModel> otherAppList) {
        this.context = context;
        this.appsList = appsList;
        this.otherAppList = otherAppList;
        lastOne = appsList.size() - 1;
    }

    @Override
    public int getCount() {
        return appsList == null ? 0 : appsList.size();
    }

    @Override
    public GridModel getItem(int position) {
        return appsList == null || appsList.size() == 0 ? null : appsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid_home, null);
        ButterKnife.bind(this, view);
        GridModel app = getItem(position);
        tvAppsName.setText(app.getAppName());
        if (app.getIsChangeBg() == 1) {
            Log.i(TAG, "app.isChangeBg()------" + app.getIsChangeBg());
            ivAppsBgIcon.setBackgroundResource(app.getAppBgResId());
        }
        if (position == appsList.size() - 1) {
            tvAppsName.setEnabled(false);
        }
        tvAppsName.setText(app.getAppName() != null ? app.getAppName() : "");
        if (app.getAppIcomResId() != -1) {
            ivAppsIcon.setImageResource(app.getAppIcomResId());
        }
        // In edit mode the last cell reads 完成 with a done icon and the other cells show their
        // cancel icon. Outside edit mode the icon is INVISIBLE, which keeps its space in the
        // layout.
        if (isCancel) {
            if (position == appsList.size() - 1) {
                tvAppsName.setText("完成");
                ivAppsIcon.setImageResource(R.drawable.home_grid_done);
            }
            ivCancel.setVisibility(View.VISIBLE);
        } else {
            ivCancel.setVisibility(View.INVISIBLE);
        }
        // Draws the drop target left by exchange as an empty selected cell, only once: isChanged
        // is cleared here, so later renders show the item normally. setShowDropItem(true) skips
        // this branch.
        if (isChanged && (position == holdPosition) && !isItemShow) {
            tvAppsName.setText("");
            tvAppsName.setSelected(true);
            tvAppsName.setEnabled(true);
            ivAppsIcon.setImageResource(-1);
            isChanged = false;
            ivCancel.setVisibility(View.GONE);
        }
        // Runs after the edit-mode branch, so the last cell never shows a cancel icon.
        if (position == appsList.size() - 1) {
            ivCancel.setVisibility(View.GONE);
        }
        if (!isVisible && (position == appsList.size() - 1)) {
            tvAppsName.setText("");
            tvAppsName.setSelected(true);
            tvAppsName.setEnabled(true);
        }
        if (remove_position == position) {
            tvAppsName.setText("");
        }
        // position is the value captured at bind time; clicks on the last cell do nothing.
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position != appsList.size() - 1) {
                    GridModel app = getItem(position);
                    otherAppList.add(app);
                    // The steps run in order: setRemove records the index, remove deletes it and
                    // resets it to -1, then both lists are saved, the grid redraws and the
                    // fragment's isDelete flag is raised.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                setRemove(position);
                                remove();
                                saveChannel();
                                notifyDataSetChanged();
                                MainFunction1Fragment.isDelete = true;
                            } catch (Exception e) {
                            }
                        }
                    }, 50L);
                }
            }
        });
        return view;
    }

    public void addItem(GridModel channel) {
        appsList.add(channel);
        notifyDataSetChanged();
    }

    /**
     * Moves the dragged item by inserting a copy and then deleting the old one. Dragging forward
     * inserts at drop+1: 1→3 turns [A,B,C,D,E] into [A,B,C,D,B,E], then [A,C,D,B,E]. Dragging
     * back, the old copy shifts one place right, hence dragPostion+1: 3→1 gives [A,D,B,C,D,E],
     * then [A,D,B,C,E]. When drag equals drop, the list ends up unchanged.
     */
    public void exchange(int dragPostion, int dropPostion) {
        holdPosition = dropPostion;
        GridModel dragItem = getItem(dragPostion);
        Log.d(TAG, "startPostion=" + dragPostion + ";endPosition=" + dropPostion);
        if (dragPostion < dropPostion) {
            appsList.add(dropPostion + 1, dragItem);
            appsList.remove(dragPostion);
        } else {
            appsList.add(dropPostion, dragItem);
            appsList.remove(dragPostion + 1);
        }
        isChanged = true;
        notifyDataSetChanged();
    }

    public List<GridModel> getChannnelLst() {
        return appsList;
    }


    /**
     * Marks the index and redraws so that cell's name shows blank before remove() deletes it.
     */
    public void setRemove(int position) {
        remove_position = position;
        notifyDataSetChanged();
    }

    /**
     * setRemove must be called first; with remove_position at -1, the list's remove(int) throws
     * IndexOutOfBoundsException.
     */
    public void remove() {
        appsList.remove(remove_position);
        remove_position = -1;
        notifyDataSetChanged();
    }

    /**
     * Swaps the backing list without redrawing or updating lastOne; call notifyDataSetChanged
     * afterwards.
     */
    public void setListDate(List<GridModel> list) {
        appsList = list;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * true keeps the dragged item visible at holdPosition instead of drawing the blank drop cell.
     */
    public void setShowDropItem(boolean show) {
        isItemShow = show;
    }

    public void setIsCancel(boolean isCancel) {
        this.isCancel = isCancel;
    }

    /**
     * Clears the stored entries, then writes appsList as user entries and otherAppList as other
     * entries, in that order.
     */
    private void saveChannel() {
        GridModelManage.getManage(MyApplication.getInstance().getSQLHelper(), context).deleteAllChannel();
        GridModelManage.getManage(MyApplication.getInstance().getSQLHelper(), context).saveUserChannel(appsList);
        GridModelManage.getManage(MyApplication.getInstance().getSQLHelper(), context).saveOtherChannel(otherAppList);
    }
}
