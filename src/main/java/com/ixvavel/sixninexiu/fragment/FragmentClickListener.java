/*
 * Opens the customer service dialog of its ServiceHelperFragment owner whenever the view it is
 * attached to is clicked.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class FragmentClickListener
implements View.OnClickListener {
    final ServiceHelperFragment owner;

    @Override
    public void onClick(View view) {
        this.owner.showCustomerServiceDialog();
    }

    FragmentClickListener(ServiceHelperFragment serviceHelperFragment) {
        this.owner = serviceHelperFragment;
    }
}
