/*
 * Item click handler for a popup list of gift counts in VideoInfoFragment, built with the popup's
 * string values and the popup itself.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final VideoInfoFragment parentFragment;
    final String[] items;
    final PopupWindow popup;
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Rapid repeated taps are dropped before any popup is touched.
        if (CommonUtil.isQuickClick()) return;
        // Position 0 leads to custom input instead of a fixed count. Any other item is parsed as
        // an integer, e.g. "10" sets both the count label and giftCount to 10.
        if (position!=0) {
            parentFragment.countView.setText(items[position]);
            parentFragment.giftCount = Integer.valueOf(items[position]);
            popup.dismiss();
        } else {
            popup.dismiss();
            if (parentFragment.giftPopup!=null&&parentFragment.giftPopup.isShowing())
                parentFragment.giftPopup.dismiss();
            parentFragment.showCustomGiftInput();
        }
    }

    PopupItemClickListener(final VideoInfoFragment fragment, final String[] values, final PopupWindow window) {
        this.parentFragment = fragment;
        this.items = values;
        this.popup = window;

    }
}
