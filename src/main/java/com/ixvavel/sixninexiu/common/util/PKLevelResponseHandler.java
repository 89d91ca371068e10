/*
 * Loads a PK level list into PkPanel.subjects from an HTTP response. parseResponse maps the body
 * to AnchorPKlevel with Gson, but onSuccess reads the raw text again and takes the list from its
 * "data" field; error cases only log messages.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AnchorPKlevel;

import cz.msebera.android.httpclient.Header;

import java.util.Collection;

import org.json.JSONObject;

// PK等级结果处理器
class PKLevelResponseHandler extends BaseJsonHttpResponseHandler<AnchorPKlevel> {
    final PkPanel panel;
    
    PKLevelResponseHandler(PkPanel pkPanel) {
        super();
        this.panel = pkPanel;
    }
    
    @Override
    public void onSuccess(int statusCode, Header[] headers, String response, AnchorPKlevel anchorLevel) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.optInt("code");
                String message = jsonObject.optString("message");
                if (code == 200) {
                    // optString returns an array value as its JSON text, e.g. data ["a","b"]
                    // yields that text, which Gson then reads with the type from
                    // StringListTypeToken.
                    String data = jsonObject.optString("data");
                    // The list is cleared before the new one is parsed, so if parsing throws, the
                    // panel is left empty and the parse-error text is logged.
                    this.panel.subjects.removeAll(this.panel.subjects);
                    this.panel.subjects.addAll((Collection) new Gson().fromJson(data, new StringListTypeToken(PKLevelResponseHandler.this).getType()));
                } else {
                    AppUtils.logMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.logMessage("数据解析出错");
            }
        } else {
            AppUtils.logMessage("服务端异常！");
        }
    }
    
    /**
     * Every failure, whatever its cause, is logged with the same connection-timeout text.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String response, AnchorPKlevel anchorLevel) {
        AppUtils.logMessage("连接超时！");
    }
    
    @Override
    protected AnchorPKlevel parseResponse(String response, boolean isFailure) throws Throwable {
        AnchorPKlevel anchorResult = null;
        Gson gson = new GsonBuilder().create();
        try {
            anchorResult = gson.fromJson(response, AnchorPKlevel.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return anchorResult;
    }
}
