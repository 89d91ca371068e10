/*
 * Opens a user card for a tapped audience row. The anchor's card is built from the fragment's
 * anchorInfo, and every other user's card is built from the tapped UserBase. The last two UserBean
 * numbers depend on whether the viewer is the room's anchor, on an identity check, and on the
 * viewer's manager level. Each card is shown on the fragment's activity and liveRoomView, together
 * with its roomInfo and callbackType.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.LiveRoomView;
import com.ixvavel.sixninexiu.common.util.UserCardManager;

class UserListItemClickListener implements AdapterView.OnItemClickListener {
    final AudienceFragment fragment;
    UserListItemClickListener(AudienceFragment audienceFragment){
      this.fragment = audienceFragment;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Quick repeat taps are dropped, and a position past the end of audienceUsers does
        // nothing.
        if (!CommonUtil.isQuickClick()) {
            if (i < fragment.audienceUsers.size()) {
                // The user is read from the adapter's list, which must line up with the
                // audienceUsers list used in the bounds check.
                UserBase userBase = fragment.audienceAdapter.getUsers().get(i);
                // This branch is for a viewer who is the room's anchor: tapping self gives (4,1),
                // identity "3" gives (5,8), and anyone else gives (5,1).
                if (fragment.roomInfo != null && AppGlobals.currentUser.getUid() == fragment.roomInfo.getArtistuid()) {
                    if (fragment.roomInfo != null && fragment.roomInfo.getArtistuid() == userBase.getUid()) {
                        // The anchor's own card uses anchorInfo with a null UserBase, the reverse
                        // of the other cards.
                        UserCardManager.getInstance().showUserCard(fragment.getActivity(), fragment.liveRoomView, new UserBean(fragment.anchorInfo, null, fragment.roomInfo, fragment.callbackType, 4, 1));
                    } else if (TextUtils.equals(userBase.getIdentity(), "3")) {
                        UserCardManager.getInstance().showUserCard(fragment.getActivity(), fragment.liveRoomView, new UserBean(null, userBase, fragment.roomInfo, fragment.callbackType, 5, 8));
                    } else {
                        UserCardManager.getInstance().showUserCard(fragment.getActivity(), fragment.liveRoomView, new UserBean(null, userBase, fragment.roomInfo, fragment.callbackType, 5, 1));
                    }
                } else {
                    // When the viewer is not the anchor and taps the anchor, a viewer with a
                    // manager level above 0 gets (4,2), and any other viewer gets (4,3).
                    if (fragment.roomInfo != null && fragment.roomInfo.getArtistuid() == userBase.getUid()) {
                        //角色 >> 主播
                        UserCardManager userCardManager = UserCardManager.getInstance();
                        FragmentActivity activity = fragment.getActivity();
                        LiveRoomView roomView = fragment.liveRoomView;
                        UserBean bean;
                        if (AppGlobals.currentUser.getManagerLevel() > 0) {
                            //厅管查看
                            bean = new UserBean(fragment.anchorInfo, null, fragment.roomInfo, fragment.callbackType, 4, 2);
                        } else {
                            //其他角色查看
                            bean = new UserBean(fragment.anchorInfo, null, fragment.roomInfo, fragment.callbackType, 4, 3);
                        }
                        userCardManager.showUserCard(activity, roomView, bean);
                    } else if (TextUtils.equals(AppGlobals.currentUser.getIdentity(), "3")) {
                        UserCardManager.getInstance().showUserCard(fragment.getActivity(), fragment.liveRoomView, new UserBean(null, userBase, fragment.roomInfo, fragment.callbackType, 5, 8));
                    } else {
                        UserCardManager userCardManager = UserCardManager.getInstance();
                        FragmentActivity activity = fragment.getActivity();
                        LiveRoomView roomView = fragment.liveRoomView;
                        UserBean userBean;
                        // Other rows follow the same manager split: a level above 0, such as 1,
                        // gives (5,2), and a level of 0 or below gives (5,3).
                        if (AppGlobals.currentUser.getManagerLevel() > 0) {
                            userBean = new UserBean(null, userBase, fragment.roomInfo, fragment.callbackType, 5, 2);
                        } else {
                            userBean = new UserBean(null, userBase, fragment.roomInfo, fragment.callbackType, 5, 3);
                        }
                        userCardManager.showUserCard(activity, roomView, userBean);
                    }
                }
            }
        }
    }
}
