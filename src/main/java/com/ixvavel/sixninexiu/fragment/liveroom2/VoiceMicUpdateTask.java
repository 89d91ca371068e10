/*
 * Applies fetched anchor data for a voice-mic seat. It stores the data on the owner, copies
 * nickname, follow flag, uid and rid into the room's voice-mic info, then refreshes the anchor
 * profile and the gift manager's mic user, and finally shows that user's info.
 */
package com.ixvavel.sixninexiu.fragment.liveroom2;

import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo;
import com.ixvavel.sixninexiu.bean.UserBase;

class VoiceMicUpdateTask implements Runnable {
  final DynamicAnchorInfo info;
  final String rid;
  final LiveRoomChatFragment owner;

  VoiceMicUpdateTask(LiveRoomChatFragment owner, DynamicAnchorInfo dynamicAnchorInfo, String rid) {
    this.owner = owner;
    this.info = dynamicAnchorInfo;
    this.rid = rid;
  }

  @Override
  public void run() {
    this.owner.anchorInfo = this.info.getData();
    this.owner.roomInfo.getVoiceMicInfo().setMicNickname(this.info.getData().getNickname());
    this.owner.roomInfo.getVoiceMicInfo().setIsFollow(this.info.getData().getIsfollow());
    // Rid must be a numeric string; Integer.parseInt throws otherwise, leaving earlier fields
    // already updated.
    this.owner.roomInfo.getVoiceMicInfo().setMicUid(this.info.getData().getUid());
    this.owner.roomInfo.getVoiceMicInfo().setMicRid(Integer.parseInt(this.rid));
    this.owner.openAnchorProfile();
    // A null gift manager skips only the mic-user refresh; the user info is still shown.
    if (this.owner.giftManager != null) {
      this.owner.giftManager.refreshMicUser();
    }
    UserBase clickedUser = new UserBase();
    // Integer.parseInt keeps the uid in int range; a uid above 2147483647 or a non-numeric one
    // throws before showUserInfo.
    clickedUser.setUid(Integer.parseInt(this.info.getData().getUid()));
    this.owner.showUserInfo(clickedUser);
  }
}
