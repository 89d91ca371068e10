/*
 * Click handler that creates a FairylandWinRecordDialog on the popup's context and shows it,
 * opening a new dialog on every click.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt;

import android.view.View;

final class WinRecordClickListener implements android.view.View.OnClickListener {
    final FairylandMoreMenuPopup popup;

    WinRecordClickListener(FairylandMoreMenuPopup fairylandMoreMenuPopup) {
        this.popup = fairylandMoreMenuPopup;
    }

    @Override
    public final void onClick(View view) {
        new FairylandWinRecordDialog(this.popup.getMContext()).show();
    }
}
