/*
 * Swaps one alert dialog for another on click: the current one is always cancelled, and the next
 * is shown only while PkDialogs.busy is false.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

class DialogSwitchClickListener implements View.OnClickListener {

    final AlertDialog current;

    final AlertDialog next;

    DialogSwitchClickListener(AlertDialog current, AlertDialog next) {
         this.current = current;
         this.next = next;
    }

    @Override
    public void onClick(View view) {
        current.cancel();
        if (!PkDialogs.busy) {
            next.show();
        }
    }
}
