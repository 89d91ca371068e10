/*
 * Forwards a click on its view to the held announcement edit dialog, always calling next with the
 * argument 0.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class AnnouncementNextClickListener implements View.OnClickListener {
    final AnnouncementEditDialog dialog;

    AnnouncementNextClickListener(AnnouncementEditDialog $outer) {
        this.dialog = $outer;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.next(0);
    }
}
