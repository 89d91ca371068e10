/*
 * Click handler that discards the current recording: when a path exists it stops
 * AudioRecordManager and deletes the file through the view's audio manager, then it sets the
 * status to 0 in both cases.
 */
package com.ixvavel.sixninexiu.audio;

import android.view.View;

final class RecordViewSendListener implements View.OnClickListener {
    final AudioRecordView recordView;

    RecordViewSendListener(AudioRecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public final void onClick(View view) {
        String path = this.recordView.getAudioFilePath();
        if (path != null) {
            AudioRecordManager.INSTANCE.stop();
            this.recordView.getAudioManager().deleteFile(path);
        }

        this.recordView.setStatus(0);
    }
}
