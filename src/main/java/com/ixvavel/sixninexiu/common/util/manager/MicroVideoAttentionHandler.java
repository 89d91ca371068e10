/*
 * Converts the micro-video attention reply into one onAttention call with the bean and an outcome
 * code. The loopj base class passes the body through parseResponse and then to onSuccess or
 * onFailure. parseResponse swallows Gson syntax errors and returns null, which onSuccess then
 * reports like any non-200 reply.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MicroVideoAttentionBean;

import cz.msebera.android.httpclient.Header;

/**
 * 小视频关注响应处理器。
 *
 * parseResponse 以 Gson 容错解析，成功回调 (bean,1)，其余 (null,3)；无网络时提示并回调 (null,2)。
 */
class MicroVideoAttentionHandler extends BaseJsonHttpResponseHandler<MicroVideoAttentionBean> {

    final ZalvoTiaRequestApi owner;
    final Callbacks.MicroVideoAttentionCallback callback;

    MicroVideoAttentionHandler(ZalvoTiaRequestApi owner, Callbacks.MicroVideoAttentionCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MicroVideoAttentionBean bean) {
        // Unlike the anchor-photo handler there is no separate outcome 0: a 200 reply whose data
        // is null also gives (null, 3).
        if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
            callback.onAttention(bean, 1);
        } else {
            callback.onAttention(null, 3);
        }
    }

    @Override
    protected MicroVideoAttentionBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // Only JsonSyntaxException is caught here; other exceptions from Gson propagate out of
        // parseResponse, which its throws clause allows.
        Gson gson = new GsonBuilder().create();
        MicroVideoAttentionBean microVideoAttentionBean = null;

        try {
            microVideoAttentionBean = gson.fromJson(rawJsonData, MicroVideoAttentionBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return microVideoAttentionBean;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MicroVideoAttentionBean response) {
        // Unlike AnchorPhotoHandler, the throwable is not printed; only connectivity decides
        // between 2 and 3.
        if (com.ixvavel.sixninexiu.common.util.NetworkUtils.isNetworkAvailable()) {
            callback.onAttention(null, 3);
        } else {
            com.ixvavel.sixninexiu.common.util.ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            callback.onAttention(null, 2);
        }
    }
}
