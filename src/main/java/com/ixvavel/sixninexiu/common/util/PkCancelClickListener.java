/*
 * Cancels the PK on the panel when the cancel button is clicked.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class PkCancelClickListener implements View.OnClickListener {
    PkCancelClickListener(PkPanel target) {
        this.target = target;
    }

    final PkPanel target;


    @Override
    public void onClick(View view) {
        target.cancelPk();
    }
}
