/*
 * Click handler that shows a loading toast through the app context, sets up the feedback SDK
 * through AppUtils and then opens its feedback screen; the host fragment itself is not touched.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class FeedbackClickListener implements View.OnClickListener {
    final ServiceHelperFragment fragment;

    FeedbackClickListener(ServiceHelperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.showToastInContext(AppGlobals.appContext, "加载中...");
        AppUtils.initFeedback();
        FeedbackAPI.openFeedbackActivity();
    }
}
