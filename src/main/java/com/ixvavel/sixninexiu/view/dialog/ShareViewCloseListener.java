/*
 * Click handler that only dismisses the owning ShareViewDialog, so a tap on its view simply closes
 * the share dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class ShareViewCloseListener implements View.OnClickListener {
    final ShareViewDialog dialog;

    ShareViewCloseListener(ShareViewDialog shareViewDialog) {
        this.dialog = shareViewDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
