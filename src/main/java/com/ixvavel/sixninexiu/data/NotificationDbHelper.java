/*
 * Stores system, activity and anchor notifications in the SQLite file notification.db, and tags
 * each row with the uid of AppGlobals.currentUser. Every read, update and delete is filtered by
 * that uid, and every row method does nothing, or returns an empty list, while currentUser is
 * null. Activity rows are matched by title plus time, and anchor rows by anchor uid plus time.
 * Loading either list also adds its unread rows (clicked "false") to a counter on
 * ZalvoTiaApplication. getInstance hands out one lazily built helper, and any version increase
 * wipes all three tables.
 */
package com.ixvavel.sixninexiu.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ActivityNotification;
import com.ixvavel.sixninexiu.bean.AnchorNotification;

import java.util.ArrayList;
import java.util.List;

public class NotificationDbHelper extends SQLiteOpenHelper {

    // Database name and current version.
    public static final String DATABASE_NAME = "notification.db";
    /**
     * Raising this makes onUpgrade drop and recreate every table, so all stored notifications are
     * lost on that upgrade.
     */
    public static final int DATABASE_VERSION = 12;

    // Table name.
    public static final String TABLE_SYSTEM = "notisystem";
    public static final String TABLE_ACTIVITY = "notiactivity";
    public static final String TABLE_ANCHOR = "notianchor";

    // Anchor notification table column names.
    public static final String ANCHOR_COLUMN_AVATAR = "avatar";
    public static final String ANCHOR_COLUMN_WEALTH = "wealth";
    public static final String ANCHOR_COLUMN_AUDICE = "audice";
    public static final String ANCHOR_COLUMN_HOSTIMAGE = "hostimage";
    public static final String ANCHOR_COLUMN_ROOM_TAG = "roomtag";
    public static final String ANCHOR_COLUMN_TIME = "time";
    public static final String ANCHOR_COLUMN_USER_ID = "userid";

    // System notification table column names.
    public static final String SYSTEM_COLUMN_ID = BaseColumns._ID;
    public static final String SYSTEM_COLUMN_CLICKED = "clicked";
    public static final String SYSTEM_COLUMN_CONTENT = "content";
    /**
     * The three tables share the column names "time", "userid", "title", "url" and "clicked"
     * through these aliases. createTables spells the columns as literals, so renaming a constant
     * without editing that SQL breaks the queries below.
     */
    public static final String SYSTEM_COLUMN_TIME = ANCHOR_COLUMN_TIME;
    public static final String SYSTEM_COLUMN_TITLE = "title";
    public static final String SYSTEM_COLUMN_URL = "url";
    public static final String SYSTEM_COLUMN_USER_ID = ANCHOR_COLUMN_USER_ID;

    // Activity notification table column names.
    public static final String ACTIVITY_COLUMN_ID = BaseColumns._ID;
    public static final String ACTIVITY_COLUMN_CLICKED = SYSTEM_COLUMN_CLICKED;
    public static final String ACTIVITY_COLUMN_IMAGE = "image";
    public static final String ACTIVITY_COLUMN_TIME = ANCHOR_COLUMN_TIME;
    public static final String ACTIVITY_COLUMN_TITLE = SYSTEM_COLUMN_TITLE;
    public static final String ACTIVITY_COLUMN_URL = SYSTEM_COLUMN_URL;
    public static final String ACTIVITY_COLUMN_USER_ID = SYSTEM_COLUMN_USER_ID;

    // Anchor notification table column names.
    public static final String ANCHOR_COLUMN_ID = BaseColumns._ID;
    public static final String ANCHOR_COLUMN_UID = "uid";
    public static final String ANCHOR_COLUMN_NICKNAME = "nickname";
    public static final String ANCHOR_COLUMN_ROOM_ID = "roomid";
    public static final String ANCHOR_COLUMN_STATUS = "status";
    public static final String ANCHOR_COLUMN_CLICKED = SYSTEM_COLUMN_CLICKED;

    /**
     * Created on the first getInstance call. The Context given on that call is the one the helper
     * is built with, and later calls ignore their argument.
     */
    private static NotificationDbHelper instance;
    
    
    public static NotificationDbHelper getInstance(Context context){
    	if (null == instance) {
			instance = new NotificationDbHelper(context);
		}
    	return instance;
    }
    
    public NotificationDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * IF NOT EXISTS makes this a no-op for tables that are already there. Every column except _id
     * is text, so clicked holds the strings "true" or "false", and time is compared as a string.
     */
    private void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_SYSTEM
                + "( _id INTEGER PRIMARY KEY AUTOINCREMENT,url text,title text,content text,time text,clicked text,userid text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_ACTIVITY
                + "( _id INTEGER PRIMARY KEY AUTOINCREMENT,url text,title text,image text,time text,clicked text,userid text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_ANCHOR
                + "( _id INTEGER PRIMARY KEY AUTOINCREMENT,uid text,nickname text,wealth text,avatar text,roomid text,roomtag text,audice text,status text,hostimage text,clicked text,time text,userid text)");
    }

    /**
     * IF EXISTS lets this run even when some tables were never created.
     */
    private void dropTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SYSTEM);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACTIVITY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ANCHOR);
    }

    // Activity notification methods

    public void deleteActivity(ActivityNotification notification) {
        if (notification == null || AppGlobals.currentUser == null) {
            return;
        }
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row of this user with the same title and time, so two duplicate inserts
        // are both removed by one call.
        db.delete(TABLE_ACTIVITY, ACTIVITY_COLUMN_TITLE + "=? AND " + ACTIVITY_COLUMN_TIME + "=? AND " + ACTIVITY_COLUMN_USER_ID + "=?",
                new String[] {
                        notification.getTitle(), notification.getTime(), String.valueOf(AppGlobals.currentUser.getUid())
                });

    }

    /**
     * Returns this user's activity rows in the order the query yields them; there is no ORDER BY,
     * so callers should not rely on any order.
     */
    public List<ActivityNotification> getActivityNotifications() {
        List<ActivityNotification> rtn = new ArrayList<ActivityNotification>();
        if (AppGlobals.currentUser == null) {
            return rtn;
        }
        Log.e("lop", "" + AppGlobals.currentUser.getUid());
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from " + TABLE_ACTIVITY + " where " + ACTIVITY_COLUMN_USER_ID + " =?",
                new String[] {
                        String.valueOf(AppGlobals.currentUser.getUid())
                });

        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ActivityNotification notification = new ActivityNotification();
            notification.setImageUrl(cursor.getString(cursor.getColumnIndex(ACTIVITY_COLUMN_IMAGE)));
            notification.setTitle(cursor.getString(cursor.getColumnIndex(ACTIVITY_COLUMN_TITLE)));
            notification.setUrl(cursor.getString(cursor.getColumnIndex(ACTIVITY_COLUMN_URL)));
            notification.setTime(cursor.getString(cursor.getColumnIndex(ACTIVITY_COLUMN_TIME)));
            notification.setClicked(cursor.getString(cursor.getColumnIndex(ACTIVITY_COLUMN_CLICKED)));
            rtn.add(notification);
            // Only adds to activityNotifyCount and never resets it. Example: with 3 unread rows, a
            // counter at 0 becomes 3, and a second call without a reset makes it 6.
            if (notification.getClicked().equals("false")) {
                ZalvoTiaApplication.activityNotifyCount += 1;
            }
            cursor.moveToNext();
        }

        cursor.close();
        return rtn;
    }

    /**
     * Nothing checks for an existing row, so inserting the same notification twice stores two
     * rows, and later title-and-time deletes and updates act on both.
     */
    public void insertActivity(ActivityNotification notification) {
        if (notification == null || AppGlobals.currentUser == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(ACTIVITY_COLUMN_TITLE, notification.getTitle());
        // Stored exactly as getClicked returns it. The loaders count a row as unread only when
        // this is the string "false".
        values.put(ACTIVITY_COLUMN_CLICKED, notification.getClicked());
        values.put(ACTIVITY_COLUMN_IMAGE, notification.getImageUrl());
        values.put(ACTIVITY_COLUMN_TIME, notification.getTime());
        values.put(ACTIVITY_COLUMN_URL, notification.getUrl());
        values.put(ACTIVITY_COLUMN_USER_ID, String.valueOf(AppGlobals.currentUser.getUid()));
        SQLiteDatabase db = this.getWritableDatabase();
        db.insert(TABLE_ACTIVITY, null, values);
    }

    /**
     * Writes the notification's current clicked value rather than forcing "true", so the caller
     * must set clicked before calling. Rows are matched the same way as in deleteActivity.
     */
    public void markActivityClicked(ActivityNotification notification) {
        if (notification == null || AppGlobals.currentUser == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(ACTIVITY_COLUMN_CLICKED, notification.getClicked());
        SQLiteDatabase db = this.getWritableDatabase();
        db.update(TABLE_ACTIVITY, values, ACTIVITY_COLUMN_TITLE + "=? AND " + ACTIVITY_COLUMN_TIME + "=? AND " + ACTIVITY_COLUMN_USER_ID + "=?",
                new String[] {
                        notification.getTitle(), notification.getTime(), String.valueOf(AppGlobals.currentUser.getUid())
                });
    }

    // Anchor notification methods

    public void deleteAnchor(AnchorNotification notification) {
        if (notification == null || AppGlobals.currentUser == null) {
           return;
        }
        SQLiteDatabase db = this.getWritableDatabase();
        // Anchor rows are keyed by the anchor's uid plus time, scoped to the current user.
        db.delete(TABLE_ANCHOR, ANCHOR_COLUMN_UID + "=? AND " + ANCHOR_COLUMN_TIME + "=? AND " + ANCHOR_COLUMN_USER_ID + "=?",
                new String[] {
                        notification.getUid(), notification.getTime(), String.valueOf(AppGlobals.currentUser.getUid())
                });
    }

    /**
     * Mirrors getActivityNotifications for the anchor table. The nickname column fills setName,
     * and the userid column is not read back.
     */
    public List<AnchorNotification> getAnchorNotifications() {
        List<AnchorNotification> rtn = new ArrayList<AnchorNotification>();
        if (AppGlobals.currentUser == null) {
            return rtn;
        }
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from " + TABLE_ANCHOR + " where " + ANCHOR_COLUMN_USER_ID + " =?",
                new String[] {
                        String.valueOf(AppGlobals.currentUser.getUid())
                });
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            AnchorNotification notification = new AnchorNotification();
            notification.setUid(cursor.getString(cursor.getColumnIndex(ANCHOR_COLUMN_UID)));
            notification.setName(cursor.getString(cursor.getColumnIndex(ANCHOR_COLUMN_NICKNAME)));
            notification.setWealth(cursor.getString(cursor.getColumnIndex(ANCHOR_COLUMN_WEALTH)));
            notification.setAvatar(cursor.getString(cursor.getColumnIndex(ANCHOR_COLUMN_AVATAR)));
            notification.setRoomid(cursor.getString(cursor.getColumnIndex(ANCHOR_COLUMN_ROOM_ID)));
            notification.setRoomtag(cursor.getString(cursor.getColumnIndex(ANCHOR_COLUMN_ROOM_TAG)));
            notification.setAudice(cursor.getString(cursor.getColumnIndex(ANCHOR_COLUMN_AUDICE)));
            notification.setStatus(cursor.getString(cursor.getColumnIndex(ANCHOR_COLUMN_STATUS)));
            notification.setHostimage(cursor.getString(cursor.getColumnIndex(ANCHOR_COLUMN_HOSTIMAGE)));
            notification.setTime(cursor.getString(cursor.getColumnIndex(ANCHOR_COLUMN_TIME)));
            notification.setClicked(cursor.getString(cursor.getColumnIndex(ANCHOR_COLUMN_CLICKED)));
            rtn.add(notification);
            if (notification.getClicked().equals("false")) {
                // Accumulates like the activity counter: each call adds this user's unread anchor
                // rows to anchorNotifyCount without a reset.
                ZalvoTiaApplication.anchorNotifyCount += 1;
            }
            cursor.moveToNext();
        }

        cursor.close();
        return rtn;
    }

    /**
     * Writes all eleven anchor fields plus the current user's uid. Like insertActivity, it does
     * not check for duplicates.
     */
    public void insertAnchor(AnchorNotification notification) {
        if (notification == null || AppGlobals.currentUser == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(ANCHOR_COLUMN_UID, notification.getUid());
        values.put(ANCHOR_COLUMN_NICKNAME, notification.getName());
        values.put(ANCHOR_COLUMN_WEALTH, notification.getWealth());
        values.put(ANCHOR_COLUMN_AVATAR, notification.getAvatar());
        values.put(ANCHOR_COLUMN_ROOM_ID, notification.getRoomid());
        values.put(ANCHOR_COLUMN_ROOM_TAG, notification.getRoomtag());
        values.put(ANCHOR_COLUMN_AUDICE, notification.getAudice());
        values.put(ANCHOR_COLUMN_STATUS, notification.getStatus());
        values.put(ANCHOR_COLUMN_HOSTIMAGE, notification.getHostimage());
        values.put(ANCHOR_COLUMN_TIME, notification.getTime());
        values.put(ANCHOR_COLUMN_CLICKED, notification.getClicked());
        values.put(ANCHOR_COLUMN_USER_ID, String.valueOf(AppGlobals.currentUser.getUid()));
        SQLiteDatabase db = this.getWritableDatabase();
        db.insert(TABLE_ANCHOR, null, values);
    }

    /**
     * Copies the notification's clicked value into every row of this user that has the same anchor
     * uid and time.
     */
    public void markAnchorClicked(AnchorNotification notification) {
        if (notification == null || AppGlobals.currentUser == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(ANCHOR_COLUMN_CLICKED, notification.getClicked());
        SQLiteDatabase db = this.getWritableDatabase();
        db.update(TABLE_ANCHOR, values, ANCHOR_COLUMN_UID + "=? AND " + ANCHOR_COLUMN_TIME + "=? AND " + ANCHOR_COLUMN_USER_ID + "=?",
                new String[] {
                        notification.getUid(), notification.getTime(), String.valueOf(AppGlobals.currentUser.getUid())
                });
    }

    /**
     * Sets clicked to "true" on all of this user's anchor rows in one update. It does not change
     * anchorNotifyCount.
     */
    public void markAllAnchorsClicked() {
        if (AppGlobals.currentUser == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(ANCHOR_COLUMN_CLICKED, "true");
        SQLiteDatabase db = this.getWritableDatabase();
        db.update(TABLE_ANCHOR, values, ANCHOR_COLUMN_USER_ID + "=?",
                new String[] {
                    String.valueOf(AppGlobals.currentUser.getUid())
                });
    }

    /**
     * Runs only when notification.db does not exist yet, and builds the tables directly at version
     * 12.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Ignores oldVersion, so any upgrade path drops the tables and recreates them empty.
        dropTables(db);
        createTables(db);
    }

}
