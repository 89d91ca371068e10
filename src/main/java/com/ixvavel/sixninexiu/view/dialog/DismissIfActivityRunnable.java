/*
 * Deferred task that dismisses an AnnouncementPopWindow only when its context is an Activity that
 * is not finishing. For a null, non-Activity or finishing context, the window is left as it is.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.content.Context;

final class DismissIfActivityRunnable implements Runnable {
    final AnnouncementPopWindow delayDialog;
    final Context context;
    DismissIfActivityRunnable(AnnouncementPopWindow delayDialog, Context context) {
        this.delayDialog = delayDialog;
        this.context = context;
    }
    public final void run() {
        if (this.context != null && this.context instanceof Activity && !((Activity) this.context).isFinishing()) {
            this.delayDialog.dismiss();
        }
    }
}
