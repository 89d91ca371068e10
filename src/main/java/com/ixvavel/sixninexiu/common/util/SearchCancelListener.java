package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/**
 * Cancel button of the music search: hides the search bar that ShowViewClickListener showed and
 * closes the keyboard.
 */
class SearchCancelListener implements View.OnClickListener {
    final GiftPanel owner;
    final View searchView;

    SearchCancelListener(GiftPanel owner, View searchView) {
        this.owner = owner;
        this.searchView = searchView;
    }

    @Override
    public void onClick(View v) {
        searchView.setVisibility(View.GONE);
        CommonUtil.hideKeyboardForActivity(owner.activity);
    }
}
