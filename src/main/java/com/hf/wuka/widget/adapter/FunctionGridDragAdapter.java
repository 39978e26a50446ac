/*
 * Fills a grid of GridModel items with one freshly inflated cell per call, showing a name, an
 * optional background and an icon. ButterKnife binds the cell's views onto this adapter's own
 * fields, so those fields always point at the most recently built cell. getView must finish using
 * them before the next call. The last cell gets special handling: its name is disabled and its
 * cancel icon is hidden.
 */
package com.hf.wuka.widget.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hf.wuka.R;
import com.hf.wuka.data.model.GridModel;

import java.util.List;

public class FunctionGridDragAdapter extends BaseAdapter {
    private static final String TAG = "FunctionGridDragAdapter";
    /**
     * Static, so it holds size minus one from the most recently constructed adapter and is shared
     * by all instances; an empty list gives -1.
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
    /**
     * Public so callers can mark a position whose name is blanked on the next render; -1 marks no
     * position.
     */
    public int remove_position = -1;
    private boolean isCancel = false;
    private Context context;
    private int holdPosition;
    public List<GridModel> appsList;

    public FunctionGridDragAdapter(Context context, List<GridModel> appsList) {
        this.context = context;
        this.appsList = appsList;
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
        // convertView is ignored, so every call builds a new cell and rebinds the adapter's fields
        // to it.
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
        // Repeats the name set above but turns a null name into an empty string.
        tvAppsName.setText(app.getAppName() != null ? app.getAppName() : "");
        // -1 means no icon, and the image view is left unchanged.
        if (app.getAppIcomResId() != -1) {
            ivAppsIcon.setImageResource(app.getAppIcomResId());
        }
        if (isChanged && (position == holdPosition) && !isItemShow) {
            tvAppsName.setText("");
            tvAppsName.setSelected(true);
            tvAppsName.setEnabled(true);
            ivAppsIcon.setImageResource(-1);
            isChanged = false;
            ivCancel.setVisibility(View.GONE);
        }
        if (position == appsList.size() - 1) {
            ivCancel.setVisibility(View.GONE);
        }
        // isVisible is package-visible, so code in this package can blank the last cell's label by
        // clearing it.
        if (!isVisible && (position == appsList.size() - 1)) {
            tvAppsName.setText("");
            tvAppsName.setSelected(true);
            tvAppsName.setEnabled(true);
        }
        // Blanks the name of a cell that is marked for removal.
        if (remove_position == position) {
            tvAppsName.setText("");
        }
        return view;
    }
}
