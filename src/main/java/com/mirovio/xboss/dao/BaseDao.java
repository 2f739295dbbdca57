/*
 * Declares a generic SQLite data-access contract for one entity type T: typed insert, lookup and
 * delete by integer id, filtered and column-level queries, raw SQL that returns rows as string
 * maps or only runs, and access to the backing helper.
 */
package com.mirovio.xboss.dao;

import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;
import java.util.Map;

public interface BaseDao<T> {

	public long insert(T instance);

	public List<T> findAll();

	public T findById(int id);

	public void deleteById(int id);

	public void deleteByIds(Integer... args);

	public void remove(T instance);

	public List<T> queryWhere(String where, String[] params);

	SQLiteOpenHelper getHelper();

	List<T> query(String[] columns, String where, String[] whereArgs,
				  String groupBy, String having, String orderBy, String limit);

	public boolean exists(String sql, String[] param);

	public List<Map<String, String>> rawQuery(String sql, String[] param);

	public void execSQL(String sql, Object[] args);
}
