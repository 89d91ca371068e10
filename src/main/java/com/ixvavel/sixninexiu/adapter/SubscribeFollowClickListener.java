/*
 * A tap on the follow control hands the anchor's follow state, the followed user id and the
 * current user's token to AppUtils.confirmUnsubscribe, with a FollowRemoveCallback wrapping this
 * listener for the result. AppGlobals.currentUser must be set before a click.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.SubscribeAnchorInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;

class SubscribeFollowClickListener implements View.OnClickListener {
    final SubscribeAnchorAdapter adapter;
    final SubscribeAnchorInfo info;

    SubscribeFollowClickListener(SubscribeAnchorAdapter adapter, SubscribeAnchorInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        AppUtils.confirmUnsubscribe(
                adapter.context,
                info.getIs_love(),
                info.getFollowuid(),
                AppGlobals.currentUser.getToken(),
                true,
                new FollowRemoveCallback(this)
        );
    }

}
