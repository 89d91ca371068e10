/*
 * Handles a tap on a top contributor. Rapid repeat taps are ignored and signed-out users are sent
 * to login. In landscape the tap switches orientation and stores the user for later. In portrait
 * the tap opens the contributor's card.
 */
package com.ixvavel.sixninexiu.fragment.liveroom2;

import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.ContributionTopUser;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DialogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class TopUserClickListener implements Function1<ContributionTopUser, Unit> {
  final LiveRoomChatFragment owner;

  TopUserClickListener(LiveRoomChatFragment owner) {
    this.owner = owner;
  }

  @Override
  public Unit invoke(ContributionTopUser user) {
    if (!CommonUtil.isQuickClick()) {
      if (this.owner.isLandscape && AppGlobals.currentUser == null) {
        this.owner.pendingLogin = true;
        // Login is deferred in landscape: pendingLogin is set and the screen-mode button is
        // clicked.
        this.owner.screenModeButton.performClick();
      } else if (AppGlobals.currentUser == null && this.owner.getActivity() != null) {
        // In portrait, login uses helper type 12, the same as the banner path, and only when an
        // activity is attached.
        DialogUtils.initLoginHelperWithType(this.owner.getActivity(), 12);
      } else if (this.owner.isLandscape) {
        this.owner.pendingUserCard = true;
        this.owner.screenModeButton.performClick();
        // The uid is stored after the click. Long.parseLong throws on a non-numeric uid, which
        // leaves pendingUserCard set.
        this.owner.pendingUserCardUid = Long.parseLong(user.getUid());
      } else {
        // A uid of "0" with a non-null sid opens the card by sid with the name 神秘人; otherwise the
        // card opens by uid with an empty name.
        if (TextUtils.equals(user.getUid(), "0") && user.getSid() != null) {
          this.owner.contributionUsersView.openUserCard(user.getSid(), "神秘人");
        } else {
          this.owner.contributionUsersView.openUserCard(user.getUid(), "");
        }
      }
    }
    return null;
  }
}
