/*
 * Gives one SQLite table the basic operations: insert or replace by primary key, delete by the key
 * column, delete all and load all. A subclass turns entities into ContentValues and cursor rows
 * back into entities. QueryBuilder reaches the same table through the package-private query
 * method, so every read goes through fromCursor.
 */
package com.ixvavel.sixninexiu.im.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Table access for one entity type: its subclass maps rows and names the key column.
 */
public abstract class AbstractDao<T> {

    protected final SQLiteDatabase db;
    private final String table;
    private final Property key;

    protected AbstractDao(SQLiteDatabase db, String table, Property key) {
        this.db = db;
        this.table = table;
        this.key = key;
    }

    protected abstract ContentValues toValues(T entity);

    protected abstract T fromCursor(Cursor cursor);

    protected abstract String keyOf(T entity);

    public void insertOrReplace(T entity) {
        // CONFLICT_REPLACE makes a second insert with an existing primary key overwrite that row
        // instead of failing.
        db.insertWithOnConflict(table, null, toValues(entity), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void insertOrReplaceInTx(List<T> entities) {
        // One transaction for the whole list: if any insert throws, endTransaction runs without
        // setTransactionSuccessful and none of the rows are kept.
        db.beginTransaction();
        try {
            for (T entity : entities) {
                insertOrReplace(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void delete(T entity) {
        db.delete(table, key.columnName + " = ?", new String[]{keyOf(entity)});
    }

    public void deleteAll() {
        db.delete(table, null, null);
    }

    public List<T> loadAll() {
        return query(null, null);
    }

    public QueryBuilder<T> queryBuilder() {
        return new QueryBuilder<>(this);
    }

    List<T> query(String selection, String[] args) {
        List<T> list = new ArrayList<>();
        // Null columns selects every column in table order, which fromCursor reads by index; the
        // cursor closes on leaving the block.
        try (Cursor cursor = db.query(table, null, selection, args, null, null, null)) {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        }
        return list;
    }
}
