/*
 * Click handler holding one FairylandTreasureHuntBetDialog, fixed at construction, and dismissing
 * it on each click regardless of which view was clicked.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt;

import android.view.View;

final class BetDialogDismissListener implements android.view.View.OnClickListener {
    final FairylandTreasureHuntBetDialog dialog;

    BetDialogDismissListener(FairylandTreasureHuntBetDialog fairylandTreasureHuntBetDialog) {
        this.dialog = fairylandTreasureHuntBetDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
