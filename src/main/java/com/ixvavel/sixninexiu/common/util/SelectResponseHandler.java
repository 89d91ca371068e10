package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AnchorPKlevel;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * 选择处理结果响应处理器
 * 处理用户选择操作的HTTP响应
 */
class SelectResponseHandler extends BaseJsonHttpResponseHandler<AnchorPKlevel> {
    /**
     * PK控制器实例
     */
    final PkController controller;
    
    /**
     * 对话框实例
     */
    final AlertDialog dialog;

    /**
     * 构造函数
     * @param controller PK控制器实例
     * @param dialog 对话框实例
     */
    SelectResponseHandler(PkController controller, AlertDialog dialog) {
        // The dialog is closed only after the server confirms the selection.
        this.controller = controller;
        this.dialog = dialog;
    }

    /**
     * 请求成功回调
     * 处理用户选择结果的服务器响应
     * @param statusCode HTTP状态码
     * @param headers 响应头信息
     * @param rawJsonResponse 原始JSON响应字符串
     * @param response 解析后的响应数据对象
     */
    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AnchorPKlevel response) {
        // An empty body is reported as a server error, and the dialog stays open.
        if (!TextUtils.isEmpty(rawJsonResponse)) {
            try {
                JSONObject jsonObject = new JSONObject(rawJsonResponse);
                int code = jsonObject.optInt("code");
                String message = jsonObject.optString("message");
                // Only code 200 shows success and cancels the dialog. Other codes log the message
                // and leave the dialog open for another try.
                if (code == 200) {
                    ToastUtils.showToastInContext(this.controller.context, "选择成功");
                    this.dialog.cancel();
                    return;
                }
                AppUtils.logMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.logMessage("数据解析出错");
            }
        } else {
            AppUtils.logMessage("服务端异常！");
        }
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
        // Malformed JSON yields null. onSuccess re-parses the raw string and never reads this
        // object.
        Gson gson = new GsonBuilder().create();
        AnchorPKlevel anchorPKlevel = null;
        try {
            anchorPKlevel = gson.fromJson(rawJsonData, AnchorPKlevel.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return anchorPKlevel;
    }

    /**
     * 请求失败回调
     * 显示连接超时提示
     * @param statusCode HTTP状态码
     * @param headers 响应头信息
     * @param throwable 异常信息
     * @param rawJsonData 原始JSON数据
     * @param response 响应数据对象
     */
    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AnchorPKlevel response) {
        // Every failure is reported as a timeout, and the dialog stays open.
        AppUtils.logMessage("连接超时！");
    }
}
