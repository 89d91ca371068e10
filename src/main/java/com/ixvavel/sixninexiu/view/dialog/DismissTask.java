/*
 * Runnable that closes the held result dialog whenever it is run.
 */
package com.ixvavel.sixninexiu.view.dialog;

final class DismissTask implements Runnable {
    final VoiceChaosResultDialog dialog;
    DismissTask(VoiceChaosResultDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public final void run() {
        dialog.dismiss();
    }
}
