/*
 * Fetches one user's info for the recent-user panel: parseResponse logs the raw body and maps it
 * with Gson to MBUserInfo, and onSuccess adds the returned user to the panel marked as unread.
 * Failures are ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.MBUserInfo;
import com.ixvavel.sixninexiu.bean.UserBase;

import cz.msebera.android.httpclient.Header;

class UserInfoResponseHandler extends BaseJsonHttpResponseHandler<MBUserInfo> {

    final LatelyUserPanel callback;

    UserInfoResponseHandler(LatelyUserPanel callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String s, MBUserInfo mbUserInfo) {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MBUserInfo response) {
        // Only a parsed reply with code 200 and a non-null data user is added; anything else
        // leaves the panel unchanged.
        if (response != null && response.getCode() == 200) {
            if (response.getData() != null) {
                UserBase userBase = response.getData();
                userBase.setUnRead(1);
                callback.addUser(userBase);
            }
        }
    }

    @Override
    protected MBUserInfo parseResponse(String responseString, boolean b) throws Throwable {
        Logger.log("MBOperationManager", "rawJsonData" + responseString);
        MBUserInfo m;
        Gson gson = new GsonBuilder().create();
        try {
            m = gson.fromJson(responseString, MBUserInfo.class);
        } catch (JsonSyntaxException e) {
            // Malformed JSON yields null, which onSuccess skips, so a bad body is dropped
            // silently.
            m = null;
            e.printStackTrace();
        }
        return m;
    }
}
