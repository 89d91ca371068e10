/*
 * Handles the text reply for LiveOccupySeatManager by parsing the JSON itself and passing each
 * seat entry to updateSeat in array order.
 */
package com.ixvavel.sixninexiu.common.util;

import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Seat users of the room: each entry of "data" fills its seat (by the seat gift id) with the
 * holder's nickname and avatar.
 */
class GiftInfoResponseHandler extends TextHttpResponseHandler {
    final LiveOccupySeatManager manager;

    GiftInfoResponseHandler(LiveOccupySeatManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject object = new JSONObject(responseString);
            // A missing code reads as 0, so that reply is dropped silently.
            if (object.optInt("code") != 200) {
                return;
            }
            JSONArray data = object.optJSONArray("data");
            if (data == null) {
                return;
            }
            for (int i = 0; i < data.length(); i++) {
                JSONObject seat = data.getJSONObject(i);
                // Missing fields become 0 or "", so an entry without "gid" still reaches
                // updateSeat with 0.
                manager.updateSeat(seat.optInt("gid"), seat.optString("nickname"),
                        seat.optString("headimage"), seat.optInt("seatId"));
            }
        } catch (Exception e) {
            // A bad entry ends the loop, and seats updated before it keep their new values.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }
}
