/*
 * Applies the profile response for ApplyAddFriendFragment by storing the returned user data on the
 * fragment. For code 200 while the fragment is attached, it also fills the avatar, nickname,
 * account id, fans and follow counts and the wealth icon, and prefills the greeting input. A
 * failure only shows its error text as a toast.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.FriendChatDetails;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class FriendInfoCallback extends JsonResponseHandler<FriendChatDetails> {
    final ApplyAddFriendFragment owner;

    FriendInfoCallback(ApplyAddFriendFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, String message, FriendChatDetails bean) {
        if (bean == null) {
            return;
        }

        // Stored before the code check, so any response carrying data enables the fragment's click
        // handlers even when the code is not 200.
        owner.userDetails = bean.getData();
        if (bean.getCode() != 200 || owner.userDetails == null) {
            return;
        }

        if (owner.getActivity() == null) {
            return;
        }

        ImageLoader.loadHeadImage(owner.getActivity(), owner.userDetails.getPortrait(), owner.avatarView);
        owner.setTextIfNotEmpty(owner.nicknameView, owner.userDetails.getNickname());
        // These labels add a fixed prefix or suffix, so they are never empty and always replace
        // the layout text; only the nickname can be skipped.
        owner.setTextIfNotEmpty(owner.accountIdView, "靓号:" + owner.userDetails.getAccountid());
        owner.setTextIfNotEmpty(owner.fansView, owner.userDetails.getFansNum() + "粉丝");
        owner.setTextIfNotEmpty(owner.attentionView, owner.userDetails.getFollowNum() + "关注");
        if (owner.greetingInput != null && AppGlobals.currentUser != null) {
            // The prefilled text is the same default greeting that sendFriendRequest compares
            // against to choose ver_content. The cursor is moved to its end so typing appends.
            owner.greetingInput.setText("你好，我是" + AppGlobals.currentUser.getNickname() + "，我想和你认识一下");
            owner.greetingInput.setSelection(owner.greetingInput.getText().length());
        }
        AppUtils.setUserLevelIcon(owner.userDetails.getWealthlevel() + "", owner.wealthView, "" + owner.targetUid, owner.getActivity());
    }

    @Override
    public void onFailure(int statusCode, String error) {
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showToast(error);
        }
    }
}
