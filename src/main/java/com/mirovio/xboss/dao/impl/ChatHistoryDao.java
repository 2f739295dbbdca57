/*
 * Reads and removes stored ProductItem rows by a string key bound as a ? parameter against
 * idColumn, and lists or clears the whole table through inherited BaseDaoImpl members. The String
 * findById and deleteById overloads delegate to getByKey and removeByKey.
 */
package com.mirovio.xboss.dao.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.sqlite.SGDBHelper;

import java.util.List;

public class ChatHistoryDao extends BaseDaoImpl<ProductItem> {

	private static ChatHistoryDao sInstance = null;

	/**
	 * Column matched by every key lookup and delete; it is public and non-final, so reassigning it
	 * changes what getByKey and removeByKey match.
	 */
	public String idColumn = "id";

	private ChatHistoryDao(Context context) {
		super(SGDBHelper.getInstance(context));
	}

	/**
	 * Each call builds a fresh instance on the given context and stores it, replacing any earlier
	 * one.
	 */
	public static synchronized ChatHistoryDao getInstance(Context context) {
		if (null != sInstance) {
			sInstance = null;
		}

		sInstance = new ChatHistoryDao(context);
		return sInstance;
	}

	public ProductItem getByKey(String key) {
		String whereCausee = idColumn + " = ?";
		String[] whereArgs = { key };
		Log.d("BaseDaoImpl", "[get]: " + "select * from "
				+ tableName + " where " + idColumn + " = '" + key + "'");
		List<ProductItem> items = query(null, whereCausee, whereArgs, null, null,
				null, null);

		// A null or empty result yields null; when several rows match, only the first is returned.
		if (null != items && items.size() > 0) {
			return items.get(0);
		}
		return null;
	}

	public void removeByKey(String key) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String whereClause = idColumn + " = ?";
		String[] whereArgs = { key };
		Log.d("BaseDaoImpl",
				"[delete]: " + "delelte from " + tableName + " where "
						+ whereClause.replace("?", key));
		db.delete(tableName, whereClause, whereArgs);
	}

	public List<ProductItem> queryAll() {
		return findAll();
	}

	/**
	 * Viewed products in the order they were stored, oldest first.
	 */
	public List<ProductItem> getHistoryList() {
		return findAll();
	}

	public ProductItem findById(String id) {
		return getByKey(id);
	}

	public void deleteById(String id) {
		removeByKey(id);
	}

	public void clearAll() {
		execSql("delete from " + tableName, null);
	}
}
