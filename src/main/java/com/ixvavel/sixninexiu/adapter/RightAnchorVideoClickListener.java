/*
 * Opens AnchorVideoInfoActivity hosting VideoInfoFragment for the video the adapter returns for
 * this position with the argument 2.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.activity.AnchorVideoInfoActivity;
import com.ixvavel.sixninexiu.bean.AnchorVideo;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.fragment.VideoInfoFragment;

class RightAnchorVideoClickListener implements View.OnClickListener {
    final AnchorVideoAdapter adapter;
    final int position;

    RightAnchorVideoClickListener(AnchorVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, so one tap cannot open the page twice.
        if (CommonUtil.isQuickClick()) {
            return;
        }
        AnchorVideo video = null;
        // No video at this slot means no page is opened.
        if (adapter.getVideoAt(position, 2) == null) {
            return;
        }
        video = adapter.getVideoAt(position, 2);
        Intent intent = new Intent(adapter.context, AnchorVideoInfoActivity.class);
        // The fragment class travels as a serializable extra, and the video goes inside a Bundle
        // stored under "bundle".
        intent.putExtra("CLASSFRAMENT", VideoInfoFragment.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("videoInfo", video);
        intent.putExtra("bundle", bundle);
        adapter.context.startActivity(intent);
    }
}
