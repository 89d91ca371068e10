/*
 * Handles the async room-info response started by NotificationClickReceiver.fetchRoomInfo.
 * parseResponse turns the body into EnterRoomResultInfo, and onSuccess passes that room type,
 * together with the room id it was built with, to the receiver's enterLiveRoom.
 */
package com.ixvavel.sixninexiu.push.receiver;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;

import cz.msebera.android.httpclient.Header;

class RoomInfoResponseHandler extends BaseJsonHttpResponseHandler<EnterRoomResultInfo> {
    final NotificationClickReceiver clickReceiver;
    final Context context;
    final String roomId;

    RoomInfoResponseHandler(NotificationClickReceiver clickReceiver, Context context, String roomId) {
        this.clickReceiver = clickReceiver;
        this.context = context;
        this.roomId = roomId;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(int i, Header[] headers, String s, EnterRoomResultInfo o) {
        // A null result, which comes from a body that would not parse, enters no room.
        if (o != null) {
            int roomType = o.getData().getRoomType();
            clickReceiver.enterLiveRoom(context, roomId, roomType);
        }
    }

    /**
     * A failed request does nothing, so the click has no visible effect.
     */
    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, String s, EnterRoomResultInfo o) {

    }

    @Override
    protected EnterRoomResultInfo parseResponse(String s, boolean b) throws Throwable {
        Gson gson = new GsonBuilder().create();
        EnterRoomResultInfo roomResultInfo = null;
        try {
            roomResultInfo = gson.fromJson(s, EnterRoomResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return roomResultInfo;
    }
}
