package com.ixvavel.sixninexiu.fragment;

import androidx.annotation.G;

import com.ixvavel.sixninexiu.lib.smartrefresh.a.i_2;
import com.ixvavel.sixninexiu.lib.smartrefresh.c.d_2;

class RefreshToFirstPageListener implements d_2 {
    final AttentionAnchorFragment fragment;

    RefreshToFirstPageListener(AttentionAnchorFragment attentionAnchorFragment) {
        this.fragment = attentionAnchorFragment;
    }

    @Override
    public void a(@G i_2 refreshLayout) {
        // Pull-to-refresh resets the page counter to 0 before loading, so later loads count on
        // from the first page.
        this.fragment.page = 0;
        this.fragment.loadFollowList(true, this.fragment.page);
    }
}
