/*
 * Keeps a local cache of friend records in a database table, reached through a DAO from the shared
 * DbHelper session, and sends friend remark-name changes to a server. The DAO is looked up once,
 * in the constructor. If the helper or its session is missing at that moment, every later read and
 * write is skipped and lookups yield null. saveFriends turns server friend lists into Friend rows,
 * and findFriend, queryFriend and deleteFriend look rows up by uid. setRemarkName passes the HTTP
 * result to FriendRemarkHandler, which reports it through the caller's Callback2.
 */
package com.ixvavel.sixninexiu.im;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.im.db.DbHelper;
import com.ixvavel.sixninexiu.im.db.Friend;
import com.ixvavel.sixninexiu.im.db.FriendDao;

import java.util.ArrayList;
import java.util.List;

public class FriendManager {

    /**
     * Single shared instance: init replaces it on every call, while getInstance builds it lazily
     * from the application context only if none exists.
     */
    private static FriendManager instance;
    private final Context context;
    private FriendDao friendDao;

    private DbHelper dbHelper;

    /**
     * Asks the helper's current session on each call, so it can succeed later even if the
     * constructor got null; returns null when the helper or its session is missing.
     */
    public FriendDao getFriendDao() {
        if (dbHelper != null && dbHelper.getDaoSession() != null) {
            return dbHelper.getDaoSession().getFriendDao();
        }
        return null;
    }

    public FriendManager(Context context) {
        this.context = context;
        dbHelper = DbHelper.getInstance(context);
        // Cached once, so if the session was not ready at construction, friendDao stays null for
        // this instance and the methods below do nothing.
        friendDao = getFriendDao();
    }

    public static void init(Context context) {
        instance = new FriendManager(context);
    }

    public static FriendManager getInstance() {
        if (instance == null) {
            instance = new FriendManager(AppGlobals.appContext);
        }
        return instance;
    }

    @Deprecated
    public List<Friend> getAllFriends() {
        if (friendDao != null) {
            Log.e("RRRRRR", "getFriends ==" + friendDao.loadAll().size());
            return friendDao.loadAll();
        }
        Log.e("RRRRRR", "getFriends == null");
        return null;
    }

    /**
     * Each FriendInfo becomes a Friend, and the batch is written in one transaction with
     * insertOrReplace, so a row matching an existing key overwrites it instead of adding a
     * duplicate. Null or empty input returns a new empty list without touching the database. The
     * built list is returned even when the DAO is null and nothing was saved.
     */
    public List<Friend> saveFriends(List<FriendListBean.DataBean.FriendInfo> friendInfoList) {
        if (friendInfoList != null && friendInfoList.size() > 0) {
            List<Friend> friendList = new ArrayList<>();
            for (FriendListBean.DataBean.FriendInfo friendInfo : friendInfoList) {
                Friend friend = new Friend(friendInfo.getUid(), friendInfo.getNickname(), friendInfo.getPortrait(),
                        friendInfo.getWealthlevel(), friendInfo.getRemark_name(), friendInfo.getIs_black(),
                        friendInfo.getFirst_case(), friendInfo.getIs_anchor(), friendInfo.getAccountid(),
                        friendInfo.getFamilyBadge(), friendInfo.getFid(), friendInfo.getVipid(), friendInfo.getRid());

                friendList.add(friend);
            }
            if (friendList.size() > 0) {
                if (friendDao != null) {
                    friendDao.insertOrReplaceInTx(friendList);
                }
            }
            return friendList;
        }
        return new ArrayList<>();
    }

    /**
     * Returns null for a null or empty uid, for a missing DAO, or when no row matches; greenDAO's
     * unique() throws if several rows share the uid.
     */
    public Friend findFriend(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        Friend friend = null;
        if (friendDao != null) {
            friend = friendDao.queryBuilder().where(FriendDao.Properties.Uid.eq(uid)).unique();
        }
        return friend;
    }

    public void clearFriends() {
        if (friendDao != null) {
            friendDao.deleteAll();
        }
    }

    public void deleteFriend(String uid) {
        if (friendDao != null) {
            Friend friend = findFriend(uid);
            if (friend != null) {
                friendDao.delete(friend);
            }
        }
    }

    /**
     * Same lookup as findFriend, delivered synchronously through onResult, which forwards to
     * onData; a missing friend reaches onData as null rather than onEmpty, and a null callback is
     * allowed.
     */
    public void queryFriend(String uid, Callback2<Friend> callback) {
        if (TextUtils.isEmpty(uid)) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }
        Friend friend = null;
        if (friendDao != null) {
            friend = friendDao.queryBuilder().where(FriendDao.Properties.Uid.eq(uid)).unique();
        }
        if (callback != null) {
            callback.onResult(friend);
        }
    }

    /**
     * 设置朋友备注名
     */
    public void setRemarkName(Callback2 callback, String uid, String value) {
        // The server gets dstuid and remark_name; FriendRemarkHandler calls onData with the parsed
        // reply on success and onEmpty on any failure.
        NSAsyncHttpClient httpClient = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("dstuid", uid);
        params.put("remark_name", value);
        httpClient.postParams("https://api.liveapp.example/tcmsg/tim/setFriendRemarkName",
                params, new FriendRemarkHandler(this, callback));
    }

    /**
     * onResult and dispatchError are overridable entry points that by default forward directly to
     * onData and onError.
     */
    public abstract static class Callback2<T> {
        public void onResult(final T data) {
            onData(data);
        }

        public abstract void onData(T data);

        public abstract void onEmpty();

        public abstract void onError(String msg);

        public void dispatchError(final String msg) {
            onError(msg);
        }

        /**
         * Mutable box whose value can be assigned from inside a callback.
         */
        public static class Holder<T> {
            public T value;
        }
    }
}
