/*
 * Text response handler that looks for code 4101 in a JSON body and passes the token found under
 * data to onTokenTimeOut, a no-op hook for subclasses; failures are ignored.
 */
package com.ixvavel.sixninexiu.common.net;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * token 过期解析
 */
public class TokenTimeoutHandler extends TextHttpResponseHandler {

    private void preSuccessRepStr(String str) {
        try {
            long start = System.currentTimeMillis();
            if (!TextUtils.isEmpty(str)){
                JSONObject data = new JSONObject(str);
                // optInt yields 0 when code is missing or not numeric, so such bodies trigger
                // nothing.
                long code = data.optInt("code");
                if (code == 4101){
                    // getJSONObject throws when data is missing or not an object; the catch below
                    // swallows that, and the timing log is skipped.
                    JSONObject result = data.getJSONObject("data");
                    if (result != null) {
                        String token = result.optString("token");
                        // An empty or missing token does not trigger the hook.
                        if (!TextUtils.isEmpty(token)){
                            onTokenTimeOut(token);
                        }
                    }
                }
            }
            LogUtil2.print("preSuccessRepStr cause  time  = " + (System.currentTimeMillis() - start));
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
        preSuccessRepStr(responseString);
	}

	public void onTokenTimeOut(String token) {

    }

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

	}

}
