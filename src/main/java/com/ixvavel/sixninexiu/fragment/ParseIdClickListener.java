/*
 * Click handler that opens the service QQ contact and records event 999081. If helpItemId can
 * extract an item id from helpUrl, it also marks that help item with status "2".
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

class ParseIdClickListener implements View.OnClickListener {

    final ServiceHelperFragment fragment;

    @Override
    public void onClick(View view) {
        this.fragment.openServiceQq();
        StatisticsUtil.recordEventWithLog("999081");
        String id = ServiceHelperFragment.helpItemId(this.fragment.helpUrl);
        // A null id skips only the status update; the contact and the statistic have already run.
        if(id != null) {
            this.fragment.setValidStatus("2", id);
        }

    }

    ParseIdClickListener(ServiceHelperFragment serviceHelperFragment) {
        super();
        this.fragment = serviceHelperFragment;
    }
}
