/*
 * Handles taps from the voice love-day view. openUserCard builds a UserBase from the tapped entry
 * and opens a user card whose last UserBean argument depends on the viewer: identity "3" gives 8,
 * a manager gets 2 and anyone else 3. jumpToAnchorRoom asks for confirmation before opening
 * another anchor's detail and does nothing for the current room.
 */
package com.ixvavel.sixninexiu.fragment.liveroom2;

import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.LoveQiangDataBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.UserCardManager;
import com.ixvavel.sixninexiu.view.VoiceLoveDayView;
import com.ixvavel.sixninexiu.view.dialog.CommonConfirmCancelNoTitleDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class LiveRoomUserActionListener implements VoiceLoveDayView.LoveDayListener {
  final LiveRoomChatFragment owner;

  LiveRoomUserActionListener(LiveRoomChatFragment owner) {
    this.owner = owner;
  }

  @Override
  public void openUserCard(LoveQiangDataBean.LoveGBQBean bean) {
    // Needs an attached activity and a bean. AppGlobals.currentUser is read below, so a signed-in
    // user is assumed.
    if (this.owner.getActivity() != null && bean != null) {
      UserBase userBase = new UserBase();
      // Long.parseLong throws NumberFormatException if the uid is not numeric.
      userBase.setUid(Long.parseLong(bean.getUid()));
      userBase.setNickname(bean.getUname());
      if (TextUtils.equals(AppGlobals.currentUser.getIdentity(), "3")) {
        UserCardManager cardManager = UserCardManager.getInstance();
        FragmentActivity activity = this.owner.getActivity();
        LiveRoomChatFragment fragment = this.owner;
        cardManager.showUserCard(activity, fragment, new UserBean(null, userBase, fragment.roomInfo, this.owner.roomInfo.getRoomType(), 5, 8));
        return;
      }
      UserCardManager cardManager = UserCardManager.getInstance();
      FragmentActivity activity = this.owner.getActivity();
      LiveRoomChatFragment fragment = this.owner;
      // A manager level above 0 selects 2, otherwise 3, e.g. level 0 gives 3.
      cardManager.showUserCard(activity, fragment, new UserBean(null, userBase, fragment.roomInfo, this.owner.roomInfo.getRoomType(), 5, AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3));
    }
  }

  @Override
  public void jumpToAnchorRoom(final LoveQiangDataBean.LoveGBQBean bean) {
    // The rid is compared as a string, so "123" against a room rid of 123 counts as the same room
    // and nothing happens.
    if (this.owner.getActivity() != null && bean != null && !TextUtils.equals(bean.getRid(), String.valueOf(this.owner.roomInfo.getRid()))) {
      new CommonConfirmCancelNoTitleDialog(this.owner.getActivity(), "将离开本直播间，是否跳转其他房间？", "再想想", "确认", null, new Function0<Unit>() {
        @Override
        public Unit invoke() {
          // Runs on confirmation and opens the anchor detail using the rid and name from the
          // tapped entry.
          AnchorInfo anchorInfo = new AnchorInfo();
          anchorInfo.setRid(bean.getRid());
          anchorInfo.setNickname(bean.getName());
          DialogUtils.openAnchorDetail(LiveRoomUserActionListener.this.owner.getActivity(), anchorInfo);
          return null;
        }
      }).show();
    }
  }
}
