/*
 * Updates an anchor view's follow and signing widgets from a RoomInfo when run. Room types 8 and
 * 10 drive soundsAttentionView from the voice mic follow flag; other rooms drive addAttentionView
 * from the room's follow flag and always show soundsAttentionView. Signed rooms show the right
 * buttons, other rooms hide them and the love-fans layout, and updateFollowLayout runs last.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.ixvavel.sixninexiu.bean.RoomInfo;

class PkStateRunnable implements Runnable {
    final RoomInfo info;
    final LiveRoomAnchorView anchorView;

    PkStateRunnable(LiveRoomAnchorView anchorView, RoomInfo roomInfo) {
        this.anchorView = anchorView;
        this.info = roomInfo;
    }

    @Override
    public void run() {
        if (this.info.getRoomType() == 8 || this.info.getRoomType() == 10) {
            if (this.anchorView.liveFragment != null) {
                View attentionView = this.anchorView.soundsAttentionView;
                int i = this.anchorView.liveFragment.getRoomInfo().isfollow() ? View.GONE : View.VISIBLE;
                attentionView.setVisibility(i);
            }
            // This check runs whether or not liveFragment exists and sets the same view again, so
            // its result is what remains.
            int follow = this.info.getVoiceMicInfo().getIsFollow();
            if (follow == 0) {
                this.anchorView.soundsAttentionView.setVisibility(View.VISIBLE);
            } else {
                this.anchorView.soundsAttentionView.setVisibility(View.GONE);
            }
        } else {
            if (this.info.isfollow()) {
                // View.INVISIBLE keeps the layout space. The follow animation is
                // skipped for roomMode 18 and 19.
                this.anchorView.addAttentionView.setVisibility(View.INVISIBLE);
                if (!(this.anchorView.roomMode == 19 || this.anchorView.roomMode == 18)) {
                    this.anchorView.startFollowAnimation();
                }
            } else {
                this.anchorView.addAttentionView.setVisibility(View.VISIBLE);
            }
            this.anchorView.soundsAttentionView.setVisibility(View.VISIBLE);
        }
        if (this.info.getSigned() == 1) {
            ViewUtils.setVisible(this.anchorView.rightButtonLayout);
            // For a signed room the love-fans layout is hidden only when not followed; when
            // followed its visibility is left as it was.
            if (!this.info.isfollow()) {
                this.anchorView.loveFansLayout.setVisibility(View.GONE);
            }
        } else {
            this.anchorView.loveFansLayout.setVisibility(View.GONE);
            ViewUtils.setGone(this.anchorView.rightButtonLayout);
        }
        this.anchorView.updateFollowLayout(this.info);
    }
}
