package com.ixvavel.sixninexiu.view.fairylandtreasurehunt;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;

// Asks the treasure hunt views to refresh once the pay dialog closes.
public final class PayDismissCallback implements ZhiFuFastCDialog.DismissCallback {
    /**
     * Has no state, so any instance sends the same broadcast.
     */
    PayDismissCallback() {
    }

    @Override
    public void ondismissCallback() {
        // This action text must equal the one the receivers register for, or no refresh happens.
        BroadcastHelper.getInstance().sendBroadcast("action_faityland_treasure_hunt_update");
    }
}
