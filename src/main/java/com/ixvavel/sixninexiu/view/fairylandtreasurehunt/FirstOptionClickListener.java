package com.ixvavel.sixninexiu.view.fairylandtreasurehunt;

import android.view.View;

/**
 * Picks the first entry of getAttackTimesArray(). The array needs at least one entry.
 */
final class FirstOptionClickListener implements android.view.View.OnClickListener {
    final AttackTimesPopup popup;

    FirstOptionClickListener(AttackTimesPopup attackTimesPopup) {
        this.popup = attackTimesPopup;
    }

    @Override
    public final void onClick(View view) {
        this.popup.onAttackTimeSelected(this.popup.getAttackTimesArray()[0]);
    }
}
