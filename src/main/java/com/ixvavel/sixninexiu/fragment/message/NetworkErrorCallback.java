/*
 * Error handler for FriendInfoFragment requests, callable as a Kotlin function: any status code
 * and content show one fixed network-error toast.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class NetworkErrorCallback implements Function2<Integer, String, Unit> {
    final FriendInfoFragment fragment;

    NetworkErrorCallback(FriendInfoFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Integer statusCode, String content) {
        // The application context is used, so the toast does not depend on the fragment being
        // attached.
        ToastUtils.showToastInContext(AppGlobals.appContext, "网络连接出错!");
        return null;
    }
}
