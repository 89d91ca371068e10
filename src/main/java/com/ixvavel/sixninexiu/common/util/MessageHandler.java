/*
 * Forwards message code 1 to the panel's tickCountDown() and ignores all others, running on the
 * looper of the thread that creates it.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

class MessageHandler extends Handler {

  MessageHandler(MbLiveScorePanel ownerObject) {
    owner = ownerObject;
  }

  private final MbLiveScorePanel owner;

  @Override
  public void handleMessage(@NonNull Message msg) {
    if (msg.what == 1) {
      owner.tickCountDown();
    }
  }
}
