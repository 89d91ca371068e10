package com.ixvavel.sixninexiu.tencentim;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import org.json.JSONObject;

/**
 * The app's side of Tencent IM: starts the SDK, logs in with the user signature (retrying once),
 * listens for new messages and turns them into notifications, and logs out.
 */
public class TxImUikitWrapper {

    public static final String TAG = "TxImUikitWrapper";

    /** The app's IM SDKAppID is not in the source; the in-process IM stand-in (stubs/) takes any. */
    private static final int SDK_APP_ID = 0;

    private static final String FACE_LIST_URL = "https://api.showlive.example/tcmsg/imFace/getImFaceList";
    private static final String LOGOUT_URL = "https://api.liveshow.example/auth/loginout";

    /** Set to 1 by the session manager when a ban notice was handled. */
    public static int banCount;

    private static volatile TxImUikitWrapper instance;

    final Handler handler = new ImLoginRetryHandler(this);
    int loginCount;
    String userId;
    String userSig;
    /** Description of the last system push shown, to skip repeats. */
    String faceInfo;
    private boolean listening;

    private TxImUikitWrapper() {
        TUIKit.init(AppGlobals.appContext, SDK_APP_ID);
    }

    public static TxImUikitWrapper getInstance() {
        if (instance == null) {
            synchronized (TxImUikitWrapper.class) {
                if (instance == null) {
                    instance = new TxImUikitWrapper();
                }
            }
        }
        return instance;
    }

    /** Logs in; with retry the login is tried again once on failure. */
    public void login(String userId, String userSig, boolean retry) {
        this.userId = userId;
        this.userSig = userSig;
        if (retry) {
            loginCount = 0;
        }
        TUIKit.login(userId, userSig, new ImLoginCallback(this, userId, retry, userSig));
    }

    void login(String userId, String userSig) {
        TUIKit.login(userId, userSig, new ImLoginCallback(this, userId, true, userSig));
    }

    /** The account is gone from this device: logs out of IM and of the server. */
    public void logout() {
        TUIKit.logout(null);
        NSAsyncHttpClient.getInstance().getWithParams(LOGOUT_URL, new NSRequestParams(),
                new LogoutResponseHandler(this));
    }

    void addMessageListener() {
        if (!listening) {
            listening = true;
            TUIKit.addIMEventListener(new ImEventListener(this));
        }
    }

    /** Shows a notification for a new message, built from its conversation. */
    void onNewMessage(V2TIMMessage message) {
        if (message == null) {
            return;
        }
        String conversationId = TextUtils.isEmpty(message.getGroupID())
                ? "c2c_" + message.getUserID() : "group_" + message.getGroupID();
        V2TIMManager.getConversationManager().getConversation(conversationId,
                new ConversationMessageHandler(this, message));
    }

    /** Caches the user's collected faces. */
    void fetchUserFaceInfo() {
        SixNineClient.getInstance().getAsync(FACE_LIST_URL, new NSRequestParams(), new FaceListCallback(this));
    }

    /** The "nickName" of the custom payload that holds key, or "". */
    String extractNickName(V2TIMElem elem, String key) {
        String data = customData(elem);
        if (data == null || !data.contains(key)) {
            return "";
        }
        try {
            return new JSONObject(data).optString("nickName");
        } catch (Exception e) {
            return "";
        }
    }

    /** Whether the last message of the conversation marks the peer as a friend (isFriend 1 or 2). */
    boolean isFriend(ConversationInfo info) {
        if (info == null || info.getLastMessage() == null) {
            return false;
        }
        String data = customData(MessageInfoUtil.getElemLastMessage(info.getLastMessage().getTimMessage()));
        if (data == null || !data.contains("isFriend")) {
            return false;
        }
        try {
            String isFriend = new JSONObject(data).optString("isFriend");
            return "1".equals(isFriend) || "2".equals(isFriend);
        } catch (Exception e) {
            return false;
        }
    }

    private static String customData(V2TIMElem elem) {
        if (!(elem instanceof V2TIMCustomElem) || ((V2TIMCustomElem) elem).getData() == null) {
            return null;
        }
        return new String(((V2TIMCustomElem) elem).getData());
    }

    public void reportLoginError(String message) {
        report("IM login: " + message);
    }

    void reportMsgError(String message) {
        report("IM: " + message);
    }

    private static void report(String message) {
        Log.e(TAG, message);
        try {
            CrashReport.postCatchedException(new IllegalStateException(message));
        } catch (Throwable ignored) {
            // crash reporting not started
        }
    }

    /** Gives IM the current user's nickname and avatar. */
    public static void syncSelfProfile() {
        UserBase user = AppGlobals.currentUser;
        if (user == null) {
            return;
        }
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname(user.getNickname());
        info.setFaceUrl(user.getAvatarUrl120());
        V2TIMManager.getInstance().setSelfInfo(info, new EmptyImCallback(getInstance()));
    }
}
