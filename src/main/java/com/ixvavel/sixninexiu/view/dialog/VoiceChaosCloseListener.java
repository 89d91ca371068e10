/*
 * Click listener that closes the given VoiceChaosResultDialog each time its view is tapped.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class VoiceChaosCloseListener implements View.OnClickListener {

    final VoiceChaosResultDialog dialog;

    VoiceChaosCloseListener(VoiceChaosResultDialog dialogIn) {
        super();
        this.dialog = dialogIn;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
