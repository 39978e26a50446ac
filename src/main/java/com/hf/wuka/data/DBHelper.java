/*
 * Keeps one lazily created SQLiteOpenHelper for dly.db on the application context. Its constructor
 * opens the file writable, and onCreate or onOpen stores the resulting handle, which getDataBase
 * returns.
 */
package com.hf.wuka.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.hf.wuka.MyApplication;

public class DBHelper extends SQLiteOpenHelper {

	private static final String TAG = "DBHelper";
	private static DBHelper instance = null;
	private SQLiteDatabase database = null;

	private DBHelper(Context context) {
		super(context, DBConst.DB_NAME, null, DBConst.DB_VERSION);
		database = getWritableDatabase();
	}
	
	public static DBHelper getInstance() {
		if (instance == null) {
			Context context = MyApplication.getInstance();
			instance = new DBHelper(context);
		}
		return instance;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		if (db != null) {
			database = db;
			
			try {
				database.beginTransaction();
				
				
				database.setTransactionSuccessful();
			} catch (Exception e) {
				Log.e(TAG, "onCreate - db operation error:"
						+ e.getCause().toString());
			} finally {
				// Ending in finally closes the transaction even when a step throws.
				database.endTransaction();
			}
		}
		
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		database = db;
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	/**
	 * close database
	 */
	@Override
	public void close() {
		// After close the field is null, so getDataBase returns null while getInstance keeps
		// returning this same helper.
		if (database != null) {
			database.close();
			database = null;
		}
	}
	
	public SQLiteDatabase getDataBase() {
		return database;
	}
	
}
