/*
 * On click, shares the live room fragment's screenshot bitmap to the SINA target through
 * SocialShareHelper, reporting the outcome to the listener given at construction.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.SocialShareHelper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class SinaShareClickListener implements View.OnClickListener {

    final MbPlayLiveRoomFragment liveRoomFragment;

    final UMShareListener shareListener;

    SinaShareClickListener(MbPlayLiveRoomFragment payLiveRoomFragment, UMShareListener uMShareListener) {
        this.liveRoomFragment = payLiveRoomFragment;
        this.shareListener = uMShareListener;
    }

    @Override
    public void onClick(View view) {
        // The screenshot is read at click time, so whatever bitmap the fragment holds then is
        // shared.
        SocialShareHelper.shareBitmapWithListener(this.liveRoomFragment.getActivity(), SHARE_MEDIA.SINA, this.liveRoomFragment.screenshot, this.shareListener);
    }
}
