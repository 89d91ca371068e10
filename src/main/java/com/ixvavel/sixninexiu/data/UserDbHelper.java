/*
 * Defines the schema of the SQLite file zalvotia.db, with gift, userinfo and anchor tables whose
 * column names come from the constants here. onCreate builds all three tables at version 14.
 * onUpgrade picks one path by the old version: below 12 it wipes and recreates everything, at 12
 * it adds six userinfo columns, and at 13 it adds only dt_ticket. Every path leaves userinfo with
 * the same column names that createTables produces. The helper does no row reads or writes itself.
 */
package com.ixvavel.sixninexiu.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.ixvavel.sixninexiu.common.util.LogUtil2;

public class UserDbHelper extends SQLiteOpenHelper {

    // Database name and current version.
    public static final String DATABASE_NAME = "zalvotia.db";
    /**
     * onUpgrade handles exact old versions, each jumping straight to 14. Raising this means adding
     * a branch for 14 and extending the branches for 12 and 13.
     */
    public static final int DATABASE_VERSION = 14;

    // Table name.
    public static final String TABLE_GIFT = "gift";
    public static final String TABLE_USERINFO = "userinfo";
   
    public static final String TABLE_ANCHOR = "anchor";

    // Common column names.
    public static final String COLUMN_DT_TICKET = "dt_ticket";
    // Gift table column names.
    public static final String GIFT_COLUMN_GID = "gid";
    public static final String GIFT_COLUMN_ISSHOW = "isshow";
    public static final String GIFT_COLUMN_NAME = "name";
    public static final String GIFT_COLUMN_RESOURCE = "resource";
    public static final String GIFT_COLUMN_POSITION = "position";
    public static final String GIFT_COLUMN_PRICE = "price";
    public static final String GIFT_COLUMN_PROFIT = "profit";
    public static final String GIFT_COLUMN_QUANTITY = "quantity";
    public static final String GIFT_COLUMN_RESTYPE= "restype"; //礼物资源类型
    public static final String GIFT_COLUMN_TAB = "tab";
    public static final String GIFT_COLUMN_TARGET = "target";
    public static final String GIFT_COLUMN_TYPE = "type";
    public static final String GIFT_COLUMN_USEMEANS = "usemeans";
    public static final String GIFT_COLUMN_X = "x";
    public static final String GIFT_COLUMN_Y = "y";
    /**
     * Declared integer, while every other gift column is text.
     */
    public static final String GIFT_COLUMN_GROUPS = "groups";
    // Anchor table column names.
    public static final String ANCHOR_COLUMN_ID = BaseColumns._ID;
    public static final String ANCHOR_COLUMN_AUDICE = "audice";
    public static final String ANCHOR_COLUMN_AVATAR = "avatar";
    public static final String ANCHOR_COLUMN_CREDIT = "credit";
    public static final String ANCHOR_COLUMN_DETAIL = "detail";
    public static final String ANCHOR_COLUMN_HOSTATTID = "hostattid";
    public static final String ANCHOR_COLUMN_HOSTIMAGE = "hostimage";
    public static final String ANCHOR_COLUMN_IMPRESS = "impress";
    public static final String ANCHOR_COLUMN_ISPLAY = "isplay";
    public static final String ANCHOR_COLUMN_NICKNAME = "nickname";
    public static final String ANCHOR_COLUMN_PLATFORM = "platform";
    public static final String ANCHOR_COLUMN_ROOMID = "roomid";
    public static final String ANCHOR_COLUMN_ROOMTAG = "roomtag";
    public static final String ANCHOR_COLUMN_TOTAL = "total";
    public static final String ANCHOR_COLUMN_UID = "uid";
    public static final String ANCHOR_COLUMN_USERNUM = "usernum";
    public static final String ANCHOR_COLUMN_USERTYPE = "usertype";
    public static final String ANCHOR_COLUMN_VIPTYPE = "viptype";
    public static final String ANCHOR_COLUMN_WEALTH = "wealth";

    // Userinfo table column names.
    public static final String USERINFO_COLUMN_ID = BaseColumns._ID;
    public static final String USERINFO_COLUMN_ACCOUNTID = "accountid";
    public static final String USERINFO_COLUMN_AVATAR = "avatar";
    public static final String USERINFO_COLUMN_SEX = "sex";
    public static final String USERINFO_COLUMN_MONEY = "money";
    public static final String USERINFO_COLUMN_NICKNAME = "nickname";
    public static final String USERINFO_COLUMN_TOKENCOIN = "tokencoin";
    public static final String USERINFO_COLUMN_UID = "uid";
    public static final String USERINFO_COLUMN_UNAME = "uname";
    public static final String USERINFO_COLUMN_VIP_ID = "vipId";        //贵族id
    public static final String USERINFO_COLUMN_VIP_LEVEL = "viplevel";  //贵族等级
    public static final String USERINFO_COLUMN_CAR_ID = "carId";        //座驾
    public static final String USERINFO_COLUMN_DATA = "data";
    public static final String USERINFO_COLUMN_DATA1 = "data1";
    public static final String USERINFO_COLUMN_IPENID = "ipenid";
    public static final String USERINFO_COLUMN_THIRD = "third";
    public static final String USERINFO_COLUMN_HEADFRAME = "headframe";          //头像框
    public static final String USERINFO_COLUMN_WEALTH_LEVEL = "wealthlevel";         //财富等级
    public static final String USERINFO_COLUMN_PHONE = "phone";     //电话
    public static final String USERINFO_COLUMN_STEALTH_STATE = "stealthState";      //隐身状态
    public static final String USERINFO_COLUMN_IS_ANCHOR = "is_anchor";     //是否主播
    public static final String USERINFO_COLUMN_STEALTH_DUE_TIME = "stealthDueTime";     //隐身到期时间
    public static final String USERINFO_COLUMN_RID = "rid";     //房间id
    /**
     * No shared instance is kept, so each helper built here opens the same database file.
     */
    public UserDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Create Table
     */
    private void createTables(SQLiteDatabase db) {
        // Gift columns use text affinity except groups, so SQLite stores numbers written to them,
        // such as price, as text.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_GIFT
                + "( _id INTEGER PRIMARY KEY AUTOINCREMENT," + GIFT_COLUMN_GID + " text," + GIFT_COLUMN_ISSHOW + " text," + GIFT_COLUMN_NAME + " text," + GIFT_COLUMN_RESOURCE + " text,"
                + GIFT_COLUMN_POSITION + " text," + GIFT_COLUMN_PRICE + " text," + GIFT_COLUMN_PROFIT + " text," + GIFT_COLUMN_QUANTITY + " text,"
                + GIFT_COLUMN_RESTYPE + " text," + GIFT_COLUMN_TAB + " text," + GIFT_COLUMN_TARGET + " text," + GIFT_COLUMN_TYPE + " text,"
                + GIFT_COLUMN_USEMEANS + " text," + GIFT_COLUMN_X + " text,"  + GIFT_COLUMN_Y + " text,"  + GIFT_COLUMN_GROUPS + " integer" + ")");

        // wealthlevel, stealthState and is_anchor are INTEGER, and dt_ticket comes last. This
        // column list must stay in step with the ALTER statements used on upgrade.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_USERINFO
                + "( _id INTEGER PRIMARY KEY AUTOINCREMENT," + USERINFO_COLUMN_UID + " text," + USERINFO_COLUMN_UNAME + " text," + USERINFO_COLUMN_ACCOUNTID + " text,"
                + USERINFO_COLUMN_NICKNAME + " text," + USERINFO_COLUMN_SEX + " text," + USERINFO_COLUMN_AVATAR + " text," + USERINFO_COLUMN_MONEY + " text,"
                + USERINFO_COLUMN_TOKENCOIN + " text," + USERINFO_COLUMN_VIP_ID + " text," + USERINFO_COLUMN_VIP_LEVEL + " text," + USERINFO_COLUMN_CAR_ID + " text,"
                + USERINFO_COLUMN_IPENID + " text," + USERINFO_COLUMN_THIRD + " text,"
                + USERINFO_COLUMN_DATA + " text,"  + USERINFO_COLUMN_DATA1 + " text,"  + USERINFO_COLUMN_WEALTH_LEVEL + " INTEGER," + USERINFO_COLUMN_PHONE + " text,"
                + USERINFO_COLUMN_STEALTH_STATE + " INTEGER,"  + USERINFO_COLUMN_IS_ANCHOR + " INTEGER,"  + USERINFO_COLUMN_STEALTH_DUE_TIME + " text," + USERINFO_COLUMN_RID + " text," + COLUMN_DT_TICKET + " text)");

        // platform is the only integer column in the anchor table.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_ANCHOR
                + "( _id INTEGER PRIMARY KEY AUTOINCREMENT," + ANCHOR_COLUMN_UID + " text," + ANCHOR_COLUMN_NICKNAME + " text," + ANCHOR_COLUMN_WEALTH + " text,"
                + ANCHOR_COLUMN_USERTYPE + " text," + ANCHOR_COLUMN_AVATAR + " text," + ANCHOR_COLUMN_VIPTYPE + " text," + ANCHOR_COLUMN_PLATFORM + " integer,"
                + ANCHOR_COLUMN_CREDIT + " text," + ANCHOR_COLUMN_DETAIL + " text," + ANCHOR_COLUMN_USERNUM + " text," + ANCHOR_COLUMN_ROOMID + " text,"
                + ANCHOR_COLUMN_ROOMTAG + " text," + ANCHOR_COLUMN_IMPRESS + " text," + ANCHOR_COLUMN_AUDICE + " text," + ANCHOR_COLUMN_TOTAL + " text,"
                + ANCHOR_COLUMN_ISPLAY + " text," + ANCHOR_COLUMN_HOSTIMAGE + " text," + ANCHOR_COLUMN_HOSTATTID + " text)");
    }

    /**
     * destroy Table
     */
    private void dropTables(SQLiteDatabase db) {
        // IF EXISTS lets this run on a database that lacks some of the tables.
        db.execSQL("DROP TABLE IF EXISTS " +TABLE_USERINFO);
        db.execSQL("DROP TABLE IF EXISTS " +TABLE_GIFT);
        db.execSQL("DROP TABLE IF EXISTS " +TABLE_ANCHOR);
    }

    /**
     * Add field for table userinfo
     */
    private void addUserInfoColumns(SQLiteDatabase db) {
        // These literals must match the USERINFO_COLUMN_* constants. SQLite rejects adding a
        // column that already exists, so this must run at most once per database. Existing rows
        // get 0 for stealthState and is_anchor and NULL for the other three columns.
        db.execSQL("alter table " + TABLE_USERINFO + " add phone text ");
        db.execSQL("alter table " + TABLE_USERINFO + " add stealthState INTEGER DEFAULT 0 ");
        db.execSQL("alter table " + TABLE_USERINFO + " add is_anchor INTEGER DEFAULT 0 ");
        db.execSQL("alter table " + TABLE_USERINFO + " add stealthDueTime text ");
        db.execSQL("alter table " + TABLE_USERINFO + " add rid text ");
    }

    /**
     * Like the columns above, this fails if dt_ticket is already present, so it runs only for old
     * versions 12 and 13.
     */
    private void addDtTicketColumn(SQLiteDatabase db) {
        db.execSQL("alter table " + TABLE_USERINFO + " add dt_ticket text ");
    }

    /**
     * Runs only when zalvotia.db does not exist, so a fresh install gets the version 14 schema
     * with no upgrade steps.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
        LogUtil2.log("DB onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Example output for a version 12 install: "DB onUpgrade  = 12newVer  = 14".
        LogUtil2.log("DB onUpgrade  = "+oldVersion+"newVer  = "+newVersion);
        // Example: oldVersion 11 drops and recreates all three tables, so stored gifts, user info
        // and anchors are lost. The two checks below are then false.
        if (oldVersion < 12) {
            dropTables(db);
            createTables(db);
        }

        // From version 12, five columns plus dt_ticket are added, six in all, and existing rows
        // are kept.
        if (oldVersion == 12) {
            LogUtil2.log("DB onUpgrade oldVersion == 12");
            addUserInfoColumns(db);
            addDtTicketColumn(db);
        }

        // From version 13, only dt_ticket is missing. The three branches exclude each other, so
        // exactly one runs for any old version below 14.
        if (oldVersion == 13) {
            addDtTicketColumn(db);
        }

    }

}
