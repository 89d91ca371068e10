/*
 * Reacts to the PK dialog's button 2 by either opening the state dialog or requesting PK data. The
 * choice depends on type, mode and the shared ActionHandler.pkMode.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class DialogClickListener implements BaseDialog.OnClickCallback {
    final ActionHandler host;
    final int type;
    final int mode;
    DialogClickListener(final ActionHandler host, final int type, final int mode) {
        this.host = host;
        this.type = type;
        this.mode = mode;
    }

    @Override
    public void onClickType(int i) {
        // Any other button index does nothing.
        if (i == 2) {
            if (this.type != 1) {
                int actionFlag = 0;
                // In mode 1, pkMode 0 or 3 opens the dialog; in other modes, only pkMode 0 does.
                // For example, mode 2 with pkMode 3 calls requestPkData(0, 0).
                if (mode == 1) {
                    int state = ActionHandler.pkMode;
                    if (state != 0 && state != 3) {
                    } else {
                        actionFlag = 1;
                    }
                } else if (ActionHandler.pkMode == 0) {
                    actionFlag = 1;
                }

                // Opening goes through the state dialog, where the topic and length are chosen.
                if (actionFlag == 1) {
                    this.host.showStateDialog();
                } else {
                    this.host.requestPkData(0, 0);
                }
            } else {
                // Type 1 skips the pkMode check and always requests with second argument 1.
                this.host.requestPkData(0, 1);
            }
        }

    }
}
