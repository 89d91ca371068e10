/*
 * Input-layout listener: after the input layout is dismissed it waits 80 ms on the owner's message
 * handler and then runs DelayedRefreshTask; keyboard state changes are copied into
 * inputLayoutVisible.
 */
package com.ixvavel.sixninexiu.fragment.liveroom2;

import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import com.ixvavel.sixninexiu.common.callback.InputLayoutDismissListener;

class ViewCallback implements InputLayoutDismissListener {
  final LiveRoomChatFragment owner;

  ViewCallback(LiveRoomChatFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onInputLayoutDismiss() {
    // messageHandler must be non-null here; unlike the bottom-sheet listener, this post is not
    // guarded.
    this.owner.messageHandler.postDelayed(new DelayedRefreshTask(this), 80);
  }

  @Override
  public void onKeyboardStateChanged(boolean isVisible) {
    this.owner.inputLayoutVisible = isVisible;
  }
}
