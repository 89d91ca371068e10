/*
 * Opens the tapped fan's personal page by uid.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.AnchorFanDataBean;

/**
 * Opens the personal page of the fan whose head was tapped.
 */
class FanHeadClickListener implements View.OnClickListener {
    final AnchorFanListAdapter adapter;
    final AnchorFanDataBean fan;

    FanHeadClickListener(AnchorFanListAdapter adapter, AnchorFanDataBean fan) {
        this.adapter = adapter;
        this.fan = fan;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context is read at click time, not when the listener is built.
        PersonalInforActivity.start(adapter.context, false, fan.getUid());
    }
}
