/*
 * Receives the JSON response for the advised anchor list and hands the parsed result to the shared
 * LeaveRoomManager singleton, so later readers of that manager see the newest list.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import android.annotation.SuppressLint;

import com.ixvavel.sixninexiu.bean.AdviseAnchorListResult;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import androidx.annotation.Nullable;

/**
 * Stores the advised anchor list in LeaveRoomManager on success. Failures leave it unchanged.
 */
public final class AdviseAnchorListHandler extends OkHttpJsonResponseHandler<AdviseAnchorListResult> {
    AdviseAnchorListHandler() {
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onSuccess(int code, @Nullable String msg, @Nullable String url, @Nullable AdviseAnchorListResult model) {
        // No null check comes before this call, so a null model is forwarded as well.
        LeaveRoomManager.INSTANCE.setAdviseAnchorList(model);
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onFailure(int code, @Nullable String msg) {

    }

}
