/*
 * Toggles the follow state from the follow button of an anchor search row: an anchor not yet
 * followed is subscribed through the owning adapter, while a followed anchor goes through the
 * cancel-follow dialog with the current user's token.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.DialogUtils;

class SearchAnchorFollowClickListener implements View.OnClickListener {
    final SearchAnchorAdapter owner;
    final AnchorInfo anchor;
    final SearchAnchorAdapter.ViewHolder callback;

    SearchAnchorFollowClickListener(SearchAnchorAdapter owner, AnchorInfo anchor, SearchAnchorAdapter.ViewHolder callback) {
        this.owner = owner;
        this.anchor = anchor;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // An isfollow value of 0 takes the subscribe path; any other value takes the cancel path.
        if (this.anchor.getIsfollow() == 0) {
            owner.subscribe(this.anchor.getUid() + "", this.callback.subscribeButton, false, null, null, null, owner.callback, anchor);
        } else {
            DialogUtils.cancelFollow(owner.activity, this.anchor.getIs_love(), this.anchor.getUid(), AppGlobals.currentUser.getToken(), false, new FollowResultCallback(this));
        }
    }
}
