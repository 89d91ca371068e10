package com.ixvavel.sixninexiu.adapter;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import cz.msebera.android.httpclient.Header;

/**
 * Reply to recording a viewed room photo. The record only counts on the server; the reply is
 * logged.
 */
class RecordPhotoResponseHandler extends TextHttpResponseHandler {
    final ChatAdapter adapter;

    RecordPhotoResponseHandler(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        LogUtil2.debug("recordPhoto", responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        LogUtil2.debug("recordPhoto failed", statusCode);
    }
}
