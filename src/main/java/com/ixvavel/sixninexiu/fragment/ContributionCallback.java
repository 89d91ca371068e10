/*
 * Handles the HTTP response for a room's fan contribution ranking. On success it rebuilds the
 * hosting RoomFansRankFragment's anchorUsers list from the JSON data array and installs a new
 * FansRankAdapter on its list view. On failure, a non-200 code or malformed JSON it only shows a
 * toast. It writes straight into the host's fields, so the host's views must exist when the
 * response arrives.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.adapter.FansRankAdapter;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ContributionCallback extends TextHttpResponseHandler {
    final RoomFansRankFragment host;

    ContributionCallback(RoomFansRankFragment fragment) {
        super();
        host = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        ToastUtils.showToastInContext(AppGlobals.appContext, "获取贡献值信息失败!");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // The list is emptied before parsing, so a non-200 or malformed response leaves it empty
        // instead of holding old entries.
        if (this.host.anchorUsers == null) {
            host.anchorUsers = new ArrayList<>();
        } else {
            host.anchorUsers.clear();
        }
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            // optString gives an empty string when code is absent, which fails the comparison and
            // ends at the error toast.
            String code = jsonObject.optString("code");
            if ("200".equals(code)) {
                // getJSONArray throws JSONException if data is missing or not an array, and the
                // catch below handles it.
                JSONArray dataArray = jsonObject.getJSONArray("data");
                if (dataArray != null) {
                    int index = 0;
                    while (index < dataArray.length()) {
                        UserBase user = host.parseUser(dataArray.getJSONObject(index));
                        host.anchorUsers.add(user);
                        index += 1;
                    }
                }
                host.loadingLayout.setVisibility(View.GONE);
                host.firstLoad = false;
                host.fansAdapter = new FansRankAdapter(host.context, host.anchorUsers);
                host.starListView.setAdapter(host.fansAdapter);
                // Refreshes the empty-state view for whichever pager page is showing now.
                host.updateEmptyState(host.viewPager.getCurrentItem());
                return;
            }
            ToastUtils.showToastInContext(AppGlobals.appContext, "获取贡献值失败!错误代码:" + code);
            return;
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToastInContext(AppGlobals.appContext, "获取贡献值信息失败!");
        }
    }
}
