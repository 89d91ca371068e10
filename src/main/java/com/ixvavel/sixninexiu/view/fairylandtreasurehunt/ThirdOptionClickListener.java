package com.ixvavel.sixninexiu.view.fairylandtreasurehunt;

import android.view.View;

/**
 * Picks the third entry of getAttackTimesArray(). The array needs at least three entries.
 */
final class ThirdOptionClickListener implements android.view.View.OnClickListener {
    final AttackTimesPopup popup;

    ThirdOptionClickListener(AttackTimesPopup attackTimesPopup) {
        this.popup = attackTimesPopup;
    }

    @Override
    public final void onClick(View view) {
        this.popup.onAttackTimeSelected(this.popup.getAttackTimesArray()[2]);
    }
}
