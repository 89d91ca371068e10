/*
 * Opens a user card from the audience fragment's manager list when a row is tapped, and ignores
 * quick repeat taps. A tap on the room's artist builds the card from the fragment's anchorInfo
 * with 4 as the fifth UserBean argument. Any other user is shown from the tapped row with 5. The
 * last argument is 1 when the viewer is the artist. Otherwise it is 2 for a viewer whose manager
 * level is above 0 and 3 for everyone else.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.UserCardManager;

class ManagerItemClickListener implements AdapterView.OnItemClickListener {
    final AudienceFragment fragment;

    ManagerItemClickListener(AudienceFragment audienceFragment) {
        this.fragment = audienceFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (!CommonUtil.isQuickClick()) {
            // The index is checked against audienceUsers, but the row is read from
            // managerAdapter's list, so both lists need at least i+1 entries.
            if (i < this.fragment.audienceUsers.size()) {
                UserBase ub = this.fragment.managerAdapter.getUsers().get(i);
                // Viewer-is-artist branch: roomInfo must be non-null, and the signed-in uid must
                // equal the room's artist uid.
                if (this.fragment.roomInfo != null && AppGlobals.currentUser.getUid() == this.fragment.roomInfo.getArtistuid()) {
                    // With roomInfo already known to be non-null, this is true exactly when the
                    // tapped user is the artist.
                    if (!(this.fragment.roomInfo == null || this.fragment.roomInfo.getArtistuid() != ub.getUid())) {
                        UserCardManager.getInstance().showUserCard(this.fragment.getActivity(), this.fragment.liveRoomView, new UserBean(this.fragment.anchorInfo, null, this.fragment.roomInfo, this.fragment.callbackType, 4, 1));
                    } else {
                        UserCardManager.getInstance().showUserCard(this.fragment.getActivity(), this.fragment.liveRoomView, new UserBean(null, ub, this.fragment.roomInfo, this.fragment.callbackType, 5, 1));
                        return;
                    }
                } else if (this.fragment.roomInfo == null || this.fragment.roomInfo.getArtistuid() != ub.getUid()) {
                    // Example: a viewer with manager level 2 gets 2 and one with level 0 gets 3.
                    // The artist card below uses the same rule.
                    UserCardManager.getInstance().showUserCard(this.fragment.getActivity(), this.fragment.liveRoomView, new UserBean(null, ub, this.fragment.roomInfo, this.fragment.callbackType, 5, AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3));
                    return;
                } else {
                    UserCardManager.getInstance().showUserCard(this.fragment.getActivity(), this.fragment.liveRoomView, new UserBean(this.fragment.anchorInfo, null, this.fragment.roomInfo, this.fragment.callbackType, 4, AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3));
                    return;
                }
            }
        }
    }
}
