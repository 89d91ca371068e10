/*
 * Handles the server reply to a game-step request from a VoiceMarryPanel. It clears the panel's
 * requesting flag on every reply. On code 200 or 409 it commits the requested step to the shared
 * static gameStep, refreshes the panel when refresh is 1, and resets mic scores for steps 0 and 1.
 * It then updates the adapter's seat state.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class CountdownRequestCallback implements Callbacks.StatusMessageCallback {
    final VoiceMarryPanel owner;
    final int step;
    final int refresh;

    CountdownRequestCallback(VoiceMarryPanel owner, int step, int refresh) {
        this.owner = owner;
        this.step = step;
        this.refresh = refresh;
    }

    @Override
    public void getData(int code, String message) {
        // Reset before the code check, so the flag drops on failures as well as successes.
        owner.requesting = false;
        // 409 is handled exactly like 200, so both codes apply the step locally.
        if (code == 200 || code == 409) {
            VoiceMarryPanel.gameStep = step;
            if (refresh == 1) {
                owner.refreshPanel();
            }
            owner.setGameStep(VoiceMarryPanel.gameStep);
            int gameStep = VoiceMarryPanel.gameStep;
            if (gameStep == 0 || gameStep == 1) {
                RoomConnectApi.clearMicScore(String.valueOf(owner.roomInfo.getRid()));
            }
            if (owner.adapter != null) {
                // Only step 1 marks the adapter started, and only step 0 passes false for seat
                // status. For example, step 2 gives setSeatStatus(2, true).
                if (step == 1) {
                    owner.adapter.setStarted(true);
                }
                if (step == 0) {
                    owner.adapter.setSeatStatus(VoiceMarryPanel.gameStep, false);
                } else {
                    owner.adapter.setSeatStatus(VoiceMarryPanel.gameStep, true);
                }
            }
        }
    }
}
