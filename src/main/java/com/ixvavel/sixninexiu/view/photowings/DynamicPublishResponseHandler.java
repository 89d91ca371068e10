/*
 * Handles the HTTP reply to publishing a dynamic. parseResponse turns the raw JSON into a
 * BaseResultInfo with Gson, and the success or failure callback then posts UPLOAD_DYNAMIC_SUCCESS
 * or UPLOAD_DYNAMIC_FAILURE to the activity's handler, which does the dialog and button follow-up.
 * Only a parsed result with code 200 counts as success; a transport failure, a non-200 code or
 * unparseable JSON each post the failure message.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import cz.msebera.android.httpclient.Header;

class DynamicPublishResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final com.ixvavel.sixninexiu.view.photowings.PhotoShareActivity activity;

    DynamicPublishResponseHandler(PhotoShareActivity photoShareActivity) {
        this.activity = photoShareActivity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo baseResultInfo) {
        // Only a message is posted here; resetting right_btn and closing the dialog is left to the
        // handler's UPLOAD_DYNAMIC_FAILURE case.
        Message message = new Message();
        message.what = PhotoShareActivity.UPLOAD_DYNAMIC_FAILURE;
        this.activity.handler.sendMessage(message);
        AppUtils.logMessage("网络连接超时，动态发布失败请重新发布");
    }

    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo baseResultInfo) {
        LogUtil2.log("PhotoShareActivity", "url222222:::  onSuccess");
        Message message;
        // There are three outcomes. A non-null result with code 200 posts success. A non-null
        // result with any other code posts failure and logs its code and message. A null result
        // from parseResponse posts failure and logs a parse error.
        if (baseResultInfo == null || baseResultInfo.getCode() != 200) {
            if (baseResultInfo != null) {
                message = new Message();
                message.what = PhotoShareActivity.UPLOAD_DYNAMIC_FAILURE;
                this.activity.handler.sendMessage(message);
                AppUtils.logMessage("动态发布失败    code = " + baseResultInfo.getCode() + " message = " + baseResultInfo.getMessage());
                return;
            }
            message = new Message();
            message.what = PhotoShareActivity.UPLOAD_DYNAMIC_FAILURE;
            this.activity.handler.sendMessage(message);
            AppUtils.logMessage("动态发布失败   解析异常");
        } else {
            AppUtils.logMessage("上传成功");
            message = new Message();
            message.what = PhotoShareActivity.UPLOAD_DYNAMIC_SUCCESS;
            this.activity.handler.sendMessage(message);
        }
    }

    /**
     * Malformed JSON is caught and returns null instead of throwing, so a 2xx reply with bad JSON
     * still reaches onSuccess and takes its null branch there.
     */
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        BaseResultInfo baseResultInfo;
        Gson gson = new GsonBuilder().create();
        try {
            baseResultInfo = gson.fromJson(rawJsonData, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            baseResultInfo = null;
        }
        return baseResultInfo;
    }
}
