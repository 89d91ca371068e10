package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class ShowViewRunnable implements Runnable {
    final RescueResponseHandler owner;

    ShowViewRunnable(RescueResponseHandler handler) {
        this.owner = handler;
    }

    @Override
    public void run() {
        // Does nothing if the save label is null by the time this runs.
        if (owner.helper.punishmentSaveTv != null) {
            owner.helper.punishmentSaveTv.setVisibility(View.VISIBLE);
        }
    }
}
