/*
 * Tracks FamilyEditFragment's poster upload. onStart shows a non-cancelable loading dialog stored
 * in the owner, and both success and failure dismiss it. On success the reply is parsed as JSON:
 * its imgurl becomes the owner's backgroundUrl, and the local photo is shown in the poster view.
 */
package com.ixvavel.sixninexiu.fragment;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class PosterUploadHandler extends TextHttpResponseHandler {
    final FamilyEditFragment owner;

    PosterUploadHandler(FamilyEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

        if (owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
        owner.uploading = false;


    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog is created here, so the dismiss calls in both result methods depend on
        // onStart having run first.
        owner.dialog = AppUtils.createLoadingDialog(owner.getActivity(), "海报上传中...", false);
        owner.dialog.show();

    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {

        if (owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
        if (s != null) {
            try {
                JSONObject json = new JSONObject(s);
                // Any reply other than the literal text 0 counts as success; if imgurl is absent,
                // optString gives an empty string.
                if (!s.equals("0")) {
                    String imgurl = json.optString("imgurl");
                    AppUtils.logMessage("海报上传成功，请确认保存");
                    owner.backgroundUrl = imgurl;
                    owner.posterImage.setImageBitmap(owner.photo);
                } else {
                    AppUtils.logMessage("海报上传失败");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
