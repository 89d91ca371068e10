/*
 * Confirm-dialog callback for family actions. When a user is logged in it submits the request of
 * the stored type; otherwise it opens login. Cancel does nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.AppUtils;

class TypedConfirmCallback implements AppUtils.ConfirmCallback {
    final FamilyDetailFragment target;
    final int type;

    TypedConfirmCallback(FamilyDetailFragment fragment, int type) {
        this.target = fragment;
        this.type = type;
    }

    @Override
    public void confirm(String text) {
        if (AppGlobals.currentUser != null) {
            // Types 1, 2 and 3 are passed through unchanged; any other type does nothing.
            if (this.type == 2) {
                this.target.submitRequest(2);
            } else if (this.type == 1) {
                this.target.submitRequest(1);
            } else if (this.type == 3) {
                this.target.submitRequest(3);
            }
        } else {
            // Login opens only while the activity exists and is not finishing.
            if (this.target.getActivity() != null && !this.target.getActivity().isFinishing()) {
                AppUtils.initLoginHelperWithType(this.target.getActivity(), 0);
            }

        }
    }

    @Override
    public void cancle() {
    }
}
