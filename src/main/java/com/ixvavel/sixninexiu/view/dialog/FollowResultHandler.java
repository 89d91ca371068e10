/*
 * Handles the result of a follow or unfollow request from the personal-info dialog. On code 200 it
 * inverts the follow flag, updates the button text and color, and sends broadcasts named for the
 * new state. A non-empty message is toasted whatever the code.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

/** 关注结果处理 */
class FollowResultHandler implements Callbacks.CodeMessageCallback {
  final PersonalInforDialog dialog;

  FollowResultHandler(PersonalInforDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void getData(int code, String message) {
    // When the button view is null, nothing runs, not even the toast.
    if (dialog.mTvAttention == null) return;
    if (code == 200) {
      // Success is treated as a toggle: the current flag is inverted instead of being read from
      // the response.
      dialog.mPersonalInfo.setIsfollow(!dialog.mPersonalInfo.isIsfollow());
      if (dialog.mPersonalInfo.isIsfollow()) {
        dialog.mTvAttention.setText("已关注");
        dialog.mTvAttention.setTextColor(Color.parseColor("#181818"));
        // Room broadcasts go out only for a non-PK anchor whose user has room info. Room types 8
        // and 10 also get action_refersh, and the room's own follow flag is set true.
        if (!dialog.mIsPkAnchor && dialog.mUserBean != null && dialog.mUserBean.getRoomInfo() != null) {
          if (dialog.mIsRoomAnchor) {
            BroadcastHelper.getInstance().sendTypedBroadcast("action_attention_success", 1048581, null);
          }
          if (dialog.mUserBean.getRoomInfo().getRoomType() == 8 || dialog.mUserBean.getRoomInfo().getRoomType() == 10) {
            BroadcastHelper.getInstance().sendTypedBroadcast("action_refersh", 1048581, null);
          }
          dialog.mUserBean.getRoomInfo().setIsfollow(true);
        }
      } else {
        // Unfollowing always broadcasts action_attention_cancel, whatever the PK or room state.
        BroadcastHelper.getInstance().sendTypedBroadcast("action_attention_cancel", 1048581, null);
        dialog.mTvAttention.setText("+关注");
        dialog.mTvAttention.setTextColor(Color.parseColor("#ff638a"));
      }
      // For a PK anchor, the new follow state goes out under is_follow after both a follow and an
      // unfollow.
      if (dialog.mIsPkAnchor) {
        Bundle b = new Bundle();
        b.putBoolean("is_follow", dialog.mPersonalInfo.isIsfollow());
        BroadcastHelper.getInstance().sendBroadcast("action_is_pk_attention", b);
      }
    }
    // The toast sits outside the code check, so a failed request still shows the server message.
    if (!TextUtils.isEmpty(message)) {
      ToastUtils.showToast(message);
    }
  }
}
