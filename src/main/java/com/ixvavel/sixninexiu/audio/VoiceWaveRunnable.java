package com.ixvavel.sixninexiu.audio;

/**
 * Each run calls advanceWave on the view it was built with.
 */
final class VoiceWaveRunnable implements Runnable {

    VoiceWaveRunnable(AudioVoiceWaveView waveView) {
        this.waveView = waveView;
    }

    @Override
    public final void run() {
        AudioVoiceWaveView.advanceWave(this.waveView);
    }

    final AudioVoiceWaveView waveView;
}
