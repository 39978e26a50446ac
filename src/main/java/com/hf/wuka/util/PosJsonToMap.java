/*
 * Turns a JSON array string, saved by getToMap in a static field, into lists of string maps keyed
 * by names the caller passes. It also turns MyCard lists into maps with fixed keys. The JSON-based
 * conversions parse whatever getToMap saved last, so it must be called first, and that static
 * string is shared by every caller. conversion1 merges card maps with maps from the saved JSON.
 */
package com.hf.wuka.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hf.wuka.entity.MyCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PosJsonToMap {
	/** json字符串 */
	private static String savedJson = "";
	
	/**
	 * Returned by getToMap; the conversion methods are static and read savedJson, not instance
	 * state.
	 */
	public static PosJsonToMap posJsonToMap = new PosJsonToMap();
	
	public static PosJsonToMap getToMap(String json){
		savedJson = json;
		return  posJsonToMap;
	}

	/**
	 * Keeps only elements with a non-empty value under name2. Each kept map holds the four
	 * requested keys.
	 */
	public static List<Map<String,String>> conversion(String name1,String name2,String isS0,String pos_name){
		JSONArray jsonArray = JSONObject.parseArray(savedJson);
		List<Map<String,String>> list = new ArrayList<>();
		for (int i = 0,j = jsonArray.size(); i < j; i++) {
			JSONObject obj = jsonArray.getJSONObject(i);
			String postype = obj.getString(name1);
			String posno = obj.getString(name2);
			String isS = obj.getString(isS0);
			String name  = obj.getString(pos_name);
			if(!TextUtils.isEmpty(posno)){
				Map<String, String> map = new HashMap<String, String>();
				// Concatenating with "" turns a missing value into the text "null", while the
				// other three values stay null.
				map.put(name1,""+postype);
				map.put(name2, posno);
				map.put(isS0,isS);
				map.put(pos_name, name);
				list.add(map);
			}
		}
		return list;
	}

	/**
	 * Keeps every element, and turns a missing name1 value into the text "null".
	 */
	public static List<Map<String,String>> conversion(String name1,String name2){
		JSONArray jsonArray = JSONObject.parseArray(savedJson);
		List<Map<String,String>> list = new ArrayList<>();
		for (int i = 0,j = jsonArray.size(); i < j; i++) {
			JSONObject obj = jsonArray.getJSONObject(i);
			String value1 = obj.getString(name1);
			String value2 = obj.getString(name2);
			Map<String, String> map = new HashMap<String, String>();
			map.put(name1,""+value1);
			map.put(name2, value2);
			list.add(map);
		}
		return list;
	}

	/**
	 * Keeps cards that have no type according to VerifyUtils.isNullOrEmpty or whose type equals
	 * cardtype. A null cardtype throws NullPointerException for the first card that has a type.
	 * "iscard" is always "1" for these maps.
	 */
	public static List<Map<String,String>> conversion(List<MyCard> cardList,String cardtype){
		List<Map<String,String>> list = new ArrayList<>();
		for (int i = 0,j = cardList.size(); i < j; i++) {
			String type = cardList.get(i).getCardtype();
			if (VerifyUtils.isNullOrEmpty(type) || cardtype.equals(type)){
				String screennum = cardList.get(i).getScreennum();
				Map<String, String> map = new HashMap<String, String>();
				map.put("name",cardList.get(i).getRealname());
				map.put("phone",cardList.get(i).getReserverdphone());
				map.put("idcard",cardList.get(i).getIdnumber());
				map.put("turnway", screennum);
				map.put("bankname", cardList.get(i).getHeadname());
				map.put("iscard", "1");
				list.add(map);
			}

		}
		return list;
	}

	public static List<Map<String,String>> conversion1(List<MyCard> cardList,String cardtype){
		List<Map<String,String>> list = new ArrayList<>();
		// Reads the saved JSON with keys turnway and iscard, so getToMap must have been given a
		// JSON array first; these maps are added after all card maps.
		List<Map<String, String>> repaylist = PosJsonToMap.conversion("turnway", "iscard");
		for (int i = 0,j = cardList.size(); i < j; i++) {
			String type = cardList.get(i).getCardtype();
			if (VerifyUtils.isNullOrEmpty(type) || cardtype.equals(type)){
				String screennum = cardList.get(i).getScreennum();
				Map<String, String> map = new HashMap<String, String>();
				map.put("name",cardList.get(i).getRealname());
				map.put("phone",cardList.get(i).getReserverdphone());
				map.put("idcard",cardList.get(i).getIdnumber());
				map.put("turnway", screennum);
				map.put("bankname", cardList.get(i).getHeadname());
				map.put("iscard", "1");
				list.add(map);
			}
		}
		for (Map<String, String> map:repaylist
			 ) {
			list.add(map);
		}
		return list;
	}
}
