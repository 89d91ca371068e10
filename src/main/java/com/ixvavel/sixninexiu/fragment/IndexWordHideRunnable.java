/*
 * Runnable that sets the city picker's indexWordText view to GONE whenever it runs.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class IndexWordHideRunnable implements Runnable {
    final CityPickerFragment owner;

    IndexWordHideRunnable(CityPickerFragment cityPickerFragmentVar) {
        owner = cityPickerFragmentVar;
    }

    @Override
    public void run() {
        owner.indexWordText.setVisibility(View.GONE);
    }
}
