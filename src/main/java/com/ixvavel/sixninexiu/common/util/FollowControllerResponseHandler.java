package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;

import cz.msebera.android.httpclient.Header;

/**
 * 关注操作响应处理器
 * 处理关注/取消关注操作的HTTP响应
 */
class FollowControllerResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    /**
     * 关注控制器实例
     */
    final FollowController controller;

    /**
     * 构造函数
     * @param controller 关注控制器实例
     */
    FollowControllerResponseHandler(FollowController controller) {
        this.controller = controller;
    }

    /**
     * 请求开始回调
     */
    @Override // com.loopj.android.http.AsyncHttpResponseHandler
    public void onStart() {
        // Adds nothing beyond the base class's onStart.
        super.onStart();
    }

    /**
     * 请求失败回调
     * 通知关注控制器处理结果
     * @param statusCode HTTP状态码
     * @param headers 响应头信息
     * @param throwable 异常信息
     * @param rawJsonData 原始JSON数据
     * @param response 响应数据对象
     */
    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo response) {
        // A network failure reports false, so the follow is not treated as saved.
        this.controller.onFollowResult(false);
    }

    /**
     * 请求成功回调
     * 处理服务器返回的执行结果，成功时通知关注控制器，失败时显示错误信息
     * @param statusCode HTTP状态码
     * @param headers 响应头信息
     * @param rawJsonResponse 原始JSON响应字符串
     * @param response 解析后的响应数据对象
     */
    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
        // A body that cannot be parsed is routed to onFailure, which reports false to the
        // controller.
        if (response != null) {
            if (response.getCode() == 200) {
                this.controller.onFollowResult(true);
                return;
            }
            // The controller is told false before the error toast is shown.
            this.controller.onFollowResult(false);
            String errorMsg = response.getMessage();
            if (TextUtils.isEmpty(errorMsg)) {
                // With no server message, the code is shown instead. For example, code 500 gives
                // "网络连接失败！ 错误码 = 500".
                errorMsg = "网络连接失败！ 错误码 = " + response.getCode();
            }
            ToastUtils.showToastWithContext(this.controller.context, errorMsg + "，请先检查该主播的关注状态！");
        }
    }

    /**
     * Malformed JSON is rethrown, so the request is handled by onFailure.
     */
    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();
        BaseResultInfo baseResultInfo = null;
        try {
            baseResultInfo = gson.fromJson(rawJsonData, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            throw e;
        }
        return baseResultInfo;
    }
}
