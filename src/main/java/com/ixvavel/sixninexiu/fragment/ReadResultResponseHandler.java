/*
 * Handles the reply for the PersonalCenterFragment's recent list: a non-empty data list shows
 * recentLayout and posts UpdateDataRunnable to the UI thread. An empty list, a bad status or a
 * failure hides the layout.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.ReadResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

class ReadResultResponseHandler extends OkHttpJsonResponseHandler<ReadResultInfo> {
    final PersonalCenterFragment fragment;

    ReadResultResponseHandler(PersonalCenterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, String content, String msg, ReadResultInfo info) {
        // Nothing is touched when the fragment is detached or its activity is finishing.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            if (statusCode == 200 && info != null && info.getData() != null) {
                if (info.getData().size() > 0) {
                    ViewFitterUtilKt.setVisibleOrGoneSafe(fragment.recentLayout, true);
                    // Only the data update is posted with runOnUiThread; the visibility change
                    // above runs on the callback thread through setVisibleOrGoneSafe.
                    fragment.getActivity().runOnUiThread(new UpdateDataRunnable(this, info));
                } else {
                    ViewFitterUtilKt.setVisibleOrGoneSafe(fragment.recentLayout, false);
                }
            } else {
                ViewFitterUtilKt.setVisibleOrGoneSafe(fragment.recentLayout, false);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String content) {
        // Failure hides the layout without checking the activity state.
        ViewFitterUtilKt.setVisibleOrGoneSafe(fragment.recentLayout, false);
    }
}
