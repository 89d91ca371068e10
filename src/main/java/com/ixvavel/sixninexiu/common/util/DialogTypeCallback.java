/*
 * Dialog click callback that ignores which type was clicked and resets the owning
 * VoiceMarryPanel's step on every click.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class DialogTypeCallback implements BaseDialog.OnClickCallback {
    final VoiceMarryPanel owner;
    
    DialogTypeCallback(VoiceMarryPanel owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClickType(final int n) {
        this.owner.resetStep();
    }
}
