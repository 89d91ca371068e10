/*
 * Closes the popup it was built with and drops the host's popupWindow reference, so the host no
 * longer points at a dismissed window.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.PopupWindow;

class ZodiacHistoryCloseClickListener implements View.OnClickListener {
    final ZodiacFragment host;
    final PopupWindow popup;

    @Override
    public void onClick(View view) {
        popup.dismiss();
        if (host.popupWindow != null) {
            host.popupWindow = null;
        }
    }

    ZodiacHistoryCloseClickListener(ZodiacFragment host, PopupWindow window) {
        this.host = host;
        this.popup = window;
    }
}
