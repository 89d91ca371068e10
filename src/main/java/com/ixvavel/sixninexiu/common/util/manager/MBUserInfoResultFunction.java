/*
 * Kotlin Function2 that forwards a user info result to MBUserInfoCallback only when its code is
 * 200 and its data is non-null; the message argument is ignored and other results are dropped.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.MBUserInfo;

import kotlin.jvm.functions.Function2;

class MBUserInfoResultFunction implements Function2<MBUserInfo, String, kotlin.Unit> {
    final ZalvoTiaRequestApi owner;
    final Callbacks.MBUserInfoCallback callback;

    MBUserInfoResultFunction(ZalvoTiaRequestApi owner, Callbacks.MBUserInfoCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public kotlin.Unit invoke(MBUserInfo data, String message) {
        if (data != null && data.getCode() == 200) {
            if (data.getData() != null) {
                callback.onMbUser(data);
            }
        }
        return null;
    }
}
