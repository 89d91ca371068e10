/*
 * Handles the server check made before MV recording for a RecordVideoController. On code 200 with
 * a live activity it toasts and shows the shoot-MV remind dialog, and the confirm of that dialog
 * reaches checkTitle through RecordConfirmCallback.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class MvRecordCheckHandler
extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final RecordVideoController owner;

    @Override
    protected BaseResultInfo parseResponse(String string, boolean bl) throws Throwable {
        Gson gson = new GsonBuilder().create();
        try {
            return gson.fromJson(string, BaseResultInfo.class);
        }
        catch (JsonSyntaxException jsonSyntaxException) {
            jsonSyntaxException.printStackTrace();
        }
        return null;
    }

    MvRecordCheckHandler(RecordVideoController recordVideoController) {
        this.owner = recordVideoController;
    }

    /**
     * Request failures are ignored and show nothing.
     */
    @Override
    public void onFailure(int n, Header[] headerArray, Throwable throwable, String string, BaseResultInfo baseResultInfo) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int n, Header[] headerArray, String string, BaseResultInfo baseResultInfo) {
        if (baseResultInfo != null) {
            // A 200 reply with a null activity falls through to the message toast below.
            if (baseResultInfo.getCode() == 200 && this.owner.activity != null) {
                ToastUtils.showToastWithContext(this.owner.activity, "\u53ef\u4ee5\u8fdb\u884c\u5f55\u5236MV");
                AppUtils.showShootMvRemindDialog(this.owner.activity, new RecordConfirmCallback(this));
                return;
            }
            // Any code other than 200 toasts the server message.
            ToastUtils.showToastWithContext(this.owner.activity, baseResultInfo.getMessage());
        } else {
            ToastUtils.showToastWithContext(this.owner.activity, "\u670d\u52a1\u5668\u83b7\u53d6\u6570\u636e\u5931\u8d25");
        }
    }
}
