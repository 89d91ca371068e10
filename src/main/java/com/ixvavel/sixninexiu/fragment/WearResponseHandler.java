/*
 * Reports the result of a wear or unwear request from the love group fragment: a toast chosen by
 * the type given at construction, then message 1 to the fragment's handler after 50 ms.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

import cz.msebera.android.httpclient.Header;

class WearResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final LoveGroupFragment owner;

    final int type;

    WearResponseHandler(LoveGroupFragment loveGroupFragmentVar, int i) {
        owner = loveGroupFragmentVar;
        type = i;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo baseResultInfo) {
        // A failed request shows a toast but, unlike success, posts no handler message.
        ToastUtils.showToastInContext(owner.getActivity(), "网络请求失败");
    }

    @Override
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();
        BaseResultInfo baseResultInfo = null;
        try {
            baseResultInfo = gson.fromJson(rawJsonData, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return baseResultInfo;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo baseResultInfo) {
        if (baseResultInfo != null && owner.getActivity() != null) {
            // Type 2 gets the cancel message and every other type the success message; the toast
            // is skipped for a null result or when the fragment has no activity.
            if (type == 2) {
                ToastUtils2.showToast("已取消佩戴");
            } else {
                ToastUtils2.showToast("佩戴成功");
            }
        }
        // Message 1 is sent after 50 ms even when the result was null or the activity is gone.
        owner.handler.sendEmptyMessageDelayed(1, 50L);
    }
}
