/*
 * On click, dismisses the dialog first and then, if an onClickCallback is set, reports click type
 * 1 to it; with no callback the click only dismisses.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class KnowCommonClickListener implements View.OnClickListener {

    final /* synthetic */ KnowCommonDialog dialog;

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
        BaseDialog.OnClickCallback onClickCallback = this.dialog.onClickCallback;
        if (onClickCallback != null) {
            onClickCallback.onClickType(1);
        }
    }

    KnowCommonClickListener(KnowCommonDialog dialog) {
        this.dialog = dialog;
    }
}
