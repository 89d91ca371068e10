/*
 * The reply body is parsed into a HeadBoxBean with Gson, using the type from a HeadBoxTypeToken.
 * The three texts are written only when the parse succeeds, the bean holds data and the dialog is
 * still open.
 */
package com.ixvavel.sixninexiu.view;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.bean.HeadBoxBean;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Fills the head-frame dialog's name, way and deadline texts from getHeadFrameInfo. Any failure,
 * unreadable reply or code other than 200 leaves them as they are.
 */
class HeadBoxRequestCallback extends TextHttpResponseHandler {
    final HeadBoxDialog dialog;

    HeadBoxRequestCallback(HeadBoxDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        HeadBoxBean bean;
        try {
            // A body that is not valid JSON for the bean throws here; the stack trace is printed
            // and nothing else happens.
            bean = new Gson().fromJson(responseString, new HeadBoxTypeToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The reply can arrive after the dialog was closed. A late reply like that is dropped
        // instead of setting texts on a hidden dialog.
        if (bean == null || bean.getCode() != 200 || bean.getData() == null || !dialog.isShowing()) {
            return;
        }
        HeadBoxBean.Data data = bean.getData();
        dialog.tv_box_name.setText(data.getName());
        dialog.tv_way.setText(data.getWay());
        dialog.tv_deadline.setText(data.getDeadline());
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }
}
