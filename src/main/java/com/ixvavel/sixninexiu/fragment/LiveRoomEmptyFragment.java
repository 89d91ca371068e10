/*
 * Placeholder live-room page whose only content is a touch area. In landscape, a tap tells the
 * attached LiveRoomFragment to call setPagerPosition(false); in portrait, taps do nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

public class LiveRoomEmptyFragment extends BaseSimpleBroadcastFragment implements View.OnClickListener {
    /**
     * Set through setCallback and may stay null. While it is null, taps have no effect.
     */
    public LiveRoomFragment callback;
    private View emptyView;

    private void hideTouchView() {
        if (callback != null)
            callback.setPagerPosition(false);
    }

    public void setCallback(LiveRoomFragment callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isLandscape()) {
            hideTouchView();
        }

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so a later onCreateView returns the same view instead of
        // inflating again. It is inflated without a parent.
        if (emptyView == null) {
            emptyView = inflater.inflate(R.layout.mb_liveroom_empty_layout, null);
        }
        // The click listener is attached again each time the view is returned.
        emptyView.findViewById(R.id.view_touch).setOnClickListener(this);
        return emptyView;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
