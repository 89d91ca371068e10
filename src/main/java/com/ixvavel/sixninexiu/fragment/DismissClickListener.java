/*
 * Click handler that closes the cupid game fragment's history popup window, then clears the
 * fragment's history adapter field so it reads as null afterwards.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final CupidGameFragment host;

    DismissClickListener(CupidGameFragment cupidGameFragment) {
        this.host = cupidGameFragment;
    }

    @Override
    public void onClick(View view) {
        this.host.historyPopupWindow.dismiss();
        if (this.host.historyAdapter != null) {
            this.host.historyAdapter = null;
        }
    }
}
