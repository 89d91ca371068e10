/*
 * Maps Friend objects to the FRIEND table, keyed by the UID column: CREATE makes the table,
 * toValues writes each getter under its column name, and fromCursor reads a row back by column
 * position.
 */
package com.ixvavel.sixninexiu.im.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Table FRIEND.
 */
public class FriendDao extends AbstractDao<Friend> {

    public static final String TABLE = "FRIEND";

    public static class Properties {
        /**
         * Used as the delete key and for where conditions such as Properties.Uid.eq(uid).
         */
        public static final Property Uid = new Property("UID");
    }

    /**
     * Column order here is the order fromCursor reads; a new column must be added at the end and
     * read at the next index.
     */
    static final String CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE + " (UID TEXT PRIMARY KEY, NICKNAME TEXT, "
            + "PORTRAIT TEXT, WEALTHLEVEL INTEGER, REMARK_NAME TEXT, IS_BLACK INTEGER, FIRST_CASE TEXT, "
            + "IS_ANCHOR INTEGER, ACCOUNTID TEXT, FAMILY_BADGE TEXT, FID TEXT, VIPID INTEGER, RID TEXT)";

    FriendDao(SQLiteDatabase db) {
        super(db, TABLE, Properties.Uid);
    }

    @Override
    protected ContentValues toValues(Friend e) {
        ContentValues v = new ContentValues();
        v.put("UID", e.getUid());
        v.put("NICKNAME", e.getNickname());
        v.put("PORTRAIT", e.getPortrait());
        v.put("WEALTHLEVEL", e.getWealthlevel());
        v.put("REMARK_NAME", e.getRemark_name());
        v.put("IS_BLACK", e.getIs_black());
        v.put("FIRST_CASE", e.getFirst_case());
        v.put("IS_ANCHOR", e.getIs_anchor());
        v.put("ACCOUNTID", e.getAccountid());
        v.put("FAMILY_BADGE", e.getFamilyBadge());
        v.put("FID", e.getFid());
        v.put("VIPID", e.getVipid());
        v.put("RID", e.getRid());
        return v;
    }

    @Override
    protected Friend fromCursor(Cursor c) {
        // Indexes follow the CREATE order because AbstractDao.query selects all columns; index 9
        // is FAMILY_BADGE, passed as familyBadge.
        return new Friend(c.getString(0), c.getString(1), c.getString(2), c.getInt(3), c.getString(4), c.getInt(5),
                c.getString(6), c.getInt(7), c.getString(8), c.getString(9), c.getString(10), c.getInt(11),
                c.getString(12));
    }

    @Override
    protected String keyOf(Friend e) {
        return e.getUid();
    }
}
