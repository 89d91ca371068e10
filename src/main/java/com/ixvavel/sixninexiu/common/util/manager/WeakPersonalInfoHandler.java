/*
 * Delivers the personal info result to a PersonalInfoCallback reached through a SoftReference, so
 * a callback that has been collected is skipped without error.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.PersonalInfoResult;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;

import java.lang.ref.SoftReference;

/**
 * 个人信息响应处理器（软引用变体）。
 *
 * 经软引用持回调，成功回调 data、失败回调 null，回调前判活。
 */
class WeakPersonalInfoHandler extends GsonResponseHandler<PersonalInfoResult> {

    final ZalvoTiaRequestApi owner;
    /**
     * Must hold a Callbacks.PersonalInfoCallback. The raw type lets any object in, and anything
     * else fails the cast with a ClassCastException at callback time.
     */
    final SoftReference reference;

    WeakPersonalInfoHandler(ZalvoTiaRequestApi owner, SoftReference reference) {
        this.owner = owner;
        this.reference = reference;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, PersonalInfoResult userData) {
        // A null reference or a cleared referent means no callback is made, on success or on
        // failure.
        if (reference != null && reference.get() != null) {
            ((Callbacks.PersonalInfoCallback) reference.get()).getData(userData);
        }
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        if (reference != null && reference.get() != null) {
            ((Callbacks.PersonalInfoCallback) reference.get()).getData(null);
        }
    }
}
