/*
 * Reads and writes the home-grid table through its own SQLHelper. Queries return maps from column
 * name to string value, sorted by order id and then _id. Writes report success as a boolean taken
 * from SQLite's return value. Cursors are closed in finally blocks even when reading fails.
 */
package com.hf.wuka.data.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hf.wuka.data.SQLHelper;
import com.hf.wuka.data.model.GridModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * applist 表（dly.db）的读写
 */
public class GridModelDao implements GridModelDaoInface {

    /**
     * A separate helper for each DAO, not the one that MyApplication.getSQLHelper caches.
     */
    private SQLHelper helper;

    public GridModelDao(Context context) {
        helper = new SQLHelper(context);
    }

    @Override
    public List<Map<String, String>> listCache(String selection, String[] selectionArgs) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // A null selection lists every row; ties on ORDERID fall back to _id order.
        Cursor cursor = db.query(SQLHelper.TABLE_CHANNEL, null, selection, selectionArgs,
                null, null, SQLHelper.ORDERID + " asc, _id asc");
        try {
            while (cursor.moveToNext()) {
                list.add(readRow(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    public Map<String, String> viewCache(String selection, String[] selectionArgs) {
        Map<String, String> map = null;
        SQLiteDatabase db = helper.getReadableDatabase();
        // Limit 1: only the first matching row is read, and null is returned when none matches.
        Cursor cursor = db.query(SQLHelper.TABLE_CHANNEL, null, selection, selectionArgs,
                null, null, null, "1");
        try {
            if (cursor.moveToFirst()) {
                map = readRow(cursor);
            }
        } finally {
            cursor.close();
        }
        return map;
    }

    @Override
    public boolean addCache(GridModel model) {
        // Only five fields are persisted; the icon and background resource ids stay in memory.
        ContentValues values = new ContentValues();
        values.put(SQLHelper.ID, model.getId());
        values.put(SQLHelper.APPNAME, model.getAppName());
        values.put(SQLHelper.ORDERID, model.getOrderId());
        values.put(SQLHelper.SELECTED, model.getSelected());
        values.put(SQLHelper.CHANGEBG, model.getIsChangeBg());
        SQLiteDatabase db = helper.getWritableDatabase();
        // insert returns -1 on failure, e.g. a duplicate key, and that becomes false.
        return db.insert(SQLHelper.TABLE_CHANNEL, null, values) != -1;
    }

    @Override
    public boolean deleteCache(String whereClause, String[] whereArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // True only when at least one row was removed; update below follows the same rule.
        return db.delete(SQLHelper.TABLE_CHANNEL, whereClause, whereArgs) > 0;
    }

    @Override
    public boolean updateCache(ContentValues target, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        return db.update(SQLHelper.TABLE_CHANNEL, target, whereClause, whereArgs) > 0;
    }

    @Override
    public void clearFeedTable() {
        SQLiteDatabase db = helper.getWritableDatabase();
        // A null where clause removes every row.
        db.delete(SQLHelper.TABLE_CHANNEL, null, null);
    }

    /** 一行转为 列名 -> 值 */
    private Map<String, String> readRow(Cursor cursor) {
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            // Every column is read with getString, so numbers come back as text.
            map.put(cursor.getColumnName(i), cursor.getString(i));
        }
        return map;
    }
}
