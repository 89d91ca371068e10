/*
 * Click handler that dismisses the FairylandRecordLastDialog given at construction, ignoring which
 * view received the click.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt;

import android.view.View;

final class RecordLastDismissListener implements android.view.View.OnClickListener {
    final FairylandRecordLastDialog dialog;

    RecordLastDismissListener(FairylandRecordLastDialog fairylandRecordLastDialog) {
        this.dialog = fairylandRecordLastDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
