/*
 * Retry click for LiveStartFragment: it shows the loading layout, hides the empty view as
 * INVISIBLE so it keeps its space, and requests host rooms with the arguments "17" and 0.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

final class ShowProgressClickListener implements View.OnClickListener {

    final LiveStartFragment fragment;

    ShowProgressClickListener(LiveStartFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 加载主播房间列表
     */
    @Override
    public final void onClick(View it) {
        fragment.getLoadingLayout().setVisibility(View.VISIBLE);
        fragment.getEmptyView().setVisibility(View.INVISIBLE);
        fragment.requestHostRooms("17", 0);
    }
}
