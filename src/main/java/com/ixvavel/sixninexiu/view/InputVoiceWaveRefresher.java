/*
 * Each run sets the wave view's index to a random value from 0 to 3 through
 * InputVoiceWaveView.setWaveIndex.
 */
package com.ixvavel.sixninexiu.view;

import java.util.Random;

final class InputVoiceWaveRefresher implements Runnable {
    final InputVoiceWaveView waveView;

    InputVoiceWaveRefresher(InputVoiceWaveView waveView) {
        this.waveView = waveView;
    }

    @Override
    public final void run() {
        // nextInt(4) excludes 4, and a new Random is made on each run.
        InputVoiceWaveView.setWaveIndex(waveView, new Random().nextInt(4));
    }
}
