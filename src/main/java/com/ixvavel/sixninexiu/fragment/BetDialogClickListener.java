/*
 * Opens the treasure hunt bet dialog on click, but only while the fragment's game state is 1. In
 * any other state a toast says the current stage allows no action.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.view.fairylandtreasurehunt.FairylandTreasureHuntBetDialog;

final class BetDialogClickListener implements View.OnClickListener {
    final FairylandTreasureHuntFragment fragment;

    @Override
    public final void onClick(View view) {
        if (this.fragment.getGameState() == 1) {
            FairylandTreasureHuntBetDialog betDialog = this.fragment.getBetDialog();
            if (betDialog != null) {
                betDialog.show();
            }
            // The pending flag is cleared whenever the state is 1, even when getBetDialog returns
            // null and nothing is shown.
            this.fragment.setBetDialogPending(false);
        } else {
            ToastUtils2.showToast("当前阶段不可操作");
        }
    }

    BetDialogClickListener(FairylandTreasureHuntFragment fairylandTreasureHuntFragment) {
        this.fragment = fairylandTreasureHuntFragment;
    }
}
