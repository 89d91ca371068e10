/*
 * On a tap, asks a signed-out user to log in, and otherwise follows the anchor of the bound video.
 */
package com.ixvavel.sixninexiu.fragment.shortvideo;

import android.content.Context;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.util.DialogUtils;

final class VideoLoginClickListener implements View.OnClickListener {

  final Context context;

  final ShortVideoLivingFragment owner;

  final VideoRoomBean.VideoInfo videoInfo;

  @Override
  public final void onClick(View view) {
    // A null currentUser means no one is logged in, so a login dialog with the prompt string is
    // shown instead of following.
    if (AppGlobals.currentUser == null) {
      DialogUtils.showLoginDialog(owner.getActivity(), owner.getResources().getString(R.string.live_login_more));
    } else {
      ShortVideoLivingFragment.Companion.followAnchor(owner, videoInfo);
    }
  }

  VideoLoginClickListener(Context context, ShortVideoLivingFragment owner, VideoRoomBean.VideoInfo videoInfo) {
    this.context = context;
    this.owner = owner;
    this.videoInfo = videoInfo;
  }
}
