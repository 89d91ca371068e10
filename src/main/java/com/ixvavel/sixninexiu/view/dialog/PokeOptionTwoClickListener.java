/*
 * Option two of the poke dialog: it records a statistics event, then has the dialog send chat
 * option 2.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

final class PokeOptionTwoClickListener implements View.OnClickListener {
    final PokeDialog dialog;
    PokeOptionTwoClickListener(PokeDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        StatisticsUtil.recordEventWithLog("999256");
        this.dialog.sendChat(2);
    }
}
