/*
 * Handles a notification-status HTTP response for NotifySettingFragment. parseResponse turns the
 * body into an AcceptBean with Gson, and onSuccess sets the accept checkbox from that bean.
 * onFailure does nothing, so on failure the checkbox keeps its current state.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AcceptBean;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import cz.msebera.android.httpclient.Header;

class StatusResponseHandler extends BaseJsonHttpResponseHandler<AcceptBean> {

    final NotifySettingFragment fragment;

    StatusResponseHandler(NotifySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected AcceptBean parseResponse(String responseString, boolean isFailure)
            throws Throwable {
        AcceptBean parseObject = null;
        Gson gson = new GsonBuilder().create();
        try {
            // Malformed JSON is printed and yields null, and a null or empty body also yields null
            // from Gson; onSuccess treats null as no data.
            parseObject = gson.fromJson(responseString, AcceptBean.class);
        } catch (JsonSyntaxException e1) {
            e1.printStackTrace();
        }
        return parseObject;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          String rawJsonResponse, AcceptBean response) {
        LogUtil2.print("打印获取状态" + rawJsonResponse);
        // The checkbox changes only when the code is 200 and data is present. Status 1 checks it
        // and any other value unchecks it.
        if (response != null && response.getData() != null
                && response.getCode() == 200) {
            if (response.getData().getStatus() == 1) {
                fragment.acceptCheckBox.setChecked(true);
            } else {
                fragment.acceptCheckBox.setChecked(false);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          String rawJsonData, AcceptBean response) {

    }
}
