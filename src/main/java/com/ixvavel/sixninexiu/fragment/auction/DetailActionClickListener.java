/*
 * Forwards a click to the address edit fragment's showDiscardDialog; the listener keeps no state
 * of its own.
 */
package com.ixvavel.sixninexiu.fragment.auction;

import android.view.View;

final class DetailActionClickListener implements View.OnClickListener {

    final AddressEditFragment detailFragment;

    DetailActionClickListener(AddressEditFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    /**
     * Offers the discard dialog, as the back key does.
     */
    @Override
    public final void onClick(View view) {
        this.detailFragment.showDiscardDialog();
    }

}
