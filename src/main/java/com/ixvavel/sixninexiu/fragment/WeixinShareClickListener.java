/*
 * On click, shares the fragment's screenshot bitmap to the WEIXIN target through the share helper
 * and reports to the listener given at construction. The screenshot field is read at click time,
 * so the latest capture is sent.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixvavel.sixninexiu.common.util.SocialShareHelper;

class WeixinShareClickListener implements View.OnClickListener {
    final MbPlayLiveRoomFragment fragment;
    final UMShareListener shareListener;

    WeixinShareClickListener(MbPlayLiveRoomFragment fragment, UMShareListener listener) {
        this.fragment = fragment;
        this.shareListener = listener;
    }

    @Override
    public void onClick(View view) {
        SocialShareHelper.shareBitmapWithListener(fragment.getActivity(),  SHARE_MEDIA.WEIXIN, fragment.screenshot, shareListener);
    }
}
