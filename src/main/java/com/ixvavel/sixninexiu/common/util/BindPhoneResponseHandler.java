/*
 * Handles the server's reply to a phone-binding request from PhoneBindDialog by parsing the text
 * body as JSON and reporting through DialogUtils.logMessage. A body that is not valid JSON and a
 * transport failure both show the same retry text, and in those cases the dialog stays open.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.AppGlobals;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Result of binding a phone from PhoneBindDialog: code 200 stores the phone on the current user
 * and closes the dialog; anything else shows the server's message.
 */
class BindPhoneResponseHandler extends TextHttpResponseHandler {
    final PhoneBindDialog owner;
    /**
     * Number stored on the current user on success, taken from the constructor because the reply
     * is not read for it.
     */
    final String phone;

    BindPhoneResponseHandler(PhoneBindDialog owner, String phone, String password) {
        this.owner = owner;
        this.phone = phone;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject json = new JSONObject(responseString);
            if (json.optInt("code") == 200) {
                // With no current user the phone is not stored, but success is still reported and
                // the dialog closed.
                if (AppGlobals.currentUser != null) {
                    AppGlobals.currentUser.setPhone(phone);
                }
                DialogUtils.logMessage("绑定成功");
                // Only a dialog that exists and is still showing is dismissed, so a late reply
                // after it closed does nothing to it.
                if (owner.dialog != null && owner.dialog.isShowing()) {
                    owner.dialog.dismiss();
                }
            } else {
                // A reply without a message field falls back to the generic failure text.
                DialogUtils.logMessage(json.optString("message", "绑定失败"));
            }
        } catch (Exception e) {
            DialogUtils.logMessage("绑定失败，请重试");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        DialogUtils.logMessage("绑定失败，请重试");
    }
}
