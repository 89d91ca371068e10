/*
 * Holds a PendingVideoAdapter and answers each click with no action, leaving the view and the
 * adapter unchanged.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

class PendingVideoEmptyClickListener implements View.OnClickListener {

    final PendingVideoAdapter owner;

    PendingVideoEmptyClickListener(PendingVideoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
