/*
 * Fills a RoomFansRankFragment's fan ranking from a text HTTP reply. For a "200" code, the
 * fragment parses each entry of the data array into a UserBase and appends it to fansUsers. A new
 * FansRankAdapter is then built over that list and set on the list view, and the loading layout is
 * hidden. The empty state is then updated for the pager's current page. Transport failures, other
 * codes and malformed JSON only show a toast.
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

class ContributionValueResponseHandler extends TextHttpResponseHandler {
    final RoomFansRankFragment fragment;

    ContributionValueResponseHandler(RoomFansRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString,
                          Throwable throwable) {
        ToastUtils.showToastInContext(AppGlobals.appContext, "获取贡献值信息失败!");


    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // The list is created on first use and otherwise cleared in place before the reply is
        // checked, so a non-200 code or a parse error leaves it empty.
        if (fragment.fansUsers == null) {
            fragment.fansUsers = new ArrayList();
        } else {
            fragment.fansUsers.clear();
        }
        try {
            JSONObject jObj = new JSONObject(responseString);
            // optString gives an empty string when code is absent, so such a reply takes the error
            // toast branch with an empty code.
            String code = jObj.optString("code");
            if ("200".equals(code)) {
                // getJSONArray throws JSONException when data is missing or not an array, and that
                // lands in the catch below.
                JSONArray jsArr = jObj.getJSONArray("data");
                if (jsArr != null) {
                    for (int i = 0; i < jsArr.length(); i++) {
                        JSONObject jsBean = jsArr.getJSONObject(i);
                        UserBase user = fragment.parseUser(jsBean);
                        fragment.fansUsers.add(user);
                    }
                }
                fragment.loadingLayout.setVisibility(View.GONE);
                // firstLoad is cleared only here, after a successful load; failures leave it as it
                // was.
                fragment.firstLoad = false;
                fragment.anchorAdapter = new FansRankAdapter(fragment.context, fragment.fansUsers);
                fragment.richListView.setAdapter(fragment.anchorAdapter);
                fragment.updateEmptyState(fragment.viewPager.getCurrentItem());
            } else {
                ToastUtils.showToastInContext(AppGlobals.appContext, "获取贡献值失败!错误代码:" + code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToastInContext(AppGlobals.appContext, "获取贡献值信息失败!");
        }
    }
}
