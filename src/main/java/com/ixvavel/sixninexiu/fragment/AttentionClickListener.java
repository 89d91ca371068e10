/*
 * Forwards a click to followAnchorLocal of the DynamicDetailFragment it was built with, ignoring
 * the clicked view.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

final class AttentionClickListener implements View.OnClickListener {
    final DynamicDetailFragment fragment;
    
    @Override
    public final void onClick(View v) {
        // Following is left to DynamicDetailFragment.followAnchorLocal.
        fragment.followAnchorLocal();
    }

    AttentionClickListener(DynamicDetailFragment fragment) {
        this.fragment = fragment;
    }
}
