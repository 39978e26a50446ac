/*
 * Holds one list entry's display name, code, icon address and sort letter through plain accessors.
 * PinyinComparator orders entries by the sort letter, and SortAdapter groups rows by its first
 * character.
 */
package com.hf.wuka.widget.sortListView;

/**
 * One bank in the A-Z list.
 */
public class SortModel {

	private String name;			// 显示的名称
	private String code;			// 银行编号
	private String fileurl;			// 图标地址
	private String sortLetters;		// 拼音首字母，A-Z 或 #

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getFileurl() {
		return fileurl;
	}

	public void setFileurl(String fileurl) {
		this.fileurl = fileurl;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
