/*
 * On click, shares MbPlayLiveRoomFragment's phoneLive to SHARE_MEDIA.QQ through SocialShareHelper,
 * and reports the result to the UMShareListener given at construction.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixvavel.sixninexiu.common.util.SocialShareHelper;

class QqShareClickListener implements View.OnClickListener {
    final MbPlayLiveRoomFragment fragment;
    final UMShareListener shareListener;

    QqShareClickListener(MbPlayLiveRoomFragment fragment, UMShareListener uMShareListener) {
        this.fragment = fragment;
        this.shareListener = uMShareListener;
    }

    @Override
    public void onClick(View v) {
        SocialShareHelper.sharePhoneLive(this.fragment.getActivity(), SHARE_MEDIA.QQ, this.fragment.phoneLive, this.shareListener);
    }
}
