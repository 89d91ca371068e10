/*
 * On click, shares the host's screenshot bitmap to the WEIXIN_CIRCLE target through the share
 * helper and reports to the listener given at construction. The screenshot field is read at click
 * time, not when the listener is created.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixvavel.sixninexiu.common.util.SocialShareHelper;

class WeixinCircleShareClickListener implements View.OnClickListener {
    final MbPlayLiveRoomFragment host;

    final UMShareListener shareListener;

    @Override
    public void onClick(View view) {
        SocialShareHelper.shareBitmapWithListener(host.getActivity(),  SHARE_MEDIA.WEIXIN_CIRCLE, host.screenshot, shareListener);

    }

    WeixinCircleShareClickListener(MbPlayLiveRoomFragment host, UMShareListener listener) {
        this.host = host;
        this.shareListener = listener;
    }
}
