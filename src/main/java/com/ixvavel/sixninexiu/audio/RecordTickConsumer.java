/*
 * Tick consumer for recording: each tick stores the elapsed whole seconds, reports them to the
 * listener, and stops recording once the maximum is reached.
 */
package com.ixvavel.sixninexiu.audio;

import io.reactivex.functions.Consumer;

final class RecordTickConsumer<T> implements Consumer<Long> {
    final AudioCaptureManager recordTimer;
    final long startTime;

    RecordTickConsumer(AudioCaptureManager recordTimer, long startTime) {
        this.recordTimer = recordTimer;
        this.startTime = startTime;
    }

    @Override
    public final void accept(Long tick) {
        // Elapsed time comes from the wall clock, not the tick value; 12,900 ms since start gives
        // 12.
        int elapsedSeconds = (int)((System.currentTimeMillis() - startTime) / 1000);
        recordTimer.setRecordDuration(elapsedSeconds);
        AudioRecordCallback listener = recordTimer.getListener();
        if (listener != null) {
            listener.onAudioProgress(recordTimer.getRecordDuration());
        }

        if (recordTimer.getRecordDuration() >= recordTimer.getMaxDuration()) {
            recordTimer.stopRecording();
        }

    }
}
