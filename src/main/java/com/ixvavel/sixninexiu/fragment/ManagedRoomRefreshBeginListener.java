/*
 * Pull-to-refresh handler for the managed-room list: it keeps the fragment it was built with and,
 * when a refresh gesture begins, hands the request back to that fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

class ManagedRoomRefreshBeginListener extends PtrDefaultHandler {

    final ManagedRoomFragment owner;

    ManagedRoomRefreshBeginListener(ManagedRoomFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Pull-to-refresh asks the owner for page 1 of the rooms again.
        owner.requestRooms(true, 1);
    }
}
