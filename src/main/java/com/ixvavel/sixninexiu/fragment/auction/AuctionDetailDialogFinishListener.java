/*
 * Closes the host activity of the address edit fragment when the dialog reports result code 1; any
 * other code leaves the screen open.
 */
package com.ixvavel.sixninexiu.fragment.auction;

import android.app.Activity;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

final class AuctionDetailDialogFinishListener implements BaseDialog.OnClickCallback {

    final AddressEditFragment detailFragment;

    AuctionDetailDialogFinishListener(AddressEditFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public final void onClickType(int resultCode) {
        if (resultCode == 1) {
            Activity activity = this.detailFragment.getActivity();
            // getActivity returns null once the fragment is detached, so a late callback then does
            // nothing.
            if (activity != null) {
                activity.finish();
            }
        }
    }

}
