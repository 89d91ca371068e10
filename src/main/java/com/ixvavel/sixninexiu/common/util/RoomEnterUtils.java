package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

//进入房间

public class RoomEnterUtils {

    /**
     * Sends token only when a user is logged in. The response goes to EnterRoomResultHandler
     * with the listener.
     */
    public static void enterRoom(String roomId,EnterRoomListener listener){
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        params.put("mac", AppGlobals.packageSuffix);
        UserBase user = AppGlobals.currentUser;
        if(user != null) {
            params.put("token", user.getToken());
        }
        //用户进入时调用
        client.getWithParams("https://api.liveshow.example/v2/room_live/enterRoom",params,new EnterRoomResultHandler(listener));
    }
}
