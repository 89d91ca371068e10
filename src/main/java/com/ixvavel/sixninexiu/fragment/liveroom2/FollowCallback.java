/*
 * Handles the server reply to a request to follow the room's anchor. On code 200 it records the
 * follow on the room info, hides the follow view, refreshes the anchor profile, sends two
 * follow-success broadcasts, shows a toast and hides the follow button. Codes 4403, 4404, 4405 and
 * all others show error toasts. Nothing runs once the activity is gone or finishing.
 */
package com.ixvavel.sixninexiu.fragment.liveroom2;

import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class FollowCallback implements Callbacks.ErrorCodeCallback {
  final RoomInfo roomInfo;
  final View view;
  final LiveRoomChatFragment owner;

  FollowCallback(LiveRoomChatFragment owner, RoomInfo roomInfo, View view) {
    this.owner = owner;
    this.roomInfo = roomInfo;
    this.view = view;
  }

  @Override
  public void getData(int code, String data) {
    if (this.owner.getActivity() != null && !this.owner.getActivity().isFinishing()) {
      if (code == 200) {
        RoomInfo info = this.roomInfo;
        // For room types 8 and 10 the follow flag goes into the voice-mic info as 1; for other
        // types isfollow is set on the room itself; a null room info updates neither.
        if (info != null && !(info.getRoomType() == 8 || info.getRoomType() == 10)) {
          this.roomInfo.setIsfollow(true);
        } else if (info != null) {
          this.roomInfo.getVoiceMicInfo().setIsFollow(1);
        }
        View followView = this.view;
        if (followView != null) {
          followView.setVisibility(View.GONE);
        }
        this.owner.openAnchorProfile();
        // The same action is broadcast twice: first with no extras, then with is_from_live_room
        // set to true.
        BroadcastHelper.getInstance().sendBroadcast("action_attention_success", 1048581, (Bundle) null);
        ToastUtils.showToastWithContext(this.owner.getActivity(), "关注成功");
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_live_room", true);
        BroadcastHelper.getInstance().sendBroadcast("action_attention_success", 1048581, bundle);
        this.owner.hideFollowButton();
      } else if (4403 == code) {
        ToastUtils.showToastWithContext(this.owner.getActivity(), "不是主播，无法关注！");
      } else if (4404 == code) {
        ToastUtils.showToastWithContext(this.owner.getActivity(), "用户在您的黑名单列表，无法关注！");
      } else if (4405 == code) {
        ToastUtils.showToastWithContext(this.owner.getActivity(), "您被对方拉黑了，无法关注！");
      } else {
        // An empty server message is replaced by a generic failure text that contains the code,
        // e.g. code 500 ends in "错误码 = 500".
        if (TextUtils.isEmpty(data)) {
          data = "关注失败！ 错误码 = " + code;
        }
        ToastUtils.showToastWithContext(this.owner.getActivity(), data);
      }
    }
  }
}
