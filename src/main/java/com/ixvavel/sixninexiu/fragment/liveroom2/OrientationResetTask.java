/*
 * Runnable that forces the owner's activity into portrait; the fragment must still be attached, or
 * getActivity returns null and the call throws.
 */
package com.ixvavel.sixninexiu.fragment.liveroom2;

import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import android.content.pm.ActivityInfo;

class OrientationResetTask implements Runnable {
  final LiveRoomChatFragment owner;

  OrientationResetTask(LiveRoomChatFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    this.owner.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }
}
