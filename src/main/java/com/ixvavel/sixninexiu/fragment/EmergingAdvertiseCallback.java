package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

import java.util.List;

class EmergingAdvertiseCallback implements Callbacks.AdvertiseCallback {
    final DiscoveryEmergingFragment fragment;

    EmergingAdvertiseCallback(DiscoveryEmergingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdvertises(List<AdvertiseInfo> list) {
        // Stored first so the list is in place when loadAnchors(0, true) runs.
        fragment.advertiseList = list;
        fragment.loadAnchors(0, true);
    }
}
