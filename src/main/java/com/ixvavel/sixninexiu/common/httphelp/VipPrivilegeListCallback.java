/*
 * Unwraps a VIP privilege response. On a non-null response with code 200, its privilege list goes
 * to the success callback. Otherwise, or on transport failure, the status code and error message
 * go to the optional failure callback.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.VipPrivilege;
import com.ixvavel.sixninexiu.bean.VipPrivilegeDataBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

public final class VipPrivilegeListCallback extends OkHttpJsonResponseHandler<VipPrivilegeDataBean> {
    final Function1 successCallback;
    final Function2 failureCallback;


    @Override
    public void onSuccess(int statusCode, @Nullable String rawJsonResponse, @Nullable String errorMsg, @Nullable VipPrivilegeDataBean response) {
        if (response != null && response.getCode() == 200) {
            List<VipPrivilege> data = response.getData();
            // A code-200 response with null data calls neither callback, so the caller gets no
            // result at all in that case. An empty list still reaches the success callback.
            if (data != null) {
                successCallback.invoke(data);
            }
        } else if (failureCallback != null) {
            failureCallback.invoke(statusCode, errorMsg);
        }

    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorMsg) {
        if (failureCallback != null) {
            failureCallback.invoke(statusCode, errorMsg);
        }
    }

    VipPrivilegeListCallback(Function1 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }
}
