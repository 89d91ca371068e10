package com.ixvavel.sixninexiu.fragment;

import android.view.View;

/**
 * Hides the city picker's index word text when run.
 */
class HideViewRunnable2 implements Runnable {
    final CityPickerFragment owner;

    HideViewRunnable2(CityPickerFragment cityPickerFragmentVar) {
        owner = cityPickerFragmentVar;
    }

    @Override
    public void run() {
        owner.indexWordText.setVisibility(View.GONE);
    }
}
