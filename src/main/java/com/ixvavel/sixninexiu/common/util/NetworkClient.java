/*
 * Keeps one shared Netty socket client for a live room. init stores the user, room and UI handler.
 * connect opens a connection to the room's game ip and port on a pool thread. login sends a JSON
 * login packet and starts a 30-second heartbeat. Each outgoing message is a JSON object with
 * "msghead" and "msgbody", written as one line ending in CRLF, and a failed write triggers a
 * reconnect. init and connect must run before login or sendPacket, which read roomInfo, the
 * connection and the cached uid.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.lib.socket.ConnectTask;
import com.ixvavel.sixninexiu.lib.socket.SocketConnection;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkClient {
    /**
     * Besides the name, this value is the message code sent to the handler when the room's port
     * cannot be parsed.
     */
    public static final int defaultPort = 6001;

    private final int port = 8002;
    private Bootstrap bootstrap;
    private static NetworkClient instance;
    private int gamePort;
    Handler handler;
    private SocketConnection connection;
    /**
     * Used both as the delay before the first heartbeat and as the period between beats, in
     * milliseconds (30 s).
     */
    private   final int HEARTBEAT_INTERVAL = 1000*30;
    private final int timeout = 1000 * 30;
    private Timer heartbeatTimer;
    private TimerTask heartbeatTask;
    private long uid;
    private String nickname;
    private UserBase userInfo;
    private RoomInfo roomInfo;
    
    /*
     * 
     * 单例
     * 
     * */
    public static NetworkClient getInstance() {
        if (instance == null) {
            instance = new NetworkClient();
        }
        

        return instance;
    }
    private int bufferSize =8192;
    private NetworkClient() {
        super();
        // -1 marks that no valid game port is known; connect sets it back to -1 when parsing
        // fails.
        gamePort = -1;
        
        // The bootstrap is configured once with TCP options and a shared NIO event loop group;
        // each connect reuses it, and ChannelInit sets up the channel pipeline with a reference to
        // this client.
        this.bootstrap = new Bootstrap();
       this.bootstrap.channel(NioSocketChannel.class);
        this.bootstrap.option(ChannelOption.SO_KEEPALIVE, Boolean.valueOf(true));
        this.bootstrap.option(ChannelOption.SO_BACKLOG, 10000);
        this.bootstrap.option(ChannelOption.SO_REUSEADDR, Boolean.valueOf(true));
        this.bootstrap.option(ChannelOption.TCP_NODELAY, Boolean.valueOf(true));
        this.bootstrap.option(ChannelOption.SO_LINGER, 0);
        this.bootstrap.option(ChannelOption.SO_RCVBUF, Integer.valueOf(bufferSize));
        this.bootstrap.option(ChannelOption.SO_SNDBUF, Integer.valueOf(bufferSize));
        NioEventLoopGroup workerGroup = new NioEventLoopGroup();
        this.bootstrap.group(workerGroup);
        ChannelInit initializer = new ChannelInit(this);
        this.bootstrap.handler(initializer);
        
    }
    public void release(){
		LogUtil2.debug("exit ------");
		stopHeartbeat();
		if (connection != null) {
			connection.close();
		}
		// Pending callbacks are dropped and the handler cleared, so init must supply a new handler
		// before connect, which posts to it on a bad port.
		if (this.handler != null) {
			this.handler.removeCallbacksAndMessages(null);
			this.handler = null;
		}
    }
    
    /**
     * 登录房间
     */
    public void login(){
        try{
            // uid is cached here and reused by sendPacket for its head, so login has to precede
            // sendPacket for the packets to carry the user's id.
            uid = userInfo.getUid();
            nickname = userInfo.getNickname();
            JSONObject jsobj = new JSONObject();
			JSONObject head = buildHead(110, roomInfo.getRid() + "", uid);

			JSONObject body = new JSONObject();
			body.put("token",roomInfo.getRoomtoken());
			body.put("uid", uid);
			body.put("msgid", 110);
			body.put("nickname",nickname );
			body.put("os",1);
			jsobj.put("msghead", head);
			jsobj.put("msgbody", body);
			send(jsobj);
			startHeartbeat();
        }catch(JSONException e){
            e.printStackTrace();
        }
    }
    
    public void startHeartbeat(){
        // Stopping first means repeated logins replace the timer instead of stacking several
        // heartbeat timers.
        stopHeartbeat();
        heartbeatTask = new PollTask(this);
        heartbeatTimer = new Timer();
        // PollTask runs on the Timer's own thread, first after 30 s and then every 30 s.
        heartbeatTimer.schedule(heartbeatTask, HEARTBEAT_INTERVAL,
        		HEARTBEAT_INTERVAL);
    }
    public void stopHeartbeat(){
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
        }
        if (heartbeatTask != null) {
            heartbeatTask.cancel();
        }
        heartbeatTimer = null;
        heartbeatTask = null;
    }
    
    public void init(UserBase userInfo, Handler newHandler,RoomInfo roomInfo) {
		LogUtil2.debug("init ------");
		this.userInfo = userInfo;
        if (this.handler != newHandler) {
            this.handler = newHandler;
        }
        this.roomInfo = roomInfo;
       
    }
    private JSONObject buildHead(int msgid, String rid, long uid) throws JSONException {
        JSONObject head = new JSONObject();
        head.put("msgid", msgid);
        head.put("rid", rid);
        head.put("uid", uid);
        // transmode is 1 only for msgid 3 and 0 for every other message id.
        if (msgid == 3)
			head.put("transmode", 1);
		else
			head.put("transmode", 0);

        return head;
    }
    
    public void sendPacket(int msgid, String nid, String money, String type) throws JSONException
	{
		JSONObject jsobj = new JSONObject();
		JSONObject head = buildHead(msgid, roomInfo.getRid() + "", uid);
		JSONObject body = new JSONObject();
        
		body.put("nid", nid);
		body.put("money", money);
		body.put("type", type);

		jsobj.put("msghead", head);
		jsobj.put("msgbody", body);


		send(jsobj);
    }
    private  void send(JSONObject object) throws JSONException{
		// On a failed write a new connection is started. The user only sees a toast when the
		// body's "type" is "1" or "2", while the failure event is recorded for all types.
		if (connection.send(object.toString() + "\r\n") == false) {
			StatisticsUtil.recordEventWithLog("80002");
			connect();
			JSONObject body = object.optJSONObject("msgbody");
			String type = body != null ? body.optString("type") : "";
			if ("1".equals(type) || "2".equals(type)) {
				ToastUtils.showToastWithContext(AppGlobals.appContext, "网络连接异常！！！");
				StatisticsUtil.recordEventWithLog("80003");
			}
		}
    }
    /**
     * 连接房间
     */
    public void connect() {
        // An existing connection is closed before a new one replaces it.
        if (connection!= null) {
            connection.close();
			this.connection = null;
        }
        //判断房间连接ip和端口是否为空
		try {
			// Integer.parseInt throws NumberFormatException for a null or non-numeric port, so
			// both end the connect attempt here.
			this.gamePort = Integer.parseInt(roomInfo.getGame12port());
		} catch (NumberFormatException e) {
			this.gamePort = -1;
			handler.sendEmptyMessage(defaultPort);
			return;
		}
        
        //开启连接服务器
        try{
            connection = new SocketConnection();
            // With an empty ip a SocketConnection is still created, but no connect task runs.
            if (!TextUtils.isEmpty(roomInfo.getGame12ip())) {
                ConnectTask t = new ConnectTask(connection, this.bootstrap, roomInfo.getGame12ip(), gamePort);
				// The connect task runs on a pool thread, so connect returns before the socket is
				// actually open.
				ThreadPoolManager.getInstance().execute(t);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
}
