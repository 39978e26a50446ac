package com.hf.wuka.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLHelper extends SQLiteOpenHelper {

	/**
	 * SQLite数据库的版本号
	 */
	public static final int VERSION = 1;
	private static final String TAG = "SQLHelper";
	public static final String DB_NAME = "dly.db";
	/**
	 * 存储app的id
	 */
	public static final String ID = "id";
	/**
	 * 存储app名字
	 */
	public static final String APPNAME = "appname";
	/**
	 * 存储app顺序
	 */
	public static final String ORDERID = "orderId";
	/**
	 * 用来标记当前应用是否已经被选中
	 */
	public static final String SELECTED = "selected";
	public static final String CHANGEBG = "changebg";
	/**
	 * 表名
	 */
	public static final String TABLE_CHANNEL = "applist";
	private Context context;

	public SQLHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// _id is the row key. ID is a separate app id with no uniqueness rule, so duplicates are
		// allowed. "if not exists" lets recreateDB reuse this after dropping the table.
		String sql = "create table if not exists " + TABLE_CHANNEL
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " + ID + " INTEGER , " + APPNAME + " TEXT , "
				+ ORDERID + " INTEGER , " + SELECTED + " INTEGER, " + CHANGEBG + " INTEGER)";
		Log.i(TAG, sql);
		db.execSQL(sql);
	}

	/**
	 * DBHelper opens the same file at the same version, so onCreate does not run when it opened
	 * the file first; "if not exists" makes this a no-op once applist is there.
	 */
	@Override
	public void onOpen(SQLiteDatabase db) {
		onCreate(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		recreateDB(db);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i(TAG, "onDowngrade");
		recreateDB(db);
	}

	/**
	 * Any version change, up or down, drops applist and all its rows, then recreates the table
	 * empty.
	 */
	private void recreateDB(SQLiteDatabase db) {
		String sql = "drop table if exists applist";
		db.execSQL(sql);
		onCreate(db);
	}

}
