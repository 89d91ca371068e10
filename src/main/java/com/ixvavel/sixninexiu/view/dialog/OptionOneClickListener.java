/*
 * Reports option 1 to the OptionDialog's Kotlin onOptionClick callback, if one is set, and then
 * dismisses the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

final class OptionOneClickListener implements View.OnClickListener {
  final OptionDialog dialog;

  @Override
  public final void onClick(View it) {
    Function1<Integer, kotlin.Unit> callback = dialog.getOnOptionClick();
    if (callback != null) {
      kotlin.Unit result = callback.invoke(1);
    }

    // The dismiss runs even when no callback is set.
    dialog.dismiss();
  }

  OptionOneClickListener(OptionDialog dialog) {
    this.dialog = dialog;
  }
}
