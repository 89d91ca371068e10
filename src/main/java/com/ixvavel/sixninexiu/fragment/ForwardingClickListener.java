/*
 * Clicking the attached view sends the comment through the owning DynamicDetailFragment's
 * sendCommentLocal().
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

final class ForwardingClickListener implements View.OnClickListener {
    final DynamicDetailFragment owner;

    ForwardingClickListener(DynamicDetailFragment dynamicDetailFragment) {
        this.owner = dynamicDetailFragment;
    }

    @Override
    public final void onClick(View it) {
        this.owner.sendCommentLocal();
    }
}
