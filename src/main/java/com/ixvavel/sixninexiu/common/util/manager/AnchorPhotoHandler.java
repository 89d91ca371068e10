/*
 * Turns the anchor-photo HTTP reply into one onPhotos call that carries the bean and an outcome
 * code. The loopj base class first runs parseResponse on the body and then hands its result to
 * onSuccess or onFailure, so a body Gson cannot read reaches onSuccess as null. onFailure adds
 * outcome 2, shown after a no-network toast, for when the device is offline at the time of the
 * failure.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorPhotoDatas;

import cz.msebera.android.httpclient.Header;

/**
 * 主播照片响应处理器。
 *
 * parseResponse 以 Gson 容错解析，onSuccess 按 code 分类回调。
 */
class AnchorPhotoHandler extends BaseJsonHttpResponseHandler<AnchorPhotoDatas> {

    final ZalvoTiaRequestApi owner;
    final Callbacks.AnchorPhotoCallback callback;

    AnchorPhotoHandler(ZalvoTiaRequestApi owner, Callbacks.AnchorPhotoCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Second argument: 1 means code 200 with a non-empty list. 0 means code 200 but the data or
     * list is absent or empty; the bean is still passed. 3 means a server code other than 200 or a
     * body that does not parse.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AnchorPhotoDatas datas) {
        if (datas != null) {
            if (datas.getCode() == 200) {
                // Each getter is checked before the next one is called, so a missing data or list
                // object falls to outcome 0 instead of throwing; for example, a reply with code
                // 200 and an empty list gives (datas, 0).
                if (datas.getData() != null && datas.getData().getList() != null && datas.getData().getList().size() > 0) {
                    callback.onPhotos(datas, 1);
                } else {
                    callback.onPhotos(datas, 0);
                }
            } else {
                callback.onPhotos(null, 3);
            }
        } else {
            callback.onPhotos(null, 3);
        }
    }

    @Override
    protected AnchorPhotoDatas parseResponse(String rawJsonData, boolean isFailure) {
        // A new Gson is built for each response. Returning null on a syntax error instead of
        // throwing sends bad bodies on to onSuccess, where the null bean gives outcome 3.
        Gson gson = new GsonBuilder().create();
        AnchorPhotoDatas datas = null;
        try {
            datas = gson.fromJson(rawJsonData, AnchorPhotoDatas.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return datas;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AnchorPhotoDatas response) {
        throwable.printStackTrace();
        // Connectivity alone picks the code: 2 only when the check reports offline, and 3 for any
        // other transport or HTTP failure.
        if (com.ixvavel.sixninexiu.common.util.NetworkUtils.isNetworkAvailable()) {
            callback.onPhotos(null, 3);
        } else {
            com.ixvavel.sixninexiu.common.util.ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            callback.onPhotos(null, 2);
        }
    }
}
