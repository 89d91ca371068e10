package com.ixvavel.sixninexiu.audio;

/**
 * Each run calls getWaveChangeArray on the view it was built with.
 */
final class VoiceWaveRunnable implements Runnable {

    VoiceWaveRunnable(AudioVoiceWaveView waveView) {
        this.waveView = waveView;
    }

    @Override
    public final void run() {
        this.waveView.getWaveChangeArray();
    }

    final AudioVoiceWaveView waveView;
}
