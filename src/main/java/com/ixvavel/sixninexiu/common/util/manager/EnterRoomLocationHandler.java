/*
 * Reads the enter-room-location setting from the raw response text, stores it in ConfigPrefs as a
 * boolean and reports the response code to the callback. A failed request, or any exception while
 * parsing, reports 0.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.json.JSONObject;

class EnterRoomLocationHandler extends OkHttpJsonResponseHandler<BaseResultInfo> {
    final ZalvoTiaRequestApi owner; final Callbacks.CodeCallback callback;
    EnterRoomLocationHandler(ZalvoTiaRequestApi owner, Callbacks.CodeCallback callback) { this.owner = owner; this.callback = callback; }
    @Override
    public void onSuccess(int statusCode, String responseString, String msg, BaseResultInfo bean) {
        // A null responseString gives no callback at all.
        if (responseString!=null){
            try {
                JSONObject json = new JSONObject(responseString);
                int result = json.optInt("code");
                // Only code 200 updates the preference, with any nonzero enter_room_location
                // stored as true and 0 as false. Other codes are still passed on unchanged.
                if (result==200){
                    // A body without a data object makes this line throw, and the catch below then
                    // reports 0.
                    int val = json.optJSONObject("data").optInt("enter_room_location");
                    ConfigPrefs.getInstance().setLiveEnterRoomAddressStatus1(val!=0);
                }
                callback.getData(result);
            }catch (Exception e){
                e.printStackTrace();
                callback.getData(0);
            }
        }
    }
    @Override
    public void onFailure(int statusCode, String responseString) {
        callback.getData(0);
    }
}
