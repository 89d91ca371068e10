/*
 * Finishes DynamicPublicFragment's activity when the dialog reports click type 1; other types, or
 * a fragment with no activity, are ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class DialogFinishListener implements BaseDialog.OnClickCallback {
    final DynamicPublicFragment owner;

    DialogFinishListener(DynamicPublicFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void onClickType(int type) {
        if (type == 1 && owner.getActivity() != null)
            owner.getActivity().finish();
    }

}
