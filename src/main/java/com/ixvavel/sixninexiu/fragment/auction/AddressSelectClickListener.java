/*
 * Opens the address picker for the edit fragment. The fragment itself starts the request, so
 * Android delivers the chosen address back to that fragment's onActivityResult, tagged with its
 * REQUEST_CODE.
 */
package com.ixvavel.sixninexiu.fragment.auction;

import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.activity.auction.SelectAddressActivity;

final class AddressSelectClickListener implements View.OnClickListener {

    final AddressEditFragment detailFragment;

    AddressSelectClickListener(AddressEditFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.detailFragment.getActivity(), SelectAddressActivity.class);
        this.detailFragment.startActivityForResult(intent, AddressEditFragment.REQUEST_CODE);
    }

}
