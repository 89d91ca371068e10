/*
 * Pushes a newly fetched advertise list into the discovery fragment's top bean and then redraws
 * the whole adapter so the list shows the new entries.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.common.util.manager.RequestManager;

import java.util.List;

class AdvertiseListCallback implements RequestManager.AdvertiseCallback {
    final DiscoveryFragment owner;

    AdvertiseListCallback(DiscoveryFragment discoveryFragmentVar) {
        owner = discoveryFragmentVar;
    }

    @Override
    public void onAdvertises(List<AdvertiseInfo> advertises) {
        // The bean is updated before refreshAll so the redraw reads the new list.
        owner.topBean.setAdvertiseInfos(advertises);
        owner.adapter.refreshAll();
    }
}
