/*
 * Builds the home grid's item lists from a fixed name and icon table and stores them in a database
 * through GridModelDao. The static blocks split that table into a user list (selected 1) and an
 * other list (selected 0). getUserChannel reads the selected rows, and when there are none it
 * reseeds the table from the defaults. getOtherChannel reads the unselected rows and depends on
 * the userExist flag set by getUserChannel, so it should be called after it. Rows read back carry
 * no icon, so init reattaches icon resource ids by matching names.
 */
package com.hf.wuka.data.model;

import android.content.Context;
import android.database.SQLException;
import android.util.Log;

import com.hf.wuka.common.AppConfig;
import com.hf.wuka.data.SQLHelper;
import com.hf.wuka.data.dao.GridModelDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 频道管理类
 */
public class GridModelManage {
    public static final String TAG = "GridModelManage";
    /**
     * Created on the first getManage call and reused for every later call.
     */
    public static GridModelManage appManage;

    private GridModelDao channelDao;
    // 判断是否存在数据
    private boolean userExist = false;
    // 频道列表
    public static List<GridModel> defaultUserChannels;
    /**
     * Both default lists are filled once by the static block below and are shared by every caller.
     */
    public static List<GridModel> defaultOtherChannels;

    private static String[] appNames = null;
    private static int[] appImgs = null;


    static {
        defaultUserChannels = new ArrayList<GridModel>();
        defaultOtherChannels = new ArrayList<GridModel>();
    }

    static {
        // The name and icon arrays are only set when the flag is 1, and the loop below
        // dereferences appNames directly, so the flag must be 1 when this class is first loaded.
        switch (AppConfig.HOME_TOP_BANNER_FLAG) {
            case 1:
                appNames = AppConfig.HOME_BM_NAMES_1;
                appImgs = AppConfig.HOME_BM_IMGS_1;
                break;
            default:
                break;
        }
        // Each index becomes the item's id and orderId. With eight names, indices 0 to 4 go to the
        // user list and 5 to 7 go to the other list. appImgs must be at least as long as appNames.
        for (int i = 0; i < appNames.length; i++) {
            GridModel app = new GridModel();
            app.setAppName(appNames[i]);
            app.setId(i);
            app.setOrderId(i);
            app.setAppIcomResId(appImgs[i]);
            // 前五个为用户频道，其余为其他频道
            if (i > 4) {
                app.setSelected(0);
                defaultOtherChannels.add(app);
            } else {
                app.setSelected(1);
                defaultUserChannels.add(app);
            }
        }
    }

    private GridModelManage(SQLHelper dbHelper, Context context) throws SQLException {
        if (channelDao == null) {
            channelDao = new GridModelDao(dbHelper.getContext());
        }
    }

    /**
     * 初始化
     *
     * @param dbHelper
     * @param context
     * @return
     * @throws SQLException
     */
    public static GridModelManage getManage(SQLHelper dbHelper,
                                            Context context) throws SQLException {
        // Later calls return the existing instance and ignore the dbHelper and context they pass.
        if (appManage == null) {
            appManage = new GridModelManage(dbHelper, context);
        }
        return appManage;
    }

    public void deleteAllChannel() {
        Log.i(TAG, "deleteAllChannel");
        channelDao.clearFeedTable();
    }

    /**
     * 获取Channel
     *
     * @return
     */
    public List<GridModel> getUserChannel() {
        List<GridModel> userList = null;
        List<Map<String, String>> cacheList = null;

        // Each row's id, orderId, changebg and selected columns are parsed with Integer.valueOf,
        // so a missing or non-numeric value throws while the list is built.
        cacheList = channelDao.listCache("selected= ?", new String[]{"1"});
        if (cacheList != null && !cacheList.isEmpty()) {
            userExist = true;

            int count = cacheList.size();
            userList = new ArrayList<GridModel>();

            for (int i = 0; i < count; i++) {
                GridModel navigate = new GridModel();
                navigate.setId(Integer.valueOf(cacheList.get(i).get("id")));
                navigate.setAppName(cacheList.get(i).get("appname"));
                navigate.setOrderId(Integer.valueOf(cacheList.get(i).get("orderId")));
                navigate.setChangeBg(Integer.valueOf(cacheList.get(i).get("changebg")));
                navigate.setSelected(Integer.valueOf(cacheList.get(i).get("selected")));
                userList.add(init(navigate));
            }
        } else {
            // With no stored user rows, the table is cleared and reseeded, and the shared static
            // default list itself is returned, so a caller's edits to it also change the defaults.
            initDefaultChannel();
            userList = defaultUserChannels;
        }

        return userList;
    }

    /**
     * 获取其他的频道
     *
     * @return
     */
    public List<GridModel> getOtherChannel() {
        List<GridModel> otherList = null;
        List<Map<String, String>> cacheList = null;

        cacheList = channelDao.listCache("selected= ?", new String[]{"0"});
        // Starts as an empty list, so when no unselected rows exist but user rows were found
        // earlier, the caller gets an empty list rather than the defaults.
        otherList = new ArrayList<GridModel>();
        if (cacheList != null && !cacheList.isEmpty()) {
            GridModel navigate = null;
            int count = cacheList.size();
            for (int i = 0; i < count; i++) {
                navigate = new GridModel();
                navigate.setId(Integer.valueOf(cacheList.get(i).get("id")));
                navigate.setAppName(cacheList.get(i).get("appname"));
                navigate.setOrderId(Integer.valueOf(cacheList.get(i).get("orderId")));
                navigate.setSelected(Integer.valueOf(cacheList.get(i).get("selected")));
                navigate.setChangeBg(Integer.valueOf(cacheList.get(i).get("changebg")));
                otherList.add(init(navigate));
            }
        } else {
            // userExist only becomes true in getUserChannel and is never reset, so the defaults
            // are returned only if no stored user rows have been seen by this instance.
            if (!userExist) {
                otherList = defaultOtherChannels;
            }
        }
        return otherList;
    }

    /**
     * 保存用户频道到数据库
     *
     * @param userList
     */
    public void saveUserChannel(List<GridModel> userList) {
        // The list position becomes orderId, so the saved order is the list order. Each item is
        // also marked selected 1, which changes the caller's objects in place. Nothing here
        // removes older rows, which is why initDefaultChannel clears the table first.
        for (int i = 0; i < userList.size(); i++) {
            GridModel channelItem = userList.get(i);
            channelItem.setOrderId(i);
            channelItem.setSelected(1);
            channelDao.addCache(channelItem);
        }
    }

    /**
     * 保存其他频道到数据库
     *
     * @param otherList
     */
    public void saveOtherChannel(List<GridModel> otherList) {
        // Same as saveUserChannel, but each item is marked selected 0 so that getOtherChannel's
        // query finds it.
        for (int i = 0; i < otherList.size(); i++) {
            GridModel channelItem = otherList.get(i);
            channelItem.setOrderId(i);
            channelItem.setSelected(0);
            channelDao.addCache(channelItem);
        }
    }

    /**
     * 初始化数据
     */
    public void initDefaultChannel() {
        // The clear must come before both saves, or the default rows would be added next to
        // whatever is already stored.
        deleteAllChannel();
        saveUserChannel(defaultUserChannels);
        saveOtherChannel(defaultOtherChannels);
    }

    /**
     * 设置
     *
     * @param app
     * @return
     */
    public GridModel init(GridModel app) {
        // Matches the name against appNames and, if several match, keeps the icon of the last
        // match. A null or empty name returns a new blank GridModel instead of the argument.
        String name = app.getAppName();
        if (name != null && !"".equals(name)) {
            for (int i = 0; i < appNames.length; i++) {
                String appName = appNames[i];
                if (app.getAppName().equals(appName)) {
                    app.setAppIcomResId(appImgs[i]);
                }
            }
        } else {
            app = new GridModel();
        }
        return app;
    }

}
