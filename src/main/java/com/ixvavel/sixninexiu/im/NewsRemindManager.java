/*
 * Stores red-dot reminders through a NewsRemindDao. Each row key is the current user's uid
 * followed by the reminder key, so the same reminder is counted separately per user. Insert,
 * increase, get and remove need a logged-in user, except for MINE_SETTING_ABOUT_ME, which is
 * stored under an empty uid prefix when nobody is logged in. Every method returns early, or
 * returns null, once the DAO is missing: after closeDB, or when the session was absent at
 * construction. A separate in-memory flag turns reminders on and off.
 */
package com.ixvavel.sixninexiu.im;

import android.text.TextUtils;
import android.util.Log;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.im.db.DbHelper;
import com.ixvavel.sixninexiu.im.db.NewsRemind;
import com.ixvavel.sixninexiu.im.db.NewsRemindDao;

import java.util.List;

public class NewsRemindManager {

    private static NewsRemindManager instance;
    private DbHelper dbHelper;
    /**
     * Static, although the helper is per instance; closeDB clears it, and getInstance keeps
     * returning the same instance, so after closeDB every call is a no-op.
     */
    private static NewsRemindDao newsRemindDao;
    public static final String MINE_SETTING_BIND_PHONE = "mine_setting_bindPhone";//设置绑定手机红点
    public static final String MINE_SETTING_NEW = "mine_setting_new";//设置新消息红点
    public static final String MINE_SETTING_ABOUT_ME = "mine_setting_aboutMe";//设置关于我们红点
    public static final String MINE_FANS = "mine_fans";//个人中心新粉丝红点
    public static final String MINE_GUARD_ROOM = "mine_guard_room";//个人中心守护房提示红点
    public static final String MINE_GUARD_OVERDUE = "mine_guard_overdue";//个人中心守护过期红点
    public static final String MINE_LIVING = "mine_living";//个人中心正在直播红点
    public static final String MINE_RECHARGE_NEW = "mine_recharge_new";//个人中心充值中心新红点
    public static final String MINE_ANCHOR = "mine_anchor";//个人中心主播中心红点
    public static final String ATTENTION_DYNAMIC = "attention_dynamic";// 关注-动态红点
    public static final String INTERACTION_ATTENTION_MESSAGE = "interaction_attention_message";// 互动中心，关注消息红点
    public static final String INTERACTION_COMMENT_MESSAGE = "interaction_comment_message";// 互动中心，评论消息红点
    public static final String INTERACTION_LIKE_MESSAGE = "interaction_like_message";// 互动中心，点赞消息红点
    public static final String NEW_FRIEND_MESSAGE = "new_friend_message";// 消息中心 好友新消息红点
    public static final String MINE_RECHARGE_RECORD = "mine_recharge_record";// 个人中心充值记录新红点
    public static final String MINE_DRESSUP = "mine_dressup";// 个人中心装扮入口红点
    public static final String MINE_HEAD_FRAME_DRESS_UP_NEW = "mine_head_frame_dress_up_new";// 个人中心头像框装扮标签新的红点
    public static final String MINE_CAR_DRESS_UP_NEW = "mine_car_dress_up_new";// 个人中心汽车装扮标签新的红点
    public static final String MINE_BADGE_DRESS_UP_NEW = "mine_badge_dress_up_new";// 个人中心徽章装扮标签新的红点
    public static final String MINE_SPEECH_BUBBLE_DRESS_UP_NEW = "mine_speech_bubble_dress_up_new";// 个人中心泡泡装扮标签新的红点
    public static final String MINE_NAMEPLATE_DRESS_UP_NEW = "mine_nameplate_dress_up_new";// 个人中心铭牌装扮标签新的红点
    public static final String MINE_APERTURE_DRESS_UP_NEW = "mine_aperture_dress_up_new";// 个人中心光圈装扮标签新的红点
    public static final String MINE_SPECIAL_EFFECTS_DRESS_UP_NEW = "mine_special_effects_dress_up_new";// 个人中心特效装扮标签新的红点
    public static final String PERSONALITY_DRESS_UP_NEW = "personality_dress_up_new";// 个性装扮标签新的红点
    public static final String HEAD_FRAME_DRESS_UP_NEW = "head_frame_dress_up_new";// 头像框标签新的红点
    public static final String CAR_DRESS_UP_NEW = "car_dress_up_new";// 汽车标签新的红点
    public static final String MINE_PROP_GIFT = "mine_prop_gift";// 个人中心的礼物红点
    public static final String MINE_GET_NEW_ITEM = "mine_get_new_item";// 个人中心的新获得的物品红点
    public static final String MINE_PROP_CAR = "mine_prop_car";// 个人中心的汽车红点
    public static final String MINE_PROP_PRIVILEGE = "mine_prop_privilege";// 个人中心的特权红点
    public static final String STEALTHCARD_EXPIRED = "stealthcard_expired";// 隐身卡过期
    public static final String GIFT_EXPIRED = "gift_expired";// 礼物过期
    public static final String ACCOUNTID_EXPIRED = "accountid_expired";// 靓号过期
    public static final String SPECIAL_EFFECTS_DRESS_UP_NEW = "special_effects_dress_up_new";// 特效装扮标签新的红点
    public static final String APERTURE_DRESS_UP_NEW = "aperture_dress_up_new";// 光圈装扮标签新的红点
    public static final String DATA_CARD_DRESS_UP_NEW = "data_card_dress_up_new";// 资料卡标签新的红点
    public static final String SPEECH_BUBBLE_DRESS_UP_NEW = "speech_bubble_dress_up_new";// 泡泡装扮标签新的红点
    public static final String BADGE_DRESS_UP_NEW = "badge_dress_up_new";// 徽章装扮标签新的红点

    /**
     * Starts false, is not persisted, and is reported only while a user is logged in.
     */
    private boolean remindEnabled = false; //新红点提示开关

    /**
     * dbHelper is always null at this point in a new instance, so the lookup always runs.
     */
    public NewsRemindManager() {
        if (dbHelper == null) {
            dbHelper = DbHelper.getInstance(AppGlobals.appContext);
            if (dbHelper != null && dbHelper.getDaoSession() != null) {
                newsRemindDao = dbHelper.getDaoSession().getNewsRemindDao();
            }
        }
    }

    public static NewsRemindManager getInstance() {
        if (instance == null) {
            instance = new NewsRemindManager();
        }
        return instance;
    }

    /**
     * Closes the shared helper and nulls both references; reminder reads then return null and
     * writes are dropped.
     */
    public void closeDB() {
        Log.d("RRRRRR", "InternetDataCachingManager closeDB");
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
            newsRemindDao = null;
        }
    }

    /**
     * 增加红点提示数量
     */
    public void increaseRemind(String remindKey, int extras, int remindType, int num) {
        // Without a user, only MINE_SETTING_ABOUT_ME continues, with uid "" so the stored key
        // equals the bare remindKey; with uid 123, MINE_FANS is stored as "123mine_fans".
        if (!TextUtils.equals(remindKey, MINE_SETTING_ABOUT_ME)
                && AppGlobals.currentUser == null) {
            return;
        }
        String uid = "";
        if (AppGlobals.currentUser != null) {
            uid = "" + AppGlobals.currentUser.getUid();
        }
        if (newsRemindDao == null) {
            return;
        }
        try {
            List<NewsRemind> newsRemindList = newsRemindDao.queryBuilder()
                    .where(NewsRemindDao.Properties.Key.eq(uid + remindKey)).list();
            if (newsRemindList != null && !newsRemindList.isEmpty()) {
                // For an existing row, each call adds exactly one whatever num is, and the stored
                // type and extras are kept; a count of 3 becomes 4.
                newsRemindList.get(0).setNum(newsRemindList.get(0).getNum() + 1);
                newsRemindDao.insertOrReplace(newsRemindList.get(0));
            } else {
                // A new row starts at count 1, stamped with the current time.
                NewsRemind newsRemind = new NewsRemind(uid, uid + remindKey, remindType, 1, extras, System.currentTimeMillis());
                newsRemindDao.insertOrReplace(newsRemind);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isRemindEnabled() {
        // Returns false while logged out, whatever the flag holds.
        if (AppGlobals.currentUser == null) {
            return false;
        }
        return remindEnabled;
    }


    /**
     * 根据key查询红点提示
     *
     * @param remindKey
     * @return
     */
    public NewsRemind getRemind(String remindKey) {
        // Builds the key the same way as increaseRemind and returns the first matching row, or
        // null when none matches or the query throws.
        if (!TextUtils.equals(remindKey, MINE_SETTING_ABOUT_ME)
                && AppGlobals.currentUser == null) {
            return null;
        }
        String uid = "";
        if (AppGlobals.currentUser != null) {
            uid = "" + AppGlobals.currentUser.getUid();
        }
        if (newsRemindDao == null) {
            return null;
        }
        try {
            List<NewsRemind> newsRemindList = newsRemindDao.queryBuilder()
                    .where(NewsRemindDao.Properties.Key.eq(uid + remindKey)).list();
            if (newsRemindList.size() > 0) {
                return newsRemindList.get(0);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 向数据库添加红点消息
     *
     * @param remindKey  红点key
     * @param extras    红点提示附带字段
     * @param remindType    红点提示类型
     * @param num   提示红点数量
     */
    public void insertRemind(String remindKey, int extras, int remindType, int num) {
        if (!TextUtils.equals(remindKey, MINE_SETTING_ABOUT_ME)
                && AppGlobals.currentUser == null) {
            return;
        }
        String uid = "";
        if (AppGlobals.currentUser != null) {
            uid = "" + AppGlobals.currentUser.getUid();
        }
        if (newsRemindDao == null) {
            return;
        }
        try {
            // Unlike increaseRemind, num is stored as the count as given, and the timestamp is
            // reset, because insertOrReplace overwrites a matching row.
            NewsRemind newsRemind = new NewsRemind(uid, uid + remindKey, remindType, num, extras, System.currentTimeMillis());
            newsRemindDao.insertOrReplace(newsRemind);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按照父id查询所有红点提示
     *
     * @param parenId 父id
     * @return
     */
    public List<NewsRemind> getRemindList(String parenId) {
        // No user check here. An empty result gives null rather than an empty list, so callers
        // must check for null.
        if (newsRemindDao == null) {
            return null;
        }
        try {
            List<NewsRemind> newsRemindList = newsRemindDao.queryBuilder()
                    .where(NewsRemindDao.Properties.ParentId.eq(parenId)).list();
            if (newsRemindList.size() > 0) {
                return newsRemindList;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 移除一个消息
     *
     * @param remindKey
     */
    public void removeRemind(String remindKey) {
        if (!TextUtils.equals(remindKey, MINE_SETTING_ABOUT_ME)
                && AppGlobals.currentUser == null) {
            return;
        }
        String uid = "";
        if (AppGlobals.currentUser != null) {
            uid = "" + AppGlobals.currentUser.getUid();
        }
        if (newsRemindDao == null) {
            return;
        }
        // This lookup is outside the try, so a database error, or unique() finding several rows
        // with this key, reaches the caller.
        NewsRemind newsRemind = newsRemindDao.queryBuilder()
                .where(NewsRemindDao.Properties.Key.eq(uid + remindKey)).build().unique();
        if (newsRemind == null) {
            return;
        }
        try {
            newsRemindDao.delete(newsRemind);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除所有的红点提示
     */
    public void clearRemind() {
        try {
            if (null != newsRemindDao) {
                // Removes the rows of every user, not only the current one.
                newsRemindDao.deleteAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether the settings entry has its new-message red dot (MINE_SETTING_NEW).
     */
    public boolean hasNewRemind() {
        // True whenever a row exists, including one stored with a count of 0.
        return getRemind(MINE_SETTING_NEW) != null;
    }

    /**
     * Shows or clears the settings red dot that asks the user to bind a phone.
     */
    public void setBindPhoneRemind(boolean remind) {
        if (remind) {
            // Stores a count of 1 with extras and type 0, replacing any existing count.
            insertRemind(MINE_SETTING_BIND_PHONE, 0, 0, 1);
        } else {
            removeRemind(MINE_SETTING_BIND_PHONE);
        }
    }

    /**
     * Held only in memory; a new instance starts again at false.
     */
    public void setRemindEnabled(boolean remindEnabled) {
        this.remindEnabled = remindEnabled;
    }

}
