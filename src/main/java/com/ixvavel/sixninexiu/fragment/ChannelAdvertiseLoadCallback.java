/*
 * Advertise callback for a channel's anchor page. When the ad list arrives, it fills the
 * fragment's header banner through ChannelManager and then requests the anchor page for the type
 * and page captured at construction.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;
import com.ixvavel.sixninexiu.common.util.manager.ChannelManager;

import java.util.List;

class ChannelAdvertiseLoadCallback implements Callbacks.AdvertiseCallback {
    final ChannelAnchorFragment fragment;
    final String type;
    final int page;
    ChannelAdvertiseLoadCallback(ChannelAnchorFragment fragment, String type, int page) {
        this.fragment = fragment;
        this.type = type;
        this.page = page;
    }

    @Override
    public void onAdvertises(List<AdvertiseInfo> list) {
        ChannelManager.getInstance().setupBanner(fragment.getActivity(), fragment.headerView, list);
        // Runs only after the ads are delivered, so each page request made here waits on the ad
        // request.
        fragment.requestPage(type, page);
    }
}
