/*
 * Click handler that builds a new FairylandRecordLastDialog on the popup's context and shows it,
 * so every click opens a fresh dialog instance.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt;

import android.view.View;

final class RecordLastClickListener implements android.view.View.OnClickListener {
    final FairylandMoreMenuPopup popup;

    RecordLastClickListener(FairylandMoreMenuPopup fairylandMoreMenuPopup) {
        this.popup = fairylandMoreMenuPopup;
    }

    @Override
    public final void onClick(View view) {
        new FairylandRecordLastDialog(this.popup.getMContext()).show();
    }
}
