/*
 * Passes a parsed love-info response to RealLoveFragment by storing its data and then redrawing
 * the fragment's views.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.RealLoveInfo;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;

import org.jetbrains.annotations.Nullable;

public final class RealLoveCallback extends GsonResponseHandler<RealLoveInfo> {
    final RealLoveFragment fragment;

    RealLoveCallback(RealLoveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String response, @Nullable RealLoveInfo realLoveInfo) {
        // A null bean, a code other than 200, or null data leaves the fragment's current info and
        // views as they are.
        if (realLoveInfo == null || realLoveInfo.getCode() != 200 || realLoveInfo.getData() == null) {
            return;
        }
        // The data is set before the refresh, so refreshViews sees the new info.
        fragment.setRealLoveInfo(realLoveInfo.getData());
        fragment.refreshViews();
    }

    /**
     * Failures are ignored, so the views keep whatever they last showed.
     */
    @Override
    public void onFailure(int statusCode, @Nullable String message) {

    }
}
