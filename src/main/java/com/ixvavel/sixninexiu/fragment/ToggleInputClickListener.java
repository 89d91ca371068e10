/*
 * Click handler that calls the owning fragment's openServiceQq, records a statistics event and
 * then sets the fragment's valid status to "2" with a null second argument.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

class ToggleInputClickListener implements View.OnClickListener {
    final ServiceHelperFragment owner;

    ToggleInputClickListener(ServiceHelperFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.openServiceQq();
        StatisticsUtil.recordEventWithLog("999081");

        owner.setValidStatus("2", null);
    }
}
