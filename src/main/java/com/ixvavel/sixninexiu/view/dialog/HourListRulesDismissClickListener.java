/*
 * Holds one HourListRulesDialog and dismisses it from onClick; the clicked view is never read.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

/**
 * Closes the rules dialog on any click.
 */
final class HourListRulesDismissClickListener implements View.OnClickListener {
  final HourListRulesDialog dialog;

  @Override
  public final void onClick(View it) {
    dialog.dismiss();
  }

  HourListRulesDismissClickListener(HourListRulesDialog dialog) {
    this.dialog = dialog;
  }
}
