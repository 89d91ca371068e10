package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener3 implements View.OnClickListener {
    final ZodiacFragment host;
    final PopupWindow popup;

    @Override
    public void onClick(View view) {
        // Dismisses the captured popup and clears host.popupWindow so the host no longer holds it.
        popup.dismiss();
        if (host.popupWindow != null) {
            host.popupWindow = null;
        }
    }

    PopupDismissListener3(ZodiacFragment host, PopupWindow window) {
        this.host = host;
        this.popup = window;
    }
}
