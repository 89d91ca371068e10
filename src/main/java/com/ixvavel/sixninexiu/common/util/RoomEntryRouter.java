/*
 * Chooses which user card to show for a tapped user in a room, doing all its work in the
 * constructor. With nobody signed in, it only prompts for login. Otherwise it builds a UserBean
 * whose two trailing ints depend on three things: whether the viewer is the room's artist, whether
 * the tapped user is the artist, and identity or manager level. It then hands the bean to
 * UserCardManager along with the PK anchor view.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.login.LoginActivity;

public class RoomEntryRouter {
    public RoomEntryRouter(Activity activity, UserBase userBase, RoomInfo roomInfo, PkAnchorView pkAnchorView) {
        // The static UserCardManager.flag is set before any branch, including the signed-out one.
        UserCardManager.flag = true;
        if (AppGlobals.currentUser == null) {
            ToastUtils.showToastWithContext(activity, "请您先登录");
            if (activity != null) {
                if (activity instanceof Activity && !activity.isFinishing()) {
                    AppUtils.initLoginHelperWithType(activity, 0);
                } else {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
            }
            return;
        } else if (AppGlobals.currentUser.getUid() == roomInfo.getArtistuid()) {
            // If the artist is tapped, the card uses the anchor info from pkAnchorView with ints 4
            // and 1. For any other user it uses 5, followed by 8 for identity "3" or 1 otherwise.
            if (roomInfo != null && roomInfo.getArtistuid() == userBase.getUid()) {
                UserCardManager instance = UserCardManager.getInstance();
                Activity activity3 = activity;
                instance.showUserCard(activity3, pkAnchorView, new UserBean(pkAnchorView.getAnchorInfo(), null, roomInfo, roomInfo.getRoomType(), 4, 1));
            } else if (TextUtils.equals(userBase.getIdentity(), "3")) {
                UserCardManager instance2 = UserCardManager.getInstance();
                Activity activity4 = activity;
                instance2.showUserCard(activity4, pkAnchorView, new UserBean(null, userBase, roomInfo, roomInfo.getRoomType(), 5, 8));
            } else {
                UserCardManager.getInstance().showUserCard(activity, pkAnchorView, new UserBean(null, userBase, roomInfo, roomInfo.getRoomType(), 5, 1));
            }
        } else if (roomInfo != null && roomInfo.getArtistuid() == userBase.getUid()) {
            UserCardManager instance3 = UserCardManager.getInstance();
            Activity activity5 = activity;
            // For a non-artist viewer, the last int is 2 when managerLevel is above 0 and 3
            // otherwise; for example, level 0 gives 3.
            UserBean userBean = new UserBean(pkAnchorView.getAnchorInfo(), null, roomInfo, roomInfo.getRoomType(), 4, AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3);
            instance3.showUserCard(activity5, pkAnchorView, userBean);
        } else if (TextUtils.equals(AppGlobals.currentUser.getIdentity(), "3")) {
            // A viewer with identity "3" gets 8 regardless of manager level.
            UserCardManager.getInstance().showUserCard(activity, pkAnchorView, new UserBean(null, userBase, roomInfo, roomInfo.getRoomType(), 5, 8));
        } else {
            UserCardManager instance4 = UserCardManager.getInstance();
            Activity activity6 = activity;
            UserBean userBean2 = new UserBean(null, userBase, roomInfo, roomInfo.getRoomType(), 5, AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3);
            instance4.showUserCard(activity6, pkAnchorView, userBean2);
        }
    }
}
