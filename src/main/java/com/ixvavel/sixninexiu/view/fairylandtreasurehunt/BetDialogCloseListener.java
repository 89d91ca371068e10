/*
 * Click handler that closes the FairylandTreasureHuntBetDialog passed to its constructor; any
 * click on whichever view carries it dismisses that one dialog.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt;

import android.view.View;

final class BetDialogCloseListener implements android.view.View.OnClickListener {
    final FairylandTreasureHuntBetDialog dialog;

    BetDialogCloseListener(FairylandTreasureHuntBetDialog fairylandTreasureHuntBetDialog) {
        this.dialog = fairylandTreasureHuntBetDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
