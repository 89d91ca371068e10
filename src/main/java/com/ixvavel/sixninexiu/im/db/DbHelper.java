/*
 * Opens one process-wide SQLite database, creating the remind and friend tables on first use, and
 * hands out a DaoSession whose DAOs share its writable connection. Callers get the helper through
 * getInstance, then the DAOs through getDaoSession; close drops both so the next calls open them
 * again.
 */
package com.ixvavel.sixninexiu.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The IM database on the device (friends and reminds).
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String NAME = "im_local.db";
    private static final int VERSION = 1;

    private static DbHelper instance;
    private DaoSession daoSession;

    private DbHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    public static synchronized DbHelper getInstance(Context context) {
        if (instance == null && context != null) {
            // The application context is kept so the singleton does not hold an activity; with no
            // instance yet and a null context, null is returned.
            instance = new DbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(NewsRemindDao.CREATE);
        db.execSQL(FriendDao.CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Reruns the CREATE TABLE IF NOT EXISTS statements, so existing tables and rows stay and
        // only missing tables are added.
        onCreate(db);
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = new DaoSession(getWritableDatabase());
        }
        return daoSession;
    }

    @Override
    public synchronized void close() {
        super.close();
        daoSession = null;
        if (instance == this) {
            instance = null;
        }
    }

    /** The DAOs over one open database. */
    public static class DaoSession {
        private final NewsRemindDao newsRemindDao;
        private final FriendDao friendDao;

        DaoSession(SQLiteDatabase db) {
            newsRemindDao = new NewsRemindDao(db);
            friendDao = new FriendDao(db);
        }

        public NewsRemindDao getNewsRemindDao() {
            return newsRemindDao;
        }

        public FriendDao getFriendDao() {
            return friendDao;
        }
    }
}
