/*
 * Dialog button listener that opens the system wireless settings screen, whichever button was
 * pressed, by starting it through the ZhiFuFastCDialog it holds.
 */
package com.ixvavel.sixninexiu.pay;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenWirelessSettingsListener implements DialogInterface.OnClickListener {

    final ZhiFuFastCDialog dialog;

    OpenWirelessSettingsListener(ZhiFuFastCDialog zhiFuFastCDialog) {
        this.dialog = zhiFuFastCDialog;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
