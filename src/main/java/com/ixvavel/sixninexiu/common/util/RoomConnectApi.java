/*
 * Static helpers for voice-connect actions in a room. Each request method posts a few form fields
 * to a fixed audoconnectV2 endpoint, passes the response to its own handler class and returns
 * nothing. encodeRoomId instead turns a numeric room id into a string and asks VoiceConnectManager
 * whether the user is on a mic.
 */
package com.ixvavel.sixninexiu.common.util;

import com.loopj.android.http.RequestParams;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;

public class RoomConnectApi {

	/**
	 * Serves as the log tag in postSpeakCallback.
	 */
	static String scheme = "http";
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;
	public static int selectedMic = -1;

	public static void cancelConnectRequest(String roomId){
		NSAsyncHttpClient asyncHttpClient = NSAsyncHttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("rid",roomId);
		asyncHttpClient.postParams("https://api.liveroom.example/live/audoconnectV2/cancelRequest", params,
				new CancelRequestResponseHandler());
	}

	public static void reportExitConnect(String rid) {
		// Without a logged-in user, no exit report is sent.
		if(AppGlobals.currentUser == null){
			return;
		}
		NSAsyncHttpClient asyncHttpClient = NSAsyncHttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("rid", rid);
		params.put("actRes", 1);
		params.put("actType", 1);
		asyncHttpClient.postParams("https://api.liveroom.example/live/audoconnectV2/exitConnectReport", params,
				new ExitConnectReportHandler());
	}

	public static void postSpeakCallback(String rid, int speaker, int type) {
		LogUtil2.debug(scheme, "postSpeakCallBack micNum = " + speaker);
		RequestParams params = new RequestParams();
		params.put("rid", rid);
		params.put("micNum", speaker);
		params.put("type", type);
		NSAsyncHttpClient asyncHttpClient = NSAsyncHttpClient.getInstance();
		// Unlike the other requests, this one builds a plain RequestParams and sends it with post
		// rather than postParams.
		asyncHttpClient.post("https://api.liveroom.example/live/audoconnectV2/speakCallback", params,new SpeakCallbackHandler());
	}

	public static boolean encodeRoomId(long rid) {
		// Appending "" gives the decimal text, so 12345L becomes "12345".
		String roomId = rid + "";
		return VoiceConnectManager.isUserOnMic(roomId);
	}

	public static void clearMicScore(String rid) {
		NSAsyncHttpClient asyncHttpClient = NSAsyncHttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("rid",rid);
		asyncHttpClient.postParams("https://api.liveroom.example/live/audoconnectV2/cleanUserMicScore", params,new CleanMicScoreResponseHandler());
	}
}
