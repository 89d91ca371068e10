/*
 * Builds and sends the app's HTTP requests for friends, private messages, dynamics, profiles,
 * families, voice-room games and events from one lazily created instance. Each public method
 * collects its arguments into an NSRequestParams, often adding the logged-in user's token or uid
 * from AppGlobals.currentUser, and passes them to the NSAsyncHttpClient or SixNineClient object
 * returned by getInstance. The response goes to a handler built from this object and the caller's
 * callback, so results arrive later through that handler and not as return values; getUserIndex is
 * the only method that returns anything, an okhttp3 Call. Several methods switch off URL encoding
 * or raise the timeout on the client they obtain, and nothing here restores those settings
 * afterwards. When nobody is logged in, some methods skip the request, some show a toast, and
 * others send the request without token or uid.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.AccountAESUtil;
import com.ixvavel.sixninexiu.activity.AccountSecurityHelper;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.audio.DynamicViewTracker;
import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.bean.MainDialogActivityBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.MiitHelper;
import com.ixvavel.sixninexiu.common.util.ServerUrls;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.UserCardManager;
import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import com.ixvavel.sixninexiu.view.dialog.PersonalInforDialog;

import java.lang.ref.SoftReference;
import java.util.List;

import okhttp3.Call;

/**
 * Keeps no per-request state: its only field is the singleton reference. Any data a caller needs
 * when a reply arrives must therefore travel in the callback or in the handler arguments, as
 * addComment does when it hands itemData and strContent to CommentPostHandler.
 */
public class ZalvoTiaRequestApi {

    //直播----------------------------------------------------------------------------------------------------------------------------------------------
    public static final int VALUE_ZERO = 0;
    /**
     * VALUE_ZERO to VALUE_TWO are plain int codes used below. setRoomManager compares a manager
     * level with VALUE_ZERO and sends VALUE_ONE or VALUE_TWO, requestRoomAction omits type when it
     * equals VALUE_ZERO, getRoomByRid reports VALUE_ZERO to a logged-out caller, and
     * setGameStatusWithTopic branches on VALUE_ONE and VALUE_TWO.
     */
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    public static final int VALUE_THREE = 3;

    /**
     * Set lazily by getInstance and never cleared or replaced anywhere in this class, so the first
     * instance created is the one every later caller receives.
     */
    private static ZalvoTiaRequestApi instance;

    /**
     * The outer null check skips the class lock once the instance exists. The inner check runs
     * while the lock is held, so two threads that both saw null outside cannot each create their
     * own instance.
     */
    public static ZalvoTiaRequestApi getInstance() {
        if (instance == null) {
            synchronized (ZalvoTiaRequestApi.class) {
                if (instance == null) {
                    instance = new ZalvoTiaRequestApi();
                }
            }
        }
        return instance;
    }

    /**
     * Sends an empty parameter set after turning off URL encoding on the async client. The reply
     * goes to OnlineFriendListHandler, which receives both this API object and the caller's
     * FriendListCallback.
     */
    public void getOnlineFriendList(final Callbacks.FriendListCallback callback) {
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        nsAsyncHttpClient.setURLEncodingEnabled(false);
        nsAsyncHttpClient.getWithParams("https://api.liveshow.example/tcmsg/tim/getOnlineFriendList", new NSRequestParams(), new OnlineFriendListHandler(this, callback));
    }
    /**
     * 动态上传图片
     *
     * @param base64
     * @param callback
     */
    public void uploadImage(final String base64, final Callbacks.CodeMessageCallback callback) {
        // Sends the whole base64 string as the image parameter through getWithParams, after
        // setting the client timeout to 20 * 1000 = 20000. If building or dispatching the request
        // throws, the exception is only printed and the callback is not invoked from here, so a
        // caller waiting on it never hears back.
        try {
            NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
            NSRequestParams nsRequestParams = new NSRequestParams();
            nsRequestParams.put("image", base64);
            nsAsyncHttpClient.setTimeout(20 * 1000);
            nsAsyncHttpClient.getWithParams("https://api.liveshow.example/userPerson/uploadImg", nsRequestParams, new ImageUploadCallback(this, callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Issues the same request as getAcceptSendMsgState with form set to the empty string. Callers
     * that have no form value use this overload, and the reply reaches them through the same
     * SendMsgStateHandler.
     */
    public void getAcceptMsgState(String suid, final Callbacks.CodeMessageCallback callback) {
        getAcceptSendMsgState(suid, "", callback);
    }

    /**
     * Sends only the nickname to the checkNick endpoint through SixNineClient.getAsync. The
     * outcome arrives later in BaseResultCallback, so a caller must wait for the callback before
     * treating the nickname as usable.
     */
    public void checkNickname(final String nickname, final Callbacks.CodeMessageCallback callback) {
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("nickname", nickname);
        client.getAsync("https://api.liveshow.example/userPerson/checkNick", requestParams, new BaseResultCallback(this, callback));
    }

    /**
     * Does nothing when no user is logged in. No parameters are added, and UserInfoHandler
     * receives only this object, so there is no caller callback to notify when the reply arrives.
     */
    public void getUserInfo() {
        if (AppGlobals.currentUser == null)
            return;

        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        client.getWithParams("https://api.liveshow.example/user/getuserinfo", requestParams, new UserInfoHandler(this));
    }

    /**
     * Posts only dstuid through SixNineClient. It differs from getAcceptSendMsgState in its
     * endpoint and handler and in not sending a form value.
     */
    public void getSendMsgState(String dstuid, final Callbacks.CodeMessageCallback callback) {
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.add("dstuid", dstuid);
        SixNineClient client = SixNineClient.getInstance();
        client.postParams("https://api.liveshow.example/tcmsg/tim/getSendMsgState", requestParams, new AcceptSendMsgHandler(this, callback));
    }

    /**
     * Posts ZalvoTiaApplication.userId as cid and the string "1" as os, with URL encoding switched
     * off first. EmptyTextResponseHandler takes only this object, so the caller learns nothing of
     * the outcome.
     */
    public void setClientId() {
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        nsAsyncHttpClient.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("cid", ZalvoTiaApplication.userId);
        requestParams.put("os", "1");
        nsAsyncHttpClient.postParams("https://api.liveshow.example/tcmsg/tim/setClientId", requestParams, new EmptyTextResponseHandler(this));
    }

    /**
     * Requests the friend list without a page parameter. getFriendListByPage calls the same
     * endpoint with a page value but uses FriendListHandler in place of FriendListCallback.
     */
    public void getFriendList(final Callbacks.FriendListCallback callback) {
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        nsAsyncHttpClient.setURLEncodingEnabled(false);
        nsAsyncHttpClient.getWithParams("https://api.liveshow.example/tcmsg/tim/getfriendlist", new NSRequestParams(), new FriendListCallback(this, callback));
    }

    /**
     * Sends AppGlobals.deviceId under the channel key. The reply is handled entirely by
     * RoomSystemMsgCallback, which holds no caller callback.
     */
    public void getAppConfig() {
        NSAsyncHttpClient zalvoTiaHttpClient = NSAsyncHttpClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("channel", AppGlobals.deviceId);
        zalvoTiaHttpClient.getWithParams("https://api.liveshow.example/v2/common/appConf", requestParams, new RoomSystemMsgCallback(this));
    }

    /**
     * 获取动态图片上传的 token
     *
     * @param imagesIds : 图片数量
     * @param callback
     */
    public void getPhotoUploadToken(int imagesIds, final Callbacks.UploadTokenCallback callback) {
        // The suffix holds one png per image, joined by commas with no trailing comma. imagesIds =
        // 3 gives "png,png,png" and 1 gives "png". For 0 or a negative count the loop never runs,
        // and the suffix is sent empty.
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        StringBuffer strBuff = new StringBuffer();
        for (int i = 0; i < imagesIds; i++) {           //根据 imagesIds 数量，设置后缀
            if (i == imagesIds - 1)
                strBuff.append("png");
            else
                strBuff.append("png,");
        }

        NSRequestParams nsRequestParams = new NSRequestParams();
        nsRequestParams.put("suffix", strBuff.toString());  //格式 ： png,png
        nsRequestParams.put("cat", 0); // 说明：图片上传使用参数0
        // getPersonToken builds the identical suffix and cat values but calls its own endpoint
        // with UploadTokenMessageHandler. Here the token reply goes to UploadTokenJsonHandler.
        nsAsyncHttpClient.getWithParams("https://api.liveshow.example/dynamic/photo/getUploadToken", nsRequestParams, new UploadTokenJsonHandler(this, callback));
    }

    /**
     * page is sent as an int, with URL encoding switched off before the call, as in the other
     * friend-list requests in this class.
     */
    public void getFriendListByPage(int pagenum, final Callbacks.FriendListCallback callback) {
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        nsAsyncHttpClient.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("page", pagenum);
        nsAsyncHttpClient.getWithParams("https://api.liveshow.example/tcmsg/tim/getfriendlist", requestParams, new FriendListHandler(this, callback));
    }

    /**
     * The search text travels under the keywords key, not nickname, and URL encoding is switched
     * off on the client before the request.
     */
    public void searchUserInfo(String nickName, final Callbacks.SearchFriendCallback callback) {
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        nsAsyncHttpClient.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("keywords", nickName);
        nsAsyncHttpClient.getWithParams("https://api.liveshow.example/tcmsg/tim/getUserInfo", requestParams, new SearchFriendHandler(this, callback));
    }

    /**
     *  推荐短视频列表
     */
    public void getRecommendVideoList(int page, final Callbacks.MicroVideoRecommendCallback callback) {
        // Sends only the page number through SixNineClient.getAsync. getBrillVideoList has the
        // same shape but uses its own endpoint and MicroVideoRecommendCallbackHandler.
        NSRequestParams nsRequestParams = new NSRequestParams();
        nsRequestParams.put("page", page);
        SixNineClient client = SixNineClient.getInstance();
        client.getAsync("https://api.liveshow.example/dynamic/videoshort/recommendList", nsRequestParams, new MicroVideoRecommendBeanHandler(this,callback));
    }

    /**
     * Posts an empty parameter set. DynamicTitleCallback receives only this object, so the menu
     * result is not passed back to any caller from here.
     */
    public void getDynamicMenu() {
        SixNineClient client = SixNineClient.getInstance();
        client.postParams("https://api.liveshow.example/dynamic/dynamic/getMenu", new NSRequestParams(), new DynamicTitleCallback(this));
    }

    /**
     * No parameters are sent. URL encoding is turned off first, and the limit reaches the caller
     * through FriendLimitHandler.
     */
    public void getRequestFriendLimit(final Callbacks.FriendLimitCallback callback) {
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        nsAsyncHttpClient.setURLEncodingEnabled(false);
        nsAsyncHttpClient.getWithParams("https://api.liveshow.example/tcmsg/tim/getRequestFriendLimit", new NSRequestParams(), new FriendLimitHandler(this, callback));
    }

    /**
     * Posts the uid of the user whose request is being accepted, under srcuid.
     * AcceptFriendResultHandler wraps the caller's callback.
     */
    public void acceptFriendRequest(String srcuid, final Callbacks.CodeMessageCallback callback) {
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("srcuid", srcuid);
        client.postParams("https://api.liveshow.example/tcmsg/tim/assentFriendRequest", requestParams, new AcceptFriendResultHandler(this, callback));
    }

    /**
     * Reads AppGlobals.currentUser.getNickname() with no null check, so it may only be called
     * while a user is logged in. The greeting text is built from the current user's nickname,
     * nickName is sent as remark_name, and ver_content is fixed at "1". RequestErrorToastCallback
     * receives only this object, so the caller gets no result.
     */
    public void sendFriendRequest(String dstuid, String nickName) {
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("dstuid", dstuid);
        requestParams.put("content", "你好，我是" + AppGlobals.currentUser.getNickname() + "，我想和你认识一下");
        requestParams.put("remark_name", nickName);
        requestParams.put("ver_content", "1");
        client.postParams("https://api.liveshow.example/tcmsg/tim/sendFriendRequest", requestParams, new RequestErrorToastCallback(this));
    }

    /**
     * 关注接口
     *
     * @param followuid
     * @param action
     * @param callback
     */
    public void followUser(String followuid, int action, Callbacks.CodeMessageCallback callback) {
        // action and followuid are passed through unchanged. isStrangerChat is fixed at 1 for
        // every call.
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("action", action);
        requestParams.put("followuid", followuid);
        requestParams.put("isStrangerChat", 1);
        // The follow source comes from DynamicViewTracker. Type 3 with a non-null dynamic id adds
        // dynamic_id and from_type 3 and records a statistics event. Type 1 with a non-null room
        // id adds rid and from_type 1. Type 0, any other type, or a missing id adds neither, and
        // the request then carries no source.
        if(DynamicViewTracker.INSTANCE.getType() != 0) {
            if(DynamicViewTracker.INSTANCE.getType() == 3 && DynamicViewTracker.INSTANCE.getDynamicId() != null) {  //动态关注
                requestParams.put("dynamic_id", DynamicViewTracker.INSTANCE.getDynamicId());
                requestParams.put("from_type", 3);
                StatisticsUtil.recordEventWithLog("999106");
            }
            else if(DynamicViewTracker.INSTANCE.getType() == 1 && DynamicViewTracker.INSTANCE.getRid() != null) {
                requestParams.put("rid", DynamicViewTracker.INSTANCE.getRid());
                requestParams.put("from_type", 1);
            }
        }

        // Although this changes follow state, the request goes through SixNineClient.getAsync, not
        // postParams. AudioStopResultHandler wraps the caller's callback.
        client.getAsync("https://api.liveshow.example/tcmsg/tim/followUser", requestParams, new AudioStopResultHandler(this, callback));
    }

    /**
     * form is sent even when it is empty, which is what getAcceptMsgState relies on. dstuid is
     * also handed to SendMsgStateHandler alongside the callback, so the handler has the target uid
     * when the reply arrives.
     */
    public void getAcceptSendMsgState(String dstuid, String form, final Callbacks.CodeMessageCallback callback) {
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.add("dstuid", dstuid);
        requestParams.add("form", form);
        SixNineClient client = SixNineClient.getInstance();
        client.postParams("https://api.liveshow.example/tcmsg/tim/getAcceptSendMsgState", requestParams, new SendMsgStateHandler(this, callback, dstuid));
    }

    /**
     * 设置声音
     *
     * @param uids
     * @param type
     * @param callback
     */
    public void setUserVoice(List<String> uids, String type, final Callbacks.CodeMessageCallback callback) {
        // Joins uids with commas and no trailing comma: ["a", "b", "c"] gives "a,b,c" and an empty
        // list gives an empty string. uids itself must not be null, because size() is called on it
        // directly.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < uids.size(); i++) {
            if (i == uids.size() - 1) {
                sb.append(uids.get(i));
            } else {
                sb.append(uids.get(i));
                sb.append(",");
            }
        }
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("uids", sb.toString());
        // type becomes 1 only when the argument equals "allowPart". Any other string, including
        // null (TextUtils.equals handles null), becomes 2.
        requestParams.put("type", !TextUtils.equals(type, "allowPart") ? 2 : 1);
        client.postParams("https://api.liveshow.example/tcmsg/imVoice/setUserVoice", requestParams, new SetUserVoiceResultHandler(this, callback));
    }

    /**
     * rid is an int here and is sent with URL encoding off. getArtistInfo calls a different
     * endpoint but also reports to a DynamicAnchorCallback, through DynamicAnchorHandler.
     */
    public void getAnchorInfo(int rid, final Callbacks.DynamicAnchorCallback callback) {
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        nsAsyncHttpClient.setURLEncodingEnabled(false);
        NSRequestParams requestParam = new NSRequestParams();
        requestParam.put("rid", rid);
        nsAsyncHttpClient.getWithParams("https://api.liveshow.example/v2/room_userlist/getAnchorInfo", requestParam, new DynamicAnchorResponseHandler(this, callback));
    }

    /**
     * Returns without any request and without touching the callback when isFinished is true.
     */
    public void openPersonalInfoDialog(boolean isFinished, String uid, int rid, final Callbacks.MBUserInfoCallback callback) {
        if (isFinished)
            return;

        // The card state is reset to 0 and then read straight back as the state argument, so this
        // fetch passes 0 rather than whatever value an earlier card left there.
        UserCardManager.getInstance().state = 0;
        // fetchUserInfo receives the dialog class, the target uid and rid, and the current user,
        // which is not null-checked here. It also receives an MBUserInfoResultFunction wrapping
        // the caller's callback and an EmptyIntStringCallback that holds no caller callback.
        RoomApiHelper.Companion.getInstance().fetchUserInfo(PersonalInforDialog.class,
                uid,
                rid,
                AppGlobals.currentUser,
                UserCardManager.getInstance().state,
                new MBUserInfoResultFunction(this, callback),
                new EmptyIntStringCallback(this));
    }

    /**
     * 设置成房间管理员、取消房间管理员
     *
     * @param ui
     * @param RoomId
     * @param callback
     */
    public void setRoomManager(final UserBase ui, String RoomId, final Callbacks.CodeCallback callback) {
        // A logged-out caller gets a toast and no request is made. ui must not be null, because
        // both its manager level and its uid are read.
        if (AppGlobals.currentUser == null) {
            ToastUtils.showToast("请先登录！");
            return;
        }
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        // A manager level equal to VALUE_ZERO sends type "1", and any other level sends "2". So
        // level 0 maps to "1", and levels 1 or 3 map to "2"; the value is sent as a string.
        requestParams.put("type", ui.getManagerLevel() == VALUE_ZERO ? VALUE_ONE + "" : VALUE_TWO + "");
        // token, rid and dstuid are appended to the URL query by string concatenation instead of
        // going into requestParams, so only type travels as a post parameter. This code does not
        // encode any of the three values.
        String url = "https://api.liveshow.example/userright/setRoomManager" + "?token=" + AppGlobals.currentUser.getToken() + "&rid=" + RoomId + "&dstuid=" + ui.getUid();
        client.postParams(url, requestParams, new ResultMessageHandler(this, callback));
    }

    /**
     * 房间管理操作
     *
     * @param requestUrl
     * @param type
     * @param ui
     * @param rid
     * @param code
     */
    public void requestRoomAction(String requestUrl, int type, final UserBase ui, String rid, final Callbacks.CodeCallback code) {
        // Unlike setRoomManager, a logged-out call here returns silently, with no toast and no
        // callback.
        if (AppGlobals.currentUser == null) {
            return;
        }
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("rid", rid);
        requestParams.put("token", AppGlobals.currentUser.getToken());
        requestParams.put("dstuid", ui.getUid());
        // type is added only when it differs from VALUE_ZERO, so passing 0 leaves the parameter
        // out entirely instead of sending type=0.
        if (type != VALUE_ZERO) {
            requestParams.put("type", type);
        }
        // requestUrl comes from the caller, so the same set of rid, token, dstuid and optional
        // type can be sent to whichever room-management endpoint the caller names.
        // JsonMessageHandler wraps the callback.
        client.getWithParams(requestUrl, requestParams, new JsonMessageHandler(this, code));
    }

    /**
     * mUid is sent under suid, and no token is added here.
     */
    public void getMyBadge(long mUid, final Callbacks.BadgesCallback callback) {
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("suid", mUid);
        nsAsyncHttpClient.getWithParams("https://api.liveshow.example/ucenter/my/myBadge", requestParams, new BadgesResponseHandler(this, callback));
    }

    /**
     * token is added only when a user is logged in, so the request still goes out for logged-out
     * viewers. URL encoding is switched off first.
     */
    public void getArtistInfo(long uid, final Callbacks.DynamicAnchorCallback callback) {
        NSAsyncHttpClient nclient = NSAsyncHttpClient.getInstance();
        nclient.setURLEncodingEnabled(false);
        NSRequestParams nsRequestParams = new NSRequestParams();
        nsRequestParams.put("uid", uid);
        if (AppGlobals.currentUser != null)
            nsRequestParams.put("token", AppGlobals.currentUser.getToken());
        nclient.getWithParams("https://api.liveshow.example/dynamic/artist/getArtistInfo", nsRequestParams, new DynamicAnchorHandler(this, callback));
    }

    //个人主页------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * @param site : 为 0 且需要统计时带上 is_stat
     * @param suid
     * @param asyncHttpHandler
     */
    public Call getUserIndex(int site, long suid, SoftReference<Callbacks.PersonalInfoCallback> asyncHttpHandler) {
        // lng and lat are read from ZalvoTiaApplication at call time, so they carry whatever
        // location values those fields hold at that moment.
        SixNineClient nclient = SixNineClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("site", site);
        requestParams.put("suid", suid);
        requestParams.put("lng", ZalvoTiaApplication.longitude);
        requestParams.put("lat", ZalvoTiaApplication.latitude);
        // is_stat is added only for site 0, and only when DynamicViewTracker.shouldCountView(suid)
        // returns true. For example, site 0 with a suid the tracker approves sends is_stat=1,
        // while site 1 never sends it whatever the tracker says.
        if(site == 0 && DynamicViewTracker.INSTANCE.shouldCountView(suid))
            requestParams.put("is_stat", 1);
        // The caller's callback is reached through a SoftReference given to
        // WeakPersonalInfoHandler, and the okhttp3 Call is returned so the caller can cancel the
        // request.
        return nclient.getAsync("https://api.liveshow.example/userPerson/index", requestParams, new WeakPersonalInfoHandler(this, asyncHttpHandler));
    }

    /**
     * 更新用户标签
     *
     * @param label
     * @param interest
     * @param asyncHttpHandler
     */
    public void updateLabel(int label, long interest, final Callbacks.PersonalInfoCallback asyncHttpHandler) {
        // Sends one numeric label and one numeric interest value. updateLabels sends comma-joined
        // id lists to the same endpoint through a different client and handler.
        SixNineClient nclient = SixNineClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("label", label);
        requestParams.put("interest", interest);
        nclient.getAsync("https://api.liveshow.example/userPerson/updateLabel", requestParams, new PersonalInfoHandler(this, asyncHttpHandler));
    }

    /**
     * 获取用户短视频列表
     * @param uid
     * @param page
     * @param callback
     */
    public void getUserVideoList(String uid, int page, final Callbacks.MicroVideoAttentionCallback callback) {
        // type is fixed at 1 and uid is sent as a String. getUserVideoListByUid calls the same
        // endpoint with a long uid and reports to a different callback type.
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("page", page);
        params.put("uid", uid);
        params.put("type", 1);
        client.getWithParams("https://api.liveshow.example/dynamic/videoshort/userIndex", params, new MicroVideoAttentionHandler(this, callback));
    }

    /**
     * 获取主播动态列表。
     * @param isAttention
     * @param id : 为 0 时使用当前用户的 uid
     * @param page
     * @param asyncHttpHandler
     */
    public void getArtistDynamicList(boolean isAttention, long id, int page, final Callbacks.DynamicResultListCallback asyncHttpHandler) {
        NSRequestParams requestParams = new NSRequestParams();
        // id 0 means the current user's uid, and if nobody is logged in no uid is sent at all. Any
        // other id, negative values included, is sent as given.
        if (id == 0) {
            if (AppGlobals.currentUser != null)
                requestParams.put("uid", AppGlobals.currentUser.getUid());
        } else {
            requestParams.put("uid", id);
        }
        requestParams.put("page", page);
        // token is optional here; logged-out requests go out without it.
        if (AppGlobals.currentUser != null)
            requestParams.put("token", AppGlobals.currentUser.getToken());

        SixNineClient client = SixNineClient.getInstance();
        // getArtistDynamics sends these same parameters to the same endpoint, but through
        // NSAsyncHttpClient with URL encoding off, and it reports through DynamicResultFeedHandler
        // in place of ArtistDynamicResultHandler.
        client.getAsync("https://api.liveshow.example/dynamic/dynamic/getArtistDynamicList", requestParams, new ArtistDynamicResultHandler(this, asyncHttpHandler));

    }

    /**
     * 获取动态列表
     * @param id    : 个人界面使用，个人uid，为0时使用当前用户的 uid
     * @param page
     * @param asyncHttpHandler
     */
    public void getArtistDynamics(long id, int page, final Callbacks.DynamicResultListCallback asyncHttpHandler) {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        // URL encoding is switched off on the async client before this request, which
        // getArtistDynamicList does not do.
        client.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        // Uses the same uid rule as getArtistDynamicList: id 0 takes the logged-in user's uid, or
        // sends no uid when logged out, and any other id is used as is.
        if (id == 0) {
            if (AppGlobals.currentUser != null)
                requestParams.put("uid", AppGlobals.currentUser.getUid());
        } else {
            requestParams.put("uid", id);
        }
        requestParams.put("page", page);
        if (AppGlobals.currentUser != null)
            requestParams.put("token", AppGlobals.currentUser.getToken());
        client.getWithParams("https://api.liveshow.example/dynamic/dynamic/getArtistDynamicList", requestParams, new DynamicResultFeedHandler(this, asyncHttpHandler));
    }

    public void getUserVideoListByUid(long suid, int page, final Callbacks.MicroVideoRecommendCallback callback) {
        // Calls the same endpoint with type=1 as getUserVideoList, but with a numeric uid and URL
        // encoding off. Results go to a MicroVideoRecommendCallback through the handler of that
        // name.
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("uid", suid);
        params.put("page", page);
        params.put("type", 1);
        client.getWithParams("https://api.liveshow.example/dynamic/videoshort/userIndex", params, new MicroVideoRecommendCallback(this, callback));
    }

    /**
     * 获取个人相册上传 token
     */
    public void getPersonToken(int int1, final Callbacks.UploadTokenCallback asyncHttpHandler) {
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        StringBuffer strBuff = new StringBuffer();
        // int1 is the image count. The suffix is "png" repeated int1 times and joined by commas,
        // so 2 gives "png,png" and 0 gives an empty suffix.
        for (int i = 0; i < int1; i++) {        //根据 imagesIds 数量，设置后缀
            if (i == int1 - 1)
                strBuff.append("png");
            else
                strBuff.append("png,");
        }
        NSRequestParams nsRequestParams = new NSRequestParams();
        nsRequestParams.put("suffix", strBuff.toString());
        nsRequestParams.put("cat", 0); // 说明：图片上传使用参数0
        // Sends the same suffix and cat as getPhotoUploadToken, but to the personal-album token
        // endpoint, with UploadTokenMessageHandler.
        nsAsyncHttpClient.getWithParams("https://api.liveshow.example/userPerson/getPersonToken", nsRequestParams, new UploadTokenMessageHandler(this, asyncHttpHandler));
    }

    /**
     * 获取上传用户照片token
     * @param asyncHttpHandler
     */
    public void getMyUploadToken(final Callbacks.UploadTokenCallback asyncHttpHandler) {
        // Requests a token for one png with a fixed suffix and no cat value.
        // UploadTokenToastHandler wraps the callback.
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        NSRequestParams nsRequestParams = new NSRequestParams();
        nsRequestParams.put("suffix", "png");
        nsAsyncHttpClient.getWithParams("https://api.liveshow.example/ucenter/my/getUploadToken", nsRequestParams, new UploadTokenToastHandler(this, asyncHttpHandler));
    }

    public void addDynamic(String address, List<String> imagesIds, String content, String topic, final Callbacks.CodeCallback asyncHttpHandler) {
        try {
            // imagesIds must not be null. A null list throws inside this try; the exception is
            // printed and the callback is not invoked.
            NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
            NSRequestParams params = new NSRequestParams();
            StringBuffer strBuff = new StringBuffer();
            // Photo ids are joined with commas in list order, so ["11", "12"] gives "11,12" and an
            // empty list gives an empty photoId.
            for (int i = 0; i < imagesIds.size(); i++) {
                if (i == imagesIds.size() - 1)
                    strBuff.append(imagesIds.get(i));
                else
                    strBuff.append(imagesIds.get(i) + ",");
            }
            // address and topic are optional and are left out when null or empty. photoId, content
            // and os are added on every path, even when empty.
            if (!TextUtils.isEmpty(address))
                params.put("address", address);
            if (!TextUtils.isEmpty(topic))
                params.put("topic", topic);
            params.put("photoId", strBuff.toString());
            params.put("content", content);
            params.put("os", 1);
            // Sets the client timeout to 20 * 1000 = 20000 before posting, and nothing here resets
            // it afterwards.
            nsAsyncHttpClient.setTimeout(20 * 1000);
            nsAsyncHttpClient.postParams("https://api.liveshow.example/dynamic/dynamic/addDynamicV2", params, new DynamicPublishResponseHandler(this, asyncHttpHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @param imagesIds : 图片列表
     * @param nickName : 昵称
     * @param province : 省
     * @param city : 市
     * @param birthday : 生日
     * @param sex : 性别
     * @param signature : 签名
     * @param labels : 标签
     * @param interest : 兴趣爱好
     * @param industry : 行业
     * @param callback
     */
    public void editProfile(List<String> imagesIds,
                            String nickName,
                            String province,
                            String city,
                            String birthday,
                            int sex,
                            String signature,
                            List<LabelBean> labels,
                            List<LabelBean> interest,
                            String industry,
                            final Callbacks.CodeMessageCallback callback) {
        // Any exception while building or sending, such as a null imagesIds list, is caught,
        // printed and reported with a failure toast. The callback is not called in that case.
        try {       //修改基本资料
            NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
            NSRequestParams requestParams = new NSRequestParams();
            StringBuffer strBuff = new StringBuffer();
            // Image ids are joined with commas and no trailing comma, so ["a", "b"] gives "a,b".
            for (int i = 0; i < imagesIds.size(); i++) {
                if (i == imagesIds.size() - 1) {        //最后一个后面 不要","
                    strBuff.append(imagesIds.get(i));
                } else {
                    strBuff.append(imagesIds.get(i));
                    strBuff.append(",");

                }
            }

            // Label ids are joined the same way. A null or empty list leaves labelStr empty, so
            // label is still sent, as an empty string rather than being left out.
            StringBuffer labelStr = new StringBuffer();       //标签
            if(labels != null && labels.size() > 0)
                for (int i = 0; i < labels.size(); i++) {
                    if (i == labels.size() - 1) {
                        labelStr.append(labels.get(i).getId());
                    } else {
                        labelStr.append(labels.get(i).getId());
                        labelStr.append(",");
                    }
                }
            else
                labelStr.append("");

            // Interest ids follow the same rule: null or empty gives an empty string, and ids 2
            // and 7 give "2,7".
            StringBuffer interestStr = new StringBuffer();  //感兴趣
            if(interest != null && interest.size() > 0)
                for (int i = 0; i < interest.size(); i++) {
                    if (i == interest.size() - 1) {
                        interestStr.append(interest.get(i).getId());
                    } else {
                        interestStr.append(interest.get(i).getId());
                        interestStr.append(",");
                    }
                }
            else
                interestStr.append("");

            requestParams.put("nickname", nickName);
            requestParams.put("province", province);
            requestParams.put("city", city);
            requestParams.put("birthday", birthday);
            requestParams.put("sex", sex);
            // trade falls back to the int 0 when industry is null or empty; otherwise the industry
            // string is sent unchanged.
            requestParams.put("trade", !TextUtils.isEmpty(industry) ? industry : 0);
            requestParams.put("signature", signature);
            requestParams.put("label", labelStr.toString());
            requestParams.put("interest", interestStr.toString());
            requestParams.put("image", strBuff.toString());

            // Applies the same 20000 timeout as uploadImage and addDynamic before the request is
            // sent.
            nsAsyncHttpClient.setTimeout(20 * 1000);
            // All profile fields, images included, are sent in one getWithParams call.
            // ResourceUploadCallback receives the caller's callback.
            nsAsyncHttpClient.getWithParams("https://api.liveshow.example/userPerson/edit", requestParams, new ResourceUploadCallback(this, callback));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("资料上传失败");
        }

    }

    /**
     * 只更新标签和兴趣爱好
     * @param labels
     * @param interest
     * @param callback
     */
    public void updateLabels(List<LabelBean> labels, List<LabelBean> interest, final Callbacks.CodeMessageCallback callback) {
        // Unlike editProfile, a failure here is only printed, with no toast and no callback.
        try {
            NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
            NSRequestParams requestParams = new NSRequestParams();
            // Null or empty label and interest lists both produce empty strings. For labels whose
            // ids are 4 and 9, the label value is "4,9".
            StringBuffer labelStr = new StringBuffer();
            if(labels != null && labels.size() > 0)
                for (int i = 0; i < labels.size(); i++) {
                    if (i == labels.size() - 1) {
                        labelStr.append(labels.get(i).getId());
                    } else {
                        labelStr.append(labels.get(i).getId());
                        labelStr.append(",");
                    }
                }
            else
                labelStr.append("");

            StringBuffer interestStr = new StringBuffer();
            if(interest != null && interest.size() > 0)
                for (int i = 0; i < interest.size(); i++) {
                    if (i == interest.size() - 1) {
                        interestStr.append(interest.get(i).getId());
                    } else {
                        interestStr.append(interest.get(i).getId());
                        interestStr.append(",");
                    }
                }
            else
                interestStr.append("");

            requestParams.put("label", labelStr.toString());
            requestParams.put("interest", interestStr.toString());     //用户感兴趣 标签
            // Calls the same updateLabel endpoint as updateLabel(int, long, ...), but through
            // NSAsyncHttpClient and ModifyResultCallback.
            nsAsyncHttpClient.getWithParams("https://api.liveshow.example/userPerson/updateLabel", requestParams, new ModifyResultCallback(this, callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends lng, lat and cityName as given through SixNineClient.getAsync. CodeSuccessCallback
     * wraps the callback.
     */
    public void upCoordinate(double lng, double lat, String cityName, Callbacks.CodeCallback code) {
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("lng", lng);
        requestParams.put("lat", lat);
        requestParams.put("cityName", cityName);
        client.getAsync("https://www.liveshow.example/usercenter/userPerson/upCoordinate", requestParams, new CodeSuccessCallback(this, code));
    }

    /**
     * Sends the dynamic id under id, adds token only when logged in, and switches URL encoding
     * off. The reply goes to CommentDeleteCallback.
     */
    public void deleteDynamic(long dynamicId, final Callbacks.CodeCallback callback) {
        NSAsyncHttpClient nclient = NSAsyncHttpClient.getInstance();
        nclient.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("id", dynamicId);
        if (AppGlobals.currentUser != null)
            requestParams.put("token", AppGlobals.currentUser.getToken());
        nclient.getWithParams("https://api.liveshow.example/dynamic/dynamic/delDynamic", requestParams, new CommentDeleteCallback(this, callback));

    }

    /**
     * id names the dynamic whose comments are listed, page selects the page, and token is added
     * only when logged in.
     */
    public void getDynamicComments(long id, int page, final Callbacks.AnchorDetailCallback callback) {
        NSAsyncHttpClient nclient = NSAsyncHttpClient.getInstance();
        nclient.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("id", id);
        requestParams.put("page", page);
        if (AppGlobals.currentUser != null)
            requestParams.put("token", AppGlobals.currentUser.getToken());
        nclient.getWithParams("https://api.liveshow.example/dynamic/comment/getDynamicCommentList", requestParams, new AnchorDetailHandler(this, callback));
    }

    /**
     * Both id and type are sent as given. The result reaches an IntPairCallback through
     * CommentReplyCountHandler.
     */
    public void deleteComment(int commentid, int type, final Callbacks.IntPairCallback callback) {
        NSAsyncHttpClient nclient = NSAsyncHttpClient.getInstance();
        nclient.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("id", commentid);
        requestParams.put("type", type);
        if (AppGlobals.currentUser != null)
            requestParams.put("token", AppGlobals.currentUser.getToken());
        nclient.getWithParams("https://api.liveshow.example/dynamic/comment/delComment", requestParams, new CommentReplyCountHandler(this, callback));
    }

    /**
     * dynamicData must not be null, because its uid is read directly and sent as uid, while
     * freindUid goes under anchoruid. BlacklistResultHandler receives only this object, so the
     * caller gets no result.
     */
    public void addBlack(final CommentData dynamicData, String freindUid) {
        NSAsyncHttpClient nclient = NSAsyncHttpClient.getInstance();
        nclient.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("anchoruid", freindUid);
        requestParams.put("uid", dynamicData.getUid());
        if (AppGlobals.currentUser != null)
            requestParams.put("token", AppGlobals.currentUser.getToken());
        nclient.getWithParams("https://api.liveshow.example/dynamic/dynamic/addBlack", requestParams, new BlacklistResultHandler(this));
    }

    /**
     * 发送评论接口 。 统一使用 addComment 接口
     * @param type : 为 10 时按 3 提交
     * @param subId
     */
    public void addComment(int type, long subId, CommentData itemData, String strContent, Callbacks.CommentCallback callback) {
        // A logged-out caller gets a toast and no request. The statistics event is recorded only
        // after this check, so logged-out calls record nothing.
        if (AppGlobals.currentUser == null) {
            ToastUtils.showToast("请先登录！");
            return;
        }
        StatisticsUtil.recordEventWithLog("999107");
        // type 10 is sent as 3, and every other type, such as 1 or 3, passes through unchanged.
        int rechargetype = type;
        if (type == 10)
            rechargetype = 3;

        NSAsyncHttpClient nclient = NSAsyncHttpClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("type", rechargetype);
        requestParams.put("subid", subId);
        // With no itemData, touid is 0 and to_commentid is omitted. With itemData, its uid and
        // comment id mark the new comment as a reply to that item.
        if (itemData == null) { //不是回复
            requestParams.put("touid", 0);
        } else {
            requestParams.put("touid", itemData.getUid());
            requestParams.put("to_commentid", itemData.getCommentid());
        }

        requestParams.put("content", strContent);
        // The token goes into the URL query, not the post body. itemData and strContent are also
        // handed to CommentPostHandler along with the callback.
        nclient.postParams("https://api.liveshow.example/dynamic/comment/addComment" + "?token=" + AppGlobals.currentUser.getToken(),
                requestParams,
                new CommentPostHandler(this, itemData, strContent, callback));
    }

    //END 动态相关调用----------------------------
    // 活动 -------------------------------------------------------------------------------------------------------------

    /**
     * 活动列表
     * @param page
     */
    public void getActivityList(int page, final Callbacks.ActivitiesCallback callback) {
        // The page is sent as a string under pagenum, not page, with URL encoding off.
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        nsAsyncHttpClient.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.add("pagenum", page + "");
        nsAsyncHttpClient.getWithParams("https://api.liveshow.example/activity/activity_list/index", requestParams, new ActivitiesHandler(this, callback));
    }

    public void getAnchorList(final Callbacks.AnchorListCallback callback) {
        NSAsyncHttpClient zalvoTiaHttpClient = NSAsyncHttpClient.getInstance();
        // Passes null instead of an empty parameter set, so no arguments go with the request.
        zalvoTiaHttpClient.getWithParams("https://api.liveshow.example/game/common/getAnchorList", null, new DazzleAnchorsHandler(this, callback));
    }

    public void getChannelAd(String typeName, final Callbacks.AdvertiseCallback callback) {
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        // typeName is sent under the position key.
        requestParams.add("position", typeName);
        nsAsyncHttpClient.getWithParams("https://api.liveshow.example/channel/main/ad", requestParams, new AdvertiseHandler(this, callback));
    }

    //家族--------------------------------------------------------------------------------------------------------------------------------------------
    public void getFamilyList(int page, Callbacks.FamilyHallCallback callback) {
        // token is added only when logged in, and page is sent as a string. URL encoding is
        // switched off first.
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        nsAsyncHttpClient.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        if (AppGlobals.currentUser != null) {
            requestParams.put("token", AppGlobals.currentUser.getToken());
        }
        requestParams.put("page", String.valueOf(page));
        nsAsyncHttpClient.getWithParams("https://api.liveshow.example/family/family/getFamilyList", requestParams, new FamilyHallHandler(this, callback));
    }

    /**
     * tag and page are sent with URL encoding off. SingleTypeHandler wraps the callback.
     */
    public void getChannelTagList(String tag, int page, Callbacks.SingleTypeCallback callback) {
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        nsAsyncHttpClient.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("tag", tag);
        requestParams.put("page", page);
        nsAsyncHttpClient.getWithParams("https://api.liveshow.example/channel/main/channelTag", requestParams, new SingleTypeHandler(this, callback));
    }

    /**
     * The caller supplies both the URL and the finished parameter set. This method only wraps the
     * callback in DynamicResultHandler and sends the request through SixNineClient.getAsync.
     */
    public void requestWithParams(NSRequestParams requestParams, String url, Callbacks.DynamicResultCallback callback) {
        SixNineClient client = SixNineClient.getInstance();
        client.getAsync(url, requestParams, new DynamicResultHandler(this,callback));
    }

    /**
     * 获取动态列表
     * @param isAttention : 是否为关注动态
     * @param page
     * @param asyncHttpHandler
     */
    public void getDynamicList(int tabType, int isAttention, int page, final Callbacks.DynamicResultCallback asyncHttpHandler) {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        // page is sent as a string, and token only when a user is logged in.
        requestParams.put("page", String.valueOf(page));
        if (AppGlobals.currentUser != null) {
            requestParams.put("token", AppGlobals.currentUser.getToken());
        }
        // isAttention 0 selects the hall list endpoint; any other value, such as 1 or 2, selects
        // the followed-users list endpoint.
        String url = isAttention == 0 ? "https://api.liveshow.example/dynamic/dynamic/getHallList" : "https://api.liveshow.example/dynamic/dynamic/getFollowDynamicList" ;
        client.getWithParams(url, requestParams, new DynamicJsonHandler(this,asyncHttpHandler));
    }

    /**
     * Sends only the page number, through SixNineClient.getAsync.
     */
    public void getBrillVideoList(int page, final Callbacks.MicroVideoRecommendCallback callback) {
        NSRequestParams nsRequestParams = new NSRequestParams();
        nsRequestParams.put("page", page);
        SixNineClient client = SixNineClient.getInstance();
        client.getAsync("https://api.liveshow.example/dynamic/videoshort/brillVideoList", nsRequestParams, new MicroVideoRecommendCallbackHandler(this,callback));
    }

    /**
     * url comes from the caller and is sent with an empty parameter set. RankingAnchorHandler
     * wraps the callback.
     */
    public void getUrlData(String url, final Callbacks.RankingAnchorCallback callback) {  //排行榜列表
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        nsAsyncHttpClient.setURLEncodingEnabled(false);
        nsAsyncHttpClient.getWithParams(url, new NSRequestParams(), new RankingAnchorHandler(this, callback));
    }

    public void getFamilyRank(int roomType, final Callbacks.FamilyRankCallback callback) {
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        nsAsyncHttpClient.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        // Both branches request the same URL, with type=roomType in the query string. roomType
        // only picks the handler: 0 uses FamilyRankHandler, and any other value, such as 1, uses
        // FamilyRankBeanHandler. Both wrap the same callback.
        if (roomType == 0) {
            String url = "https://api.liveshow.example/family/family/getFamilyRank" + "?type=" + roomType;
            nsAsyncHttpClient.getWithParams(url, requestParams, new FamilyRankHandler(this, callback));
        } else {
            String url = "https://api.liveshow.example/family/family/getFamilyRank" + "?type=" + roomType;
            nsAsyncHttpClient.getWithParams(url, requestParams, new FamilyRankBeanHandler(this, callback));
        }
    }

    /**
     * Sends fid, plus token only when logged in.
     */
    public void getFamilyInfo(String fid, final Callbacks.FamilyDetailCallback callback) {
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("fid", fid);
        if (AppGlobals.currentUser != null) {
            requestParams.put("token", AppGlobals.currentUser.getToken());
        }
        nsAsyncHttpClient.getWithParams("https://api.liveshow.example/family/family/getFamilyInfo", requestParams, new FamilyDetailHandler(this, callback));
    }

    public void applyFamilyAction(final String fid, int action, final Callbacks.CodeCallback callback) {
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();

        // A logged-out user, or a user whose token is null or empty, gets a toast and no request.
        if (AppGlobals.currentUser == null || TextUtils.isEmpty(AppGlobals.currentUser.getToken())) {
            ToastUtils.showToast("未登录或状态异常,请退出重试!");
            return;
        }
        String applyFamilyUrl = null;
        // action picks the endpoint: 2 uses appyfamily, 1 uses leavefamily and 3 uses
        // removeappyfamily. Each of the three sends the same fid and token. These are the only
        // values that select an endpoint, so callers must pass 1, 2 or 3.
        if (action == 2) {
            requestParams.put("fid", fid);
            requestParams.put("token", AppGlobals.currentUser.getToken());
            applyFamilyUrl = "https://api.liveshow.example/family/family/appyfamily";
        } else if (action == 1) {
            requestParams.put("fid", fid);
            requestParams.put("token", AppGlobals.currentUser.getToken());
            applyFamilyUrl = "https://api.liveshow.example/family/family/leavefamily";
        } else if (action == 3) {
            requestParams.put("fid", fid);
            requestParams.put("token", AppGlobals.currentUser.getToken());
            applyFamilyUrl = "https://api.liveshow.example/family/family/removeappyfamily";
        }
        // TextResultCodeHandler wraps the callback whichever of the three endpoints was chosen.
        nsAsyncHttpClient.getWithParams(applyFamilyUrl, requestParams, new TextResultCodeHandler(this, callback));
    }

    public void getFamilyHonor(final String fid, final Callbacks.FamilyHonourCallback callback) {
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        // fid is appended to the URL query by concatenation, and the parameter set stays empty.
        String familyHonorUrl = "https://api.liveshow.example/family/family/familyHonor" + "?fid=" + fid;
        nsAsyncHttpClient.getWithParams(familyHonorUrl, requestParams, new FamilyHonourHandler(this, callback));
    }

    public void searchFamily(int page, String keyWord, final Callbacks.FamilyHallCallback callback) {
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        nsAsyncHttpClient.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        // per_page is page * 10, sent as a string: page 1 sends "10", page 3 sends "30" and page 0
        // sends "0".
        requestParams.put("per_page", String.valueOf(page * 10));
        requestParams.put("search_txt", keyWord);
        if (AppGlobals.currentUser != null) {
            requestParams.put("token", AppGlobals.currentUser.getToken());
        }
        nsAsyncHttpClient.getWithParams("https://api.liveshow.example/familySearch", requestParams, new FamilySearchHandler(this, callback));
    }

    //Household-------------------------------------------------------------------------------------------------------------

    public void checkPassword(String password, Callbacks.TextCallback callback) {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        // The password is encrypted with AccountAESUtil and then URL-encoded by
        // AccountSecurityHelper before being added, while URL encoding is off on the client. If
        // encryption yields null or empty text, enpassword is left out and the request goes out
        // without it.
        String data = AccountAESUtil.encrypt(password);
        if (!TextUtils.isEmpty(data))
            requestParams.put("enpassword", AccountSecurityHelper.INSTANCE.toURLEncoded(data));
        if (AppGlobals.currentUser != null)
            requestParams.put("token", AppGlobals.currentUser.getToken());
        client.getWithParams("https://api.liveshow.example/user/checkPassword", requestParams, new PasswordCheckHandler(this, callback));
    }

    public void setFamilyModuleSwitch(Callbacks.TextCallback callback) {
        // Does nothing when logged out. status flips the current setting: a family_module of 2
        // sends 1, and any other value, such as 1, sends 2.
        if (AppGlobals.currentUser == null)
            return;
        NSAsyncHttpClient nclient = NSAsyncHttpClient.getInstance();
        // Uses the library's RequestParams and post, not NSRequestParams and postParams as the
        // other requests here do.
        RequestParams params = new RequestParams();
        params.put("status", AppGlobals.currentUser.getFamily_module() == 2 ? 1 : 2);     //设置家族模式是否开启
        params.put("module", "family_module");
        nclient.post("https://api.liveshow.example/user/setuserconfigonoff", params, new TeensModeHandler(this, callback));
    }

    //END 家族-------------------------------------------

    /**
     *  获取主播麦位信息
     * @param rid : 直播间ID
     */
    public void getAnchorMicList(String rid, final Callbacks.SoundsRoomRankCallback callback) {
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        // rid is sent only when it is non-empty; a null or empty rid sends an empty parameter set.
        if (!TextUtils.isEmpty(rid)) {
            requestParams.put("rid", rid);
        }
        nsAsyncHttpClient.getWithParams("https://api.liveshow.example/voiceroom/anchorMicList", requestParams, new SoundsRoomRankHandler(this, callback));
    }

    //获取主播排名
    public void getArtSkillRank(String rid, int type, int page, final Callbacks.AnchorFanListCallback callback) {
        // rid, type and page are sent as given, with URL encoding off. AnchorFanListHandler wraps
        // the callback.
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        nsAsyncHttpClient.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("rid", rid);
        requestParams.put("type", type);
        requestParams.put("page", page);
        nsAsyncHttpClient.getWithParams("https://www.liveshow.example/room/voiceroom/getArtSkillRank", requestParams, new AnchorFanListHandler(this, callback));
    }

    /**
     * identify is fixed at 1. subscribeRoomFollow calls the same endpoint but adds token and
     * from_type and goes through SixNineClient.
     */
    public void subscribeFollow(String rid, String followuid, final Callbacks.CodeCallback callback) {
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        nsAsyncHttpClient.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("rid", rid);
        requestParams.put("followuid", followuid);
        requestParams.put("identify", 1);
        nsAsyncHttpClient.getWithParams("https://api.liveshow.example/user/subscribeFollow", requestParams, new FollowResponseHandler(this, callback));
    }

    /**
     * Sends only followuid, with no action value, unlike followUser.
     */
    public void followVideoUser(String followuid, final Callbacks.CodeCallback callback) {
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("followuid", followuid);
        nsAsyncHttpClient.getWithParams("https://api.liveshow.example/dynamic/videoshort/followUser", requestParams, new FollowSimpleResponseHandler(this, callback));
    }

    public void getRoomByRid(String rid, final Callbacks.StatusCallback callback) {
        // A logged-out call gets VALUE_ZERO through callback.getData synchronously on the calling
        // thread, and no request is made. callback must not be null on either path.
        if (AppGlobals.currentUser == null) {
            callback.getData(VALUE_ZERO);
        } else {
            NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
            client.setURLEncodingEnabled(false);
            NSRequestParams requestParams = new NSRequestParams();
            requestParams.add("rid", rid);
            // The URL comes from ServerUrls.userGiftUrl rather than a literal, and rid is added as
            // a string.
            client.getWithParams(ServerUrls.userGiftUrl, requestParams, new GiftListResponseHandler(this, callback));
        }
    }

    /**
     * Posts rid, gameId and status as given, with no branching. setGameStatusWithTopic posts to
     * the same endpoint and adds gameLen and topic depending on status.
     */
    public void setGameStatus(int rid, int gameId, int status, final Callbacks.StatusMessageCallback message) {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("rid", rid);
        requestParams.put("gameId", gameId);
        requestParams.put("status", status);
        client.postParams("https://api.liveshow.example/live/audiogame/setGameStatus", requestParams, new CodeMessageResponseHandler(this, message));
    }

    /**
     * Moves the heartbeat game (gameId 1) to the given step; the reply comes as a BaseResultInfo.
     */
    public void requestGameStep(int rid, int step, Callbacks.BaseResultCallback callback) {
        // Posts to the same endpoint as setGameStatus and sends step under the status key.
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("rid", rid);
        requestParams.put("gameId", 1);
        requestParams.put("status", step);
        client.postParams("https://api.liveshow.example/live/audiogame/setGameStatus", requestParams, new ResultCallbackHandler(this, callback));
    }

    /**
     *
     * @param rid
     * @param micNum : 座位号码
     * @param callback
     */
    public void setHeartBeatGuest(int rid, int micNum, Callbacks.BaseResultCallback callback) {
        // micNum is sent as given. The reply uses the same ResultCallbackHandler wrapper as
        // requestGameStep.
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        params.put("micNum", micNum);
        client.postParams("https://api.liveshow.example/live/audiogame/setHeartBeatGuest", params, new ResultCallbackHandler(this, callback));
    }

    public void setGameStatusWithTopic(int rid, int gameId, int status, int gameLen, String topic, Callbacks.StatusMessageCallback message) {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("rid", rid);
        requestParams.put("gameId", gameId);
        requestParams.put("status", status);
        // status VALUE_ONE sends the caller's gameLen and topic. VALUE_TWO sends gameLen 5 and
        // ignores both arguments. Any other status, such as 0, sends neither.
        if (status == VALUE_ONE) {
            requestParams.put("gameLen", gameLen);
            requestParams.put("topic", topic);
        } else if (status == VALUE_TWO)
            requestParams.put("gameLen", 5);
        client.postParams("https://api.liveshow.example/live/audiogame/setGameStatus", requestParams, new NetworkAwareTextHandler(this, message));
    }

    //麦比直播分 -----------------------------------------------------------------------------------------------------
    public void getVoiceRoomScoreDate(int rid, final Callbacks.MbLiveScoreCallback callback) {
        // rid is sent as an int, with token added only when logged in and URL encoding off.
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        nsAsyncHttpClient.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("rid", rid);
        if (AppGlobals.currentUser != null) {
            requestParams.put("token", AppGlobals.currentUser.getToken());
        }
        nsAsyncHttpClient.getWithParams("https://www.liveshow.example/room/voiceroom/getVoiceRoomScoreDate", requestParams, new MbLiveScoreHandler(this, callback));
    }

    /**
     * 用户给主播打分
     * @param rid
     * @param aid
     * @param score
     * @param msgCallback
     */
    public void userScoreToAnchor(int rid, int aid, int score, final Callbacks.CodeMessageCallback msgCallback) {
        // score is sent as given; this method does not check its range. token is added only when
        // logged in.
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        nsAsyncHttpClient.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("rid", rid);
        requestParams.put("aid", aid);
        requestParams.put("score", score);
        if (AppGlobals.currentUser != null) {
            requestParams.put("token", AppGlobals.currentUser.getToken());
        }
        nsAsyncHttpClient.getWithParams("https://www.liveshow.example/room/voiceroom/userScoreToAnthor", requestParams, new PlainTextCodeHandler(this, msgCallback));
    }

    public void getNewPhotoList(String uid, int page, final Callbacks.AnchorPhotoCallback callback) {
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        nsAsyncHttpClient.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        // With a null or empty uid and a logged-in user, the current uid is sent. Otherwise uid is
        // sent as given, which for a logged-out caller can still be empty. type is fixed at 0.
        if (TextUtils.isEmpty(uid) && AppGlobals.currentUser != null) {
            requestParams.put("uid", AppGlobals.currentUser.getUid());
        } else {
            requestParams.put("uid", uid);
        }
        requestParams.put("page", page);
        if (AppGlobals.currentUser != null) {
            requestParams.put("token", AppGlobals.currentUser.getToken());
        }
        requestParams.put("type", 0);
        nsAsyncHttpClient.getWithParams("https://api.liveshow.example/dynamic/photo/getNewPhotoList", requestParams, new AnchorPhotoHandler(this, callback));
    }

    public void showFreeBag(final Callbacks.OldUserCallback callback) {
        // uid is added only when logged in, and the request is posted with URL encoding off.
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        nsAsyncHttpClient.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        if (AppGlobals.currentUser != null) {
            requestParams.put("uid", AppGlobals.currentUser.getUid());
        }
        nsAsyncHttpClient.postParams("https://www.liveshow.example/activity/activity_2020comeBack/showFreeBag", requestParams, new OldUserHandler(this, callback));
    }

    public void getOldUserFreeGift(final Callbacks.CodeMessageCallback callback) {
        // Same uid rule as showFreeBag. RawTextCodeHandler wraps the callback.
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        nsAsyncHttpClient.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        if (AppGlobals.currentUser != null) {
            requestParams.put("uid", AppGlobals.currentUser.getUid());
        }
        nsAsyncHttpClient.postParams("https://www.liveshow.example/activity/activity_2020comeBack/oldUserGetFreeGift", requestParams, new RawTextCodeHandler(this, callback));
    }

    //PK活动数据
    public void getPkActivityData(String uid, final Callbacks.S9PKCareerCallback callback) {
        // uid is sent as given, with URL encoding off.
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("uid", uid);
        client.getWithParams("https://www.liveshow.example/activity/activity_pks9/mobile", requestParams, new S9PkCareerHandler(this, callback));
    }

    public void getCardRank(String rid, final Callbacks.S9PKCardCallback callback) {
        // rid is sent as given, with URL encoding off.
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("rid", rid);
        client.getWithParams("https://www.liveshow.example/activity/activity_2020s8pk/getCardRank", requestParams, new S9PkCardHandler(this, callback));
    }

    public void fetchByFragment(String passwd, final Callbacks.MBLive3V3Callback callback) {
        // No HTTP client is used here. RoomApiHelper.fetchData receives the fragment class,
        // passwd, and two wrappers around the same callback: MBLive3V3DataCallback and
        // NoNetworkRetryCallback.
        RoomApiHelper.Companion.getInstance().fetchData(LiveRoomChatFragment.class, passwd,
                new MBLive3V3DataCallback(this, callback),
                new NoNetworkRetryCallback(this, callback));
    }

    public void getHotRemindMessage(final Callbacks.RemindInfoCallback callback) {
        // Sends an empty parameter set with URL encoding off. InitRemindResponseHandler wraps the
        // callback.
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        nsAsyncHttpClient.setURLEncodingEnabled(false);
        nsAsyncHttpClient.getWithParams("https://api.liveshow.example/api/hotRemindMessage", new NSRequestParams(), new InitRemindResponseHandler(this, callback));
    }

    public void pushStatClick(int tip, int typeId) {
        // tip goes under msgtype and typeId under stat_id, os is fixed at 1, and uid is added only
        // when logged in. PushClickStatResponseHandler has no caller callback.
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        nsAsyncHttpClient.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        if (AppGlobals.currentUser != null) {
            requestParams.put("uid", AppGlobals.currentUser.getUid());
        }
        requestParams.put("msgtype", tip);
        requestParams.put("stat_id", typeId);
        requestParams.put("os", 1);
        nsAsyncHttpClient.postParams("https://api.liveshow.example/push/statPush/pushstatClick", requestParams, new PushClickStatResponseHandler(this));
    }

    public void getGoldMasterTime(String broadcasterUid, final Callbacks.ActiveGuildGameCallback callback) {
        // broadcasterUid is sent under the rid key.
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        nsAsyncHttpClient.setURLEncodingEnabled(false);
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("rid", broadcasterUid);
        nsAsyncHttpClient.getWithParams("https://api.liveshow.example/user/getGoldMasterTm", requestParams, new ActiveGuildGameCallback(this, callback));
    }

    public void setMessageNotice(int comment_status, int attention_status, int private_status, Callbacks.CodeCallback code) {
        // All three status values are posted as given, with no checks.
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("comment_status", comment_status);      //评论设置
        requestParams.put("attention_status", attention_status); //关注设置
        requestParams.put("private_status", private_status);  //私信设置
        client.postParams("https://api.liveshow.example/user/setMessageNotice", requestParams, new ResultCodeCallback(this, code));
    }

    public void getMessageNotice(final Callbacks.MessageNoticeSetCallback callback) {
        // Posts an empty parameter set. MessageNoticeSetCallback wraps the callback.
        SixNineClient client = SixNineClient.getInstance();
        client.postParams("https://api.liveshow.example/user/getMessageNotice", new NSRequestParams(), new MessageNoticeSetCallback(this, callback));
    }

    public void getChatlog(String strRid, final Callbacks.JsonArrayCallback asyncHttpHandler) {
        // strRid is added under rid with add. ArrayDataCallback wraps the callback.
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams nsRequestParams = new NSRequestParams();
        nsRequestParams.add("rid", strRid);
        client.getAsync("https://api.liveshow.example/live/roomChatlog/getChatlog", nsRequestParams, new ArrayDataCallback(this, asyncHttpHandler));
    }

    //我的设置----------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public void setStealthSetting(boolean isOpen) {
        // isOpen true sends enter_room_location 1 and false sends 0. isOpen is also passed to
        // UpdateFlagHandler, and uid is added only when logged in.
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        if( AppGlobals.currentUser != null)
            params.put("uid", AppGlobals.currentUser.getUid());
        params.put("enter_room_location" , isOpen ? 1 : 0);
        client.postParams("https://api.liveshow.example/ucenter/userSetting/setStealthSetting",  params, new UpdateFlagHandler(this, isOpen));
    }

    public void getStealthSetting(final Callbacks.CodeCallback callback) {
        // Posts an empty parameter set. EnterRoomLocationHandler wraps the callback.
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        client.postParams("https://api.liveshow.example/ucenter/userSetting/getStealthSetting",  params, new EnterRoomLocationHandler(this, callback));
    }

    //主播关注-----------------------------------------------------------------------------------------------------------------------

    public void subscribeRoomFollow(RoomInfo roomInfo, String token, boolean isPoup, final Callbacks.ErrorCodeCallback callback) {
        // roomInfo may be null; only from_type, identify and token are then sent, with no
        // followuid or rid.
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        if (roomInfo != null) {
            // For room types 8 and 10, followuid comes from getVoiceMicInfo().getMicUid(), so the
            // mic info must not be null for those types. Other room types use the artist uid and
            // add f=popup when isPoup is true.
            if(roomInfo.getRoomType() == 8 || roomInfo.getRoomType() == 10){
                requestParams.put("followuid", roomInfo.getVoiceMicInfo().getMicUid());
                requestParams.put("rid", roomInfo.getRid());
            }else{
                requestParams.put("followuid", roomInfo.getArtistuid());
                if (isPoup) {
                    requestParams.put("f", "popup");
                }
            }
            // rid is put again after the branch, so every non-null roomInfo sends rid, including
            // types 8 and 10, which already set the same value.
            requestParams.put("rid", roomInfo.getRid());
        }
        requestParams.put("from_type", 1);

        requestParams.put("identify", 1);
        // token comes from the argument, not from AppGlobals.currentUser.
        requestParams.put("token", token);
        client.getAsync("https://api.liveshow.example/user/subscribeFollow", requestParams, new ResultCodeHandler(this, callback));
    }

    // 个人中心-----------------------------------------------------------------------------------------------------

    /**
     * 打招呼语设置
     */
    public void getSayHiContent(final Callbacks.CustomGreetCallback callback) {
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        // Posts an empty parameter set. CustomGreetHandler wraps the callback.
        client.postParams("https://api.liveshow.example/tcmsg/tim/getSayHicontent", requestParams, new CustomGreetHandler(this, callback));
    }

    //自定义打招呼语
    public void setSayHiContent(int type, String txtContent, int operation, int tm, Callbacks.BaseResultCallback callback) {
        // speech_tm is added only when tm is positive, and content only when operation is 1. For
        // example, operation 2 with text and tm 0 sends only type and operation.
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("type", type);
        requestParams.put("operation", operation);
        if (tm > 0)
            requestParams.put("speech_tm", tm);
        if (operation == 1)
            requestParams.put("content", txtContent);
        client.postParams("https://api.liveshow.example/tcmsg/tim/setSayHicontent", requestParams, new BaseResultInfoHandler(this, callback));
    }

    //私信打招呼提醒设置
    public void setSayHiConfig(int allow_show_say_hi_tips, Callbacks.BaseResultCallback callback) {
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        // allow_show_say_hi_tips is sent under the status key.
        requestParams.put("status", allow_show_say_hi_tips);
        client.postParams("https://api.liveshow.example/tcmsg/tim/setSayHiConfig", requestParams, new BaseResultCallbackHandler(this, callback));
    }

    /**
     * 更新用户直播任务状态
     * @param roomId
     * @param callback
     */
    public void getUserLiveTask(String roomId, final Callbacks.BooleanCallback callback) {
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("rid", roomId);
        // deviceId is read from MiitHelper.getInstance().info, which must already be set when this
        // runs.
        requestParams.put("deviceId", MiitHelper.getInstance().info.getDeviceId());
        client.postParams("https://api.liveshow.example/user/userLiveTask", requestParams, new LiveTaskStatusHandler(this, callback));
    }

    /**
     * 上报点击次数
     * @param roomId
     * @param giftId
     */
    public void setClickCounts(long roomId, int giftId) {
        // Returns silently when logged out. BaseResultHandler has no caller callback.
        if (AppGlobals.currentUser == null)
            return;
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("rid", roomId);
        requestParams.put("gid", giftId);
        requestParams.put("uid", AppGlobals.currentUser.getUid());
        client.getAsync("https://www.liveshow.example/activity/activity_2021StarWishBox/setClickCounts", requestParams, new BaseResultHandler(this));
    }

    public void buyBlindBox(final Callbacks.PassCheckBuyCallback callback) {
        // A logged-out call returns without a request and without invoking the callback.
        if (AppGlobals.currentUser == null)
            return;
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("uid", AppGlobals.currentUser.getUid());
        client.getAsync("https://www.liveshow.example/mobileapp/diamondShopV2/buyBlindBox", requestParams, new PassCheckBuyHandler(this, callback));
    }

    public void getUserReceiveStatus(String rid, final Callbacks.StatusCallback callback) {
        // A logged-out call returns without a request and without invoking the callback.
        if (AppGlobals.currentUser == null)
            return;
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("uid", AppGlobals.currentUser.getUid());
        requestParams.put("rid", rid);
        client.getAsync("https://www.liveshow.example/mobileapp/diamondShopV2/getUserReceiveStatus", requestParams, new PassCheckReceiveHandler(this, callback));
    }

    /**
     * 获取运营活动数据
     */
    public void loadOpenActionView(OkHttpJsonResponseHandler<MainDialogActivityBean> callback) {
        // A logged-out call returns silently. Any exception thrown while sending is swallowed
        // without logging, and the callback is then not invoked.
        if (AppGlobals.currentUser == null)
            return;
        try {
            SixNineClient client = SixNineClient.getInstance();
            NSRequestParams requestParams = new NSRequestParams();
            requestParams.put("uid", AppGlobals.currentUser.getUid());
            // The caller's OkHttpJsonResponseHandler is passed straight through, with no wrapping
            // handler.
            client.getAsync("https://api.liveshow.example/user/isOpenActionView", requestParams, callback);
        } catch (Exception e) {
        }
    }

    /**
     * 获取礼物墙数据
     */
    public void getMyGiftWall(String anchorId, final Callbacks.GiftWallCallback callback) {
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        // anchorId is sent under anchor_id. PersonalGiftWallHandler wraps the callback.
        requestParams.put("anchor_id", anchorId);
        client.getAsync("https://api.liveshow.example/giftWall/giftWall/myIndex", requestParams, new PersonalGiftWallHandler(this, callback));
    }

    public void getAnchorGiftWall(String anchorId, final Callbacks.GiftWallDialogCallback callback) {
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        // anchorId is sent under anchor_id. getMyGiftWall calls a different endpoint with a
        // different callback type.
        requestParams.put("anchor_id", anchorId);
        client.getAsync("https://api.liveshow.example/giftWall/giftWall/anchorIndex", requestParams, new PersonalGiftWallDialogHandler(this, callback));
    }

    public void getRidByWeight(final Callbacks.RandomRoomCallback callback) {
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        // Sends an empty parameter set.
        client.getAsync("https://www.liveshow.example/activity/Activity_2021TenBilliconSubsidy/getRidByWeight",  requestParams, new RandomRoomHandler(this, callback));
    }

    /**
     * 微视屏点赞
     * @param like
     * @param videoId
     * @param callback
     */
    public void giveLike(int like, int videoId, final Callbacks.CodeCallback callback) {
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        // like and videoId are sent as given, with videoId under videoid.
        requestParams.put("videoid", videoId);
        requestParams.put("like", like);
        client.getAsync("https://api.liveshow.example/dynamic/videoshort/giveLike",  requestParams, new LikeResponseHandler(this, callback));
    }

    /**
     * 获取寻宝游戏信息
     * @param callback
     */
    public void getTreasureGameInfo(final Callbacks.FairylandGameInfoCallback callback) {
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        // Sends an empty parameter set.
        client.getAsync("https://api.liveshow.example/game/treasurehunt/getGameInfo",  requestParams, new FairylandGameInfoHandler(this, callback));
    }

    /**
     * 扣除下注金额
     * @param orderId
     * @param betInfos : 下注信息
     * @param amount : 下注金额
     * @param rid:
     * @param callback
     */
    public void deductBetPrice(String orderId, String betInfos, int amount, int rid, final Callbacks.FairylandBetResultCallback callback) {
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        // betInfos goes under nid and amount under count. The request is posted, not sent with
        // getAsync.
        requestParams.put("order_id", orderId);
        requestParams.put("nid", betInfos);
        requestParams.put("count", amount);
        requestParams.put("rid", rid);
        client.postParams("https://api.liveshow.example/game/treasurehunt/deductBetPrice",  requestParams, new FairylandBetResultHandler(this, callback));
    }

    public void getBetByOrderId(String orderId, final Callbacks.FairylandBetRecordCallback callback) {
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        // orderId is sent under order_id.
        requestParams.put("order_id", orderId);
        client.getAsync("https://api.liveshow.example/game/treasurehunt/getBetByOrderId",  requestParams, new FairylandBetRecordHandler(this, callback));
    }

    /**
     * 商品列表
     * @param callback
     */
    public void getShopCenterGift(final Callbacks.ShopCallback callback) {
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        // Sends an empty parameter set.
        client.getAsync("https://api.liveshow.example/game/treasurehunt/getShopCenterGift",  requestParams, new FairylandShopHandler(this, callback));
    }

    /**
     * 中奖记录
     */
    public void getWinningRecord(final Callbacks.FairylandRecordCallback callback) {
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        // Sends an empty parameter set.
        client.getAsync("https://api.liveshow.example/game/treasurehunt/getWinningRecord",  requestParams, new FairylandRecordHandler(this, callback));
    }

    public void getRoomUserList(final Callbacks.FairyRoomUserListCallback callback, int page) {
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("page", page);
        // pagesize is fixed at 99. The callback comes before page in the argument list.
        params.put("pagesize", 99);
        client.getAsync("https://api.liveshow.example/game/treasurehunt/getRoomUserList",  params, new FairyRoomUserListHandler(this, callback));
    }

    // 情人节活动接口

    public void getLoveDayRoomData(final Callbacks.SocketValentinesDayCallback callback, int rid) {
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        // rid is sent as an int here, whereas the methods after setBless send it as a string.
        params.put("rid", rid);
        client.getAsync("https://www.liveshow.example/activity/activity_2022LoveDay/getLoveDayRoomData",  params, new ValentinesDayHandler(this, callback));
    }

    public void setBless(final Callbacks.MessageCallback callback, int rid) {
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        // rid is sent as an int through getAsync. MessageHandler wraps the callback.
        client.getAsync("https://www.liveshow.example/activity/activity_2022GaoBai/setBless",  params, new MessageHandler(this, callback));
    }
    // END 情人节活动接口----------------

    // 告白活动接口
    public void getWorShipInfo(final Callbacks.WorShipInfoCallback callback, int rid) {
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        // rid is converted with "" + rid, so 12 is sent as "12". The other methods in this group
        // do the same.
        params.put("rid", "" + rid);
        client.getAsync("https://www.liveshow.example/activity/activity_2022GaoBai/getWorShipInfo",  params, new WorShipInfoHandler(this, callback));
    }

    public void setWorShip(final Callbacks.WorShipCallback callback, int rid) {
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", "" + rid);
        client.getAsync("https://www.liveshow.example/activity/activity_2022GaoBai/setWorShip",  params, new WorShipHandler(this, callback));
    }

    public void getRoomBg(final Callbacks.RoomBgCallback callback, int rid) {
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        // rid is sent as a string. RoomBgHandler wraps the callback.
        params.put("rid", "" + rid);
        client.getAsync("https://www.liveshow.example/activity/activity_2022GaoBai/getRoomBg",  params, new RoomBgHandler(this, callback));
    }

    /**
     * 告白活动弹幕接口
     * @param callback
     * @param rid
     */
    public void getBarrageList(final Callbacks.BarrageListCallback callback, int rid) {
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        // rid is sent as a string. BarrageListHandler wraps the callback.
        params.put("rid", "" + rid);
        client.getAsync("https://www.liveshow.example/activity/activity_2022GaoBai/getBarrageList",  params, new BarrageListHandler(this, callback));
    }
    // END 告白活动接口-------------------------
}
