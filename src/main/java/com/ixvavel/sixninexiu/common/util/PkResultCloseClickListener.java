/*
 * Closes the PK result dialog on click. It does this only while the activity is alive and the
 * dialog exists.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class PkResultCloseClickListener implements View.OnClickListener {
    final ListBinder owner;
    
    PkResultCloseClickListener(ListBinder owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        if (this.owner.activity != null && !this.owner.activity.isFinishing() && this.owner.resultDialog != null) {
            this.owner.resultDialog.dismiss();
        }
    }
}
