/*
 * Keeps one shared chat-socket client per process that builds JSON messages for a live room and
 * writes them over a Netty-backed connection. init stores the user, UI Handler and room info that
 * buildHead, sendLogin and the sendMessage overloads all read, so it must run before any send.
 * connect opens the room's gateway connection on a pool thread; sendLogin then sends message id 1
 * and starts a 30-second heartbeat. Every outgoing message passes through sendToServer, which on
 * failure posts message 1 to CallbackHandler, which fetches room info again. exit stops the
 * heartbeat, closes the connection and drops the UI Handler.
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
import com.ixvavel.sixninexiu.lib.socket.SocketConnection;
import com.ixvavel.sixninexiu.lib.socket.ConnectTask;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientManager {
    /**
     * Created lazily by getInstance on first use; nothing here ever clears it.
     */
    private static ClientManager instance;
    /**
     * UI Handler from init; receives what 80000 with a JSON string in obj, and what 80002 from
     * connect. Once exit nulls it, sendToHandler and sendGiftMessage do nothing.
     */
    Handler handler;
    /**
     * Replaced on each connect; stays null until connect finds a gateway ip, so sends before that
     * take the failure path in sendToServer.
     */
    private SocketConnection connection;
    /**
     * Configured once in the constructor and handed to every ConnectTask, so all connections share
     * its options and event loop group.
     */
    private Bootstrap bootstrap;
    private EventLoopGroup eventLoopGroup;
    /**
     * Used by connect only when the room gives no g_port.
     */
    private final int defaultPort;
    /**
     * Supplies rid, token, gateway address and the guard and love values placed in chat bodies;
     * set by init.
     */
    RoomInfo roomInfo;
    //下面是心跳机制相关属性
    private final int pingIntervalMs;//心跳间隔
    private final int reconnectIntervalMs;//断线重连间隔
    /**
     * Held so stopHeartbeat can cancel the running timer before a new one starts.
     */
    private Disposable heartbeatDisposable;//心跳定时器
    /**
     * Target for send-failure notices posted by sendToServer.
     */
    private CallbackHandler callbackHandler;//回调
    /**
     * Null means a guest; buildHead and sendLogin then take the uid from roomInfo instead.
     */
    private UserBase userInfo;

    /**
     * Since the instance lives for the whole process, this single NioEventLoopGroup and bootstrap
     * serve every connection; a connect attempt gives up after the 15000 ms timeout.
     */
    private ClientManager() {
        LogUtil2.info("init ClientManager ------- ");
        eventLoopGroup = new NioEventLoopGroup();
        bootstrap = new Bootstrap();
        bootstrap.channel(NioSocketChannel.class);
        bootstrap.option(ChannelOption.SO_KEEPALIVE, true)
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
        // The channel handler gets a reference back to this manager.
        bootstrap.handler(new ClientChannelHandler(this));
        defaultPort = 8081;// 8081
        // 30 * 1000 = 30000 ms, so the first heartbeat tick comes 30 s after startHeartbeat and
        // then every 30 s.
        pingIntervalMs = 30 * 1000;
        reconnectIntervalMs = 30 * 1000;
        // A Handler built with no Looper argument binds to the calling thread's Looper, so the
        // first getInstance call must come from a thread that has one, normally the main thread.
        callbackHandler = new CallbackHandler(this);
    }


    /**
     * Lazy singleton; the first call also builds the Netty setup in the constructor.
     */
    public static ClientManager getInstance() {
        if (instance == null) {
            instance = new ClientManager();
        }
        return instance;
    }

    /**
     * Builds {"user": {...}} for the current user from AppGlobals.currentUser, not from any
     * parameter, so the "src" object in a chat body always describes the logged-in user even when
     * another src is passed. SendInfoBean is serialized with Gson and parsed back into a
     * JSONObject, then badge arrays are attached. On a JSONException the trace is printed and the
     * partly built object is returned.
     */
    private JSONObject buildSelfUserJson() {
        JSONObject selfJson = new JSONObject();
        Gson gsonUser = new GsonBuilder().create();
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
        // The credit level is derived by ChatSendController rather than copied straight from the
        // user.
        sendInfoBean.setCreditlevel(ChatSendController.getCreditLevel(AppGlobals.currentUser));
        String badgejson = new Gson().toJson(AppGlobals.currentUser.getBadge());
        List<BadgeNewBean> selBadgeNewlist = new ArrayList<>();
        if (AppGlobals.currentUser.getBadgeNew() != null) {
            for (int i = 0; i < AppGlobals.currentUser.getBadgeNew().size(); i++) {
                // Only badges with status 2 are kept, e.g. statuses [1, 2, 2] give a two-element
                // badgeNew array.
                if (AppGlobals.currentUser.getBadgeNew().get(i).getStatus() == 2) {
                    selBadgeNewlist.add(AppGlobals.currentUser.getBadgeNew().get(i));
                }
            }
        }
        // The list is never null, so Gson yields a JSON array, "[]" when no badge was selected.
        String badgeNewJson = new Gson().toJson(selBadgeNewlist);
        String renjson = gsonUser.toJson(sendInfoBean);
        try {
            JSONObject userJson;
            // Gson writes the text "null" for a null object, which this check excludes.
            if (!TextUtils.isEmpty(renjson) && !renjson.equals("null")) {
                userJson = new JSONObject(renjson);
            } else {
                userJson = new JSONObject("[]");
            }
            if (!TextUtils.isEmpty(badgeNewJson) && !badgeNewJson.equals("null")) {
                userJson.put("badgeNew", new JSONArray(badgeNewJson));
                // "user" is stored before "badge" is added, but it is the same JSONObject, so the
                // later badge put still appears under selfJson.
                selfJson.put("user", userJson);
            } else {
                userJson.put("badgeNew", new JSONObject("[]"));
                selfJson.put("user", userJson);
            }
            // A null badge list serializes as "null" and the "badge" key is then left out.
            if (!TextUtils.isEmpty(badgejson) && !badgejson.equals("null")) {
                userJson.put("badge", new JSONArray(badgejson));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return selfJson;

    }


    /**
     * 发送登录用户信息
     */
    public void sendLogin() {

        // Guest path: with no userInfo the uid comes from the room and the nickname is "游客" plus
        // the uid, e.g. uid 123 gives "游客123"; stealth users are sent as 神秘人.
        try {
            long uid;
            String nickname;
            if (userInfo == null) {
                uid = Long.valueOf(roomInfo.getUid());
                nickname = "游客" + uid;
            } else {
                uid = userInfo.getUid();
                if (userInfo.getStealthState() == 1) {//神秘人
                    nickname = "神秘人";
                } else {
                    nickname = userInfo.getNickname();
                }
            }
            JSONObject jsonBuilder = new JSONObject();
            // Login uses message id 1, so buildHead sets transmode 0.
            jsonBuilder.put("msghead", buildHead(1));
            JSONObject body = new JSONObject();
            // The room token from roomInfo is what the server receives to admit this uid to the
            // room.
            body.put("token", roomInfo.getRoomtoken());
            body.put("uid", uid);
            body.put("msgid", 1);
            body.put("nickname", nickname);
            // os 1 marks an Android client, matching srcos in chat bodies.
            body.put("os", 1);
            jsonBuilder.put("msgbody", body);
            // sendToServer reports failures through callbackHandler instead of throwing, so the
            // heartbeat starts even if this login write failed.
            sendToServer(jsonBuilder);
            startHeartbeat();
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil2.error(e.toString());
        }
    }

    /**
     * Posts a fixed sample gift message to the UI Handler as what 80000, the same path
     * sendToHandler uses, without touching the socket.
     */
    public void sendGiftMessage() {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = 80000;
            message.obj = "{\"msghead\":{\"msgid\":8,\"uid\":\"12007352\",\"rid\":70006479,\"transmode\":1},\"msgbody\":{\"srcnickname\":\"\\u795e\\u79d8\\u4eba\",\"srcheadimage\":\"https:\\/\\/img0.cdn.example\\/public\\/img\\/avatar\\/user_pho1.jpg\",\"srcuid\":\"12007352\",\"srcidentity\":\"2\",\"dstuid\":12006153,\"dstnickname\":\"\\u54c8\\u54c8\\u54c8\",\"dstidentity\":\"2\",\"giftname\":\"\\u7206\\u706f\",\"giftcount\":1,\"giftprice\":\"10000\",\"issvg\":1,\"gid\":\"2000607\",\"restype\":\"2\",\"srcwealth\":\"13377500\",\"srccredit\":\"215882000\",\"dstcredit\":\"2289045687\",\"dstwealth\":\"8282154394\",\"group\":0,\"isGroup\":0,\"streamerId\":0,\"streamerNum\":1,\"hotprice\":\"10000\",\"isrunway\":true,\"userdrawid\":0,\"msg\":\"\",\"srcdan\":0,\"srcgrade\":0,\"srcGradeStar\":0,\"dstdan\":3,\"dstgrade\":2,\"dstGradeStar\":3,\"srcPictureCard\":0,\"dstPictureCard\":0,\"srcVipId\":0,\"srcGuardId\":0,\"srcGuardLevel\":0,\"srcLoveBadge\":0,\"srcLoveLevel\":0,\"srcLoveTitle\":\"\",\"dstVipId\":\"800003\",\"dstGuardId\":0,\"dstGuardLevel\":0,\"dstLoveLevel\":0,\"src\":{\"user\":{\"managerlevel\":0,\"star\":0,\"accountid\":\"40051215\",\"badge\":[],\"badgeNew\":[{\"id\":\"20200618002\"}],\"stealthCard\":1}},\"dst\":{\"user\":{\"managerlevel\":2,\"star\":0,\"accountid\":\"521\",\"badge\":[],\"badgeNew\":[],\"stealthCard\":0}}}}";
            handler.sendMessage(message);
        }

    }


    /**
     * Stopping first means repeated calls, such as one per sendLogin, never leave two timers
     * running. Observable.interval emits on the io scheduler, each tick is handed to
     * KeepAliveTimerConsumer on the main thread, and errors go to ErrorConsumer.
     */
    public void startHeartbeat() {
        stopHeartbeat();
        heartbeatDisposable = Observable.interval(pingIntervalMs, pingIntervalMs, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new KeepAliveTimerConsumer(this), new ErrorConsumer(this));
    }

    /**
     * 关闭心跳
     */
    public void stopHeartbeat() {
        // The isDisposed check makes a second stop a no-op.
        if (heartbeatDisposable != null && !heartbeatDisposable.isDisposed()) {
            heartbeatDisposable.dispose();
        }
    }


    /**
     * 信息初始化
     *
     * @param user 用户信息
     * @param handler Handler
     */
    public void init(UserBase user, Handler handler, RoomInfo roomInfo) {
        // Only stores references; it neither connects nor logs in, so connect and sendLogin must
        // follow. Calling it again switches the room and user that the next buildHead reads.
        LogUtil2.info("init == " + this.toString());
        this.userInfo = user;
        this.handler = handler;
        this.roomInfo = roomInfo;
    }

    /**
     * 退出时要用
     */
    public void exit() {
        LogUtil2.info("exit----");
        // The timer is stopped first so no further ticks run while the connection is being closed.
        stopHeartbeat();
        if (connection != null) {
            connection.close();
        }
        if (handler != null) {
            // Passing null removes every pending callback and message for this Handler, including
            // queued what 80000 posts.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }




    public void sendMessage(int msgId, UserBase src, UserBase dst, int dsos, String Msg) throws JSONException {
        // Plain text: no emoji, no emotion and isFly 0.
        sendMessage(msgId, src, dst, dsos, Msg, null, null, null, 0);
    }

    /**
     * Same body as the emotion overload but without isFly or emoji fields, plus caller-supplied
     * extra fields. A null src or no current user shows a toast and returns without sending
     * anything.
     */
    public void sendMessage(int msgId, UserBase src, UserBase dst, int dsos, String Msg, HashMap<String, Object> hashmap) throws JSONException {
        if (src == null || AppGlobals.currentUser == null) {
            ToastUtil.showToastWithContext(AppGlobals.appContext, "聊天发送对象为空，请重新登录");
            return;
        }
        JSONObject jsonBuilder = new JSONObject();
        jsonBuilder.put("msghead", buildHead(msgId));
        JSONObject msgbody = new JSONObject();
        msgbody.put("srcuid", src.getUid());
        // chat_path, the serialized ScreenHelper items, is sent only when the current user is not
        // in stealth mode.
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getStealthState() != 1) {
            String json = new Gson().toJson(ScreenHelper.INSTANCE.getItems() );
            msgbody.put("chat_path", new JSONArray(json));
        }
        msgbody.put("loveTagStyle", LoveTagStyleHolder.INSTANCE.getStyle());
        String headNickName = src.getNickname();
        if (src.getStealthState() == 1) {
            headNickName = "神秘人";
        }

        // buildSelfUserJson never returns null, so "src" gets the user object here.
        JSONObject srcuser = buildSelfUserJson();
        if (srcuser != null) {
            msgbody.put("src", srcuser);
        } else {
            msgbody.put("src", 0);
        }

        msgbody.put("srcnickname", headNickName);
        // srclevel is computed by ChatSendController from the current user and the room.
        msgbody.put("srclevel", ChatSendController.getDisplayLevel(AppGlobals.currentUser, roomInfo));
        msgbody.put("srcVipId", src.getVipId());
        // Guard and love values come from roomInfo, not from src.
        msgbody.put("srcGuardId", roomInfo.getGuardId());
        msgbody.put("srcGuardLevel", roomInfo.getGuardLevel());
        msgbody.put("srcLoveLevel", roomInfo.getLoveLevel());
        msgbody.put("srcDan", src.getDan());
        msgbody.put("srcGrade", src.getGrade());
        //星级
        msgbody.put("srcGradeStar", src.getSrcGradeStar());

        if (AppGlobals.currentUser != null) {
            msgbody.put("srcLoveTitle", AppGlobals.currentUser.getSrcLoveTitle());
            msgbody.put("srcLoveBadge", AppGlobals.currentUser.getSrcLoveBadge());
            // JSONObject.put replaces an existing key, so this srcLoveLevel overwrites the
            // roomInfo value put a few lines above.
            msgbody.put("srcLoveLevel", AppGlobals.currentUser.getSrcLoveLevel());
            // 账号为1~7位时才附带
            String accountid = AppGlobals.currentUser.getAccountid();
            // Only ids of 1 to 7 characters are attached, e.g. "1234567" is sent while "12345678"
            // is left out.
            if (!TextUtils.isEmpty(accountid) && accountid.length() >= 1 && accountid.length() <= 7)
                msgbody.put("accountid", accountid);
        }
        msgbody.put("srcos", 1);//0为ios,1为android
        // dst must be non-null; a uid of 0 means no target, so "dst" becomes 0 and the dst profile
        // fields are omitted.
        msgbody.put("dstuid", dst.getUid());
        if (dst.getUid() != 0) {
            String dstNickName = dst.getNickname();
            if (dst.getStealthState() == 1) {
                dstNickName = "神秘人";
            }

            JSONObject dstuser = buildUserJson(dst);
            if (dstuser != null) {
                msgbody.put("dst", dstuser);
            } else {
                msgbody.put("dst", 0);
            }
            msgbody.put("dstnickname", dstNickName);
            msgbody.put("dstlevel", dst.getWealthlevel());
            msgbody.put("dstVipId", dst.getVipId());
            msgbody.put("dstGuardId", dst.getGuardId());
            msgbody.put("dstGuardLevel", dst.getGuardLevel());
            msgbody.put("dstLoveLevel", dst.getLoveLevel());
            msgbody.put("dstDan", dst.getDan());//勋章
            msgbody.put("dstGrade", dst.getGrade());//等级
            msgbody.put("dstGradeStar", dst.getDstGradeStar());
        } else {
            msgbody.put("dst", 0);
        }
        // A dsos of -1 means the target OS is unknown and dstos is left out.
        if (dsos != -1) {
            msgbody.put("dstos", dsos);
        }
        msgbody.put("content", Msg);
        msgbody.put("srcPictureCard", src.getPictureState());
        // Message id 3 also gets transmode 1 in its head from buildHead.
        if (msgId == 3) {
            msgbody.put("isVipSeat", src.getIsVipSeat());
        }
        // Extras go in last, so a key such as "content" replaces the value set earlier; entries
        // with a null key or value are skipped.
        if (hashmap != null && hashmap.size() > 0) {
            Iterator<Map.Entry<String, Object>> iterator = hashmap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                if (entry.getKey() != null && entry.getValue() != null) {
                    msgbody.put(entry.getKey(), entry.getValue());
                }
            }
        }

        jsonBuilder.put("msgbody", msgbody);
        sendToServer(jsonBuilder);
        // The text has already been written, so swapping the head for id -33 affects only the copy
        // echoed to the UI Handler and the debug log below.
        if((msgId == 3) && src.getUid() == AppGlobals.currentUser.getUid()){
            jsonBuilder.put("msghead", buildHead(-33));
            sendToHandler(jsonBuilder);
        }
        LogUtil3.debug("sendMessage ----- " + jsonBuilder);
    }


    /**
     * Builds the head shared by all outgoing messages, e.g. buildHead(3) gives msgid 3, the room
     * rid, the uid and transmode 1; every other id gets transmode 0.
     */
    private JSONObject buildHead(int msgId) throws JSONException {
        long uid = userInfo == null ? Long.valueOf(roomInfo.getUid()) : userInfo.getUid();
        JSONObject headBuilder = new JSONObject();
        headBuilder.put("msgid", msgId);
        headBuilder.put("rid", roomInfo.getRid());
        headBuilder.put("uid", uid);
        if (msgId == 3) {
            headBuilder.put("transmode", 1);
        } else {
            headBuilder.put("transmode", 0);
        }
        return headBuilder;
    }

    /**
     * Converts to a string on this thread, so later changes to msgObject do not reach the posted
     * message.
     */
    private void sendToHandler(JSONObject msgObject) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = 80000;
            message.obj = msgObject.toString();
            handler.sendMessage(message);
        }
    }

    public void sendMessage(int msgId, UserBase src, UserBase dst, int dsos, String Msg, int isFly) throws JSONException {
        // Text with a fly flag but no emoji or emotion fields.
        sendMessage(msgId, src, dst, dsos, Msg, null, null, null, isFly);
    }

    /**
     * 表情
     */
    public void sendMessage(int msgId, UserBase src, UserBase dst, int dsos, String Msg, String emojiId, String emojiH, String emojiW, int isFly) throws JSONException {
        // Emoji text without an emotion.
        sendMessage(msgId, src, dst, dsos, Msg, emojiId, emojiH, emojiW, null, isFly);
    }

    /**
     * 发送文字
     *
     * @throws JSONException
     */
    public void sendMessage(int msgId, UserBase src, UserBase dst, int dsos, String Msg, String emojiId, String emojiH, String emojiW, EmotionBean emotionBean, int isFly) throws JSONException {
        // 判览发送人对象
        if (src == null || AppGlobals.currentUser == null) {
            // Main chat builder; compared with the extras overload it adds isFly, emoji fields and
            // emotion fields but accepts no extra map. A null src or no current user shows a toast
            // and returns without sending.
            ToastUtil.showToastWithContext(AppGlobals.appContext, "聊天发送对象为空，请重新登录");
            return;
        }
        JSONObject jsonBuilder = new JSONObject();
        jsonBuilder.put("msghead", buildHead(msgId));
        JSONObject msgbody = new JSONObject();
        msgbody.put("srcuid", src.getUid());
        // 没有神秘乘坐
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getStealthState() != 1) {
            String json = new Gson().toJson(ScreenHelper.INSTANCE.getItems() );
            msgbody.put("chat_path",new JSONArray(json));
        }
        // 爱心样式
        msgbody.put("loveTagStyle", LoveTagStyleHolder.INSTANCE.getStyle());
        // 获取用户名（开启神秘乘坐为神秘人）
        String headNickName = src.getNickname();
        if (src.getStealthState() == 1) {
            headNickName = "神秘人";
        }
        // 设置用户对象
        JSONObject srcuser = buildSelfUserJson();
        if (srcuser != null) {
            msgbody.put("src", srcuser);
        } else {
            msgbody.put("src", 0);
        }

        msgbody.put("srcnickname", headNickName);        //昵称
        msgbody.put("srclevel", ChatSendController.getDisplayLevel(AppGlobals.currentUser, roomInfo));  //等级
        msgbody.put("srcVipId", src.getVipId());        //vip等级
        msgbody.put("srcGuardId", roomInfo.getGuardId());    //守护
        msgbody.put("srcGuardLevel", roomInfo.getGuardLevel());
        msgbody.put("srcLoveLevel", roomInfo.getLoveLevel());  //亲密度
        msgbody.put("srcDan", src.getDan());        //勋章
        msgbody.put("srcGrade", src.getGrade());
        msgbody.put("srcGradeStar", src.getSrcGradeStar());
        if (AppGlobals.currentUser != null) {
            msgbody.put("srcLoveTitle", AppGlobals.currentUser.getSrcLoveTitle());
            msgbody.put("srcLoveBadge", AppGlobals.currentUser.getSrcLoveBadge());
            msgbody.put("srcLoveLevel", AppGlobals.currentUser.getSrcLoveLevel());
            // 账号为1~7位时才附带
            String accountid = AppGlobals.currentUser.getAccountid();
            if (!TextUtils.isEmpty(accountid) && accountid.length() >= 1 && accountid.length() <= 7)
                msgbody.put("accountid", accountid);
        }
        // Unlike the other fields it is always present, 0 when the caller gave no flag.
        msgbody.put("isFly", isFly);
        msgbody.put("srcos", 1);//0为ios,1为android
        msgbody.put("dstuid", dst.getUid());
        if (dst.getUid() != 0) {
            String dstNickName = dst.getNickname();
            if (dst.getStealthState() == 1) {
                dstNickName = "神秘人";
            }

            JSONObject dstuser = buildUserJson(dst);
            if (dstuser != null) {
                msgbody.put("dst", dstuser);
            } else {
                msgbody.put("dst", 0);
            }
            msgbody.put("dstnickname", dstNickName);
            msgbody.put("dstlevel", dst.getWealthlevel());
            msgbody.put("dstVipId", dst.getVipId());
            msgbody.put("dstGuardId", dst.getGuardId());
            msgbody.put("dstGuardLevel", dst.getGuardLevel());
            msgbody.put("dstLoveLevel", dst.getLoveLevel());
            msgbody.put("dstDan", dst.getDan());//勋章
            msgbody.put("dstGrade", dst.getGrade());//等级
            msgbody.put("dstGradeStar", dst.getDstGradeStar());
        } else {
            msgbody.put("dst", 0);
        }
        if (dsos != -1) {
            msgbody.put("dstos", dsos);
        }
        msgbody.put("content", Msg);
        // An empty emojiId leaves the key out.
        if (!TextUtils.isEmpty(emojiId)) {
            msgbody.put("emojiId", emojiId);
        }
        msgbody.put("srcPictureCard", src.getPictureState());
        // Size is sent only as a pair, e.g. height "40" with an empty width sends neither.
        if (!TextUtils.isEmpty(emojiH) && !TextUtils.isEmpty(emojiW)) {
            msgbody.put("emojih", emojiH);
            msgbody.put("emojiw", emojiW);
        }
        // Emotion fields are copied only when an EmotionBean is supplied.
        if (emotionBean != null) {
            msgbody.put("emotionId", emotionBean.emotionId);
            msgbody.put("emotionType", emotionBean.emotionType);
            msgbody.put("emotionResult", emotionBean.emotionResult);
        }
        if (msgId == 3) {
            msgbody.put("isVipSeat", src.getIsVipSeat());
        }
        jsonBuilder.put("msgbody", msgbody);
        sendToServer(jsonBuilder);
        // Chats the current user sends with id 3 are echoed locally with head id -33 after the
        // server write.
        if((msgId==3)&&src.getUid()==AppGlobals.currentUser.getUid()){
            jsonBuilder.put("msghead", buildHead(-33));
            sendToHandler(jsonBuilder);
        }
        LogUtil3.debug("sendMessage ----- " + jsonBuilder);
    }

    /**
     * Builds {"user": {...}} for another user, such as a chat target, the same way as
     * buildSelfUserJson but from the given user. badgeNew here comes from getTaskBadge entries
     * with status 2, and no credit level is set. Returns null only for a null user; a
     * JSONException is printed and the partly built object is returned.
     */
    private JSONObject buildUserJson(UserBase user) {
        JSONObject otherUserJson = new JSONObject();
        Gson gsonUser = new GsonBuilder().create();
        if (user != null) {
            SendInfoBean sendInfoBean = new SendInfoBean();
            sendInfoBean.setWealth(user.getWealth());
            sendInfoBean.setManagerLevel(user.getManagerLevel());
            sendInfoBean.setAccountid(user.getAccountid());
            sendInfoBean.setCredit(user.getCredit());
            sendInfoBean.setLoveBadge(user.getSrcLoveBadge());
            sendInfoBean.setLoveTitle(user.getSrcLoveTitle());
            sendInfoBean.setStar(user.getStar());
            sendInfoBean.setStealthCard(user.getStealthState());
            sendInfoBean.setIdentity(user.getIdentity());
            List<TaskBadge> selTaskBadgelist = new ArrayList<>();
            if (user.getTaskBadge() != null) {
                for (int i = 0; i < user.getTaskBadge().size(); i++) {
                    if (user.getTaskBadge().get(i).getStatus() == 2) {
                        selTaskBadgelist.add(user.getTaskBadge().get(i));
                    }
                }
            }
            String badgejson = new Gson().toJson(user.getBadge());
            // The filtered list is never null, so this is at least "[]".
            String badgeNewJson = new Gson().toJson(selTaskBadgelist);
            String otherjson = gsonUser.toJson(sendInfoBean);
            try {
                JSONObject otherUser;
                if (!TextUtils.isEmpty(otherjson) && !otherjson.equals("null")) {
                    otherUser = new JSONObject(otherjson);
                } else {
                    otherUser = new JSONObject("[]");
                }
                if (!TextUtils.isEmpty(badgeNewJson) && !badgeNewJson.equals("null")) {
                    otherUser.put("badgeNew", new JSONArray(badgeNewJson));
                    // The same JSONObject is stored before "badge" is added, so the badge array
                    // still appears in the result.
                    otherUserJson.put("user", otherUser);
                } else {
                    otherUser.put("badgeNew", new JSONObject("[]"));
                    otherUserJson.put("user", otherUser);
                }

                // A null badge list becomes "null" and the key is omitted.
                if (!TextUtils.isEmpty(badgejson) && !badgejson.equals("null")) {
                    otherUser.put("badge", new JSONArray(badgejson));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            return null;
        }
        return otherUserJson;
    }


    /**
     * Sends a head-only message with an empty body, using the same transmode rule as buildHead.
     */
    public void sendSimpleMessage(int msgID) throws JSONException {
        JSONObject jsonBuilder = new JSONObject();
        jsonBuilder.put("msghead", buildHead(msgID));
        jsonBuilder.put("msgbody", new JSONObject());
        sendToServer(jsonBuilder);
    }

    private void sendToServer(JSONObject json) {
        try {
            // Each message is one JSON text ended by "\r\n". Before connect() has created a
            // connection, connection is null; the exception is caught here and message 1 is posted.
            boolean result = connection.send(json.toString() + "\r\n");
            // A false result and a thrown exception both end by posting message 1, so
            // CallbackHandler handles every write failure the same way; only the false case also
            // records a statistics event.
            if (!result) {
                callbackHandler.sendEmptyMessage(1);
                LogUtil2.error("sendMsgToServer()");
                StatisticsUtil.recordEventWithLog("80001");
            }
        } catch (Exception e) {
            e.printStackTrace();
            callbackHandler.sendEmptyMessage(1);
        }
    }

    /**
     * An existing connection is closed before replacing it. With an empty g_ip nothing is
     * created and the field stays null.
     */
    public void connect() {
        if (connection != null) {
            connection.close();
            connection = null;
        }
        try {
            // roomInfo must be set by init first, since its gateway fields are read here.
            if (!TextUtils.isEmpty(roomInfo.getG_ip()) ) {
                connection = new SocketConnection();
                int port = defaultPort;
                // The room's port wins over 8081, e.g. g_port "9000" connects to 9000; 80002 is
                // posted only in that case.
                if (!TextUtils.isEmpty(roomInfo.getG_port())) {
                    port = Integer.parseInt(roomInfo.getG_port());
                    handler.sendEmptyMessage(80002);
                }
                // The connect runs on a ThreadPoolManager thread, so this method returns before
                // the socket is open; if the port fails to parse, the exception is printed and no
                // ConnectTask runs.
                ConnectTask connectTask = new ConnectTask(connection, bootstrap, roomInfo.getG_ip(), port);
                ThreadPoolManager.getInstance().execute(connectTask);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理发送失败的回调
     */
    static class CallbackHandler extends Handler {
        /**
         * A soft reference, so the handler holds the manager without being what keeps it alive.
         */
        private final SoftReference<ClientManager> clientRef;

        public CallbackHandler(ClientManager clientManager) {
            clientRef = new SoftReference<>(clientManager);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // clientRef is set in the constructor, so the null check only guards the referent,
            // which get() returns as null once it is cleared.
            super.handleMessage(msg);
            if (clientRef == null) {
                return;
            }
            ClientManager clientManager = clientRef.get();
            if (clientManager == null) {
                return;
            }
            switch (msg.what) {
                // Message 1, posted by sendToServer on a failed write, fetches the current room's
                // info again and passes the result to a RoomInfoForwarder tied to this handler and
                // manager; other values are ignored.
                case 1:
                    //发送失败重新连接
                    RoomWidgetController.fetchRoomInfo(clientManager.roomInfo, new RoomInfoForwarder(this, clientManager));
                    break;
                default:
                    break;
            }
        }
    }



}
