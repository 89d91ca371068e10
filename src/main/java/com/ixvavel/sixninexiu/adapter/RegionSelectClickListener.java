/*
 * When a region is picked, marks the nearby location as set and stores the region name as the
 * application's province. It then broadcasts the name under action_change_region with a province
 * extra, posts an AudioHelperStub on the default EventBus and closes the screen. The owner's
 * context must be an Activity, or the final cast throws.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.audio.AudioHelperStub;
import com.ixvavel.sixninexiu.bean.QuickData;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;

import org.greenrobot.eventbus.EventBus;

class RegionSelectClickListener implements View.OnClickListener {

    final QuickIndexAdapter owner;
    final QuickData region;

    RegionSelectClickListener(QuickIndexAdapter owner, QuickData region) {
        this.owner = owner;
        this.region = region;
    }

    @Override
    public void onClick(View v) {
        ZalvoTiaApplication.hasLocatedNearby = true;
        ZalvoTiaApplication.province = region.getName();
        Bundle bundle = new Bundle();
        bundle.putString("province", region.getName());
        BroadcastHelper.getInstance().sendBroadcast("action_change_region", bundle);
        EventBus.getDefault().post(new AudioHelperStub());
        ((Activity) owner.context).finish();
    }
}
