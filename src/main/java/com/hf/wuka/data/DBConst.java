/*
 * Names the SQLite file and its version and, for two tables, each column name plus that column's
 * cursor index.
 */
package com.hf.wuka.data;

public class DBConst {

	/**
	 * DB名称及版本信息
	 */
	public static final String DB_NAME = "dly.db";
	/**
	 * SQLHelper declares the same file name and version, so both helpers open one dly.db.
	 */
	public static final int DB_VERSION = 1;
	
	public interface mall_address_tb {
		String table = "mall_address";
		String address_view_id = "address_view_id";
		String user_name = "user_name";
		String detail_address = "detail_address";
		String user_phone = "user_phone";
		
		/**
		 * Indexes follow declaration order from 0, so they match a cursor only when a query
		 * selects the columns in that same order.
		 */
		int index_address_view_id = 0;
		int index_user_name = 1;
		int index_detail_address = 2;
		int index_user_phone = 3;
	}
	
	public interface product_tb{
		String table = "mirco_product";
		String product_view_id = "product_view_id";
		String product_name = "product_name";
		String product_type = "product_type";
		String product_price = "product_price";
		String product_img = "product_img";
		String product_img_url = "product_img_url";
		
		int index_product_view_id = 0;
		int index_product_name = 1;
		int index_product_type = 2;
		int index_product_price = 3;
		int index_product_img = 4;
		int index_product_img_url = 5;
		
	}
	
	
}
