/*
 * Fetches zodiac game history for ZodiacGameFragment. parseResponse turns the body into
 * ZodiacHistoryInfos and also stores it on the fragment, and onSuccess copies its data into the
 * fragment's list, capped at ten entries. Failures are only logged and leave the fragment's list
 * as it was.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.ZodiacHistoryInfos;
import com.ixvavel.sixninexiu.bean.ZodiacHistoryItem;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 获取十二生肖历史记录
 */
class ZodiacHistoryHandler
        extends BaseJsonHttpResponseHandler<ZodiacHistoryInfos> {
    final ZodiacGameFragment fragment;

    ZodiacHistoryHandler(ZodiacGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, ZodiacHistoryInfos response) {
        // Only a code 200 reply changes historyItems. Missing data becomes an empty list, and more
        // than ten items keeps the first ten; for example, 25 items leave items 0 to 9.
        if ((response != null) && (response.getCode() == 200)) {
            this.fragment.historyItems = response.getData();
            if (this.fragment.historyItems == null) {
                this.fragment.historyItems = new ArrayList();
            } else if (this.fragment.historyItems.size() > 10) {
                ArrayList<ZodiacHistoryItem> lists = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    lists.add(this.fragment.historyItems.get(i));
                }
                this.fragment.historyItems = lists;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected ZodiacHistoryInfos parseResponse(String responseBody, boolean error)
            throws Throwable {
        if (error) {
            // An error body is not parsed and yields null.
            return null;
        }
        if (!TextUtils.isEmpty(responseBody)) {
            Gson gson = new Gson();
            // The parsed result is kept on the fragment even before onSuccess runs. An empty body
            // skips parsing and returns whatever historyInfos already held.
            this.fragment.historyInfos =
                    gson.fromJson(responseBody, ZodiacHistoryInfos.class);
            // a response without data is handled in onSuccess
            if (this.fragment.historyInfos != null && this.fragment.historyInfos.getData() != null) {
                LogUtil2.logInfo("zodiac_history", "size=" + this.fragment.historyInfos.getData().size());
            }
        }
        return this.fragment.historyInfos;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, ZodiacHistoryInfos errorResponse) {
        // Only the status code is logged; historyItems is not touched.
        LogUtil2.logError("zodiac_history", "statusCode" + statusCode);
    }
}
