/*
 * Click handler that makes the adapter's activity act as if the back key was pressed, through the
 * adapter's getActivity().
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

final class ActivityBackClickListener implements View.OnClickListener {
    final ViewPagerPhotoAdapter host;

    @Override
    final public void onClick(View v) {
        host.getActivity().onBackPressed();
    }

    ActivityBackClickListener(ViewPagerPhotoAdapter viewPagerPhotoAdapter) {
        this.host = viewPagerPhotoAdapter;
    }
}
