/*
 * Click handler that forwards the click to the copy view's handleStatusClick; the clicked view
 * itself is not used.
 */
package com.ixvavel.sixninexiu.audio;

import android.view.View;

final class CopyViewResetListener implements View.OnClickListener {
    final AudioRecordViewCopy copyView;

    CopyViewResetListener(AudioRecordViewCopy copyView) {
        this.copyView = copyView;
    }

    @Override
    public final void onClick(View view) {
        this.copyView.handleStatusClick();
    }
}
