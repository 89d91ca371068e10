/*
 * Parses a PK-state JSON reply with Gson and routes it to the owning PKManager. Malformed JSON is
 * printed and yields null, which onSuccess drops, and request failures are ignored. A nonzero
 * is_pk shows the guide picture on the owner's fragment before the data continues on.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.PKResponse;
import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;

import cz.msebera.android.httpclient.Header;

class PkResponseHandler extends BaseJsonHttpResponseHandler<PKResponse> {

    @Override
    protected PKResponse parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        LogUtil2.c("打印PK初始化数据" + rawJsonData);
        Gson objGson= new GsonBuilder().create();
        PKResponse pkResponse = null;
        try {
            pkResponse = objGson.fromJson(rawJsonData, PKResponse.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return pkResponse;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, PKResponse response) {
        // The Message is never sent through this Handler; it is passed straight to
        // handlePkMessage, so handling runs inside this callback.
        Message msg = new Handler().obtainMessage();
        if(response == null){
            return;
        }
        PKData pkData = response.getData();
        if (pkData == null) {
            return;
        }
        if (pkData != null && pkData.is_pk != 0) {
            // instanceof already rejects null, and it guards the cast on the owner's fragment
            // field.
            Object invoker = owner.fragment;
            if (invoker != null && invoker instanceof LiveRoomChatFragment) {
                ((LiveRoomChatFragment) owner.fragment)
                        .showGuidePic(pkData.is_pk);
            }
            // During a PK, a user list with fewer than two entries stops here after the guide
            // picture. For example, size 1 returns, while a null list or is_pk 0 continues to
            // handlePkMessage with what 1.
            if (pkData.getUser() != null && (pkData.getUser().size() < 2)) {
                return;
            }
        }
        msg.obj =pkData;
        Log.e("RRRRRR", "pk type = " + pkData.getType());
        LogUtil2.c("打印PK进房数据" + rawJsonResponse);
        msg.what = 1;
        owner.handlePkMessage(msg);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          String rawJsonData, PKResponse response) {

    }

    final PKManager owner;

    PkResponseHandler(PKManager owner) {
        this.owner = owner;
    }
}
