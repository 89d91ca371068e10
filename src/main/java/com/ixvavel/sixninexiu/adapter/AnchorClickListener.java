/*
 * Click handler for one TrueLoveAnchorAdapter row. When the bound entry's status is 1, it enters
 * the room through DialogUtils, using the room id as a string and the nickname. Any other status
 * opens PersonalInforActivity for the entry's uid.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.TrueLoveAnchor;
import com.ixvavel.sixninexiu.common.util.DialogUtils;

final class AnchorClickListener implements View.OnClickListener {

    final TrueLoveAnchorAdapter owner;

    final TrueLoveAnchor.DataBean.ListBean anchorBean;

    @Override
    public final void onClick(View view) {
        if (anchorBean.getStatus() != 1) {
            PersonalInforActivity.start(owner.getContext(), true, anchorBean.getUid());
        } else {
            DialogUtils.enterRoomWithInfo(owner.getContext(), 7, anchorBean.getRid()+"", 1, anchorBean.getNickname());
        }
    }

    AnchorClickListener(TrueLoveAnchorAdapter adapter, TrueLoveAnchor.DataBean.ListBean anchorBean1) {
        this.owner = adapter;
        this.anchorBean = anchorBean1;
    }
}
