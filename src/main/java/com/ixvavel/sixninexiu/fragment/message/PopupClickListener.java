/*
 * Shows the given popup as a drop-down anchored on the fragment's rightIcon each time the listened
 * view is clicked; rightIcon is read at click time.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.view.View;

import com.ixvavel.sixninexiu.view.PopupWindowHelper;

class PopupClickListener implements View.OnClickListener {
    final DynamicNoticeFragment fragment;
    final PopupWindowHelper popup;

    PopupClickListener(DynamicNoticeFragment dynamicNoticeFragment, PopupWindowHelper popup) {
        this.fragment = dynamicNoticeFragment;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.showDropDown(fragment.rightIcon);
    }
}
