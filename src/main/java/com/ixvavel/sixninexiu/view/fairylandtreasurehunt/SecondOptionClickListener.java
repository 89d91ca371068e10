package com.ixvavel.sixninexiu.view.fairylandtreasurehunt;

import android.view.View;

/**
 * Picks the second entry of getAttackTimesArray(). The array needs at least two entries.
 */
final class SecondOptionClickListener implements android.view.View.OnClickListener {
    final AttackTimesPopup popup;

    SecondOptionClickListener(AttackTimesPopup attackTimesPopup) {
        this.popup = attackTimesPopup;
    }

    @Override
    public final void onClick(View view) {
        this.popup.onAttackTimeSelected(this.popup.getAttackTimesArray()[1]);
    }
}
