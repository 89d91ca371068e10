/*
 * Sets a ConstraintLayout's width to 244 dp, converted to pixels for the given context, as a
 * Runnable that can be run directly or posted to run later.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

final class SetDialogWidthRunnable implements Runnable {
  final ConstraintLayout layout;
  final Context context;

  @Override
  public final void run() {
      ConstraintLayout layout = this.layout;
    // The layout must already have layout params here; passing them back through setLayoutParams
    // makes the new width take effect.
    ViewGroup.LayoutParams params = layout.getLayoutParams();
    Context context = this.context;
    params.width = ViewFitterUtilKt.dpToPx(context, 244);
    layout.setLayoutParams(params);
  }

  SetDialogWidthRunnable(ConstraintLayout layout, Context context) {
    this.layout = layout;
    this.context = context;
  }
}
