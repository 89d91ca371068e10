package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.RoomBossBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * On code 200 only getData() is handed on, unchecked; a null reply or other code goes to
 * failureCallback with the HTTP status and raw text.
 */
public final class RoomBossCallback extends OkHttpJsonResponseHandler<RoomBossBean> {
    final Function1 successCallback;
    final Function2<? super Integer, String, Unit> failureCallback;
    
    RoomBossCallback(Function1 successCallback, Function2<? super Integer, String, Unit> failureCallback) {
        super();
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }
    
    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String content, @Nullable RoomBossBean response) {
        if (response != null && response.getCode() == 200) {
            successCallback.invoke(response.getData());
        } else {
            Unit unit = failureCallback != null ? failureCallback.invoke(statusCode, content) : null;
        }
    }
    
    @Override
    public void onFailure(int statusCode, @Nullable String content) {
        // Transport failures follow the same path; both are no-ops if failureCallback is null.
        Unit unit = failureCallback != null ? failureCallback.invoke(statusCode, content) : null;
    }
}
