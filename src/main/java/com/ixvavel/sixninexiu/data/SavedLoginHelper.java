package com.ixvavel.sixninexiu.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.bean.UserBase;

/**
 * Keeps the logged-in user on the device (one row of the userinfo table of UserDbHelper), so the
 * session survives a restart: the user as JSON, with its login name, password and token.
 */
public class SavedLoginHelper {

    private static SavedLoginHelper instance;

    private final UserDbHelper dbHelper;
    private final Gson gson = new Gson();

    private SavedLoginHelper(Context context) {
        dbHelper = new UserDbHelper(context.getApplicationContext());
    }

    public static synchronized SavedLoginHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SavedLoginHelper(context);
        }
        return instance;
    }

    public void saveUser(UserBase user, String uname, String pwd) {
        saveUser(user, null, uname, pwd);
    }

    /** password is the one typed at login (the login handlers pass it second); the server's token stays. */
    public synchronized void saveUser(UserBase user, String password, String uname, String pwd) {
        if (user == null) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(UserDbHelper.TABLE_USERINFO, null, null);
            ContentValues values = new ContentValues();
            values.put(UserDbHelper.USERINFO_COLUMN_UID, String.valueOf(user.getUid()));
            values.put(UserDbHelper.USERINFO_COLUMN_UNAME, uname);
            values.put(UserDbHelper.USERINFO_COLUMN_DATA, gson.toJson(user));
            values.put(UserDbHelper.USERINFO_COLUMN_DATA1, TextUtils.isEmpty(password) ? pwd : password);
            values.put(UserDbHelper.COLUMN_DT_TICKET, user.getToken());
            db.insert(UserDbHelper.TABLE_USERINFO, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Rewrites the saved user, keeping its login name and password. */
    public synchronized void updateUser(UserBase user) {
        if (user == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(UserDbHelper.USERINFO_COLUMN_DATA, gson.toJson(user));
        values.put(UserDbHelper.COLUMN_DT_TICKET, user.getToken());
        dbHelper.getWritableDatabase().update(UserDbHelper.TABLE_USERINFO, values,
                UserDbHelper.USERINFO_COLUMN_UID + " = ?", new String[]{String.valueOf(user.getUid())});
    }

    /** The saved user, or null when nobody is logged in. */
    public synchronized UserBase getUser() {
        try (Cursor cursor = dbHelper.getReadableDatabase().query(UserDbHelper.TABLE_USERINFO,
                new String[]{UserDbHelper.USERINFO_COLUMN_DATA, UserDbHelper.COLUMN_DT_TICKET},
                null, null, null, null, null, "1")) {
            if (!cursor.moveToFirst() || TextUtils.isEmpty(cursor.getString(0))) {
                return null;
            }
            UserBase user = gson.fromJson(cursor.getString(0), UserBase.class);
            if (user != null && !TextUtils.isEmpty(cursor.getString(1))) {
                user.setToken(cursor.getString(1));
            }
            return user;
        } catch (Exception e) {
            return null;
        }
    }

    /** The password saved with the user, or null. */
    public synchronized String getPassword() {
        try (Cursor cursor = dbHelper.getReadableDatabase().query(UserDbHelper.TABLE_USERINFO,
                new String[]{UserDbHelper.USERINFO_COLUMN_DATA1}, null, null, null, null, null, "1")) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public synchronized void clearUser() {
        dbHelper.getWritableDatabase().delete(UserDbHelper.TABLE_USERINFO, null, null);
    }

    public synchronized void close() {
        dbHelper.close();
    }
}
