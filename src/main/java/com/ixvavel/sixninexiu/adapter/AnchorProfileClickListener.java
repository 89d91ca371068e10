/*
 * Opens the profile page of one user in the AttentionUserAdapter list, using the adapter's
 * context.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.AttentionAnchorBean;

class AnchorProfileClickListener implements View.OnClickListener{
    final AttentionUserAdapter adapter;
    final AttentionAnchorBean.AnchorInfo anchor;

    AnchorProfileClickListener(AttentionUserAdapter adapter, AttentionAnchorBean.AnchorInfo anchorInfo) {
        this.adapter = adapter;
        this.anchor = anchorInfo;
    }

    @Override
    public void onClick(View v) {
        // An anchor flag of 1 is passed as true and any other value as false, together with the
        // user's uid.
        PersonalInforActivity.start(adapter.context, anchor.getAnchor() == 1, anchor.getUid());
    }
}
