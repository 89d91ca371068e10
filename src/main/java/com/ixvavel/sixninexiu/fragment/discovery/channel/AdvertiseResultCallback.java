/*
 * Forwards the outcome of one advertise request to the view held by the ChannelPresenter. It
 * carries the request's position, key and cache flag, so the receiver can tell which request the
 * result belongs to. If the owner's getView returns null when the reply arrives, the result is
 * dropped.
 */
package com.ixvavel.sixninexiu.fragment.discovery.channel;

import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.fragment.discovery.advertise.AdvertiseContract;

import org.jetbrains.annotations.Nullable;

/**
 * des:广告结果回调
 */
public final class AdvertiseResultCallback extends JsonResponseHandler<AdvertiseResultInfo> {
    /**
     * Captured when the request is made and passed back unchanged with the success or failure
     * result.
     */
    final int requestPosition;
    final String requestKey;
    final boolean cacheEnabled;
    final ChannelPresenter owner;

    AdvertiseResultCallback(ChannelPresenter owner, int position, String requestKey, boolean cacheEnabled) {
        this.owner = owner;
        this.requestPosition = position;
        this.requestKey = requestKey;
        this.cacheEnabled = cacheEnabled;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String rawJsonResponse, @Nullable AdvertiseResultInfo response) {
        LogUtil2.debug(owner.getTag(), " mView.onAdDataSuccess---- " + statusCode + " " + rawJsonResponse + " " + response + " " + requestPosition);
        // The view is looked up when the reply arrives, not when the request is made, so a view
        // detached in between receives nothing.
        AdvertiseContract.AdvertisePresenter presenter = owner.getView();
        if (null != presenter) {
            presenter.onAdvertiseLoaded(statusCode, rawJsonResponse, response,requestPosition,requestKey,cacheEnabled);
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorMsg) {
        AdvertiseContract.AdvertisePresenter presenter = owner.getView();
        if (null != presenter) {
            presenter.onActionFailed(statusCode,errorMsg,cacheEnabled,requestKey);
        }
    }
}
