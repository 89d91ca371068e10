/*
 * Opens the profile screen for the user behind a dynamic notice entry, passing that user's uid and
 * whether they are an anchor.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.DynamicNoticeUserBean;
import com.ixvavel.sixninexiu.common.util.Logger;

class DynamicUserClickListener implements View.OnClickListener {

    final DynamicAttentionAdapter adapter;
    final DynamicNoticeUserBean bean;

    DynamicUserClickListener(DynamicAttentionAdapter adapter, DynamicNoticeUserBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }


    @Override
    public void onClick(View v) {
        Logger.log("vdsvdssvs" , bean.getUid());
        // Only an isAnchor value of exactly 1 counts as an anchor; 0 or any other value opens the
        // profile as a non-anchor.
        PersonalInforActivity.start(adapter.context, bean.getIsAnchor() == 1 ,  bean.getUid());
    }
}
