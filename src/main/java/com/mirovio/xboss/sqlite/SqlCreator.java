/*
 * Builds SQL table statements by reflection from annotated model classes. The @Table name is the
 * table name, and each @Column field in the class or its direct superclass becomes a column whose
 * SQL type follows the field's Java type. createTables and dropTables loop over a class array.
 * collectColumns merges the two field sets, lets the subclass win on a repeated column name and
 * moves @Ignored fields to the front, where createTable makes them primary keys.
 */
package com.mirovio.xboss.sqlite;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.mirovio.xboss.sqlite.annotation.Column;
import com.mirovio.xboss.sqlite.annotation.Ignored;
import com.mirovio.xboss.sqlite.annotation.Table;

import java.lang.reflect.Field;
import java.sql.Blob;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SqlCreator {

    public static <T> void createTables(SQLiteDatabase db, Class<?>[] modelClasses) {
        Log.i("SqlCreator", "-----批量创建表-----");
        for (Class<?> modelClass : modelClasses) {
            createTable(db, modelClass);
        }
    }

    public static <T> void dropTables(SQLiteDatabase db, Class<?>[] modelClasses) {
        Log.i("SqlCreator", "-----批量删除表-----");
        for (Class<?> modelClass : modelClasses) {
            dropTable(db, modelClass);
        }
    }

    public static <T> void createTable(SQLiteDatabase db, Class<T> clazz) {
        String tableName = "";
        if (clazz.isAnnotationPresent(Table.class)) {
            Table table = (Table) clazz.getAnnotation(Table.class);
            Log.i("SqlCreator", "tableName:" + table.name());
            tableName = table.name();
        }
        /*
         * 建表语句 create table tablename ( columnName type 主键 , columnName type )
		 */
        StringBuilder sql = new StringBuilder();
        sql.append("create table ").append(tableName).append(" ( ");
        Field[] fields = clazz.getDeclaredFields();
        // Only the direct superclass is searched, so columns declared two levels up are not
        // included.
        List<Field> allFields = collectColumns(fields, clazz.getSuperclass().getDeclaredFields());
        for (Field field : allFields) {

            if (field.isAnnotationPresent(Column.class)) {
                Column c = (Column) field.getAnnotation(Column.class);
                /* 表中的列名--数据类型-(长度) */
                String type = "".equals("") ? sqlTypeOf(field
                        .getType()) : c.defaultValue();
                Log.i("SqlCreator", "column.name():" + c.name());
                sql.append(c.name() + " " + type);
                // A non-zero length adds a size, e.g. a String column "name" with length 20 gives
                // "name TEXT ( 20 )".
                if (c.length() != 0) {
                    sql.append(" ( " + c.length() + " )");
                }
                // An @Ignored int or Integer field becomes an autoincrementing key, e.g. "id
                // INTEGER primary key autoincrement "; any other @Ignored field becomes a plain
                // primary key.
                if (field.isAnnotationPresent(Ignored.class)
                        && (field.getType() == int.class || field.getType() == Integer.class)) {
                    sql.append(" primary key autoincrement ");
                } else if (field.isAnnotationPresent(Ignored.class)) {
                    sql.append(" primary key");
                }
                sql.append(", ");
            }
        }
        // This removes only the final comma and keeps the space after it, e.g. "( a TEXT, b
        // INTEGER, " becomes "( a TEXT, b INTEGER " before ")" closes it.
        sql.delete(sql.length() - 2, sql.length() - 1);
        sql.append(")");
        Log.i("SqlCreator", "sql:" + sql);
        db.execSQL(sql.toString());
    }

    public static <T> void dropTable(SQLiteDatabase db, Class<T> clazz) {

        String tableName = "";
        if (clazz.isAnnotationPresent(Table.class)) {
            Table table = (Table) clazz.getAnnotation(Table.class);
            tableName = table.name();
        }
        // IF EXISTS lets a table that was never created be dropped without an error, which
        // onUpgrade relies on.
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
    }

    public static <T> void addColumns(SQLiteDatabase database, Class<T> clazz) {
        StringBuilder sql = new StringBuilder();
        String tableName = "";
        if (clazz.isAnnotationPresent(Table.class)) {
            Table table = clazz.getAnnotation(Table.class);
            tableName = table.name();
        }
		/*
         * 加列语句 ALTER TABLE tablename ADD COLUMN columnName type
		 */
        sql.append(" ALTER TABLE " + tableName);
        sql.append(" ADD COLUMN ");
        Field[] fields = clazz.getDeclaredFields();
        List<Field> allFields = collectColumns(fields, clazz.getSuperclass().getDeclaredFields());
        for (Field field : allFields) {
            if (field.isAnnotationPresent(Column.class)) {
                Column c = field.getAnnotation(Column.class);
                /* 表中的列名--数据类型 */
                String type = "".equals("") ? sqlTypeOf(field
                        .getType()) : c.defaultValue();
                if (c.primaryKey()) {
                    sql.append(c.name() + " " + type);
                }

            }
        }

        Log.i("SqlCreator", " sql:" + sql);
        database.execSQL(sql.toString());
    }

    /**
     * Falls back to TEXT for any type not listed, such as boolean. SQLite gives INT and BIGINT
     * integer affinity and FLOAT and DOUBLE real affinity.
     */
    private static String sqlTypeOf(Class<?> clazz) {
        if (String.class == clazz) {
            return "TEXT";
        } else if (int.class == clazz || Integer.class == clazz) {
            return "INTEGER";
        } else if (long.class == clazz || Long.class == clazz) {
            return "BIGINT";
        } else if (float.class == clazz || Float.class == clazz) {
            return "FLOAT";
        } else if (short.class == clazz || Short.class == clazz) {
            return "INT";
        } else if (double.class == clazz || Double.class == clazz) {
            return "DOUBLE";
        } else if (Blob.class == clazz) {
            return "BLOB";
        } else {
            return "TEXT";
        }
    }

    /**
     * Keys are column names, so two fields with the same column name yield a single column. The
     * LinkedHashMap keeps the class's own fields first, in declaration order, followed by
     * superclass fields.
     */
    public static List<Field> collectColumns(Field[] currentFields, Field[] superFields) {
        Map<String, Field> fieldMap = new LinkedHashMap<String, Field>();

        for (Field field : currentFields) {
            if (field.isAnnotationPresent(Column.class)) {
                Column column = (Column) field.getAnnotation(Column.class);
                fieldMap.put(column.name(), field);
            }
        }

        for (Field field : superFields) {
            if (field.isAnnotationPresent(Column.class)) {
                Column column = field.getAnnotation(Column.class);
                // A superclass field is added only when the subclass has not already claimed its
                // column name, so the subclass field wins.
                if (!fieldMap.containsKey(column.name())) {
                    fieldMap.put(column.name(), field);
                }
            }
        }

        List<Field> fields = new ArrayList<Field>();
        Set<String> keySet = fieldMap.keySet();
        for (String key : keySet) {
            Field field = fieldMap.get(key);
            if (field.isAnnotationPresent(Ignored.class)) {
                // @Ignored fields go to index 0, so they lead the column list. For example, map
                // order a, id, b with id @Ignored gives id, a, b. If several fields are @Ignored,
                // the last one reached ends up first.
                fields.add(0, field);
            } else {
                fields.add(field);
            }
        }

        return fields;
    }

}
