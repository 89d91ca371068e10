/*
 * Click handler that sends one of two broadcasts, both carrying is_open_egg set to true, and then
 * dismisses the remind dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;

final class NiuEggLoginClickListener implements View.OnClickListener {
    final NiuEggHomeRemindDialog dialog;

    NiuEggLoginClickListener(NiuEggHomeRemindDialog niuEggHomeRemindDialog) {
        this.dialog = niuEggHomeRemindDialog;
    }

    @Override
    public final void onClick(View view) {
        // With AppGlobals.currentUser null, the login broadcast goes out. Otherwise the
        // random-open-live-room broadcast is sent, together with the numeric code shown.
        if (AppGlobals.currentUser == null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_open_egg", true);
            BroadcastHelper.getInstance().sendBroadcast("action_tabactivity_login", bundle);
            this.dialog.dismiss();
            return;
        }
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("is_open_egg", true);
        BroadcastHelper.getInstance().sendBroadcast("action_random_openliveroom", 1048581, bundle2);
        this.dialog.dismiss();
    }
}
