/*
 * Opens a SQLite database whose tables come from a list of model classes: onCreate builds one
 * table per class through SqlCreator. onUpgrade drops those tables and recreates them, so changing
 * the version number discards every stored row.
 */
package com.mirovio.xboss.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BaseSQLiteHelper extends SQLiteOpenHelper {

    /**
     * These are the same classes used for both creating and dropping tables, so a class removed
     * from the list keeps its old table after an upgrade.
     */
    private Class<?>[] modelClasses;

    public BaseSQLiteHelper(Context context, String dbName,
                            SQLiteDatabase.CursorFactory cursorFactory, int version, Class<?>[] modelClasses) {
        super(context, dbName, cursorFactory, version);
        this.modelClasses = modelClasses;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        SqlCreator.createTables(db, modelClasses);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        SqlCreator.dropTables(db, modelClasses);
        onCreate(db);
    }
}
