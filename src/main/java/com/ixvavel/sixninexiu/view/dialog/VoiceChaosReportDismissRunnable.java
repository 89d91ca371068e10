/*
 * Dismisses VoiceChaosReportDialog when run, so the dismissal can be posted as a queued or delayed
 * task.
 */
package com.ixvavel.sixninexiu.view.dialog;

final class VoiceChaosReportDismissRunnable implements Runnable {
  final VoiceChaosReportDialog dialog;

  @Override
  public final void run() {
    this.dialog.dismiss();
  }

  VoiceChaosReportDismissRunnable(VoiceChaosReportDialog dialog) {
    this.dialog = dialog;
  }
}
