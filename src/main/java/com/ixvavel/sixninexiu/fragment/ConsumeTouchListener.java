/*
 * Consumes every touch event on the view it is attached to, since onTouch returns true whatever
 * the action.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener{
  final LiveRoomLayoutTask owner;

  ConsumeTouchListener(LiveRoomLayoutTask owner) {
    this.owner = owner;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return true;
  }
}
