/*
 * Receives the reply to DeviceStatManager.reportLongDevice and only logs it under that class's
 * TAG: the status code on failure, the code plus body on success. Nothing is retried or stored, so
 * a failed report is simply lost.
 */
package com.ixvavel.sixninexiu.common.stat;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import cz.msebera.android.httpclient.Header;

class StatResponseHandler extends TextHttpResponseHandler {

    final DeviceStatManager tracker;

    StatResponseHandler(DeviceStatManager tracker) {
        super();

        this.tracker = tracker;
    }

    @Override
    public void onFailure(int i, Header[] headers, String responseString, Throwable throwable) {
        LogUtil2.logTag(DeviceStatManager.TAG, "onFailure---" + i);
    }

    @Override
    public void onSuccess(int i, Header[] headers, String responseString) {
        LogUtil2.logTag(DeviceStatManager.TAG, "onSuccess---" + i + "responseString ==" + responseString);
    }

}
