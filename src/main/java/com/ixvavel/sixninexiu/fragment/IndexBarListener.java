/*
 * Connects CityPickerFragment's quick index bar to its city list. Touching a letter shows the
 * location hint and scrolls to the first city whose pinyin starts with that letter. The bar's
 * background swaps between two drawables as the bar reports show or hide.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.view.QuickIndexbarView;

class IndexBarListener implements QuickIndexbarView.OnIndexTouchListener {

    final CityPickerFragment owner;

    IndexBarListener(CityPickerFragment fragment) {
        owner = fragment;
    }

    @Override
    public void isShowBackground(boolean isShow) {
        LogUtil2.d("isShow" + isShow);
        if (isShow) {
            owner.indexBar.setBackgroundResource(R.drawable.city_first_letter_shape);
        } else {
            owner.indexBar.setBackgroundResource(R.drawable.city_first_letter_shape_transparent);
        }
    }

    @Override
    public void onTouchIndex(String s) {
        owner.showLocationHint(s);
        // Only the first match is selected; if no city matches, the list stays where it is.
        for (int i = 0; i < owner.datas.size(); i++) {
            // The comparison is case-sensitive: "B" matches "Beijing" but not "beijing".
            if (s.equals(owner.datas.get(i).getPinyin().charAt(0) + "")) {
                owner.listView.setSelection(i);
                break;
            }
        }
    }
}
