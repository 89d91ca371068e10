/*
 * Handles a click on an anchor entry of the expandable anchor list. An anchor with status 1 enters
 * that anchor's live room. Any other status opens the anchor's personal page by uid, using the
 * owning adapter's context.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;

class ExpandableAnchorClickListener implements View.OnClickListener {
    final AnchorExpandableAdapter host;
    final AnchorInfo info;

    ExpandableAnchorClickListener(AnchorExpandableAdapter anchorExpandableAdapter, AnchorInfo anchorInfo) {
        this.host = anchorExpandableAdapter;
        this.info = anchorInfo;
    }

    @Override
    public void onClick(View v) {
        if (this.info.getStatus() == 1) {
            // Sets the entry source on the bean before entering, so the room opened from this list
            // carries that origin.
            this.info.setFromSoucre("其他");
            AppUtils.enterRoom(this.host.context, this.info);
            return;
        }
        PersonalInforActivity.start(this.host.context, true, this.info.getUid());
    }
}
