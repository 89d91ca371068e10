/*
 * Kotlin callback that makes the room fragment's empty-state view visible when invoked with false;
 * true changes nothing, since nothing here ever hides the view.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class EmptyStateCallback implements Function1<Boolean, Unit> {
    final MbPlayLiveRoomFragment roomFragment;

    EmptyStateCallback(MbPlayLiveRoomFragment roomFragment) {
        this.roomFragment = roomFragment;
    }

    @Override
    public Unit invoke(Boolean aBoolean) {
        if (!aBoolean) {
            roomFragment.emptyStateView.setVisibility(View.VISIBLE);
        }
        return null;
    }
}
