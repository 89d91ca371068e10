/*
 * Maps the button type from a BaseDialog onto a VoiceMarryPanel action: 1 shows details, 2
 * confirms the step change, and any other type is ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class GkDialogActionListener implements BaseDialog.OnClickCallback {
    final VoiceMarryPanel owner;

    GkDialogActionListener(VoiceMarryPanel panel) {
        owner = panel;
    }

    @Override
    public void onClickType(int type) {
        if (type == 1) {
            owner.showDetailsDialog();
        } else if (type == 2) {
            owner.confirmStepChange();
        }
    }
}
