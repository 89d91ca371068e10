/*
 * Hands the personal info result straight to getData on success and null on failure, through a
 * callback held by a strong reference.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.PersonalInfoResult;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;

/**
 * 个人信息响应处理器。
 *
 * 成功回调解析出的数据、失败回调 null。
 */
class PersonalInfoHandler extends GsonResponseHandler<PersonalInfoResult> {

    final ZalvoTiaRequestApi owner;
    final Callbacks.PersonalInfoCallback callback;

    PersonalInfoHandler(ZalvoTiaRequestApi owner, Callbacks.PersonalInfoCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, PersonalInfoResult userData) {
        // No code check is made, so the callback must itself check the result's code and fields.
        callback.getData(userData);
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        callback.getData(null);
    }
}
