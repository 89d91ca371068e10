package com.ixvavel.sixninexiu.fragment;

import android.view.View;

/**
 * Every click is forwarded to DynamicDetailFragment.followAnchorLocal for the owning fragment.
 */
final class ViewClickDelegate implements View.OnClickListener {
    private final DynamicDetailFragment owner;

    @Override
    public final void onClick(View view) {
        this.owner.followAnchorLocal();
    }

    ViewClickDelegate(DynamicDetailFragment owner) {
        this.owner = owner;
    }
}
