/*
 * Stores the list from an anchor-list callback in DiscoveryGameFragment.anchors. A null list is
 * ignored and the previous anchors remain, but an empty list replaces them.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

import java.util.List;

class DiscoveryGameAnchorListCallback implements Callbacks.AnchorListCallback {

    final DiscoveryGameFragment fragment;

    @Override
    public void onAnchors(List<AnchorInfo> list) {
        if(list == null) {
            return;
        }

        this.fragment.anchors = list;
    }

    DiscoveryGameAnchorListCallback(DiscoveryGameFragment discoveryGameFragment) {
        super();
        this.fragment = discoveryGameFragment;
    }
}
