/*
 * Fills the chat-details header from the profile response. The data is stored on the fragment
 * whatever the code, but the views are filled only for code 200 with data and an attached
 * activity. The title prefers the remark name over the nickname, the counts get their labels, and
 * the add-friend button shows only for non-friends.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.FriendChatDetails;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.AvatarAnimator;

class FriendDetailsCallback extends JsonResponseHandler<FriendChatDetails> {

    final FriendChatDetailsFragment fragment;

    FriendDetailsCallback(FriendChatDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int code, String msg, FriendChatDetails timFriendDetails) {
        if(timFriendDetails != null){
            // Stored before the code check, so a non-200 reply that carries data still lets the
            // click handlers act on it.
            fragment.details = timFriendDetails.getData();
            if (timFriendDetails.getCode() == 200 && fragment.details != null) {
                // A detached fragment has no activity for loading images, so it stops here.
                if (fragment.getActivity() == null) return;
                ImageLoader.loadHeadImage(fragment.getActivity(), fragment.details.getPortrait(), fragment.avatarView);
                // Uses the remark name, else the nickname, else empty, which setTextIfNotEmpty
                // skips.
                fragment.setTextIfNotEmpty(fragment.nicknameView, !TextUtils.isEmpty(fragment.details.getRemark_name()) ? fragment.details.getRemark_name() : !TextUtils.isEmpty(fragment.details.getNickname()) ? fragment.details.getNickname() : "");
                fragment.setTextIfNotEmpty(fragment.remarkNameView, "昵称：" + (!TextUtils.isEmpty(fragment.details.getNickname()) ? fragment.details.getNickname() : ""));
                // These labelled strings are never empty, so they always overwrite the views.
                fragment.setTextIfNotEmpty(fragment.accountIdView, "靓号:" + fragment.details.getAccountid());
                fragment.setTextIfNotEmpty(fragment.fansCountView, fragment.details.getFansNum() + "粉丝");
                fragment.setTextIfNotEmpty(fragment.followCountView, fragment.details.getFollowNum() + "关注");
                // is_friend 0 shows the add button; any other value hides it.
                if (fragment.details.getIs_friend() == 0) {
                    AvatarAnimator.show(fragment.addFriendButton);
                } else {
                    AvatarAnimator.hide(fragment.addFriendButton);
                }

                // Wealth level and target uid are turned into strings for the level-icon helper.
                AppUtils.setUserLevelIcon(fragment.details.getWealthlevel() + "", fragment.wealthView, fragment.targetUid + "", fragment.getActivity());
            }
        }
    }

    @Override
    public void onFailure(int throwable, String responseString) {
    }
}
