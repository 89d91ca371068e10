/*
 * Parses the fan ranking response for a FansRankFragment. When "code" equals "200", each entry of
 * the "day" and "month" arrays inside "data" is turned into a UserBase through the owner's
 * parseUser and appended to the owner's lists. After that the loading layout is hidden, firstLoad
 * is cleared, the rank lists are built and the empty view is refreshed for the pager's current
 * page. A network failure, any other code or a JSONException each end in a toast and skip those
 * view updates.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.View;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FanRankResponseHandler extends TextHttpResponseHandler {

    final FansRankFragment owner;
    FanRankResponseHandler(FansRankFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // Failure only shows a toast; the loading layout and firstLoad are left untouched here.
        ToastUtils.showToastInContext(AppGlobals.appContext, "获取粉丝排行榜信息失败!");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject jsonObject = new JSONObject(responseString);
        String code = jsonObject.optString("code");
        // Compares as text, so a "code" that is missing or not exactly "200" goes to the error
        // toast with its value appended.
        if (TextUtils.equals("200", code)) {
            jsonObject = jsonObject.optJSONObject("data");
            //解析 "day" 排行数据
            JSONArray dayArray = jsonObject.getJSONArray("day");
            // Both variables are reused for every entry of both arrays.
            JSONObject userJsonObject = null;
            UserBase user = null;
            // getJSONArray above throws JSONException rather than returning null when "day" is
            // absent, so that case ends in the catch block's toast.
            if (dayArray != null) {
                for (int i = 0; i < dayArray.length(); i++) {
                    userJsonObject = dayArray.getJSONObject(i);
                    user = owner.parseUser(userJsonObject);
                    // Entries from the "day" array go into weekRankList and are appended to
                    // whatever the list already holds.
                    owner.weekRankList.add(user);
                }
            }
            //解析"month"排行数据
            JSONArray monthArray = jsonObject.optJSONArray("month");
            // optJSONArray returns null for a missing "month", so that array is optional and the
            // "day" results still get shown.
            if (monthArray != null) {
                for (int i = 0; i < monthArray.length(); i++) {
                    userJsonObject = monthArray.getJSONObject(i);
                    user = owner.parseUser(userJsonObject);
                    // getJSONObject throws if an element is not an object, which aborts the rest
                    // of parsing after earlier users have already been added.
                    owner.monthRankList.add(user);
                }
            }
            owner.loadingLayout.setVisibility(View.GONE);
            // Clearing firstLoad marks that the first successful load has happened.
            owner.firstLoad = false;
            owner.setupRankLists();
            // The empty view is chosen for the page the user is currently on, so the lists have to
            // be filled before this call.
            owner.updateEmptyView(owner.pager.getCurrentItem());
        } else {
            ToastUtils.showToastInContext(AppGlobals.appContext, "获取信息失败!错误代码:" + code);
        }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToastInContext(AppGlobals.appContext, "获取粉丝排行榜信息失败!");
        }
    }
}
