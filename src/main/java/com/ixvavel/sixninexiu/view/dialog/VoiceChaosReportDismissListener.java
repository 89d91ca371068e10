/*
 * Dismisses VoiceChaosReportDialog when the view it listens on is clicked; the clicked view is not
 * used.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class VoiceChaosReportDismissListener implements View.OnClickListener {
  final VoiceChaosReportDialog dialog;

  @Override
  public final void onClick(View view) {
    this.dialog.dismiss();
  }

  VoiceChaosReportDismissListener(VoiceChaosReportDialog dialog) {
    this.dialog = dialog;
  }
}
