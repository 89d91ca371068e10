/*
 * Network callback that fills the rule info dialog's WebView with HTML rule text from the server.
 * On a 200 status it parses the raw JSON string itself and loads the data.desc value; the parsed
 * bean is not used, and failures are ignored.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.webkit.WebView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import org.json.JSONObject;

public final class BiddingRuleContentCallback extends OkHttpJsonResponseHandler<BaseResultInfo> {
    final BiddingMarginRuleInfoDialog dialog;

    BiddingRuleContentCallback(BiddingMarginRuleInfoDialog biddingMarginRuleInfoDialog) {
        this.dialog = biddingMarginRuleInfoDialog;
    }

    @Override // com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
    public void onSuccess(int statusCode, @Nullable String json, @Nullable String message, @Nullable BaseResultInfo baseResultInfo) {
        // Without an activity context no views are touched and the response is dropped.
        if (this.dialog.getActivityContext() == null) {
            return;
        }
        try {
            // A missing data object makes optJSONObject return null and the next call throw; that,
            // bad JSON or a missing view is caught below and only logged.
            if (statusCode == 200) {
                ((WebView) this.dialog.findViewById(R.id.tv_content)).loadData(new JSONObject(json).optJSONObject("data").optString("desc"), "text/html; charset=UTF-8", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
    public void onFailure(int i, @Nullable String str) {
    }
}
