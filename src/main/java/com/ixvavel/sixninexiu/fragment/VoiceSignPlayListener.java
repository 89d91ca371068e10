/*
 * Playback callback for the voice signature on PersonalInfoFragment. It switches the play/pause
 * icon, shows seconds in person_top_audio_time_tv, and stores a state code in the fragment's
 * lastTabIndex. Prepared sets 1, error sets 2 and a state change sets 0, so that field tells the
 * fragment where playback stands.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.audio.AudioPlayCallback;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

class VoiceSignPlayListener implements AudioPlayCallback {
    private final PersonalInfoFragment owner;

    @Override
    public void onPlayPrepared(@NonNull String uniqueId) {
        owner.person_top_audio_play_iv.setImageResource(R.drawable.icon_person_info_pause);
        owner.lastTabIndex = 1;
    }

    @Override
    public void onPlayError(@NonNull String uniqueId, int duration) {
        owner.lastTabIndex = 2;
        // On error the label shows the given duration instead of the current position.
        owner.person_top_audio_time_tv.setText(duration + "\"");
    }

    @Override
    public void onPlayStateChanged(@NonNull String uniqueId, boolean complete) {
        owner.lastTabIndex = 0;
        owner.person_top_audio_play_iv.setImageResource(R.drawable.icon_person_info_play);
        if (complete) {
            ToastUtils2.showToast("语音签名播放失败");
        }
    }

    @Override
    public void onPlayAt(@NonNull String uniqueId, int currentTime) {
        // Times are shown as a number followed by a double quote; for example, 12 becomes 12".
        owner.person_top_audio_time_tv.setText(currentTime + "\"");
    }

    VoiceSignPlayListener(PersonalInfoFragment owner) {
        this.owner = owner;
    }
}
