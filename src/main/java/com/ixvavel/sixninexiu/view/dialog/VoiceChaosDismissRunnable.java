/*
 * Runnable that dismisses the VoiceChaosResultDialog when run, so the dismissal can be posted to a
 * Handler or view.
 */
package com.ixvavel.sixninexiu.view.dialog;

final class VoiceChaosDismissRunnable implements Runnable {
    final VoiceChaosResultDialog dialog;

    VoiceChaosDismissRunnable(VoiceChaosResultDialog voiceChaosResultDialog) {
        this.dialog = voiceChaosResultDialog;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
