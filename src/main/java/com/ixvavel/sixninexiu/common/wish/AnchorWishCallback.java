package com.ixvavel.sixninexiu.common.wish;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.NewAnchorWishBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.Logger;
import com.ixvavel.sixninexiu.common.util.ToastHelper;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * JSON response handler for an anchor wish request. On failure it shows the server's message as a
 * toast when one is given. On success it acts only for status 200: it logs the raw JSON under the
 * "AnchorWish" tag and passes the bean's data to the supplied Kotlin function, skipping that call
 * when the bean is null.
 */
public final class AnchorWishCallback extends OkHttpJsonResponseHandler<NewAnchorWishBean> {
    final Function1 callback;

    @Override
    public void onFailure(int i, @Nullable String str) {
        if (!TextUtils.isEmpty(str)) {
            ToastHelper.showToast(str);
        }
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String json, @Nullable String message, @Nullable NewAnchorWishBean newAnchorWishBean) {
        if (statusCode == 200) {
            Logger.log("AnchorWish", json);
            if (newAnchorWishBean != null) {
                this.callback.invoke(newAnchorWishBean.getData());
            }
        }
    }

    AnchorWishCallback(Function1 function1) {
        this.callback = function1;
    }
}
