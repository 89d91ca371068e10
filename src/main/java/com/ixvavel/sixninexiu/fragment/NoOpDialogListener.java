/*
 * A shared, stateless dialog button callback that ignores every click type, for dialogs that need
 * no response.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

final class NoOpDialogListener implements BaseDialog.OnClickCallback {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();
    @Override
    public final void onClickType(int dialogButtonClickType) {

    }

}
