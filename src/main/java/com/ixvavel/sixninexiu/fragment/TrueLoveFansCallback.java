/*
 * Handles the parsed reply for true-love fan info: on success it stores the info on
 * TrueLoveFragment and then redraws the view from it, and on failure it shows the server message
 * as a toast.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.TrueLoveFansInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class TrueLoveFansCallback extends JsonResponseHandler<TrueLoveFansInfo> {
    final TrueLoveFragment fragment;

    TrueLoveFansCallback(TrueLoveFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, String message, TrueLoveFansInfo info) {
        // A null body on success keeps the previous trueLoveInfo and leaves the view unchanged.
        if (info != null) {
            fragment.trueLoveInfo = info;
            fragment.updateInfo(info);
        }
    }

    @Override
    public void onFailure(int statusCode, String message) {
        // The message is shown as-is and the status code is ignored. The app context is used, so
        // no fragment activity is needed.
        ToastUtils.showToastInContext(AppGlobals.appContext, message);
    }
}
