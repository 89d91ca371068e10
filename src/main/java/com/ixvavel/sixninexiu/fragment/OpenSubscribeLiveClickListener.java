/*
 * On click, starts SubPageActivity with the SubscribeLiveFragment class in the CLASSFRAMENT extra.
 * The start goes through HomeAttentionFragment, so its Activity is the launching context, and no
 * statistics event is recorded.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.fragment.discovery.SubscribeLiveFragment;

class OpenSubscribeLiveClickListener implements View.OnClickListener {
    final HomeAttentionFragment fragment;

    OpenSubscribeLiveClickListener(HomeAttentionFragment hotDynamicFragment) {
        this.fragment = hotDynamicFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", SubscribeLiveFragment.class);
        this.fragment.startActivity(intent);
    }
}
