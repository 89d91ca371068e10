/*
 * Click listener for NewUserLoseEfficacyDialog. A click sends the action_new_user_open_random_room
 * broadcast through BroadcastHelper and then dismisses the dialog, so the broadcast goes out
 * before the dialog closes.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;

final class NewUserEfficacyClickListener
  implements View.OnClickListener
{
  final NewUserLoseEfficacyDialog dialog;

  @Override
  public final void onClick(View view)
  {
    int dialogType = 0;
    Bundle bundle = new Bundle();
    bundle.putInt("dialog_type", dialogType);
    BroadcastHelper.getInstance().sendBroadcast("action_new_user_open_random_room");
    this.dialog.dismiss();
  }

  NewUserEfficacyClickListener(NewUserLoseEfficacyDialog dialog)
  {
    this.dialog = dialog;
  }
}
