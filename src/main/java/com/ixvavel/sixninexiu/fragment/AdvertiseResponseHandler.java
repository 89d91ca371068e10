package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler2;

import m.b.a.e_2;

/**
 * Fills LiveTabChildFragment's child adapter with advertise data. A failure leaves the current
 * list unchanged.
 */
public final class AdvertiseResponseHandler extends JsonResponseHandler2<AdvertiseResultInfo> {
    final LiveTabChildFragment owner;


    public void onFailure(int statusCode,@e_2 String response)
    {
    }

    public void onSuccess(int statusCode,@e_2 String rawResponse,@e_2 String message,@e_2 AdvertiseResultInfo result)
    {
        int code = 200;
        // Only code 200 replaces the adapter data.
        if ((result != null) && (result.getCode() == code))
        {
            owner.getChildAdapter().setData(result.getData());
            owner.getChildAdapter().notifyDataSetChanged();
        }
    }

    AdvertiseResponseHandler(LiveTabChildFragment obj) {
        owner = obj;
    }
}
