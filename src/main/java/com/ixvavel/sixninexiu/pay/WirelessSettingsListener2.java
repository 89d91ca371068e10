package com.ixvavel.sixninexiu.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class WirelessSettingsListener2 implements DialogInterface.OnClickListener {
    final Activity activity;

    WirelessSettingsListener2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Opens the system wireless settings whichever button was pressed.
        this.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
