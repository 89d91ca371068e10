package com.ixvavel.sixninexiu.fragment.auction;

import android.view.View;

final class DetailActionClickListener implements View.OnClickListener {

    final AddressEditFragment detailFragment;

    DetailActionClickListener(AddressEditFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    /**
     * Routes the click to AddressEditFragment.onBackKey for this fragment.
     */
    @Override
    public final void onClick(View view) {
        AddressEditFragment.onBackKey(this.detailFragment);
    }

}
