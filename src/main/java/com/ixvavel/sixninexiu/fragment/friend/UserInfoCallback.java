/*
 * Handles the user-info reply for SearchResultFragment. On success it stores the data in the
 * fragment's userInfo and fills in the avatar, nickname, pretty number, fan and follow counts and
 * the wealth-level icon. On failure it shows the message as a toast.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.FriendChatDetails;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class UserInfoCallback extends JsonResponseHandler<FriendChatDetails> {
    final SearchResultFragment owner;
    UserInfoCallback(SearchResultFragment owner) {
        this.owner = owner;
    }
    //查询用户信息成功
    @Override
    public void onSuccess(int code, String desc, FriendChatDetails record) {
        if (record == null) return;

        // userInfo is stored before the code check. With a non-200 code the fragment's taps can
        // still use the data, even though no views are filled.
        owner.userInfo = record.getData();
        if (record.getCode() != 200 || owner.userInfo == null)
            return;
        // A detached fragment has no activity, and both the image loader and the level icon need
        // one as context.
        if (owner.getActivity() == null) return;
        //render
        ImageLoader.loadHeadImage(owner.getActivity(), owner.userInfo.getPortrait(), owner.avatarView);
        owner.setTextIfPresent(owner.nicknameView, owner.userInfo.getNickname());
        // accountid 8888 gives "靓号:8888"; counts 5 and 7 give "5粉丝" and "7关注".
        owner.setTextIfPresent(owner.prettyNumberView, "靓号:" + owner.userInfo.getAccountid());
        owner.setTextIfPresent(owner.fanView, owner.userInfo.getFansNum() + "粉丝");
        owner.setTextIfPresent(owner.attentionView, owner.userInfo.getFollowNum() + "关注");
        AppUtils.setUserLevelIcon(owner.userInfo.getWealthlevel() + "", owner.wealthView,
                owner.targetUid + "", owner.getActivity());

    }

    //查询用户信息失败
    @Override
    public void onFailure(int code, String message) {
        // An empty message shows no toast.
        if (!TextUtils.isEmpty(message))
            ToastUtils.showToast(message);
    }
}
