/*
 * Dialog callback for the user-info edit screen: when the dialog reports click type 1, it finishes
 * the hosting activity, but only if one is still attached.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class ActivityFinishListener implements BaseDialog.OnClickCallback {
    final EditUserInfoFragment owner;

    ActivityFinishListener(EditUserInfoFragment owner) {
        this.owner = owner;

    }

    @Override
    public void onClickType(int type) {
        if (type == 1) {
            if (owner.getActivity() != null) {
                owner.getActivity().finish();
            }
        }

    }
}
