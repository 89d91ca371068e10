/*
 * Reads the show value from a RankListIfShowBean response and passes it to dataCallback. When the
 * body, its data or show is missing, or the request fails, emptyCallback runs instead, so callers
 * treat errors and absent data alike.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.RankListIfShowBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public final class RankListShowCallback extends OkHttpJsonResponseHandler<RankListIfShowBean> {
    final Function1 dataCallback;
    final Function0 emptyCallback;

    RankListShowCallback(Function1 dataCallback, Function0 emptyCallback) {
        this.dataCallback = dataCallback;
        this.emptyCallback = emptyCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String responseString, @Nullable String requestUrl, @Nullable RankListIfShowBean resultInfo) {
        // Each level is checked in order, so getShow() is never called on a null data object.
        if (resultInfo != null && resultInfo.getData() != null && resultInfo.getData().getShow() != null) {
            if (dataCallback != null) {
                dataCallback.invoke(resultInfo.getData().getShow());
            }
        } else {
            if (emptyCallback != null) {
                emptyCallback.invoke();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String responseString) {
        // No status or message reaches the caller here, only the no-data signal.
        if (emptyCallback != null) {
            emptyCallback.invoke();
        }
    }
}
