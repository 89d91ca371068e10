/*
 * Runs the client side of voice mic-connect in a room: one lazily created manager holds the room
 * id, the local seat number and an audio engine, and reports seat changes to HTTP endpoints.
 * Server push messages enter through onConnectMessage, which updates the seat and engine role and
 * may call the report methods. Delayed reports are posted to uiHandler and come back into
 * reportHostAction or reportExitConnect. Seat 0 is the host path: startHostLive sets it, and only
 * that seat runs the periodic heartbeat. roomId is set by joinRoom, startHostLive or a type 19
 * message, and every request sends it as rid.
 */
package com.ixvavel.sixninexiu.thirdfunc.micconnect;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.UserChecks;
import com.ixvavel.sixninexiu.thirdfunc.AgoraListener;
import com.ixvavel.sixninexiu.thirdfunc.agora.AgoraManager;

import java.lang.ref.SoftReference;
import java.util.Timer;
import java.util.TimerTask;

public class MicConnectManager {

    public boolean autoConnect = true;
    private static MicConnectManager instance = null;
    final static String TAG = "l";

    static final int MSG_MIC_RESULT = 5003;
    static final int MSG_MIC_EXIT = 5004;
    private static final int MIC_ACTIVE_TYPE = 2;
    /**
     * -1 means no seat: release sets it, and reportHostAction skips its request for it. 0 is the
     * host seat, set by startHostLive and reported to setHostLiveReport.
     */
    int micNum = -1;                        //mic label num
    /**
     * Soft reference, so the listener can be reclaimed under memory pressure unless the caller
     * keeps its own strong reference.
     */
    SoftReference<MicConnectListener> listenerRef;
    String roomId = "";

    public int micStatus = 0, micRequestStatus = 0;
    public int micSpeakStatus = 0;
    AgoraManager engine;
    private TimerTask heartbeatTask;
    /**
     * Made at construction, nulled by stopMicHeartBeat and rebuilt by startMicHeartBeat when
     * needed.
     */
    private Timer heartbeatTimer = new Timer();

    private MicConnectManager() {}

    /**
     * Asks for a renewed token for the current roomId. The reply goes to AgoraTokenHandler, which
     * is given this manager.
     */
    final void requestAgoraToken() {
        NSAsyncHttpClient httpClient = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        params.put("renew", 1);
        httpClient.getWithParams("https://api.example/live/audoconnectV2/getAgoraToken", params,new AgoraTokenHandler(this));
    }

    /**
     * The engine is fetched and initialised only once per manager. The event listener is attached
     * again on every call, so joinRoom always routes callbacks to this manager.
     */
    private void ensureEngine() {
        if (engine == null) {
            engine = AgoraManager.getInstance();
            engine.initEngine();
        }
        engine.setEventListener(engineCallback);
    }

    /**
     * Created on first use. Because release clears instance, the next call after release builds a
     * new manager with a new handler and timer.
     */
    public static MicConnectManager getInstance() {
        if (instance == null) {
            synchronized (MicConnectManager.class) {
                if (instance == null) {
                    instance = new MicConnectManager();
                }
            }
        }
        return instance;
    }

    /**
     * The heartbeat timer is stopped on every seat, since it exists from construction. The seat is reset
     * before the engine leaves, so the role change still reaches it. Clearing the handler drops
     * pending delayed reports and makes later sends no-ops.
     */
    public void release() {
        LogUtil2.a(TAG, "releaseData");
        ConnectVoiceInfo.myRequsetStatus = -1;
        stopMicHeartBeat();
        setMicNum(-1);
        if (engine != null) {
            engine.leave();
            engine.release();
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        // Dropping the singleton means later getInstance calls do not reuse this torn-down state.
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Uses SixNineClient rather than NSAsyncHttpClient. The reply goes to HeartLiveHandler with
     * this manager.
     */
    public void sendHeartbeat() {
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        client.getAsync("https://api.example/live/audoconnectV2/setHeartLive", params, new HeartLiveHandler(this));
    }

    public void startMicHeartBeat() {
        // Only the host seat (0) sends heartbeats; any other seat, including -1, returns without
        // scheduling.
        if (micNum != 0) {
            return;
        }
        // Stopping first keeps at most one heartbeat task alive when start is called twice.
        stopMicHeartBeat();
        heartbeatTask = new HeartbeatTask(this);
        // A cancelled java.util.Timer cannot schedule again, and stopMicHeartBeat nulls it, so a
        // fresh Timer is needed here.
        if (heartbeatTimer == null) {
            heartbeatTimer = new Timer();
        }
        // First heartbeat after 10 000 ms, then every 30 000 ms.
        heartbeatTimer.schedule(heartbeatTask, 10 * 1000, 30 * 1000);
    }

    public void stopMicHeartBeat() {
        LogUtil2.b("startMicHeartBeat", "-stopMicHeart-------");
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
        }
        if (heartbeatTask != null) {
            heartbeatTask.cancel();
        }
        heartbeatTimer = null;
        heartbeatTask = null;
    }

    public void joinRoom(String roomId) {
        // Stored before joining, so later reports carry this room id.
        this.roomId = roomId;
        ensureEngine();
        engine.joinChannel(roomId, false);
    }

    public void setVoiceLevel(int level) {
        if (engine == null) return;
        engine.setPlaybackVolume(level);
    }

    public void stopEngine() {
        if (engine == null) return;
        engine.exitAsBroadcaster();
    }

    public interface MicConnectListener {
        void onMicChanged(int status);

        void onSpeechResult(String total, float speakerNum, int voiceLevel);

    }

    public String getRoomId() {
        return roomId;
    }

    @SuppressLint("HandlerLeak")
    Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            switch (msg.what) {
                // These Bundle keys must match the ones written by sendReportMessage. MSG_MIC_EXIT
                // reads the keys from sendActionMessage.
                case MSG_MIC_RESULT:
                    int actRes = data.getInt("actRes");
                    String remark = data.getString("remark");
                    int micNum = data.getInt("micNum");
                    reportHostAction(micNum, actRes, remark);
                    break;
                case MSG_MIC_EXIT:
                    int micNum2 = data.getInt("micNum");
                    int actRes2 = data.getInt("actRes");
                    int actType = data.getInt("actType");
                    reportExitConnect(micNum2, actRes2, actType);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Passes level to the engine's default audience role and turns broadcasting off. A type 18
     * message calls it with 2.
     */
    public void setRemoteVolume(int level) {
        if (engine == null) return;
        engine.setDefaultAudienceRole(level);
        engine.setBroadcasting(false);
    }

    public void setListener(MicConnectListener listener) {
        this.listenerRef = new SoftReference<MicConnectListener>(listener);
    }

    public void reset() {

    }

    /**
     * Reports the current seat with actRes fixed at 1. The callback is told whether the mode was
     * opened, plus the seat and actType.
     */
    public void reportQuietMode(int micNum, boolean open, int actType) {
        String url = "";
        if (open) {
            url = "https://api.example/live/audoconnectV2/openQuietReport";
        } else {
            url = "https://api.example/live/audoconnectV2/closeQuietReport";
        }
        NSAsyncHttpClient httpClient = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        params.put("micNum", micNum);
        params.put("actRes", 1);
        params.put("actType", actType);
        httpClient.postParams(url, params, new UpMicResponseHandler(this, open, micNum, actType));
    }

    public int getMicNum() {
        return micNum;
    }

    /**
     * Also pushes the seat to the engine as its role mode, so a seat change reaches audio
     * immediately when an engine exists.
     */
    public void setMicNum(int micNum) {
        LogUtil2.a("AudienceDialogs 3 : ",micNum+"");
        this.micNum = micNum;
        if (engine != null) {
            engine.setRoleMode(micNum);
        }
    }

    public void reportHostAction(int micNum, int actRes, String remark) {
        // Results 1 and 2 send no request; they only apply the seat to the engine and start
        // broadcasting. A seat of -1 leaves the role mode unchanged.
        if (actRes == 1 || actRes == 2) {
            if (engine != null) {
                if (micNum != -1) {
                    engine.setRoleMode(micNum);
                }
                engine.setBroadcasting(true);
            }
            return;
        }
        // For any other result, nothing is reported without a seat.
        if (micNum == -1) return;
        String url = "";
        // For example, actRes 0 on seat 0 posts to setHostLiveReport, while actRes 0 on seat 3
        // posts to acceptRequestReport.
        if (micNum == 0) {
            url = "https://api.example/live/audoconnectV2/setHostLiveReport";
        } else {
            url = "https://api.example/live/audoconnectV2/acceptRequestReport";
        }

        NSAsyncHttpClient httpClient = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        params.put("actRes", actRes);
        params.put("remark", remark);
        httpClient.postParams(url, params, new MicApplyResponseHandler(this, url, actRes, micNum, remark));

    }

    /**
     * The seat becomes 0 before the request, so the engine switches role at once. The location
     * fields are read from application-wide statics.
     */
    public void startHostLive(String roomId) {
        this.roomId = roomId;
        setMicNum(0);

        NSAsyncHttpClient httpClient = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", this.roomId);
        params.put("slogan", "");
        params.put("location", ZalvoTiaApplication.province);
        params.put("province", ZalvoTiaApplication.province);
        params.put("latitude", ZalvoTiaApplication.latitude);
        params.put("longitude", ZalvoTiaApplication.longitude);
        httpClient.getWithParams("https://api.example/live/audoconnectV2/setHostLiveAction", params, new HostLiveActionHandler(this));
    }

    void reportExitConnect(final int micNum, final int actRes, final int actType) {
        // Without a logged-in user, no exit report is sent.
        if (AppGlobals.currentUser == null) return;
        NSAsyncHttpClient httpClient = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        params.put("micNum", micNum);
        params.put("actRes", actRes);
        params.put("actType", actType);
        httpClient.postParams("https://api.example/live/audoconnectV2/exitConnectReport", params, new ExitConnectHandler(this, micNum, actRes, actType));
    }

    /**
     * Only messages with no srcuid (0) are acted on.
     */
    public void onConnectMessage(ChatMessage message) {
        ConnectVoiceInfo voiceLianMaiInfo = message.getVoiceLianMaiInfo();
        if (UserChecks.isNull(voiceLianMaiInfo)) return;
        // Type 14 messages are handled without being logged.
        if (voiceLianMaiInfo.type != 14)
            LogUtil2.a(TAG, "mConnectVoiceInfo = " + voiceLianMaiInfo.toString());
        if (voiceLianMaiInfo.srcuid == 0) {
            switch (voiceLianMaiInfo.type) {
                case 16:
                    //进入安静模式
                    reportQuietMode(micNum, true, 2);
                    break;
                case 17:
                    //关闭安静模式
                    reportQuietMode(micNum, false, 2);
                    break;
                case 18:
                    setRemoteVolume(2);
                    break;
                case 9:
                    // A type 9 message moves the seat to srcNewMicNum unless srcMicNum is -1.
                    if (voiceLianMaiInfo.srcMicNum != -1) {
                        this.micNum = voiceLianMaiInfo.srcNewMicNum;
                        setMicNum(this.micNum);
                    }

                    break;
                case 19: {
                    // 直接上报上麦成功
                    int srcMicNum = voiceLianMaiInfo.srcMicNum;
                    // A source seat of -1 or 0 keeps the current seat. A nonzero rid replaces
                    // roomId as its decimal string.
                    if (srcMicNum != -1) {
                        if (srcMicNum != 0) {
                            this.micNum = srcMicNum;
                            setMicNum(this.micNum);
                        }
                    }
                    if (voiceLianMaiInfo.rid != 0)
                        roomId = voiceLianMaiInfo.rid + "";
                    // actRes 1 takes the no-request branch. For srcMicNum 3, the seat becomes 3,
                    // the engine gets role 3 and starts broadcasting, and no HTTP call is made.
                    reportHostAction(this.micNum, 1, "ResultCode{mCode=0, mMsg='直接上报上麦成功'}");
                    break;
                }
            }
        }
    }


    // 延迟3秒发送上报消息
    final void sendReportMessage(int what, String rid, int micNum, int actRes, String remark) {
        // Builds an MSG_MIC_RESULT-style payload whose actRes, remark and micNum keys are read
        // back by uiHandler.
        Message message = Message.obtain();
        message.what = what;
        Bundle bundle = new Bundle();
        bundle.putString("rid", rid);
        bundle.putInt("micNum", micNum);
        bundle.putInt("actRes", actRes);
        bundle.putString("remark", remark);
        message.setData(bundle);
        if (uiHandler != null)
            uiHandler.sendMessageDelayed(message, 3000);
    }

    /**
     * Carries the keys the MSG_MIC_EXIT branch reads, and is dispatched after 3000 ms.
     */
    final void sendActionMessage(int what, int micNum, int actRes, int actType) {
        Message message = Message.obtain();
        message.what = what;
        Bundle bundle = new Bundle();
        bundle.putInt("actRes", actRes);
        bundle.putInt("micNum", micNum);
        bundle.putInt("actType", actType);
        message.setData(bundle);
        if (uiHandler != null)
            uiHandler.sendMessageDelayed(message, 3000);
    }

    public void setMicMuted(boolean b) {
        if (engine == null) return;
        engine.setAutoMode(b);
    }

    public void setSpeakerVolume(int level) {
        // The level goes to the engine's recording volume; playback volume is set by
        // setVoiceLevel.
        if (engine != null)
            engine.setRecordingVolume(level);
    }

    /**
     * One listener per manager, bound to this instance. It is created by the field initializer, so
     * it exists before ensureEngine can attach it.
     */
    private AgoraListener engineCallback = new RtcEventListener(this);
}
