/*
 * Login result hook: if login did not succeed, sets the video container's visibility to the
 * owner's videoVisibility; a successful login leaves it unchanged. A null Boolean would throw when
 * unboxed.
 */
package com.ixvavel.sixninexiu.fragment.liveroom2;

import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class LoginResultCallback implements Function1<Boolean, Unit> {
  final LiveRoomChatFragment owner;

  LoginResultCallback(LiveRoomChatFragment owner) {
    this.owner = owner;
  }

  @Override
  public Unit invoke(Boolean isLogin) {
    if (!isLogin.booleanValue() && this.owner.videoContainer != null) {
      this.owner.videoContainer.setVisibility(this.owner.videoVisibility);
    }
    return null;
  }
}
