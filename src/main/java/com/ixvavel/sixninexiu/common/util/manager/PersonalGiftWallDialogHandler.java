/*
 * Passes a PersonalGiftWallDialogBean to a GiftWallDialogCallback only when statusCode is 200 and
 * the bean is non-null. Any other success outcome and every failure end silently, so the callback
 * may never be called for a request.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.PersonalGiftWallDialogBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

class PersonalGiftWallDialogHandler extends OkHttpJsonResponseHandler<PersonalGiftWallDialogBean> {
    final ZalvoTiaRequestApi apiManager;
    final Callbacks.GiftWallDialogCallback callback;

    PersonalGiftWallDialogHandler(ZalvoTiaRequestApi apiManager, Callbacks.GiftWallDialogCallback callback) {
        this.apiManager = apiManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String rawJsonResponse, String path, PersonalGiftWallDialogBean response) {
        if (statusCode == 200 && response != null) {
            callback.onGiftWallDialog(response);
        }
    }

    @Override
    public void onFailure(int statusCode, String rawJsonData) {

    }
}
