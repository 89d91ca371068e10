/*
 * Opens the video detail screen for the video at a fixed position in AnchorVideoAdapter. Rapid
 * repeat clicks and positions with no video are ignored. Otherwise it starts
 * AnchorVideoInfoActivity with the fragment class and the video packed into a bundle.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.activity.AnchorVideoInfoActivity;
import com.ixvavel.sixninexiu.bean.AnchorVideo;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.fragment.VideoInfoFragment;

class AnchorVideoClickListener implements View.OnClickListener {
    final int position;
    final AnchorVideoAdapter adapter;

    AnchorVideoClickListener(AnchorVideoAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if ( CommonUtil.isQuickClick()) {
            return;
        }
        // getVideoAt is called with the same arguments here and again below, so both calls must
        // yield the same video.
        if (adapter.getVideoAt(position, 1) == null) {
            return;
        }

        AnchorVideo videoInfo = adapter.getVideoAt(position, 1);
        Intent intent = new Intent(adapter.context, AnchorVideoInfoActivity.class);
        // A Class object is Serializable, so the fragment class can travel as an extra. The video
        // goes into a nested Bundle stored under the key "bundle", not as a direct extra.
        intent.putExtra("CLASSFRAMENT", VideoInfoFragment.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("videoInfo", videoInfo);
        intent.putExtra("bundle", bundle);
        adapter.context.startActivity(intent);
    }
}
