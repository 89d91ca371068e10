package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

/**
 * Close button of the connected-mic appraisal dialog: closes it without an appraisal.
 */
final class ConnectedAppraiseDismissClickListener implements View.OnClickListener {
    final ConnectedAppraiseDialog dialog;

    ConnectedAppraiseDismissClickListener(ConnectedAppraiseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
