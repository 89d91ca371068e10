/*
 * Kotlin two-argument callback for a voice recording result in the live room chat. It stops the
 * footer's voice animation if the footer exists, and sends the given path as a voice message only
 * when the result code is 1. It returns null.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class VoiceResultCallback implements Function2<Integer, String, Unit> {
    final LiveRoomChatFragment roomFragment;
    public Unit invoke(Integer result, String path) {
        MBLiveRoomFooterView footer = roomFragment.footerView;
        if (footer != null) footer.setVoiceAnimationView(false);
        if (result == 1) roomFragment.sendVoiceMessage(path);
        return null;
    }

    VoiceResultCallback(final LiveRoomChatFragment fragment) {
        this.roomFragment = fragment;
    }
}
