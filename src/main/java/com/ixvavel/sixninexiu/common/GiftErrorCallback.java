/*
 * Reports a failed ranking request, registered by GiftBannerPopup, by showing the returned message
 * as a toast; the return code and popup are not used.
 */
package com.ixvavel.sixninexiu.common;

import com.ixvavel.sixninexiu.common.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class GiftErrorCallback implements Function2<Integer,String,Unit> {

    final GiftBannerPopup popup;
    GiftErrorCallback(GiftBannerPopup popup){
        this.popup = popup;
    }
    @Override
    public Unit invoke(Integer retCode, String message) {
        ToastUtils.showToastMessage(message);
        return null;
    }
}
