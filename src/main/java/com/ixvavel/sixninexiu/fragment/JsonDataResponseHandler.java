/*
 * Handles a text reply for MicroVideoPlayFragment. It parses the body as JSON and, when the code
 * field reads as the string "200", parses the data field as a nested JSON object.
 */
package com.ixvavel.sixninexiu.fragment;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class JsonDataResponseHandler extends TextHttpResponseHandler {
    final MicroVideoPlayFragment fragment;

    JsonDataResponseHandler(MicroVideoPlayFragment shortVideoDetailFragment) {
        this.fragment = shortVideoDetailFragment;
    }

    @Override // com.loopj.android.http.TextHttpResponseHandler
    public void onSuccess(int i, Header[] headerArr, String str) {
        // A null body skips all parsing.
        if (str != null) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                // The code is compared as a string, so a numeric 200 also matches, since optString
                // turns it into "200".
                if ("200".equals(jSONObject.optString("code"))) {
                    new JSONObject(jSONObject.optString("data"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override // com.loopj.android.http.TextHttpResponseHandler
    public void onFailure(int i, Header[] headerArr, String str, Throwable th) {
    }
}
