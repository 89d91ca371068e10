/*
 * Handles the HTTP response to a room-entry request for FairylandTreasureHuntFragment.
 * parseResponse decodes the raw JSON into EnterRoomResultInfo with Gson and returns null on a
 * syntax error. onSuccess passes a decoded entity to handleEnterRoomResult; when nothing was
 * decoded it hands the raw text to LoginErrorHandler, and when that text is empty it does nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.login.LoginErrorHandler;

import cz.msebera.android.httpclient.Header;

import androidx.annotation.Nullable;

public final class EnterRoomResultHandler extends BaseJsonHttpResponseHandler<EnterRoomResultInfo> {
    final FairylandTreasureHuntFragment fragment;

    @Override
    public void onSuccess(int statusCode, @Nullable Header[] headers, @Nullable String rawJsonResponse, @Nullable EnterRoomResultInfo entity) {
        if (entity != null) {
            this.fragment.handleEnterRoomResult(entity);
        } else if (!TextUtils.isEmpty(rawJsonResponse)) {
            new LoginErrorHandler().handleGsonError(this.fragment.getActivity(), rawJsonResponse);
        }
    }

    @Override
    @Nullable
    protected EnterRoomResultInfo parseResponse(@Nullable String rawJsonData, boolean isFailure) {
        EnterRoomResultInfo customFollowinfo = null;
        Gson gson = new GsonBuilder().create();
        try {
            // For null or empty input Gson returns null, and onSuccess treats that the same as a
            // syntax error.
            return gson.fromJson(rawJsonData, EnterRoomResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Only JsonSyntaxException is caught here, and any other exception propagates out of
            // parseResponse.
            return customFollowinfo;
        }
    }

    /**
     * Request failures are ignored, so the fragment gets no callback at all.
     */
    @Override
    public void onFailure(int statusCode, @Nullable Header[] headers, @Nullable Throwable throwable, @Nullable String rawJsonData, @Nullable EnterRoomResultInfo errorResponse) {
    }

    EnterRoomResultHandler(FairylandTreasureHuntFragment fragment) {
        this.fragment = fragment;
    }
}
