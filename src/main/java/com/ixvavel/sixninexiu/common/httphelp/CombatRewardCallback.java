/*
 * Turns the reply of a request parsed as GameEquipListBean into callbacks. A bean with code 200
 * hands its data to dataCallback. Anything else hands the status and a string to errorCallback,
 * when one is set.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.GameEquipListBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public final class CombatRewardCallback extends OkHttpJsonResponseHandler<GameEquipListBean> {
    final Function1 dataCallback;
    final Function2 errorCallback;

    CombatRewardCallback(Function1 dataCallback, Function2 errorCallback) {
        this.dataCallback = dataCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String responseString, @Nullable String _requestUrl, @Nullable GameEquipListBean resultInfo) {
        if (resultInfo != null && resultInfo.getCode() == 200) {
            dataCallback.invoke(resultInfo.getData());
        } else {
            if (errorCallback != null) {
                // For a non-200 bean, the third string argument of onSuccess is passed on, not
                // responseString.
                errorCallback.invoke(statusCode, _requestUrl);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorResponse) {
        if (errorCallback != null) {
            errorCallback.invoke(statusCode, errorResponse);
        }
    }
}
