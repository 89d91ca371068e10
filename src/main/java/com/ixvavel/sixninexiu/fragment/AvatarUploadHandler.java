/*
 * Handles the text response of a poster image upload for FamilyCreateFragment. onStart creates the
 * loading dialog and stores it in fragment.dialog, and both outcomes dismiss it. On success, any
 * body other than "0" is parsed as JSON: its imgurl becomes posterUrl, canSubmit turns true and
 * the preview shows fragment.photo. On failure, canSubmit is set to false.
 */
package com.ixvavel.sixninexiu.fragment;

import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadHandler extends TextHttpResponseHandler {

    final FamilyCreateFragment fragment;

    @Override
    public void onFailure(int state, Header[] headers, String responseString, Throwable throwable) {
        LogUtil2.print("onFailure");
        // This depends on onStart having created fragment.dialog; the dialog is dismissed only if
        // it is still showing.
        if(this.fragment.dialog.isShowing()) {
            this.fragment.dialog.dismiss();
        }

        this.fragment.canSubmit = false;
        Log.i("onClick", "onFailure");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("FamilyCreateFragment", "onStart");
        this.fragment.dialog = AppUtils.createLoadingDialog(this.fragment.getActivity(), "头像上传中...", false);
        this.fragment.dialog.show();
    }

    @Override
    public void onSuccess(int code, Header[] headers, String s) {
        Log.i("FamilyCreateFragment", "responseString" + s);
        if(this.fragment.dialog.isShowing()) {
            this.fragment.dialog.dismiss();
        }

        // A null body leaves canSubmit and posterUrl unchanged.
        if(s != null) {
            try {
                // The literal "0" counts as a rejected upload, which is only logged.
                if(!s.equals("0")) {
                    JSONObject object = new JSONObject(s);
                    // If imgurl is missing, optString returns an empty string rather than
                    // throwing.
                    s = object.optString("imgurl");
                    this.fragment.canSubmit = true;
                    this.fragment.posterUrl = s;
                    this.fragment.defaultPosterImage.setImageBitmap(this.fragment.photo);
                    LogUtil2.print("photo" + this.fragment.photo);
                } else {
                    AppUtils.logMessage("海报上传失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    AvatarUploadHandler(FamilyCreateFragment familyCreateFragment) {
        super();
        this.fragment = familyCreateFragment;
    }
}
