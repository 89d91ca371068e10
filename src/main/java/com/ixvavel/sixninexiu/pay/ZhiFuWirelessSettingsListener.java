/*
 * Alert button listener that sends the user to the system wireless settings screen, starting it
 * from the activity it was given.
 */
package com.ixvavel.sixninexiu.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class ZhiFuWirelessSettingsListener implements DialogInterface.OnClickListener {
    final Activity activity;

    /**
     * The activity has to still be alive when the button is tapped, since startActivity is called
     * on it.
     */
    ZhiFuWirelessSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Opens the system wireless settings whichever button was pressed.
        this.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
