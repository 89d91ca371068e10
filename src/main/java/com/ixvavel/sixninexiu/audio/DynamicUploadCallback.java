/*
 * HTTP response handler for the dynamic-data upload: success and failure both log a result and
 * then clear DynamicHelper's pending-id list; the response body and codes are not read.
 */
package com.ixvavel.sixninexiu.audio;

import com.ixvavel.sixninexiu.bean.AccountSeeMeResponse;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class DynamicUploadCallback extends OkHttpJsonResponseHandler<AccountSeeMeResponse> {
    DynamicUploadCallback() {
    }

    @Override
    public void onFailure(int code, @Nullable String msg) {
        String str = (msg == null) ? "null" : msg;
        LogUtil2.print("DynamicHelper : ", "上传动态数据失败..." + str);
        // A null list is skipped; clearing changes the list held by the DynamicHelper singleton,
        // so those ids are gone after either outcome.
        List pendingIds = DynamicHelper.INSTANCE.getPendingIds();
        if (pendingIds != null) {
            pendingIds.clear();
        }

    }

    @Override
    public void onSuccess(int code, @Nullable String msg, @Nullable String params,@Nullable AccountSeeMeResponse response) {
        LogUtil2.print("DynamicHelper : ", "上传动态数据成功...");
        List pendingIds = DynamicHelper.INSTANCE.getPendingIds();
        if (pendingIds != null) {
            pendingIds.clear();
        }

    }
}
