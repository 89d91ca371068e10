/*
 * On click, hides the anchor callback's float view and then opens the room info. It does nothing
 * while the fragment's roomInfo is null.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class GiftTaskClickListener implements View.OnClickListener {

    final TrueLoveFragment fragment;

    GiftTaskClickListener(TrueLoveFragment trueLoveFragment) {
        fragment = trueLoveFragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.roomInfo != null) {
            fragment.anchorCallback.hideFloatView();
            fragment.roomInfo.open();
        }
    }
}
