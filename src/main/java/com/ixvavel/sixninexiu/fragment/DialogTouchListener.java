/*
 * Touch listener for hold-to-talk voice input in the chat fragment. Down and up events go to a
 * gesture detector. While the finger moves, its height is reported to the recognizer dialog.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Dialog;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class DialogTouchListener implements View.OnTouchListener {
    final LiveRoomChatFragment host;
    final GestureDetector gestureDetector;

    DialogTouchListener(LiveRoomChatFragment host, GestureDetector gestureDetector) {

        this.host = host;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
        // Action 0 is ACTION_DOWN. The parent is told not to intercept, so scrolling containers
        // cannot take over the hold.
        case 0:
            if (host.touchLayout != null && host.touchLayout.getParent() != null) {
                host.touchLayout.getParent().requestDisallowInterceptTouchEvent(true);
            }

            return this.gestureDetector.onTouchEvent(event);
        // Action 1 is ACTION_UP. Voice input stops before the detector sees the release.
        case 1:
            host.stopVoiceInput();
            return this.gestureDetector.onTouchEvent(event);
        // Action 2 is ACTION_MOVE. After the dialog is updated it falls through to return true,
        // consuming the event without passing it to the detector.
        case 2:
            if (host.recognizerDialog != null && host.recognizerDialog.isShowing()) {
                host.recognizerDialog.showStatusUIByY(event.getY());
            }
        default:
            return true;
        }
    }
}
