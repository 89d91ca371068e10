/*
 * Handles the response to a face list request for the IM wrapper by caching the raw JSON in
 * SharedPreferences under sp_collection_face_list.
 */
package com.ixvavel.sixninexiu.tencentim;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;

class FaceListCallback extends GsonResponseHandler<BaseResultInfo> {
    final TxImUikitWrapper imManager;

    FaceListCallback(TxImUikitWrapper imManager) {
        this.imManager = imManager;
    }

    @Override
    public void onSuccess(int statusCode, String rawJsonResponse, BaseResultInfo baseResultInfo) {
        LogUtil2.debug("getFaceListData", "onSuccess");
        // Only a parsed result with code 200 and a non-empty body is cached, so a failed or empty
        // response leaves any earlier cached list in place; onFailure only logs.
        if (baseResultInfo != null && baseResultInfo.getCode() == 200 && !TextUtils.isEmpty(rawJsonResponse)) {
            LogUtil2.debug("getFaceListData", "rawJsonResponse = " + rawJsonResponse);
            SharedPreferenceUtils.putStringData("sp_collection_face_list", rawJsonResponse);
        }
    }

    @Override
    public void onFailure(int statusCode, String errorMsg) {
        LogUtil2.debug("getFaceListData", "onFailure");
    }
}
