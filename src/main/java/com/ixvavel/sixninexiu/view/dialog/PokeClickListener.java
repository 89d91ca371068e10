/*
 * Click listener for a poke action: each click records a statistics event, then asks the owning
 * PokeDialog to send a chat with type 1.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

final class PokeClickListener implements View.OnClickListener {

    final PokeDialog dialog;

    PokeClickListener(PokeDialog dialogIn) {
        super();
        this.dialog = dialogIn;
    }

    @Override
    public final void onClick(View v) {
        StatisticsUtil.recordEventWithLog("999255");
        dialog.sendChat(1);
    }
}
