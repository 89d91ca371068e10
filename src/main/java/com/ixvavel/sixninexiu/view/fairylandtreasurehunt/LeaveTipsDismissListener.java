/*
 * Click handler that dismisses the FairylandLeaveTipsDialog supplied at construction, whatever
 * view was clicked to trigger it.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt;

import android.view.View;

final class LeaveTipsDismissListener implements android.view.View.OnClickListener {
    final FairylandLeaveTipsDialog dialog;

    LeaveTipsDismissListener(FairylandLeaveTipsDialog fairylandLeaveTipsDialog) {
        this.dialog = fairylandLeaveTipsDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
