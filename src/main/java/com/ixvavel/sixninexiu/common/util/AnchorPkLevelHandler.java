/*
 * Loads the PK level descriptions into the PkPanel host. onSuccess does not use the typed
 * AnchorPKlevel result from parseResponse; it reads the raw body again as a JSON object. On code
 * 200 it parses the data string as a list of strings, which replaces the host's descriptions.
 * Other codes, parse errors, an empty body and transport failures each show a message through
 * DialogUtils.logMessage.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AnchorPKlevel;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONObject;

class AnchorPkLevelHandler extends BaseJsonHttpResponseHandler<AnchorPKlevel> {
    final PkPanel host;

    AnchorPkLevelHandler(PkPanel host) {
        this.host = host;
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s, AnchorPKlevel anchorPKlevel) {
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                int code = jsonObject.optInt("code");
                String message = jsonObject.optString("message");
                if (code == 200) {
                    String data = jsonObject.optString("data");
                    // Clearing before addAll keeps only the latest server list; calling removeAll
                    // with the list itself empties it.
                    host.descriptions.removeAll(host.descriptions);
                    host.descriptions.addAll(new Gson().fromJson(data, new TypeToken<List<String>>() {
                    }.getType()));
                } else {
                    DialogUtils.logMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                DialogUtils.logMessage("数据解析出错");
            }
        } else {
            DialogUtils.logMessage("服务端异常！");
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, String s, AnchorPKlevel anchorPKlevel) {
        DialogUtils.logMessage("连接超时！");
    }

    @Override
    protected AnchorPKlevel parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // A Gson syntax error gives null instead of a throw, so a malformed body still reaches
        // onSuccess, which parses the raw text on its own.
        Gson gson = new GsonBuilder().create();
        AnchorPKlevel result = null;
        try {
            result = gson.fromJson(rawJsonData, AnchorPKlevel.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
}
