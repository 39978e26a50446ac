package com.hf.wuka.data.dao;

import android.content.ContentValues;

import com.hf.wuka.data.model.GridModel;

import java.util.List;
import java.util.Map;

/**
 * Storage contract for grid channel rows. The selection and whereClause strings use SQLite
 * where-clause syntax with ? placeholders, bound in order from the args arrays; GridModelManage
 * passes "selected= ?" with {"1"}.
 */
public interface GridModelDaoInface {

    /**
     * 查询己添加内容
	 * @param selection
	 * @param selectionArgs
     * @return null or select result
     */
    public List<Map<String, String>> listCache(String selection, String[] selectionArgs);
    /**
     * 查询己添加内容
	 * @param selection
	 * @param selectionArgs
     * @return null or select result
     */
    public Map<String, String> viewCache(String selection, String[] selectionArgs);

    /**
     * 添加一条记录
     *
     * @param model
     * @return true：添加成功
     */
    public boolean addCache(GridModel model);

    /**
     * 删除记录
     * @param whereClause 删除记录的where语句
     * @param whereArgs 删除记录的where语句参数
     */
    public boolean deleteCache(String whereClause, String[] whereArgs);

    /**
     * 修改内容
     *
     * @param target
     * @param whereClause
     * @param whereArgs
     *
     * @return false:修改存在问题!
     */
    public boolean updateCache(ContentValues target, String whereClause, String[] whereArgs);

    /**
     * 清空表
     */
    public void clearFeedTable();

}
