/*
 * Handles a tap in PokeDialog by logging a statistics event and then asking the dialog to send its
 * gift.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

final class PokeDialogClickListener implements View.OnClickListener {
  final PokeDialog dialog;

  @Override
  public final void onClick(View view) {
    StatisticsUtil.recordEventWithLog("999254");
    this.dialog.sendGift();
  }

  PokeDialogClickListener(PokeDialog dialog) {
    this.dialog = dialog;
  }
}
