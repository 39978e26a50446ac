// Small working replacement for lite-orm (com.litesuits.orm), written from the app's call sites.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Field;

/**
 * Keeps objects in an SQLite database of the app: one table per class, named after the class,
 * with the primary key as column id and the whole object as fastjson JSON in column data.
 */
public class LiteOrm implements DataBase {

    private final Context context;
    private final String dbName;
    private SQLiteDatabase db;

    private LiteOrm(Context context, String dbName) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.dbName = dbName;
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    @Override
    public synchronized long save(Object entity) {
        Field key = primaryKey(entity.getClass());
        String table = table(entity.getClass());
        long id = ((Number) get(key, entity)).longValue();
        ContentValues values = new ContentValues();
        if (key.getAnnotation(PrimaryKey.class).value() == AssignType.AUTO_INCREMENT && id <= 0) {
            values.put("data", JSON.toJSONString(entity));
            id = database().insert(table, null, values);
            if (id > 0) {
                set(key, entity, id);
                values.put("data", JSON.toJSONString(entity));
                database().update(table, values, "id=?", new String[]{String.valueOf(id)});
            }
            return id;
        }
        values.put("id", id);
        values.put("data", JSON.toJSONString(entity));
        return database().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public synchronized <T> T queryById(long id, Class<T> claxx) {
        Cursor cursor = database().query(table(claxx), new String[]{"data"}, "id=?",
                new String[]{String.valueOf(id)}, null, null, null);
        try {
            return cursor.moveToFirst() ? JSON.parseObject(cursor.getString(0), claxx) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public synchronized <T> int deleteAll(Class<T> claxx) {
        return database().delete(table(claxx), "1", null);
    }

    private SQLiteDatabase database() {
        if (db == null) {
            db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
        }
        return db;
    }

    private String table(Class<?> claxx) {
        String table = claxx.getName().replace('.', '_').replace('$', '_');
        // Every class gets only the columns id and data, and the table is created on first use,
        // whereas lite-orm itself gives each stored field a column of its own.
        database().execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY, data TEXT)");
        return table;
    }

    private static Field primaryKey(Class<?> claxx) {
        for (Class<?> c = claxx; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new IllegalArgumentException(claxx.getName() + " has no @PrimaryKey field");
    }

    private static Object get(Field field, Object entity) {
        try {
            Object value = field.get(entity);
            return value == null ? Long.valueOf(0) : value;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object entity, long id) {
        try {
            Class<?> type = field.getType();
            if (type == int.class || type == Integer.class) {
                field.set(entity, (int) id);
            } else {
                field.set(entity, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
