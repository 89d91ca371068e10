/*
 * Each time the watched view is attached to a window, installs a new GlobalLayoutHeightListener on
 * the stored layout's view tree, handing it this listener; detaching does nothing.
 */
package com.ixvavel.sixninexiu.fragment.liveroom2;

import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import android.view.View;
import android.widget.RelativeLayout;

class AttachStateListener implements View.OnAttachStateChangeListener {
  final RelativeLayout layout;
  final LiveRoomChatFragment owner;

  AttachStateListener(LiveRoomChatFragment owner, RelativeLayout relativeLayout) {
    this.owner = owner;
    this.layout = relativeLayout;
  }

  @Override
  public void onViewAttachedToWindow(View v) {
    this.layout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHeightListener(this));
  }

  @Override
  public void onViewDetachedFromWindow(View v) {
  }
}
