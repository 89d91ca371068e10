/*
 * On dismiss, calls setVisible(true) on the manager's fragment, or does nothing if that field is
 * null.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.DialogInterface;

class SofaDismissListener implements DialogInterface.OnDismissListener {

    final MBLiveSofaManager outer;

    SofaDismissListener(MBLiveSofaManager fragmentManager) {
        this.outer = fragmentManager;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (outer.fragment != null) {
            outer.fragment.setVisible(true);
        }
    }
}
