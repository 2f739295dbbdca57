/*
 * Fixes the app database's name, its version of 5 and the two model classes whose tables it holds,
 * and hands out one shared helper. Raising DB_VERSION triggers BaseSQLiteHelper.onUpgrade, which
 * drops and recreates both tables and discards their data.
 */
package com.mirovio.xboss.sqlite;

import android.content.Context;

import com.mirovio.xboss.chat.entity.ChatMessage;
import com.mirovio.xboss.entity.product.ProductItem;

public class SGDBHelper extends BaseSQLiteHelper {

    // 数据库的名称
    private static final String DB_NAME = "mirovio";
    // 数据库的版本号
    private static final int DB_VERSION = 5;
    // 需要建表的实体类
    private static final Class<?>[] MODEL_CLASSES = {
            ProductItem.class,
            ChatMessage.class
    };

    private static SGDBHelper instance;
    private final Context appContext;

    public SGDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION, MODEL_CLASSES);
        appContext = context.getApplicationContext();
    }

    // One helper for the application, kept open, so the tables are made once.
    public static synchronized SGDBHelper getInstance(Context context) {
        // The cached helper is replaced only when none exists or the caller's application context
        // differs from the one stored. The helper is always built from the application context, so
        // it never holds an activity.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new SGDBHelper(context.getApplicationContext());
        }
        return instance;
    }

}
