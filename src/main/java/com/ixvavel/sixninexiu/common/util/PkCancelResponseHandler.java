/*
 * Handles the reply to a PK cancel request. Code 200 hides the panel's begin panel and shows a
 * success toast. Any other code logs the server's message. An empty body, unparsable JSON, or a
 * network failure logs a fixed message. onSuccess reads code and message straight from the raw
 * string with JSONObject, not from the AnchorPKlevel that parseResponse builds.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AnchorPKlevel;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * PK取消请求的响应处理器
 * 处理PK取消操作的服务器响应
 */
class PkCancelResponseHandler extends BaseJsonHttpResponseHandler<AnchorPKlevel> {
    /**
     * PK面板实例
     */
    final PkPanel panel;

    /**
     * 构造函数
     * @param panel PK面板实例
     */
    PkCancelResponseHandler(PkPanel panel) {
        this.panel = panel;
    }

    /**
     * 请求成功回调
     * 处理PK取消成功的响应
     * @param statusCode HTTP状态码
     * @param headers 响应头
     * @param rawJsonResponse 原始JSON响应字符串
     * @param response 解析后的响应对象
     */
    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AnchorPKlevel response) {
        // The raw body is logged before the empty check, so null or empty replies also reach the
        // log.
        LogUtil2.log("PK--PK关闭"+rawJsonResponse);
        // TextUtils.isEmpty covers both null and "", and both go to the server-error branch.
        if (!TextUtils.isEmpty(rawJsonResponse)) {
            try {
                JSONObject jsonObject = new JSONObject(rawJsonResponse);
                int code = jsonObject.optInt("code");
                String message = jsonObject.optString("message");
                // Only code 200 counts as success. Other codes keep the begin panel showing and
                // log the server message.
                if (code == 200) {
                    this.panel.hideBeginPanel();
                    ToastUtils.showToastWithContext(this.panel.context, "取消成功");
                    return;
                }
                AppUtils.logMessage(message);
            } catch (Exception e) {
                // Any exception from JSONObject parsing ends here and logs the parse-error
                // message.
                e.printStackTrace();
                AppUtils.logMessage("数据解析出错");
            }
        } else {
            AppUtils.logMessage("服务端异常！");
        }
    }

    /**
     * 请求失败回调
     * 处理PK取消失败的情况
     * @param statusCode HTTP状态码
     * @param headers 响应头
     * @param throwable 异常信息
     * @param rawJsonData 原始JSON数据
     * @param response 响应对象
     */
    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AnchorPKlevel response) {
        // statusCode and throwable are ignored, so every failure logs the same message.
        AppUtils.logMessage("连接超时！");
    }

    /**
     * 解析响应数据
     * 将JSON响应字符串解析为AnchorPKlevel对象
     * @param rawJsonData 原始JSON响应字符串
     * @param isFailure 请求是否失败
     * @return 解析后的AnchorPKlevel对象
     * @throws Throwable 解析异常
     */
    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler
    protected AnchorPKlevel parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // A JsonSyntaxException shows a retry toast and returns null. The library then still calls
        // onSuccess, which parses the raw text on its own, so this toast can be followed by a
        // parse-error log.
        Gson gson = new GsonBuilder().create();
        AnchorPKlevel anchorPKlevel = null;
        try {
            anchorPKlevel = gson.fromJson(rawJsonData, AnchorPKlevel.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtils.showToastWithContext(this.panel.context, "数据解析异常，请重试");
        }
        return anchorPKlevel;
    }
}
