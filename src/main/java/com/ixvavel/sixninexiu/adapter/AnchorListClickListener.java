/*
 * Opens the anchor list after logging a statistics event. When there is no current user and the
 * adapter has a context, it asks the user to log in instead.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.activity.anchorlist.AnchorListActivity;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;

/**
 * 约会
 */

class AnchorListClickListener implements View.OnClickListener {

    final MakeFriendsAdapter adapter;

    AnchorListClickListener(MakeFriendsAdapter makeFriendsAdapter) {
        super();
        adapter = makeFriendsAdapter;
    }

    @Override
    public void onClick(View view) {
        // The context is cast to Activity for the login helper, so the adapter must be built with
        // an Activity context.
        if ((AppGlobals.currentUser == null) && (adapter.context != null)) {
            AppUtils.initLoginHelper((Activity) adapter.context, "请先登录");
        } else {
            StatisticsUtil.recordEventWithLog("999002");
            Intent intent = new Intent(adapter.context, AnchorListActivity.class);
            adapter.context.startActivity(intent);
        }
    }
}
