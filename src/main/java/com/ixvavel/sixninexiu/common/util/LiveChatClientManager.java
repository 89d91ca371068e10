/*
 * Keeps one chat connection for a live room and builds the JSON frames sent over it. init stores
 * the user, UI handler and room info; connect starts a Netty connection attempt through
 * ConnectTask; login sends the first frame and starts a 30-second heartbeat. Each chat send builds
 * a head with buildHead and a body describing sender and receiver, writes it with writeToServer
 * and, for type 3 frames from the current user, posts a copy to the UI handler as what 80000. A
 * failed write posts SEND_ERROR to MessageHandler, which refetches room info; exit stops the
 * heartbeat, closes the connection and detaches the handler.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.BadgeNewBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.SendInfoBean;
import com.ixvavel.sixninexiu.bean.TaskBadge;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.LoveTagStyleHolder;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.lib.socket.ConnectTask;
import com.ixvavel.sixninexiu.lib.socket.SocketConnection;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 秀场聊天消息发送通道
 */
public class LiveChatClientManager {

    /**
     * Created by the first getInstance call and never reset, so every caller shares the same
     * bootstrap, connection and room state.
     */
    private static LiveChatClientManager instance = null;

    /**
     * Subscription of the running heartbeat; startHeartbeat disposes the previous one before
     * assigning, so only one interval is active at a time.
     */
    private Disposable heartbeatDisposable;

    private EventLoopGroup eventLoopGroup;
    /**
     * Configured once in the constructor and passed to each ConnectTask, so every reconnect uses
     * the same options, event loop group and ChatChannelHandler.
     */
    private Bootstrap bootstrap;
    /**
     * Replaced by connect and used by writeToServer. It is null before the first connect and when
     * the room has no chat ip; a write then throws inside writeToServer, where the exception is
     * caught.
     */
    private SocketConnection connection;

    /**
     * Logged-in user from init. A null value means the client acts as a guest, and login and
     * buildHead then take the uid from roomInfo.
     */
    private UserBase user;

    /**
     * Runs once, from the first getInstance call; field initialisers such as errorHandler run here
     * as well.
     */
    private LiveChatClientManager() {
        Logger.info("init ClientManager ------- ");
        eventLoopGroup = new NioEventLoopGroup();
        bootstrap = new Bootstrap();
        // TCP_NODELAY sends each small frame at once instead of batching it. SO_LINGER 0 makes
        // close discard unsent data instead of waiting for it. A connect that has not finished
        // within 15000 ms fails.
        bootstrap.channel(NioSocketChannel.class)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.SO_BACKLOG, 10000)
                .option(ChannelOption.SO_REUSEADDR, true)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.SO_LINGER, 0)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.SO_RCVBUF, 8192)
                .option(ChannelOption.SO_SNDBUF, 8192)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 15000)
                .option(ChannelOption.SO_TIMEOUT, 8000);
        bootstrap.group(eventLoopGroup);
        bootstrap.handler(new ChatChannelHandler(this));
    }


    /**
     * Creates the manager, and with it the NioEventLoopGroup, on the first call; later calls
     * return the same object.
     */
    public static LiveChatClientManager getInstance() {
        if (instance == null)
            instance = new LiveChatClientManager();
        return instance;
    }

    /**
     * Builds {"user": {...}} for AppGlobals.currentUser: the SendInfoBean fields, "badgeNew"
     * holding only badgeNew entries whose status is 2, and "badge" when the badge list is not
     * null. For example, badges with status 1, 2 and 2 give a two-element "badgeNew" array.
     * currentUser is read without a null check, so callers check it first, as both send methods
     * do.
     */
    private JSONObject buildSelfInfo() {
        JSONObject getObject = new JSONObject();
        Gson gson = new GsonBuilder().create();
        SendInfoBean sendInfoBean = new SendInfoBean();
        sendInfoBean.setWealth(AppGlobals.currentUser.getWealth());
        sendInfoBean.setIdentity(AppGlobals.currentUser.getIdentity());
        sendInfoBean.setManagerLevel(AppGlobals.currentUser.getManagerLevel());
        sendInfoBean.setAccountid(AppGlobals.currentUser.getAccountid());
        sendInfoBean.setCredit(AppGlobals.currentUser.getCredit());
        sendInfoBean.setLoveBadge(AppGlobals.currentUser.getSrcLoveBadge());
        sendInfoBean.setLoveTitle(AppGlobals.currentUser.getSrcLoveTitle());
        sendInfoBean.setStar(AppGlobals.currentUser.getStar());
        sendInfoBean.setStealthCard(AppGlobals.currentUser.getStealthState());
        sendInfoBean.setIdentity(AppGlobals.currentUser.getIdentity());
        // Only the self info carries creditlevel; buildUserInfo leaves it out.
        sendInfoBean.setCreditlevel(ChatSendController.getCreditLevel(AppGlobals.currentUser));
        // Gson writes a null badge list as the text "null", and the check before "badge" below
        // uses this to leave the key out.
        String badge = new Gson().toJson(AppGlobals.currentUser.getBadge());
        List<BadgeNewBean> list = new ArrayList<>();
        if (AppGlobals.currentUser.getBadgeNew() != null) {
            for (int i = 0; i < AppGlobals.currentUser.getBadgeNew().size(); i++) {

                if (AppGlobals.currentUser.getBadgeNew().get(i).getStatus() == 2) {
                    list.add(AppGlobals.currentUser.getBadgeNew().get(i));
                }
            }
        }
        // list is never null, so this text is at least "[]" and "badgeNew" is always an array,
        // empty when no badge has status 2.
        String badgeNew = new Gson().toJson(list);

        String userInfo = gson.toJson(sendInfoBean);
        JSONObject src = null;
        try {
            if (!TextUtils.isEmpty(userInfo) && !userInfo.equals("null")) {
                src = new JSONObject(userInfo);
            } else {
                src = new JSONObject("[]");
            }

            if (!TextUtils.isEmpty(badgeNew) && !badgeNew.equals("null")) {
                src.put("badgeNew", new JSONArray(badgeNew));
                getObject.put("user", src);
            } else {
                src.put("badgeNew", new JSONObject("[]"));
                getObject.put("user", src);
            }

            // src is already stored under "user" at this point. The badge still reaches the result
            // because put keeps the same src object rather than a copy.
            if (!TextUtils.isEmpty(badge) && !badge.equals("null")) {
                src.put("badge", new JSONArray(badge));
            }

        } catch (JSONException e) {
            // On a parse error the partly built object is returned, possibly without "user".
            e.printStackTrace();
        }
        return getObject;
    }

    /**
     * Sends the login frame (msgid 1 in both head and body) with the room token, uid and display
     * nickname, then restarts the heartbeat. roomInfo must already be set by init, or a
     * NullPointerException escapes, since only JSONException is caught. With no connection,
     * writeToServer catches the failure and posts SEND_ERROR, and the heartbeat still starts.
     */
    public void login() {
        try {
            long uid;
            String nickname;
            // Guests send the room's uid with a fixed guest label in front of it as the nickname.
            // A user whose stealth state is 1 is sent under the fixed placeholder nickname that
            // the send methods also use for hidden users.
            if (user == null) {
                uid = Long.valueOf(roomInfo.getUid());
                nickname = "游客" + uid;
            } else {
                uid = user.getUid();
                nickname = user.getStealthState() == 1 ? "神秘人" : user.getNickname();
            }
            JSONObject loginBean = new JSONObject();
            loginBean.put("msghead", buildHead(1));

            JSONObject loginBody = new JSONObject();
            loginBody.put("token", roomInfo.getRoomtoken());
            loginBody.put("uid", uid);
            loginBody.put("msgid", 1);
            loginBody.put("nickname", nickname);
            loginBody.put("os", 1);
            loginBean.put("msgbody", loginBody);

            // The heartbeat starts only after the login frame is written. Because startHeartbeat
            // cancels any earlier interval, calling login again does not stack timers.
            writeToServer(loginBean);
            startHeartbeat();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.error(e.toString());
        }
    }

    /**
     * Room data from init: it supplies rid, token, chat ip and port, and the guest uid.
     * MessageHandler also reads it to refetch room info after a failed write. buildHead reads it
     * without a check, so it must be set before any send.
     */
    RoomInfo roomInfo;

    /**
     * Posts a fixed, hard-coded gift frame (head msgid 8) to the UI handler as what 80000, the
     * same route sendToHandler uses for the local echo. Nothing is written to the socket. After
     * exit has cleared the handler, it does nothing.
     */
    public void sendSampleMessage() {
        if (handler != null) {
            String srcmsg = "{\"msghead\":{\"msgid\":8,\"uid\":\"12007352\",\"rid\":70006479,\"transmode\":1},\"msgbody\":{\"srcnickname\":\"\\u795e\\u79d8\\u4eba\",\"srcheadimage\":\"https:\\/\\/static.example\\/public\\/img\\/avatar\\/user_pho1.jpg\",\"srcuid\":\"12007352\",\"srcidentity\":\"2\",\"dstuid\":12006153,\"dstnickname\":\"\\u54c8\\u54c8\\u54c8\",\"dstidentity\":\"2\",\"giftname\":\"\\u7206\\u706f\",\"giftcount\":1,\"giftprice\":\"10000\",\"issvg\":1,\"gid\":\"2000607\",\"restype\":\"2\",\"srcwealth\":\"13377500\",\"srccredit\":\"215882000\",\"dstcredit\":\"2289045687\",\"dstwealth\":\"8282154394\",\"group\":0,\"isGroup\":0,\"streamerId\":0,\"streamerNum\":1,\"hotprice\":\"10000\",\"isrunway\":true,\"userdrawid\":0,\"msg\":\"\",\"srcdan\":0,\"srcgrade\":0,\"srcGradeStar\":0,\"dstdan\":3,\"dstgrade\":2,\"dstGradeStar\":3,\"srcPictureCard\":0,\"dstPictureCard\":0,\"srcVipId\":0,\"srcGuardId\":0,\"srcGuardLevel\":0,\"srcLoveBadge\":0,\"srcLoveLevel\":0,\"srcLoveTitle\":\"\",\"dstVipId\":\"800003\",\"dstGuardId\":0,\"dstGuardLevel\":0,\"dstLoveLevel\":0,\"src\":{\"user\":{\"managerlevel\":0,\"star\":0,\"accountid\":\"40051215\",\"badge\":[],\"badgeNew\":[{\"id\":\"20200618002\"}],\"stealthCard\":1}},\"dst\":{\"user\":{\"managerlevel\":2,\"star\":0,\"accountid\":\"521\",\"badge\":[],\"badgeNew\":[],\"stealthCard\":0}}}}";

            Message msg2 = handler.obtainMessage();
            msg2.what = 80000;
            msg2.obj = srcmsg;
            handler.sendMessage(msg2);
        }
    }

    /**
     * Ticks every 30000 ms after a first wait of 30000 ms. Ticks are produced on the io scheduler
     * and delivered on the main thread to KeepAliveTask, and errors go to HeartbeatErrorConsumer.
     * In RxJava an error ends the interval, so a new start is needed after one.
     */
    public void startHeartbeat() {
        stopHeartbeat();
        heartbeatDisposable = Observable.interval(30000L, 30000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new KeepAliveTask(this), new HeartbeatErrorConsumer(this));
    }
    /**
     * Does nothing when no heartbeat was started or it is already disposed. The field keeps the
     * disposed subscription afterwards.
     */
    public void stopHeartbeat() {
        if (heartbeatDisposable != null && !heartbeatDisposable.isDisposed()) {
            heartbeatDisposable.dispose();
        }
    }

    /**
     * Only stores the three values; it neither connects nor logs in. Call it before connect and
     * login, which read roomInfo, and pass a null user for a guest.
     */
    public void init(UserBase user, Handler handler, RoomInfo roomInfo) {
        Logger.info("init == "+toString());
        this.user = user;
        this.handler = handler;
        this.roomInfo = roomInfo;
    }

    /**
     * removeCallbacksAndMessages(null) also drops echoed frames that were posted but not yet
     * delivered. Afterwards sendToHandler and sendSampleMessage drop their frames because handler
     * is null. connection keeps the closed object until connect replaces it, and user and roomInfo
     * stay set.
     */
    public void exit() {
        Logger.info("exit----");
        stopHeartbeat();
        if (connection != null) {
            connection.close();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * 发送聊天消息
     *
     * @param dstos     为-1表示不对该字段赋值
     */
    public void sendMessage(int msgType, UserBase src, UserBase dst, int dstos, String msg) throws JSONException {
        // A plain text frame: no emoji fields, no emotion and isFly 0, all built by
        // sendMessageWithEmotion.
        sendMessageWithEmoji(msgType, src, dst, dstos, msg, null, null, null, 0);
    }

    /**
     * Builds the same body as sendMessageWithEmotion, without isFly or the emoji fields, then
     * copies each dataMap entry into it. dst must be non-null, because its uid is read without a
     * check.
     */
    public void sendMessageWithExtras(int msgType, UserBase src, UserBase dst, int dstos, String msg, HashMap<String, Object> dataMap) throws JSONException {
        // Returns after a toast, sending nothing, when the sender or the logged-in user is
        // missing. The later unguarded reads of AppGlobals.currentUser, including buildSelfInfo,
        // rely on this check.
        if (src == null || AppGlobals.currentUser == null) {
            ToastUtil2.showToast(AppGlobals.appContext, "聊天发送对象为空，请重新登录");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("msghead", buildHead(msgType));

        JSONObject msgBody = new JSONObject();
        msgBody.put("srcuid", src.getUid());

        if (AppGlobals.currentUser != null) {
            // chat_path is attached only when the current user's stealth state is not 1 and
            // ScreenHelper has items; the items are sent as a JSON array.
            if(AppGlobals.currentUser.getStealthState() != 1){
                if(ScreenHelper.INSTANCE.getItems()!=null){
                    String chatPath = new Gson().toJson(ScreenHelper.INSTANCE.getItems());
                    msgBody.put("chat_path",new JSONArray(chatPath));
                }

            }
        }
        msgBody.put("loveTagStyle", LoveTagStyleHolder.INSTANCE.getStyle());
        String srcNickname = src.getNickname();
        // The placeholder nickname is also the default for dstNickname. It replaces the sender's
        // own nickname when src has stealth state 1.
        String dstNickname = "神秘人";
        if (src.getStealthState() == 1) {
            srcNickname = dstNickname;
        }

        // buildSelfInfo describes AppGlobals.currentUser, not src, so "src" holds the logged-in
        // user's details even when src is a different user.
        JSONObject srcUser = buildSelfInfo();
        if (srcUser != null) {
            msgBody.put("src", srcUser);
        } else {
            msgBody.put("src", 0);
        }

        msgBody.put("srcnickname", srcNickname);
        msgBody.put("srclevel", ChatSendController.getDisplayLevel(AppGlobals.currentUser, roomInfo));
        msgBody.put("srcVipId", src.getVipId());
        msgBody.put("srcGuardId", roomInfo.getGuardId());
        msgBody.put("srcGuardLevel", roomInfo.getGuardLevel());
        // The room's love level is put here and then put again from currentUser below. The later
        // put replaces this value, since currentUser was checked at the top.
        msgBody.put("srcLoveLevel", roomInfo.getLoveLevel());
        msgBody.put("srcDan", src.getDan());
        msgBody.put("srcGrade", src.getGrade());
        msgBody.put("srcGradeStar", src.getSrcGradeStar());
        if (AppGlobals.currentUser != null) {
            msgBody.put("srcLoveTitle", AppGlobals.currentUser.getSrcLoveTitle());
            msgBody.put("srcLoveBadge", AppGlobals.currentUser.getSrcLoveBadge());
            msgBody.put("srcLoveLevel", AppGlobals.currentUser.getSrcLoveLevel());
            String localaccountid = AppGlobals.currentUser.getAccountid();
            // accountid is sent only when it has 1 to 7 characters: "1234567" is sent, while
            // "12345678" is left out.
            if (!TextUtils.isEmpty(localaccountid) && localaccountid.length() >= 1 && localaccountid.length() <= 7) {
                msgBody.put("accountid", localaccountid);
            }

        }
        msgBody.put("srcos", 1);

        // dstuid is always written. A receiver uid of 0 means there is no receiver: "dst" becomes
        // 0 and no receiver nickname, levels or ids are added.
        msgBody.put("dstuid", dst.getUid());
        if (dst.getUid() != 0) {
            dstNickname = dst.getNickname();
            if (dst.getStealthState() == 1) {
                dstNickname = "神秘人";
            }

            JSONObject dstUser = buildUserInfo(dst);
            if (dstUser != null) {
                msgBody.put("dst", dstUser);
            } else {
                msgBody.put("dst", 0);
            }

            msgBody.put("dstnickname", dstNickname);
            // dstlevel is the receiver's wealth level, while srclevel comes from
            // ChatSendController.getDisplayLevel.
            msgBody.put("dstlevel", dst.getWealthlevel());
            msgBody.put("dstVipId", dst.getVipId());
            msgBody.put("dstGuardId", dst.getGuardId());
            msgBody.put("dstGuardLevel", dst.getGuardLevel());
            msgBody.put("dstLoveLevel", dst.getLoveLevel());
            msgBody.put("dstDan", dst.getDan());
            msgBody.put("dstGrade", dst.getGrade());
            msgBody.put("dstGradeStar", dst.getDstGradeStar());
        } else {
            msgBody.put("dst", 0);
        }

        if (dstos != -1) {
            msgBody.put("dstos", dstos);
        }

        msgBody.put("content", msg);
        msgBody.put("srcPictureCard", src.getPictureState());
        // Only type 3 frames carry isVipSeat. buildHead also gives them transmode 1, and they are
        // the only frames echoed locally.
        if (msgType == 3) {
            msgBody.put("isVipSeat", src.getIsVipSeat());
        }

        // Entries with a null key or value are skipped. The map is applied last, so a dataMap key
        // such as "content" or "srcuid" replaces the value built above.
        if (dataMap != null && dataMap.size() > 0) {
            Iterator<Map.Entry<String, Object>> dataItr = dataMap.entrySet().iterator();
            while (dataItr.hasNext()) {
                Map.Entry<String, Object> dataEntry = dataItr.next();
                if (dataEntry.getKey() != null && dataEntry.getValue() != null)
                    msgBody.put(dataEntry.getKey(), dataEntry.getValue());
            }
        }

        jsonObject.put("msgbody", msgBody);
        //只向服务器发送数据
        writeToServer(jsonObject);

        //自己发出的消息同时回显到本地
        if (msgType == 3 && src.getUid() == AppGlobals.currentUser.getUid()) {
            // writeToServer has already turned the frame into text, so replacing the head with
            // msgid -33 changes only the copy posted to the UI handler. The server received the
            // original head.
            jsonObject.put("msghead", buildHead(-33));
            sendToHandler(jsonObject);
        }
        LogUtil.print(new Object[]{"sendMessage ----- " + jsonObject});
    }

    /**
     * Builds the head used by every outgoing frame: msgid is the message type, rid the room, and
     * uid the user or, for a guest, the room's uid. transmode is 1 only for type 3, so the echo
     * head with -33 gets 0. roomInfo is read without a check.
     */
    private JSONObject buildHead(int msgType) throws JSONException {
        long uid;
        if (user == null) {
            uid =  Long.valueOf(roomInfo.getUid());
        } else {
            uid = user.getUid();
        }
        //发送聊天信息消息头
        JSONObject msghead = new JSONObject();
        msghead.put("msgid", msgType);
        msghead.put("rid", roomInfo.getRid());
        msghead.put("uid", uid);
        if (msgType == 3) {
            msghead.put("transmode", 1);
        } else {
            msghead.put("transmode", 0);
        }
        return msghead;
    }

    /**
     * Posts the frame as a string with what 80000, the same form sendSampleMessage uses. It is
     * skipped once exit has cleared handler.
     */
    private void sendToHandler(JSONObject jsonObject) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = 80000;
            msg.obj = jsonObject.toString();
            handler.sendMessage(msg);
        }
    }

    /**
     * Like sendMessage, but with the given isFly value in the body.
     */
    public void sendMessageWithFly(int msgType, UserBase src, UserBase dst, int dstos, String msg, int isFly) throws JSONException {
        sendMessageWithEmoji(msgType, src, dst, dstos, msg, null, null, null, isFly);
    }

    /**
     * 表情发送
     */
    public void sendMessageWithEmoji(int msgType, UserBase src, UserBase dst, int dstos, String msg, String emojiId, String emojih, String emojiw, int isFly) throws JSONException {
        // Adds the emoji fields but no emotion object.
        sendMessageWithEmotion(msgType, src, dst, dstos, msg, emojiId, emojih, emojiw, null, isFly);
    }

    /**
     * Shared builder for the plain, fly, emoji and emotion sends. The body matches
     * sendMessageWithExtras, plus isFly, the optional emoji fields and, when emotion is given, its
     * id, type and result. There is no dataMap, so callers cannot override the keys built here.
     */
    public void sendMessageWithEmotion(int msgType, UserBase src, UserBase dst, int dstos, String msg, String emojiId, String emojih, String emojiw, EmotionBean emotion, int isFly) throws JSONException {
        if (src == null || AppGlobals.currentUser == null) {
            ToastUtil2.showToast(AppGlobals.appContext, "聊天发送对象为空，请重新登录");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("msghead", buildHead(msgType));

        JSONObject msgBody = new JSONObject();
        msgBody.put("srcuid", src.getUid());
        if (AppGlobals.currentUser != null) {
            if(AppGlobals.currentUser.getStealthState() != 1){
                if(ScreenHelper.INSTANCE.getItems()!=null){
                    String chatPath = new Gson().toJson(ScreenHelper.INSTANCE.getItems());
                    msgBody.put("chat_path",new JSONArray(chatPath));
                }
            }
        }
        msgBody.put("loveTagStyle", LoveTagStyleHolder.INSTANCE.getStyle());

        String srcNickname = src.getNickname();
        String dstNickname = "神秘人";
        if (src.getStealthState() == 1) {
            srcNickname = dstNickname;
        }

        JSONObject srcUser = buildSelfInfo();
        if (srcUser != null) {
            msgBody.put("src", srcUser);
        } else {
            msgBody.put("src", 0);
        }

        msgBody.put("srcnickname", srcNickname);
        msgBody.put("srclevel", ChatSendController.getDisplayLevel(AppGlobals.currentUser, roomInfo));
        msgBody.put("srcVipId", src.getVipId());
        msgBody.put("srcGuardId", roomInfo.getGuardId());
        msgBody.put("srcGuardLevel", roomInfo.getGuardLevel());
        msgBody.put("srcLoveLevel", roomInfo.getLoveLevel());
        msgBody.put("srcDan", src.getDan());
        msgBody.put("srcGrade", src.getGrade());
        msgBody.put("srcGradeStar", src.getSrcGradeStar());
        if (AppGlobals.currentUser != null) {
            msgBody.put("srcLoveTitle", AppGlobals.currentUser.getSrcLoveTitle());
            msgBody.put("srcLoveBadge", AppGlobals.currentUser.getSrcLoveBadge());
            msgBody.put("srcLoveLevel", AppGlobals.currentUser.getSrcLoveLevel());
            String localaccountid = AppGlobals.currentUser.getAccountid();
            if (!TextUtils.isEmpty(localaccountid) && localaccountid.length() >= 1 && localaccountid.length() <= 7) {
                msgBody.put("accountid", localaccountid);
            }
        }
        msgBody.put("isFly", isFly);
        msgBody.put("srcos", 1);

        msgBody.put("dstuid", dst.getUid());
        if (dst.getUid() != 0) {
            dstNickname = dst.getNickname();
            if (dst.getStealthState() == 1) {
                dstNickname = "神秘人";
            }

            JSONObject dstUser = buildUserInfo(dst);
            if (dstUser != null) {
                msgBody.put("dst", dstUser);
            } else {
                msgBody.put("dst", 0);
            }

            msgBody.put("dstnickname", dstNickname);
            msgBody.put("dstlevel", dst.getWealthlevel());
            msgBody.put("dstVipId", dst.getVipId());
            msgBody.put("dstGuardId", dst.getGuardId());
            msgBody.put("dstGuardLevel", dst.getGuardLevel());
            msgBody.put("dstLoveLevel", dst.getLoveLevel());
            msgBody.put("dstDan", dst.getDan());
            msgBody.put("dstGrade", dst.getGrade());
            msgBody.put("dstGradeStar", dst.getDstGradeStar());
        } else {
            msgBody.put("dst", 0);
        }
        if (dstos != -1) {
            msgBody.put("dstos", dstos);
        }
        msgBody.put("content", msg);
        if (!TextUtils.isEmpty(emojiId)) {
            msgBody.put("emojiId", emojiId);
        }
        msgBody.put("srcPictureCard", src.getPictureState());
        // emojiId above is sent on its own when not empty. Height and width are sent only as a
        // pair: emojih "60" with an empty emojiw sends neither.
        if (!TextUtils.isEmpty(emojih) && !TextUtils.isEmpty(emojiw)) {
            msgBody.put("emojih", emojih);
            msgBody.put("emojiw", emojiw);
        }
        if (emotion != null) {
            msgBody.put("emotionId", emotion.emotionId);
            msgBody.put("emotionType", emotion.emotionType);
            msgBody.put("emotionResult", emotion.emotionResult);
        }
        if (msgType == 3) {
            msgBody.put("isVipSeat", src.getIsVipSeat());
        }
        jsonObject.put("msgbody", msgBody);

        //只向服务器发送数据
        writeToServer(jsonObject);

        //自己发出的消息同时回显到本地
        if (msgType == 3 && src.getUid() == AppGlobals.currentUser.getUid()) {
            // The same local echo as in sendMessageWithExtras: the server already has the frame,
            // and msgid -33 marks the copy.
            jsonObject.put("msghead", buildHead(-33));
            sendToHandler(jsonObject);
        }
        LogUtil.print(new Object[]{"sendMessage ----- " + jsonObject});
    }


    /**
     * Builds {"user": {...}} for any user and is used here for the receiver. Unlike buildSelfInfo,
     * it has no creditlevel and fills "badgeNew" from the user's task badges with status 2 instead
     * of a badgeNew list. It returns null only for a null user. The same "null" text check decides
     * whether "badge" is added.
     */
    private JSONObject buildUserInfo(UserBase userBase) {
        JSONObject jsonObject = new JSONObject();
        Gson gson = new GsonBuilder().create();
        SendInfoBean sendInfoBean = null;
        if (userBase != null) {
            sendInfoBean = new SendInfoBean();
            sendInfoBean.setWealth(userBase.getWealth());
            sendInfoBean.setManagerLevel(userBase.getManagerLevel());
            sendInfoBean.setAccountid(userBase.getAccountid());
            sendInfoBean.setCredit(userBase.getCredit());
            sendInfoBean.setLoveBadge(userBase.getSrcLoveBadge());
            sendInfoBean.setLoveTitle(userBase.getSrcLoveTitle());
            sendInfoBean.setStar(userBase.getStar());
            sendInfoBean.setStealthCard(userBase.getStealthState());
            sendInfoBean.setIdentity(userBase.getIdentity());
        } else {
            return null;
        }

        List<TaskBadge> list = new ArrayList<>();
        if (userBase.getTaskBadge() != null) {
            for (int i = 0; i < userBase.getTaskBadge().size(); i++) {
                if (userBase.getTaskBadge().get(i).getStatus() == 2) {
                    list.add(userBase.getTaskBadge().get(i));
                }
            }
        }

        String badge = new Gson().toJson(userBase.getBadge());
        String taskBadge = new Gson().toJson(list);
        String userInfo = gson.toJson(sendInfoBean);
        JSONObject src = null;
        try {
            if (!TextUtils.isEmpty(userInfo) && !userInfo.equals("null")) {
                src = new JSONObject(userInfo);
            } else {
                src = new JSONObject("[]");
            }

            if (!TextUtils.isEmpty(taskBadge) && !taskBadge.equals("null")) {
                src.put("badgeNew", new JSONArray(taskBadge));
                jsonObject.put("user", src);
            } else {
                src.put("badgeNew", new JSONObject("[]"));
                jsonObject.put("user", src);
            }

            if (!TextUtils.isEmpty(badge) && !badge.equals("null")) {
                src.put("badge", new JSONArray(badge));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * 发送只带消息头、消息体为空的消息
     */
    public void sendSimpleMessage(int msgId) throws JSONException {
        // Unlike the chat sends, this has no local echo and no check on AppGlobals.currentUser.
        // The head still needs roomInfo from init.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("msghead", buildHead(msgId));
        jsonObject.put("msgbody", new JSONObject());
        writeToServer(jsonObject);
    }

    /**
     * UI handler from init. It receives echoed and sample frames as what 80000, and what 80002
     * from connect when the room gives a port. exit sets it to null.
     */
    Handler handler;
    /**
     * Created with the manager using Handler's no-argument constructor, which binds to the calling
     * thread's Looper. The first getInstance call must therefore come from a thread that has one,
     * such as the main thread, and SEND_ERROR is handled on that thread.
     */
    MessageHandler errorHandler = new MessageHandler(this);
    /**
     * Every frame is one JSON object followed by "\r\n", so the payload must not be split across
     * calls. When send() returns false, SEND_ERROR is posted to errorHandler, which refetches the
     * room info. An exception thrown here is printed and also posts SEND_ERROR.
     */
    private void writeToServer(JSONObject jsonObject) {
        try {
            // Only a false return also logs and records statistics event 80001. An exception, for
            // example from a null connection before connect, is just printed.
            if (!connection.send(jsonObject.toString() + "\r\n")) {
                //异常上报
                errorHandler.sendEmptyMessage(SEND_ERROR);
                Logger.error("sendMsgToServer()");
                StatisticsUtil.onEvent("80001");
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorHandler.sendEmptyMessage(SEND_ERROR);
        }
    }
    private final int defaultPort = 8081;
    private final int connectTimeout = 30000;
    private final int pingInterval = 30000;
    /**
     * Call after init: the chat ip and port come from roomInfo. The connection attempt is handed
     * to ConnectTask on ThreadPoolManager instead of running on the calling thread.
     */
    public void connect() {
        // An existing connection is closed and replaced. Without a chat ip the method returns
        // before creating a new one, so the field stays null.
        if (connection != null) {
            connection.close();
            connection = null;
        }
        try {
            if (roomInfo == null || TextUtils.isEmpty(roomInfo.getG_ip())) {
                return;
            }

            connection = new SocketConnection();
            int chatport = defaultPort;
            // Without a port, the default 8081 is used and nothing is posted. With one, the text
            // is parsed and what 80002 goes to the UI handler. A non-numeric port throws and the
            // catch below prints it; connection is then already set, but no ConnectTask runs.
            if (!TextUtils.isEmpty(roomInfo.getG_port())) {
                chatport = Integer.parseInt(roomInfo.getG_port());
                handler.sendEmptyMessage(80002);
            }
            ConnectTask runnable = new ConnectTask(connection, bootstrap, roomInfo.getG_ip(), chatport);
            ThreadPoolManager.getInstance().execute(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A what code between writeToServer and MessageHandler only. It is separate from the 80000 and
     * 80002 codes sent to the UI handler.
     */
    private static final int SEND_ERROR = 1;

    /**
     * Reaches the manager through a SoftReference and ignores the message when get() returns null.
     * Only SEND_ERROR is acted on: room info is fetched again for the manager's current roomInfo,
     * and the result goes to RoomTokenCallback.
     */
    static class MessageHandler extends Handler {
        private final SoftReference<LiveChatClientManager> clientRef;
        public MessageHandler(LiveChatClientManager client) {
            super();
            clientRef = new SoftReference<>(client);
        }
        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            if(clientRef == null){
                return;
            }
            LiveChatClientManager mClient = clientRef.get();
            if (mClient == null) {
                return;
            }
            switch (msg.what) {
                case SEND_ERROR:
                    RoomWidgetController.fetchRoomInfo(mClient.roomInfo,new RoomTokenCallback(this, mClient));
                    break;
            }
        }
    }

}
