/*
 * Holds static room navigation state shared across screens, along with room-type constants and
 * helpers. The anchor list is guarded by two flags: a successful setAnchorList turns off
 * canClearList, so clearAnchorList then does nothing. enterRoom sends the room-entry request and
 * passes the result to the caller's listener through EnterRoomResultHandler. The remaining helpers
 * map type codes to display names and categories.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;

import java.util.ArrayList;

public class RoomUtils {
    public static boolean canClearList = true;
    public static int anchorIndex;
    public static ArrayList<AnchorInfo> anchorList;
    public static final int TYPE_1 = 1;
    public static final int TYPE_10 = 10;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_VOIC = 19;
    public static final int TYPE_VOICE = 18;

    public static boolean canSetList = true;
    public static final boolean ENABLED = true;
    public static int anchorPosition = -1;
    public static int lastRoomType;
    public static boolean isInRoom;
    public static int pageIndex;
    /** The room's chat-send status (pageIndex holds its gift-send status). */
    public static int pageSize;
    /** False when a room is entered on its own, not from a swipeable anchor list. */
    public static boolean anchorsPending;
    /** Set while a room page is open; pages refresh their data when it is cleared again. */
    public static boolean refreshPending;
    /** Height of the game video area, kept for the next room screen (0: none). */
    public static int gameVideoHeight;
    /** 1 while the server announces a system update. */
    public static int systemUpdateState;
    public static int pageCount;

    /**
     * Does nothing while canClearList is false; when it does run, the position goes to 0, not back
     * to its starting value of -1.
     */
    public static void clearAnchorList() {
        if (canClearList) {
            anchorPosition = 0;
            anchorList = null;
        }
    }

    /**
     * Does nothing while canSetList is false; a successful set also blocks clearAnchorList until
     * canClearList is set true again.
     */
    public static void setAnchorList(ArrayList<AnchorInfo> arrayList) {
        if (canSetList) {
            anchorList = arrayList;
            canClearList = false;
        }
    }

    /**
     * Sends rid and the package suffix as mac; the token is added only when a user object exists,
     * so without one the request goes out with no token.
     */
    public static void enterRoom(String str, EnterRoomListener enterRoomListener) {
        NSAsyncHttpClient instance = NSAsyncHttpClient.getInstance();
        NSRequestParams nSRequestParams = new NSRequestParams();
        nSRequestParams.put("rid", str);
        nSRequestParams.put("mac", AppGlobals.packageSuffix);
        UserBase user = AppGlobals.currentUser;
        if (user != null) {
            nSRequestParams.put("token", user.getToken());
        }
        instance.getWithParams("https://api.liveshow.example/v2/room_live/enterRoom", nSRequestParams, new EnterRoomResultHandler(enterRoomListener));
    }

    /**
     * Always returns true. A null activity returns at once; otherwise appSettings is created if it
     * is still null, and the login state is queried.
     */
    public static boolean leaveRoom(Activity activity) {
        if (activity == null) {
            return true;
        }
        if (ZalvoTiaApplication.appSettings == null) {
            ZalvoTiaApplication.appSettings = UserSessionManager.getInstance();
        }
        ZalvoTiaApplication.appSettings.isLoggedIn();
        return true;
    }

    /**
     * The second argument is checked first, so 666 or 999 win over the type. getRoomName(19, 666)
     * returns 天籁666, getRoomName(19, 0) returns the voice room name, and any type other than 19 or
     * 5 returns the video room name.
     */
    public static String getRoomName(int i, int i2) {
        if (i2 == 666) {
            return "天籁666";
        }
        if (i2 == 999) {
            return "炫舞999";
        }
        if (i == 19) {
            return "语音连麦房";
        }
        return i == 5 ? "大屏游戏房" : "视频房";
    }

    public static boolean isVoiceRoom(int i) {
        return i == 19;
    }

    public static boolean isType8Room(int i) {
        return i == 8;
    }

    public static boolean isType18Room(int i) {
        return i == 18;
    }

    /**
     * True only for types 0, 5, 6 and 7.
     */
    public static boolean isNormalRoomType(int i) {
        return i == 0 || i == 5 || i == 6 || i == 7;
    }
}
