/*
 * Text response handler for MbPlayLiveRoomFragment whose success and failure callbacks both do
 * nothing, so a request using it ignores its reply.
 */
package com.ixvavel.sixninexiu.fragment;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class EmptyTextHandler extends TextHttpResponseHandler {

    final MbPlayLiveRoomFragment owner;

    EmptyTextHandler(MbPlayLiveRoomFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {

    }
}
