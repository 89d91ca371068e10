/*
 * Handles the reply that fetches upload tokens before photos are sent. A parsed result with code
 * 200 and a non-empty data list replaces the activity's uploadTokenList and starts uploading photo
 * 0, which begins the chain driven by PhotoShareHandler. Any other outcome re-enables right_btn
 * and closes the progress dialog, so the button can be pressed again.
 */
package com.ixvavel.sixninexiu.view.photowings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.UploadTokenResult;
import com.ixvavel.sixninexiu.common.util.AppUtils;

import cz.msebera.android.httpclient.Header;

class UploadTokenResponseHandler extends BaseJsonHttpResponseHandler<UploadTokenResult> {
    final com.ixvavel.sixninexiu.view.photowings.PhotoShareActivity activity;

    UploadTokenResponseHandler(PhotoShareActivity photoShareActivity) {
        this.activity = photoShareActivity;
    }

    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, UploadTokenResult uploadTokenResult) {
        // Failure covers unparseable JSON (a null result), a non-200 code and a missing or empty
        // data list; only a non-null result has its code and message logged.
        if (uploadTokenResult == null || uploadTokenResult.getCode() != 200 || uploadTokenResult.getData() == null || uploadTokenResult.getData().size() <= 0) {
            this.activity.right_btn.setClickable(true);
            if (!(this.activity.isFinishing() || this.activity.mDilaog == null || !this.activity.mDilaog.isShowing())) {
                this.activity.mDilaog.dismiss();
            }
            if (uploadTokenResult != null) {
                AppUtils.logMessage("错误码：" + uploadTokenResult.getCode() + " = " + uploadTokenResult.getMessage());
                return;
            }
            return;
        }
        // Clearing first keeps tokens from an earlier attempt out of this batch.
        this.activity.uploadTokenList.clear();
        this.activity.uploadTokenList.addAll(uploadTokenResult.getData());
        this.activity.startUploadPhoto(0);
    }

    /**
     * Malformed JSON yields null instead of an exception, so a 2xx reply with bad JSON still
     * reaches onSuccess and is treated as a failure there.
     */
    protected UploadTokenResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        UploadTokenResult uploadTokenResult;
        Gson gson = new GsonBuilder().create();
        try {
            uploadTokenResult = gson.fromJson(rawJsonData, UploadTokenResult.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            uploadTokenResult = null;
        }
        return uploadTokenResult;
    }

    /**
     * Transport-level failures and non-2xx statuses arrive here. They undo the same UI state as
     * onSuccess's failure branch but log a fixed network message.
     */
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, UploadTokenResult uploadTokenResult) {
        this.activity.right_btn.setClickable(true);
        if (!(this.activity.isFinishing() || this.activity.mDilaog == null || !this.activity.mDilaog.isShowing())) {
            this.activity.mDilaog.dismiss();
        }
        AppUtils.logMessage("网络异常，上传图片失败");
    }
}
