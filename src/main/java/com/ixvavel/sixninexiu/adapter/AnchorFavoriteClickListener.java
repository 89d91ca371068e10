/*
 * Click handler for an anchor in AnchorExpandableAdapter that sends a follow-state change and
 * hands the reply to FavoriteResultCallback.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;

class AnchorFavoriteClickListener implements View.OnClickListener {
    final AnchorExpandableAdapter host;
    final AnchorInfo info;

    AnchorFavoriteClickListener(AnchorExpandableAdapter anchorExpandableAdapter, AnchorInfo anchorInfo) {
        this.host = anchorExpandableAdapter;
        this.info = anchorInfo;
    }

    @Override
    public void onClick(View v) {
        // Passes the anchor's current is_love flag and uid with the signed-in user's token.
        AppUtils.changeFollowState(host.context, this.info.getIs_love(), this.info.getUid(), AppGlobals.currentUser.getToken(), false, new FavoriteResultCallback(this));
    }
}
