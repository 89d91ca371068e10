/*
 * Forwards a compound button's new checked state to the picLiveChange callback held by
 * PlayPicLiveOptDialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.widget.CompoundButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class PicLiveCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final PlayPicLiveOptDialog dialog;

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean screenOn) {
      Function1<Boolean, Unit> picChange = this.dialog.getPicLiveChange();

      // The callback is optional: with none set, a toggle changes only the button itself, and the
      // Unit it returns is discarded.
      if (picChange != null) {
          Unit invoked = picChange.invoke(screenOn);
      }
  }

  PicLiveCheckedListener(PlayPicLiveOptDialog dialog) {
    this.dialog = dialog;
  }
}
