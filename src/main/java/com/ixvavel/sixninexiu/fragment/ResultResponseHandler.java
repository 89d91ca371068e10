/*
 * Handles the server reply to a request made by the true-love fragment. The body is parsed into a
 * BaseResultInfo with Gson. On success the server message is shown, and for code 200 the text
 * given at construction is written into the host's tip view. A network failure shows a fixed error
 * toast instead.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class ResultResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final TrueLoveFragment host;
    final String text;

    ResultResponseHandler(TrueLoveFragment trueLoveFragment, String text) {
        this.host = trueLoveFragment;
        this.text = text;
    }

    @Override
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();
        try {
            return gson.fromJson(rawJsonData, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable errorThrowable, String rawJsonData, BaseResultInfo response) {
        ToastUtils.showToastInContext(this.host.getActivity(), "网络连接错误!");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
        // A null response, such as one from unparseable JSON, produces no toast and no text
        // change.
        if (response != null) {
            if (response.getCode() == 200 && this.host.tipTextView != null) {
                this.host.tipTextView.setText(this.text);
            }
            // The server's message is shown for any parsed code, not only 200.
            ToastUtils.showToastInContext(this.host.getActivity(), response.getMessage());
        }
    }
}
