package com.ixvavel.sixninexiu.fragment;

import android.view.View;

final class AttentionClickListener implements View.OnClickListener {
    final DynamicDetailFragment fragment;
    
    @Override
    public final void onClick(View v) {
        // Following is left to DynamicDetailFragment.followAnchor.
        DynamicDetailFragment.followAnchor(fragment);
    }

    AttentionClickListener(DynamicDetailFragment fragment) {
        this.fragment = fragment;
    }
}
