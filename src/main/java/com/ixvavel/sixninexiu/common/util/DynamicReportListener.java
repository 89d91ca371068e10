/*
 * Handles the two options of a BaseDialog shown for a Dynamic post. Option 1 toggles following the
 * post's author, and option 2 opens ReportActivity. The tag decides whether the report targets the
 * post itself or its author.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Intent;

import com.ixvavel.sixninexiu.activity.ReportActivity;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class DynamicReportListener implements BaseDialog.OnClickCallback {
    final UserCardManager helper;
    final Dynamic finalDynamic;
    final Activity activity;
    final int tag;

    DynamicReportListener(UserCardManager helper, Dynamic finalDynamic, Activity activity, int tag) {
        this.helper = helper;
        this.finalDynamic = finalDynamic;
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClickType(int position) {
        if (position == 1) {
            // The follow toggle needs the author's uid, so a post without info is ignored.
            if (finalDynamic.getInfo() == null) return;
            // isfollow 1 means the author is already followed, so the tap unfollows; any other
            // value follows. Constructing the callback object is the whole call here, and the
            // instance is not kept.
            if (finalDynamic.getIsfollow() == 1) {
                //取消关注
                new FollowResultCallback(this, activity, false, false, finalDynamic.getInfo().getUid());
            } else {
                //添加关注
                new FollowCallback(this, activity, false, true, finalDynamic.getInfo().getUid());
            }
        } else if (position == 2) {
            // Tag 4 reports the post by its rid with reportTag 0. Every other tag reports the
            // author's uid with reportTag 1, and that path returns early when info is null.
            if (tag == 4) {
                Intent intent = new Intent(activity, ReportActivity.class);
                intent.putExtra("reportTag", 0);
                // Appending "" turns the numeric id into a String extra.
                intent.putExtra("reportRid", finalDynamic.getRid() + "");
                activity.startActivity(intent);
            } else {
                if (finalDynamic.getInfo() == null) return;
                Intent intent = new Intent(activity, ReportActivity.class);
                intent.putExtra("reportTag", 1);
                intent.putExtra("reportUid", finalDynamic.getInfo().getUid() + "");
                activity.startActivity(intent);
            }
        }
    }
}
