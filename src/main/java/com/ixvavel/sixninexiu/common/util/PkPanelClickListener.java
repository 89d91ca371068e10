/*
 * On click, dismisses the PK guide dialog, stores false for the mbplay PK guide preference, and
 * broadcasts "mbplay_open_pk_pannel" through BroadcastHelper.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.ConfigPrefs;

class PkPanelClickListener implements View.OnClickListener {

  PkPanelClickListener(
      PkPanel ownerObject,
      AlertDialog alertDialog) {
    owner = ownerObject;
    dialog = alertDialog;
  }

  private final PkPanel owner;
  private final AlertDialog dialog;

  @Override
  public void onClick(View view) {
    dialog.dismiss();
    ConfigPrefs.getInstance().setMbplayPkGuideShow(false);
    BroadcastHelper.getInstance()
        .sendBroadcast("mbplay_open_pk_pannel");
  }
}
