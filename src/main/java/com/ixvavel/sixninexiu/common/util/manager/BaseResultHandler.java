/*
 * Receives BaseResultInfo responses through OkHttpJsonResponseHandler. Both the success and
 * failure callbacks have empty bodies, so parsed results and raw JSON never reach any caller.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

class BaseResultHandler extends OkHttpJsonResponseHandler<BaseResultInfo> {
    final ZalvoTiaRequestApi apiManager;

    BaseResultHandler(ZalvoTiaRequestApi apiManager) {
        this.apiManager = apiManager;
    }

    @Override
    public void onSuccess(int statusCode, String rawJsonResponse, String path, BaseResultInfo response) {

    }

    @Override
    public void onFailure(int statusCode, String rawJsonData) {
    }
}
