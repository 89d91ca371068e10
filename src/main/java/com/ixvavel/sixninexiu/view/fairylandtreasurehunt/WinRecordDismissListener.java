/*
 * Click handler that dismisses the FairylandWinRecordDialog given at construction, whatever view
 * the click came from.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt;

import android.view.View;

final class WinRecordDismissListener implements android.view.View.OnClickListener {
    final FairylandWinRecordDialog dialog;

    WinRecordDismissListener(FairylandWinRecordDialog fairylandWinRecordDialog) {
        this.dialog = fairylandWinRecordDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
