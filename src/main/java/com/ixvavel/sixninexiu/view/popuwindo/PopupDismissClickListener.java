/*
 * Starts the popup's animated dismissal whenever the view it is set on, the full-screen root, is
 * clicked.
 */
package com.ixvavel.sixninexiu.view.popuwindo;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final LianMaiUserPopup popup;

    PopupDismissClickListener(LianMaiUserPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismissWithAnimation();
    }
}
