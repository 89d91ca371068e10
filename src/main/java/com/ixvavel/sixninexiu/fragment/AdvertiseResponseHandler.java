/*
 * Receives an advertise result for a LiveTabChildFragment and, when the reply code is 200, puts
 * its data into that fragment's tab adapter and redraws the list, while failures do nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

public final class AdvertiseResponseHandler extends OkHttpJsonResponseHandler<AdvertiseResultInfo> {
    final LiveTabChildFragment owner;


    public void onFailure(int statusCode,@Nullable String response)
    {
    }

    public void onSuccess(int statusCode,@Nullable String rawResponse,@Nullable String message,@Nullable AdvertiseResultInfo result)
    {
        int code = 200;
        // A null result or any other code leaves the adapter's current data and display untouched.
        if ((result != null) && (result.getCode() == code))
        {
            owner.getTabChildAdapter().setData(result.getData());
            owner.getTabChildAdapter().notifyDataSetChanged();
        }
    }

    AdvertiseResponseHandler(LiveTabChildFragment obj) {
        owner = obj;
    }
}
