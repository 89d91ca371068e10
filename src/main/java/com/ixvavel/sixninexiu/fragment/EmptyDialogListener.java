/*
 * A single shared dialog click callback whose onClickType ignores every index it receives.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

final class EmptyDialogListener implements BaseDialog.OnClickCallback {
    public static final EmptyDialogListener INSTANCE = new EmptyDialogListener();
    @Override
    public final void onClickType(int index) {

    }
}
