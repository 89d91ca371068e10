/*
 * Handles the response to a list request for PkController. On code 200 it replaces the
 * controller's pkUidList with the parsed "data" array, and for type 1 it also opens the
 * punish-select dialog with that list. Any other code, unparsable JSON, an empty body, or a
 * network failure only logs a message. onSuccess reparses the raw string with JSONObject, so the
 * object built by parseResponse is not used.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 列表响应处理器
 * 处理PK列表请求的HTTP响应
 */
class ListResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    /**
     * PK控制器实例
     */
    final PkController controller;
    
    /**
     * 类型标识
     */
    final int type;

    /**
     * 构造函数
     * @param controller PK控制器实例
     * @param type 类型标识
     */
    ListResponseHandler(PkController controller, int type) {
        this.controller = controller;
        this.type = type;
    }

    /**
     * 请求成功回调
     * 解析服务器返回的列表数据并根据类型显示惩罚选择对话框
     * @param statusCode HTTP状态码
     * @param headers 响应头信息
     * @param rawJsonResponse 原始JSON响应字符串
     * @param response 解析后的响应数据对象
     */
    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
        // A null or empty body skips parsing and logs a server error.
        if (!TextUtils.isEmpty(rawJsonResponse)) {
            try {
                JSONObject jsonObject = new JSONObject(rawJsonResponse);
                int code = jsonObject.optInt("code");
                String message = jsonObject.optString("message");
                if (code == 200) {
                    // optString gives "" when "data" is missing. Gson turns "" into null, so
                    // pkUidList can end up null here.
                    String data = jsonObject.optString("data");
                    this.controller.pkUidList = (ArrayList) new Gson().fromJson(data, new PkUidListTypeToken(this).getType());
                    // Any type other than 1 only stores the list. Type 1 also needs a non-null
                    // controller context before the dialog opens.
                    if (this.type == 1 && this.controller.context != null) {
                        ListBinder pkEndDialogHelper = this.controller.dialogFactory;
                        ListBinder.showPunishSelectDialog(this.controller.context, this.controller.pkUidList, this.controller);
                        return;
                    }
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
     * 请求失败回调
     * 显示连接超时提示
     * @param statusCode HTTP状态码
     * @param headers 响应头信息
     * @param throwable 异常信息
     * @param rawJsonData 原始JSON数据
     * @param response 响应数据对象
     */
    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo response) {
        // statusCode and throwable are not inspected, so every failure logs the same fixed
        // message.
        AppUtils.logMessage("连接超时！");
    }

    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // Malformed JSON is swallowed here and null is returned. Because nothing is thrown, the
        // library goes on to call onSuccess instead of onFailure.
        Gson gson = new GsonBuilder().create();
        BaseResultInfo baseResultInfo = null;
        try {
            baseResultInfo = gson.fromJson(rawJsonData, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return baseResultInfo;
    }
}
