/*
 * Shares the MbPlayLiveRoomFragment's screenshot bitmap to Qzone through SocialShareHelper and
 * reports the outcome to the given UMShareListener. The screenshot is read at click time, not when
 * the listener is built.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.SocialShareHelper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class QzoneShareClickListener implements View.OnClickListener {
    final MbPlayLiveRoomFragment fragment;
    final UMShareListener listener;
    
    QzoneShareClickListener(MbPlayLiveRoomFragment fragment, UMShareListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }
    
    @Override
    public void onClick(View view) {
        SocialShareHelper.shareBitmapWithListener(fragment.getActivity(), SHARE_MEDIA.QZONE, fragment.screenshot, listener);
    }
}
