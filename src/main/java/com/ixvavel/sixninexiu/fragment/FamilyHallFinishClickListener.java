/*
 * Closes the activity that hosts FamilyHallFragment when the bound view is clicked.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class FamilyHallFinishClickListener implements View.OnClickListener {
    final FamilyHallFragment owner;

    FamilyHallFinishClickListener(FamilyHallFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.getActivity().finish();
    }
}
