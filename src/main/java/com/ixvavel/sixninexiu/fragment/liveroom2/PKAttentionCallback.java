package com.ixvavel.sixninexiu.fragment.liveroom2;

import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.PKAttentionResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class PKAttentionCallback implements Function2<PKAttentionResult, String, Unit> {
  final LiveRoomChatFragment owner;

  PKAttentionCallback(LiveRoomChatFragment owner) {
    this.owner = owner;
  }

  /**
   * A null result does nothing. An isFollow of 1 sizes the chat list below the video again and
   * rebinds the anchor header; otherwise follows the anchor, only with a non-empty token.
   */
  @Override
  public Unit invoke(PKAttentionResult result, String message) {
    if (result != null) {
      if (result.getData().getIsFollow() == 1) {
        this.owner.updateChatLayoutHeight(this.owner.isLandscape, false, false);
        this.owner.openAnchorProfile();
      } else if (this.owner.roomInfo != null && AppGlobals.currentUser != null && !TextUtils.isEmpty(AppGlobals.currentUser.getToken())) {
        this.owner.followAnchor(this.owner.roomInfo, AppGlobals.currentUser.getToken());
      }
    }
    return null;
  }
}
