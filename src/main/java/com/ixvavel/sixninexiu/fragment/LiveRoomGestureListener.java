/*
 * Turns touch gestures on LiveRoomChatFragment into voice actions: a long press starts voice
 * input, and a confirmed single tap shows the voice prompt and queues a hide message 3000 ms
 * later. Every callback logs its own name, and the others otherwise defer to the default
 * behaviour. Both actions are refused with a toast while ConnectMicAnchorManager reports a
 * connected or pending mic connection. The fragment's footerView and messageHandler are shared
 * state, and messageHandler holds the delayed MSG_VOICE_PROMPT_HIDE message.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.common.ConnectMicAnchorManager;
import com.ixvavel.sixninexiu.fragment.liveroom2.BaseLiveChatFragment;

class LiveRoomGestureListener extends GestureDetector.SimpleOnGestureListener {

    final LiveRoomChatFragment liveRoom;

    LiveRoomGestureListener(LiveRoomChatFragment liveRoomChatFragment) {
        this.liveRoom = liveRoomChatFragment;
    }

    public boolean onDoubleTap(MotionEvent e) {
        LogUtil2.log("simpleOnGestureListener   onDoubleTap");
        return super.onDoubleTap(e);
    }

    public boolean onDoubleTapEvent(MotionEvent e) {
        LogUtil2.log("simpleOnGestureListener   onDoubleTapEvent");
        return super.onDoubleTapEvent(e);
    }

    /**
     * Returning true reports the down event as handled, so the view forwarding events keeps
     * receiving the rest of the gesture, which long press and tap detection depend on.
     */
    public boolean onDown(MotionEvent e) {
        LogUtil2.log("simpleOnGestureListener   onDown");
        return true;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        LogUtil2.log("simpleOnGestureListener   onFling");
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    public void onLongPress(MotionEvent e) {
        LogUtil2.log("simpleOnGestureListener   onLongPress");
        // The mic checks come first, so neither the prompt nor voice input changes while a mic
        // connection is active or pending.
        if (ConnectMicAnchorManager.Companion.isConnected()) {
            ToastUtils2.showToast("申请连麦中不允许使用该功能");
        } else if (ConnectMicAnchorManager.Companion.isConnectPending()) {
            ToastUtils2.showToast("连麦中不允许使用该功能");
        } else {
            // Hides the prompt and drops its pending hide message before voice input starts, so no
            // queued hide is delivered afterwards.
            if (liveRoom.footerView != null) {
                liveRoom.footerView.setVisibleOrGoneVoicePrompt(false);
                if (liveRoom.messageHandler != null) {
                    liveRoom.messageHandler.removeMessages(BaseLiveChatFragment.MSG_VOICE_PROMPT_HIDE);
                }
            }
            // Voice input starts, and its statistics event is recorded, only while the activity
            // exists and is not finishing.
            if (liveRoom.getActivity() != null && !liveRoom.getActivity().isFinishing()) {
                StatisticsUtil.recordEventWithLog("999213");
                liveRoom.startVoiceInput();
            }
            super.onLongPress(e);
        }
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        LogUtil2.log("simpleOnGestureListener   onScroll");
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    public void onShowPress(MotionEvent e) {
        LogUtil2.log("simpleOnGestureListener   onShowPress");
        super.onShowPress(e);
    }

    public boolean onSingleTapConfirmed(MotionEvent e) {
        LogUtil2.log("simpleOnGestureListener   onSingleTapConfirmed");
        if (ConnectMicAnchorManager.Companion.isConnected()) {
            ToastUtils2.showToast("申请连麦中不允许使用该功能");
        } else if (ConnectMicAnchorManager.Companion.isConnectPending()) {
            ToastUtils2.showToast("连麦中不允许使用该功能");
        } else if (liveRoom.footerView != null) {
            StatisticsUtil.recordEventWithLog("999215");
            liveRoom.footerView.setVisibleOrGoneVoicePrompt(true);
            if (liveRoom.messageHandler != null) {
                // Removing before sending restarts the countdown: after taps at 0 ms and 1000 ms,
                // one hide message remains, due at 4000 ms.
                liveRoom.messageHandler.removeMessages(BaseLiveChatFragment.MSG_VOICE_PROMPT_HIDE);
                liveRoom.messageHandler.sendEmptyMessageDelayed(BaseLiveChatFragment.MSG_VOICE_PROMPT_HIDE, 3000);
            }
        }
        return super.onSingleTapConfirmed(e);
    }

    public boolean onSingleTapUp(MotionEvent e) {
        LogUtil2.log("simpleOnGestureListener   onSingleTapUp");
        return super.onSingleTapUp(e);
    }
}
