package com.bytedance.sdk.component.adexpress.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 数据库操作接口
 */
public interface DatabaseOperations {

    /**
     * 插入数据
     */
    void insert(String table, ContentValues values);

    /**
     * 查询数据
     */
    Cursor query(String table, String[] columns, String where,
                 String[] whereArgs, String groupBy, String having, String orderBy);

    /**
     * 删除数据
     */
    int delete(String table, String where, String[] whereArgs);

    /**
     * 更新数据
     */
    int update(String table, ContentValues values, String where, String[] whereArgs);
}
