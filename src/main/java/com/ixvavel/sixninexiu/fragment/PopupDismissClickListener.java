/*
 * Closes ZodiacGameFragment's history popup on click and leaves its historyAdapter field null
 * afterwards; historyPopup must be non-null when clicked.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final ZodiacGameFragment owner;

    PopupDismissClickListener(ZodiacGameFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.owner.historyPopup.dismiss();
        if (this.owner.historyAdapter != null) {
            this.owner.historyAdapter = null;
        }
    }
}
