/*
 * Click handler that forwards the click to the record view's handleAction; the clicked view itself
 * is not used.
 */
package com.ixvavel.sixninexiu.audio;

import android.view.View;

final class RecordViewClearListener implements View.OnClickListener {
    final AudioRecordView recordView;

    RecordViewClearListener(AudioRecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public final void onClick(View view) {
        this.recordView.handleAction();
    }
}
