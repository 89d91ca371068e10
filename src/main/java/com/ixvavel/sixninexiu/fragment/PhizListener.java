/*
 * Reacts to mic-connect events for a VoiceRoomFragment. A mic change makes the footer's phiz view
 * visible and, for status 0, asks the voice manager to show its audio helper if needed. A speech
 * result passes the code and volume on to the owner's applyVolume.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.thirdfunc.micconnect.MicConnectManager;

class PhizListener implements MicConnectManager.MicConnectListener {


    final VoiceRoomFragment owner;
    PhizListener(VoiceRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMicChanged(int micStatus) {
        if (owner.footerView != null) {
            ViewUtils.setVisible(owner.footerView.getPhizView());
        }

        // Only status 0 triggers the audio helper, and only when a voice manager exists.
        if (micStatus == 0 && owner.voiceManager != null) {
            owner.voiceManager.showAudioHelperIfNeeded();
        }
    }

    @Override
    public void onSpeechResult(String code, float volume, int mute) {
        // Lazily fills the owner's lianMaiManager with the MicConnectManager singleton the first
        // time a speech result arrives; the mute argument is not read.
        if (owner.lianMaiManager == null) {
            owner.lianMaiManager = MicConnectManager.getInstance();
        }

        owner.applyVolume(code, volume);
    }
}
