/*
 * Response handler for a live-room chat request whose outcome is ignored: the success and failure
 * callbacks are both empty, so neither one changes the fragment or shows anything.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

class EmptyResultResponseHandler extends OkHttpJsonResponseHandler<BaseResultInfo> {
    final LiveRoomChatFragment fragment;

    EmptyResultResponseHandler(LiveRoomChatFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, String rawJsonData) {

    }

    @Override
    public void onSuccess(int statusCode, String rawJsonResponse, String rawJsonData, BaseResultInfo response) {

    }

}
