/*
 * Maps NewsRemind objects to the NEWS_REMIND table, keyed by KEY; the Properties constants name
 * each column for QueryBuilder conditions.
 */
package com.ixvavel.sixninexiu.im.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Table NEWS_REMIND.
 */
public class NewsRemindDao extends AbstractDao<NewsRemind> {

    public static final String TABLE = "NEWS_REMIND";

    public static class Properties {
        public static final Property ParentId = new Property("PARENT_ID");
        public static final Property Key = new Property("KEY");
        public static final Property RemindType = new Property("REMIND_TYPE");
        public static final Property Num = new Property("NUM");
        public static final Property Extras = new Property("EXTRAS");
        public static final Property Time = new Property("TIME");
    }

    /**
     * KEY is the primary key while PARENT_ID is not unique, so a query on ParentId can return
     * several reminds and writing one with an existing KEY replaces it.
     */
    static final String CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE + " (PARENT_ID TEXT, KEY TEXT PRIMARY KEY, "
            + "REMIND_TYPE INTEGER, NUM INTEGER, EXTRAS INTEGER, TIME INTEGER)";

    NewsRemindDao(SQLiteDatabase db) {
        super(db, TABLE, Properties.Key);
    }

    @Override
    protected ContentValues toValues(NewsRemind e) {
        ContentValues v = new ContentValues();
        v.put("PARENT_ID", e.getParentId());
        v.put("KEY", e.getKey());
        v.put("REMIND_TYPE", e.getRemindType());
        v.put("NUM", e.getNum());
        v.put("EXTRAS", e.getExtras());
        v.put("TIME", e.getTime());
        return v;
    }

    @Override
    protected NewsRemind fromCursor(Cursor c) {
        // Column indexes 0 to 5 follow the CREATE order; TIME is read with getLong so it keeps the
        // full long value written by toValues.
        return new NewsRemind(c.getString(0), c.getString(1), c.getInt(2), c.getInt(3), c.getInt(4), c.getLong(5));
    }

    @Override
    protected String keyOf(NewsRemind e) {
        return e.getKey();
    }
}
