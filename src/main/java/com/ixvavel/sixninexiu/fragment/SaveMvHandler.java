/*
 * Handles the response to saving a recorded MV for RecordVideoController. parseResponse decodes
 * the body with Gson into a BaseResultInfo and returns null on malformed JSON. onSuccess shows a
 * saved toast for code 200 when the controller has an activity, the server message for other
 * codes, and a fetch-failure toast for a null result. onStart adds nothing to the base class, and
 * onFailure shows nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class SaveMvHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final RecordVideoController fragment;
    public void onStart() {
        super.onStart();
    }

    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
        if (response != null) {
            // A 200 code with a null activity falls to the else branch, so the server message is
            // shown instead of the saved message.
            if (response.getCode() == 200 && fragment.activity!=null) {
                ToastUtils.showToastWithContext(fragment.activity,"保存成功 \r\n 您的录制MV作品已保存至待处理视频栏");
            } else {
                ToastUtils.showToastWithContext(fragment.activity,response.getMessage());
            }
        } else {
            ToastUtils.showToastWithContext(fragment.activity,"服务器获取数据失败");
        }
    }

    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonResponse, BaseResultInfo errorResponse) {
    }

    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = (new GsonBuilder()).create();
        BaseResultInfo info = null;

        try {
            info = gson.fromJson(rawJsonData, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // On malformed JSON the null result reaches onSuccess's last branch.
            return info;
        }
        return info;
    }

    SaveMvHandler(RecordVideoController controller) {
        fragment = controller;
    }
}
