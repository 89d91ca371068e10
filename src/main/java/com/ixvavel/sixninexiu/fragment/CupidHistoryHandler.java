/*
 * Fetches the zodiac draw history for CupidGameFragment. parseResponse deserializes a non-failure
 * body with Gson straight into the fragment's historyInfos and returns that field. onSuccess then
 * copies its data list into historyItems when the code is 200. The handler writes two fragment
 * fields: historyInfos while parsing and historyItems on success.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.ZodiacHistoryInfos;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

class CupidHistoryHandler extends BaseJsonHttpResponseHandler<ZodiacHistoryInfos> {

    final CupidGameFragment host;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected ZodiacHistoryInfos parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // Failure bodies are not parsed, so historyInfos is left untouched and onFailure receives
        // null.
        if (isFailure) {
            return null;
        }
        if (!TextUtils.isEmpty(rawJsonData)) {
            Gson gson = new Gson();
            this.host.historyInfos = gson.fromJson(rawJsonData, ZodiacHistoryInfos.class);
            LogUtil2.debug("zodiac_history", "size=" + (this.host.historyInfos.getData() == null ? "null" : String.valueOf(this.host.historyInfos.getData().size())));
        }
        // With an empty body nothing is parsed, so this returns whatever historyInfos already
        // held, possibly null.
        return this.host.historyInfos;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, ZodiacHistoryInfos mInfos) {
        // Only code 200 updates historyItems. A null data list becomes an empty list so later reads
        // can iterate it.
        if (mInfos == null || mInfos.getCode() != 200)
            return;
            this.host.historyItems = mInfos.getData();
            if (this.host.historyItems == null) {
                this.host.historyItems = new ArrayList<>();
            }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, ZodiacHistoryInfos errorResponse) {
        // Failures are only logged, and historyItems keeps its previous value.
        LogUtil2.error("zodiac_history", "statusCode" + statusCode);
    }
    CupidHistoryHandler(CupidGameFragment host) {
        this.host = host;
    }
}
