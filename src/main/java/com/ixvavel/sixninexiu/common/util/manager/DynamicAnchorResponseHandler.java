/*
 * Parses a dynamic-anchor response with Gson and notifies the callback only for a usable result;
 * parse errors, non-200 codes, missing data and request failures reach no callback.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo;

import cz.msebera.android.httpclient.Header;

class DynamicAnchorResponseHandler extends BaseJsonHttpResponseHandler<DynamicAnchorInfo> {
    final ZalvoTiaRequestApi owner;
    final Callbacks.DynamicAnchorCallback callback;

    DynamicAnchorResponseHandler(ZalvoTiaRequestApi owner, Callbacks.DynamicAnchorCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s, DynamicAnchorInfo resultInfoBase) {
        // All three checks must pass: a parsed object, code 200 and non-null data.
        if (resultInfoBase != null && resultInfoBase.getCode() == 200 && resultInfoBase.getData() != null) {
            callback.onDynamicAnchor(resultInfoBase);
        }
    }

    @Override
    protected DynamicAnchorInfo parseResponse(String responseString, boolean isFailure) {
        // A new Gson is built for each parse; a JsonSyntaxException is logged and becomes a null
        // result, which onSuccess then ignores.
        Gson gson = new GsonBuilder().create();
        DynamicAnchorInfo result = null;
        try {
            result = gson.fromJson(responseString, DynamicAnchorInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, DynamicAnchorInfo response) {
        // Failures are only logged.
        throwable.printStackTrace();
    }
}
