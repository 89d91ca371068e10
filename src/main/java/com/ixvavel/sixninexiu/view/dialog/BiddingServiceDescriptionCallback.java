/*
 * Handles the response to a bidding service description request and shows the returned HTML in the
 * dialog's WebView. Failures are ignored, so the view keeps whatever it showed before.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.webkit.WebView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import org.json.JSONObject;

public final class BiddingServiceDescriptionCallback extends OkHttpJsonResponseHandler<BaseResultInfo> {
    final BiddingServiceDescriptionDialog dialog;

    BiddingServiceDescriptionCallback(BiddingServiceDescriptionDialog biddingServiceDescriptionDialog) {
        this.dialog = biddingServiceDescriptionDialog;
    }

    @Override // com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
    public void onFailure(int i, @Nullable String str) {
    }

    @Override // com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
    public void onSuccess(int statusCode, @Nullable String json, @Nullable String message, @Nullable BaseResultInfo baseResultInfo) {
        String string;
        // Skips the update when the dialog has no context or the status is anything other than
        // 200.
        if (this.dialog.getDialogContext() == null || statusCode != 200) {
            return;
        }
        try {
            // Reads data.desc from the raw JSON, not from the parsed bean; a missing data object
            // makes optString throw, and the catch below logs it, leaving the view unchanged.
            string = new JSONObject(json).optJSONObject("data").optString("desc");
            ((WebView) this.dialog.findViewById(R.id.tv_content)).loadData(string, "text/html; charset=UTF-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
