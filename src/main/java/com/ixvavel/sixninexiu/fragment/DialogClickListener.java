/*
 * Passes a dialog's click callback to its RealLoveFragment, which opens the pay dialog only for
 * click type 2 and ignores all other types.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

final class DialogClickListener implements BaseDialog.OnClickCallback {

    final RealLoveFragment owner;

    DialogClickListener(RealLoveFragment o) { owner = o; }

    @Override
    public final void onClickType(int i) {
        if(i == 2){
            owner.showPayDialog();
        }
    }

}
