/*
 * Click handler that discards the current recording: when a path exists it stops
 * AudioRecordManager and deletes that file through the wave helper, then it sets the status to 0
 * in both cases.
 */
package com.ixvavel.sixninexiu.audio;

import android.view.View;

final class CopyViewSendListener implements View.OnClickListener {
    final AudioRecordViewCopy copyView;

    CopyViewSendListener(AudioRecordViewCopy copyView) {
        this.copyView = copyView;
    }

    @Override
    public final void onClick(View view) {
        String path = this.copyView.getAudioPath();
        if (path != null) {
            AudioRecordManager.INSTANCE.stop();
            this.copyView.getWaveHelper().deleteFile(path);
        }

        this.copyView.setStatus(0);
    }
}
