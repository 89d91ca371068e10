/*
 * Forwards a PersonalGiftWallBean to a GiftWallCallback when statusCode is 200 and the bean is
 * non-null. In every other case, including any failure, nothing is called, so callers get no
 * signal of an unsuccessful request.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.PersonalGiftWallBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

class PersonalGiftWallHandler extends OkHttpJsonResponseHandler<PersonalGiftWallBean> {
    final ZalvoTiaRequestApi apiManager;
    final Callbacks.GiftWallCallback callback;

    PersonalGiftWallHandler(ZalvoTiaRequestApi apiManager, Callbacks.GiftWallCallback callback) {
        this.apiManager = apiManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String rawJsonResponse, String path, PersonalGiftWallBean response) {
        if (statusCode == 200 && response != null) {
            callback.onGiftWall(response);
        }
    }

    @Override
    public void onFailure(int statusCode, String rawJsonData) {

    }
}
