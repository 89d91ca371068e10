/*
 * Text HTTP handler for the fans-list request made by a RoomFansView. onStart shows the owner's
 * loading dialog, creating it on first use, and both onFailure and onSuccess dismiss it. When the
 * body's code is "200", each entry in data.day and data.month is parsed into a user and appended
 * to the owner's fansList1 and fansList2, fresh adapters are built over those lists, and
 * setupViewPager is called to show them. Any other code only passes a retry message to
 * AppUtils.logMessage, and parse errors are printed and swallowed.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.adapter.RoomFansListAdapter;
import com.ixvavel.sixninexiu.bean.UserBase;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

class FanListResponseHandler extends TextHttpResponseHandler {

    final RoomFansView owner;

    FanListResponseHandler(RoomFansView owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        if (null != owner.dialog) {
            owner.dialog.show();
        } else {
            // The owner's context is cast to Activity, so the view must have been created with an
            // Activity; the new dialog is stored on the owner so later requests reuse it.
            owner.dialog = AppUtils.createLoadingDialog((Activity) owner.context, "加载粉丝信息……", true);
            owner.dialog.show();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String result) {
        if (owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
        if (null != result) {
            try {
                JSONObject json = new JSONObject(result);
                String code = json.optString("code");
                if ("200".equals(code)) {
                    JSONObject data = json.optJSONObject("data");
                    JSONArray day = data.optJSONArray("day");
                    // Users are appended rather than replacing the list contents, so repeated
                    // successful loads add to whatever the lists already hold.
                    for (int i = 0; i < day.length(); i++) {
                        JSONObject objects = day.getJSONObject(i);
                        UserBase user = owner.parseUser(objects);
                        owner.fansList1.add(user);
                    }

                    JSONArray month = data.optJSONArray("month");
                    for (int i = 0; i < month.length(); i++) {
                        JSONObject objects = month.getJSONObject(i);
                        UserBase user = owner.parseUser(objects);
                        owner.fansList2.add(user);
                    }

                    // The adapters are built only after both lists are filled, and setupViewPager
                    // runs last so it sees both.
                    owner.adapter1 = new RoomFansListAdapter(owner.context, owner.fansList1);
                    owner.adapter2 = new RoomFansListAdapter(owner.context, owner.fansList2);

                    owner.setupViewPager();
                } else {
                    AppUtils.logMessage("初始化信息失败，请重试");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
