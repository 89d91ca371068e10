/*
 * Checks the server's reply about a recorded video's title. A parsed body with code 200, while the
 * controller still holds an activity, stores the title and posts the upload onto the container's
 * message queue; any other outcome shows the shoot-remind dialog. Responses are parsed here with
 * Gson.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;

import cz.msebera.android.httpclient.Header;

class BaseResultResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final RecordVideoController owner;
    final String value;

    BaseResultResponseHandler(RecordVideoController recordVideoController, String str) {
        this.owner = recordVideoController;
        this.value = str;
    }

    @Override
    public void onFailure(int i, Header[] headerArr, Throwable th, String str, BaseResultInfo baseResultInfo) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String str, BaseResultInfo baseResultInfo) {
        if (baseResultInfo != null && baseResultInfo.getCode() == 200 && this.owner.activity != null) {
            this.owner.title = this.value;
            // Posting through the container view defers the upload to the UI thread until after
            // this callback returns.
            this.owner.container.post(new UploadVideoRunnable(this));
        } else {
            AppUtils.showShootMvRemindDialog(this.owner.activity, new InputConfirmCallback(this));
        }
    }

    @Override
    protected BaseResultInfo parseResponse(String str, boolean z) throws Throwable {
        Gson create = new GsonBuilder().create();
        try {
            return create.fromJson(str, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
