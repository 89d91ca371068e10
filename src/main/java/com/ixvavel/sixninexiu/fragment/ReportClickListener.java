/*
 * Opens the report screen for the playing video's uploader. If the anchor flag is 1, the room id
 * is passed with true; otherwise an empty room id is passed with false.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.view.View;

import com.ixvavel.sixninexiu.activity.ReportActivity;

class ReportClickListener implements View.OnClickListener {
    final MicroVideoPlayFragment owner;
    final Activity activity;

    ReportClickListener(MicroVideoPlayFragment owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    public void onClick(View v) {
        // A missing or finishing activity cannot start a new screen, so the click is ignored.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Without video info, there is nothing to report.
        if (owner.videoInfo != null) {
            if (owner.videoInfo.getAnchor() == 1) {
                ReportActivity.start(activity, true, owner.videoInfo.getRid() + "", owner.videoInfo.getUid() + "");
            } else {
                ReportActivity.start(activity, false, "", owner.videoInfo.getUid() + "");
            }
        }
    }
}
