/*
 * Share callback for MbPlayLiveRoomFragment that leaves the live room with argument 0 once sharing
 * completes, while start and error do nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.SocialShareHelper;

class ListStateCallback implements SocialShareHelper.ShareCallback {
    final MbPlayLiveRoomFragment owner;

    ListStateCallback(MbPlayLiveRoomFragment obj) {
        owner = obj;
    }

    public void onComplete() {    owner.exitLive(0);}

    public void onError() {}

    public void onStart() {}
}
