/*
 * Maps objects of T to rows of its @Table and back by reflection. The constructor finds T from the
 * subclass's generic supertype and caches its column fields once. toValues turns an entity into
 * ContentValues for insert and update, and readAll builds new T instances from a cursor for every
 * query method. The @Ignored key is never written: insert fills it from the new row id, and update
 * uses it in the WHERE clause. Each call gets the database from the helper itself and closes any
 * cursor it opens.
 */
package com.mirovio.xboss.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.mirovio.xboss.sqlite.SqlCreator;
import com.mirovio.xboss.sqlite.annotation.Column;
import com.mirovio.xboss.sqlite.annotation.Ignored;
import com.mirovio.xboss.sqlite.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reflection DAO over the @Table model T. Rows map to the @Column fields of T and of its direct
 * superclass, the same columns SqlCreator creates; the @Ignored field is the key.
 */
public class BaseDaoImpl<T> {
    private static final String TAG = "BaseDaoImpl";

    protected SQLiteOpenHelper dbHelper;
    protected String tableName;
    private Class<T> clazz;
    private List<Field> columnFields;
    private Field keyField;

    @SuppressWarnings("unchecked")
    public BaseDaoImpl(SQLiteOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
        // T is found by climbing from the concrete class until a parameterized supertype appears,
        // and that supertype's first type argument is taken, so a subclass declared as extending
        // BaseDaoImpl<Foo> maps Foo.
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        clazz = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
        if (clazz.isAnnotationPresent(Table.class)) {
            tableName = clazz.getAnnotation(Table.class).name();
        }
        Class<?> superClass = clazz.getSuperclass();
        columnFields = SqlCreator.collectColumns(clazz.getDeclaredFields(),
                superClass != null ? superClass.getDeclaredFields() : new Field[0]);
        // Fields are made accessible once here so later get and set calls work on private fields;
        // if several fields carry @Ignored, the last one becomes the key.
        for (Field field : columnFields) {
            field.setAccessible(true);
            if (field.isAnnotationPresent(Ignored.class)) {
                keyField = field;
            }
        }
    }

    public long insert(T entity) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            ContentValues values = toValues(entity);
            Log.d(TAG, "[insert]: " + tableName + " " + values);
            // insert returns the new row id, or -1 on failure; the key is written back only for an
            // int or Integer key, e.g. id 42 sets the key field to 42, while a key of another type
            // keeps its value.
            long id = db.insert(tableName, null, values);
            if (keyField != null && id != -1 && (keyField.getType() == int.class || keyField.getType() == Integer.class)) {
                keyField.set(entity, (int) id);
            }
            return id;
        } catch (IllegalAccessException e) {
            Log.e(TAG, "[insert] " + e);
            return -1;
        }
    }

    /**
     * Updates the row whose key equals the key field of the entity.
     */
    public void update(T entity) {
        // Without a key field there is no row to match, so update does nothing.
        if (keyField == null) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            ContentValues values = toValues(entity);
            String key = keyField.getAnnotation(Column.class).name();
            Object keyValue = keyField.get(entity);
            Log.d(TAG, "[update]: " + tableName + " " + values);
            // The key value is bound in its string form, e.g. key 42 becomes "42", and every other
            // column is overwritten, with null fields writing NULL.
            db.update(tableName, values, key + " = ?", new String[]{String.valueOf(keyValue)});
        } catch (IllegalAccessException e) {
            Log.e(TAG, "[update] " + e);
        }
    }

    public List<T> find(String[] columns, String selection, String[] selectionArgs, String groupBy, String having,
                        String orderBy, String limit) {
        return query(columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public List<T> query(String[] columns, String selection, String[] selectionArgs, String groupBy, String having,
                         String orderBy, String limit) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // A null columns array reads all columns; a field whose column is not in the result
            // keeps its default.
            cursor = db.query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            return readAll(cursor);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public List<T> query(String sql, String[] selectionArgs) {
        Log.d(TAG, "[query]: " + sql);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // selectionArgs bind the ? placeholders in sql, and the cursor is closed in finally
            // even if mapping throws.
            cursor = db.rawQuery(sql, selectionArgs);
            return readAll(cursor);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public List<T> findAll() {
        return query(null, null, null, null, null, null, null);
    }

    public void execSql(String sql, String[] bindArgs) {
        Log.d(TAG, "[execSql]: " + sql);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (bindArgs == null) {
            db.execSQL(sql);
        } else {
            db.execSQL(sql, bindArgs);
        }
    }

    public boolean exists(String sql, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, selectionArgs);
            // Any matching row counts; the rows themselves are not read.
            return cursor.getCount() > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private ContentValues toValues(T entity) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : columnFields) {
            // The key is skipped, so insert lets the database assign it and update never changes
            // it.
            if (field.isAnnotationPresent(Ignored.class)) {
                continue;
            }
            String column = field.getAnnotation(Column.class).name();
            Object value = field.get(entity);
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof Integer) {
                values.put(column, (Integer) value);
            } else if (value instanceof Long) {
                values.put(column, (Long) value);
            } else if (value instanceof Float) {
                values.put(column, (Float) value);
            } else if (value instanceof Double) {
                values.put(column, (Double) value);
            } else if (value instanceof Short) {
                values.put(column, (Short) value);
            } else if (value instanceof Boolean) {
                values.put(column, (Boolean) value);
            } else if (value instanceof byte[]) {
                values.put(column, (byte[]) value);
            } else {
                // Types not listed above are stored as their toString text, but readAll reads back
                // only the listed types and String, so such fields come back at their defaults.
                values.put(column, value.toString());
            }
        }
        return values;
    }

    private List<T> readAll(Cursor cursor) {
        List<T> list = new ArrayList<T>();
        while (cursor.moveToNext()) {
            try {
                // Each row gets a fresh instance from the no-argument constructor, so T needs one;
                // a row that throws is logged and skipped, and the remaining rows are still read.
                T entity = clazz.newInstance();
                for (Field field : columnFields) {
                    int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
                    // A missing or NULL column leaves the field at its initial value instead of
                    // writing null or zero.
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == int.class || type == Integer.class) {
                        field.set(entity, cursor.getInt(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(entity, cursor.getLong(index));
                    } else if (type == float.class || type == Float.class) {
                        field.set(entity, cursor.getFloat(index));
                    } else if (type == double.class || type == Double.class) {
                        field.set(entity, cursor.getDouble(index));
                    } else if (type == short.class || type == Short.class) {
                        field.set(entity, cursor.getShort(index));
                    } else if (type == boolean.class || type == Boolean.class) {
                        // Booleans come back true for any non-zero integer, matching the 1 and 0
                        // that ContentValues stores for them.
                        field.set(entity, cursor.getInt(index) != 0);
                    } else if (type == byte[].class) {
                        field.set(entity, cursor.getBlob(index));
                    } else if (type == String.class) {
                        field.set(entity, cursor.getString(index));
                    }
                }
                list.add(entity);
            } catch (Exception e) {
                Log.e(TAG, "[readAll] " + e);
            }
        }
        return list;
    }
}
