/*
 * Click handler that closes a FairylandImportantTipsDialog reached through its DialogHolder's soft
 * reference, so this listener holds only the holder and not the dialog.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt;

import android.view.View;

import java.lang.ref.SoftReference;

final class ImportantTipsDismissListener implements android.view.View.OnClickListener {
    final FairylandImportantTipsDialog.DialogHolder holder;

    ImportantTipsDismissListener(FairylandImportantTipsDialog.DialogHolder dialogHolder) {
        this.holder = dialogHolder;
    }

    @Override
    public final void onClick(View view) {
        FairylandImportantTipsDialog dialog;
        SoftReference<FairylandImportantTipsDialog> softReference = this.holder.getDialog();
        // Nothing happens when the holder has no reference or the referent was cleared; the dialog
        // is read once into a local so the check and dismiss use one object.
        if (softReference != null && (dialog = softReference.get()) != null) {
            dialog.dismiss();
        }
    }
}
