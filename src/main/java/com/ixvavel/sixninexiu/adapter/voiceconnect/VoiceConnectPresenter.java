/*
 * Carries out mic-connect requests and seat actions for one room. Each operation first requires a
 * logged-in user. When the current user acts on their own seat, the operation sends a local
 * broadcast; otherwise it posts an HTTP request whose reply goes to a handler holding this
 * presenter. The handlers read context, roomId and view, write listSize and loadEnded, and report
 * back through the view.
 */
package com.ixvavel.sixninexiu.adapter.voiceconnect;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.adapter.MoreVoiceAnchorAdapter;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.FastClickUtil;
import com.ixvavel.sixninexiu.common.util.UserChecks;

import java.util.List;

/**
 * 处理连麦申请列表和麦位操作（下麦、禁麦、解禁）
 */
public class VoiceConnectPresenter implements VoiceConnectContract.Presenter<MoreVoiceUserInfo> {

    /**
     * These fields are package-private so the response handlers can read and update them; listSize
     * and loadEnded are written only by the request list handler.
     */
    Context context;
    int listSize;
    boolean loadEnded;
    VoiceConnectContract.View2 view;
    String roomId;

    public VoiceConnectPresenter(Context context, VoiceConnectContract.View2 view, String roomId) {
        this.view = view;
        this.roomId = roomId;
        this.context = context;
        // Hands the view this presenter before the constructor returns; all fields are already set
        // by then.
        view.onResult(this);
    }


    @Override
    public void loadRequestList(MoreVoiceAnchorAdapter anchorAdapter, View rv_request_list,
                                List<MoreVoiceUserInfo> requestList, String rid) {
        if (AppGlobals.currentUser == null) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        // The reply replaces requestList's contents in place through RequestListResponseHandler.
        NSAsyncHttpClient.getInstance().get("https://api.voice-live.example/live/audoconnectV2/getRequestList", params,
                new RequestListResponseHandler(this, requestList, anchorAdapter));
    }

    @Override
    public void acceptRequest(MoreVoiceUserInfo userInfo, int position, String rid) {
        // Drops taps repeated too quickly, as judged by FastClickUtil with the value 110, and
        // requests AppUtils deems too frequent, before anything is sent.
        if (FastClickUtil.isFastDoubleClick(110)) return;
        if (AppGlobals.currentUser == null || AppUtils.isOperationTooFrequent()) return;
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        params.put("uid", userInfo.userId);
        NSAsyncHttpClient.getInstance().post("https://api.voice-live.example/live/audoconnectV2/acceptRequestAction", params,
                new AcceptRequestResponseHandler(this, userInfo, position));
    }

    @Override
    public void unmuteMic(MoreVoiceUserInfo userInfo, int position, String operateRid, String currentRid) {
        if (AppGlobals.currentUser == null) {
            return;
        }
        // The isEmpty check keeps Long.valueOf from running on a null or empty uid; a non-empty
        // uid that is not a number would still throw NumberFormatException.
        if (!TextUtils.isEmpty(userInfo.getUid()) && UserChecks.isCurrentUser(Long.valueOf(userInfo.getUid()))) {
            Bundle data = new Bundle();
            // Acting on one's own seat goes through a local broadcast instead of the server;
            // isMute false is what distinguishes this from muteMic's broadcast on the same action.
            data.putInt("micNum", 0);
            data.putInt("actType", 1);
            data.putBoolean("isMute", false);
            //解禁麦序
            BroadcastHelper.getInstance().sendBroadcast("action_more_voice_mic_mute_operation", 1048581, data);
        } else {
            NSRequestParams params = new NSRequestParams();
            // The server call uses currentRid and the seat's micNum, not the user's uid.
            params.put("rid", currentRid);
            params.put("micNum", userInfo.getMicNum());
            NSAsyncHttpClient.getInstance().post("https://api.voice-live.example/live/audoconnectV2/closeQuietAction", params,
                    new UnmuteResponseHandler(this));
        }

    }

    @Override
    public void kickFromMic(MoreVoiceUserInfo userInfo, int position, String rid) {
        if (AppGlobals.currentUser == null) {
            return;
        }
        // Same self check as unmuteMic; the current user leaving their own seat is broadcast with
        // only actType set.
        if (!TextUtils.isEmpty(userInfo.getUid()) && UserChecks.isCurrentUser(Long.valueOf(userInfo.getUid()))) {
            //自己下麦
            Bundle data = new Bundle();
            data.putInt("actType", 1);
            BroadcastHelper.getInstance().sendBroadcast("action_more_voice_mic_down_operation", 1048581, data);
        } else {
            NSRequestParams params = new NSRequestParams();
            params.put("rid", rid);
            // Removing someone else identifies them by uid, sent as micUid, whereas mute and
            // unmute send the seat number.
            params.put("micUid", userInfo.getUid());
            NSAsyncHttpClient.getInstance().post("https://api.voice-live.example/live/audoconnectV2/exitConnectAction", params,
                    new KickMicResponseHandler(this, userInfo, position));
        }

    }

    @Override
    public void muteMic(MoreVoiceUserInfo userInfo, int position, String rid) {
        if (AppGlobals.currentUser == null) {
            return;
        }
        if (!TextUtils.isEmpty(userInfo.getUid()) && UserChecks.isCurrentUser(Long.valueOf(userInfo.getUid()))) {
            //自己禁麦
            Bundle data = new Bundle();
            data.putInt("micNum", 0);
            data.putInt("actType", 1);
            // True here versus false in unmuteMic; the rest of the bundle and the action name
            // match.
            data.putBoolean("isMute", true);
            BroadcastHelper.getInstance().sendBroadcast("action_more_voice_mic_mute_operation", 1048581, data);
        } else {
            NSRequestParams params = new NSRequestParams();
            params.put("rid", rid);
            // Muting another user targets their seat by micNum; the reply goes to
            // MuteResponseHandler.
            params.put("micNum", userInfo.getMicNum());
            NSAsyncHttpClient.getInstance().post("https://api.voice-live.example/live/audoconnectV2/openQuietAction", params,
                    new MuteResponseHandler(this));
        }
    }
}
