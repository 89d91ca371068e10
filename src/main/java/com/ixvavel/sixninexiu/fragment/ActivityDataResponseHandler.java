/*
 * Parses the topic activity reply with its own Gson call in parseResponse, and the loopj base
 * class hands that result to onSuccess or onFailure.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.MicroVideoActivityBean;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

/**
 * Topic activity detail for the header of MicroVideoFragment. Code 200 with data fills the header;
 * anything else shows a toast and leaves it empty.
 */
class ActivityDataResponseHandler extends BaseJsonHttpResponseHandler<MicroVideoActivityBean> {
    final MicroVideoFragment fragment;

    ActivityDataResponseHandler(MicroVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MicroVideoActivityBean result) {
        if (result != null && result.getCode() == 200 && result.getData() != null) {
            // The fragment may be detached when the reply arrives; rendering is then skipped, with
            // no toast.
            if (fragment.getActivity() != null) {
                fragment.renderActivityBean(result.getData());
            }
        } else {
            ToastUtils.showToast(AppGlobals.appContext, "加载活动出错!请重试! ");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MicroVideoActivityBean errorResponse) {
        // Transport failures get a separate network message; the parsed errorResponse is not read.
        ToastUtils.showToast(AppGlobals.appContext, "网络连接失败!请重试! ");
    }

    @Override
    protected MicroVideoActivityBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        try {
            // A new Gson is built per call, and isFailure is ignored, so failure bodies are parsed
            // the same way.
            return new GsonBuilder().create().fromJson(rawJsonData, MicroVideoActivityBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Malformed JSON becomes null, which onSuccess rejects and answers with the load-error
            // toast.
            return null;
        }
    }
}
