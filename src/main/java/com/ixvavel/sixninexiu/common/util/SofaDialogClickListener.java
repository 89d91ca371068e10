/*
 * Dismisses the sofa manager's dialog when one exists and then refreshes its fragment with true,
 * if present; without a dialog nothing happens.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class SofaDialogClickListener implements View.OnClickListener{

    @Override
    public void onClick(View v) {
        if (manager.dialog != null) {
            manager.dialog.dismiss();
            if (manager.fragment != null) {
                manager.fragment.refresh(true);
            }
        }
    }

    final MBLiveSofaManager manager;

    SofaDialogClickListener(MBLiveSofaManager m) {
        manager = m;
    }
}
