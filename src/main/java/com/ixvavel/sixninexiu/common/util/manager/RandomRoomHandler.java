/*
 * Hands a RandomRoomBean to a RandomRoomCallback when statusCode is 200 and the bean is non-null.
 * Failures and all other outcomes produce no call.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.RandomRoomBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

class RandomRoomHandler extends OkHttpJsonResponseHandler<RandomRoomBean> {
    final ZalvoTiaRequestApi apiManager;
    final Callbacks.RandomRoomCallback callback;

    RandomRoomHandler(ZalvoTiaRequestApi apiManager, Callbacks.RandomRoomCallback callback) {
        this.apiManager = apiManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String rawJsonResponse, String path, RandomRoomBean response) {
        if (statusCode == 200 && response != null) {
            // The constructor accepts any callback value, including null; when it is null, a good
            // reply is simply discarded.
            if (callback != null)
                callback.onRandomRoom(response);
        }
    }

    @Override
    public void onFailure(int statusCode, String rawJsonData) {

    }
}
