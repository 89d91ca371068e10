/*
 * Applies a remark-name change for FriendInfoFragment after FriendManager reports the result. On
 * code 200 the new name is shown in nameView and written into the locally stored Friend when one
 * exists. A friend-list refresh is then broadcast. Every non-null result ends with a toast of its
 * message. An error or empty response shows a fixed toast instead.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.im.FriendManager;
import com.ixvavel.sixninexiu.im.db.Friend;

/**
 * 修改备注名的回调
 */
class RemarkNameCallback extends FriendManager.Callback2 {
    final FriendInfoFragment fragment;
    final String remarkName;

    RemarkNameCallback(FriendInfoFragment fragment, String remarkName) {

        this.fragment = fragment;
        this.remarkName = remarkName;
    }

    @Override
    public void onError(String error) {
        ToastUtils.showToastInContext(AppGlobals.appContext, "数据异常!");
    }

    @Override
    public void onData(Object o) {
        // The raw Callback2 delivers an Object, so the cast throws ClassCastException for any
        // other result type; a null result does nothing.
        BaseResultInfo resultInfo = (BaseResultInfo) o;
        if (resultInfo != null) {
            if (resultInfo.getCode() == 200) {
                //修改成功,修改备注名
                fragment.nameView.setText(remarkName);
                // The friend is looked up by the fragment's friendUid and saved back with
                // insertOrReplace, replacing the stored row.
                Friend friend = FriendManager.getInstance().findFriend(fragment.friendUid);
                // When no stored friend is found, only the screen text and the broadcast change.
                if (friend != null) {
                    friend.setRemark_name(remarkName);
                    FriendManager.getInstance().getFriendDao().insertOrReplace(friend);
                }
                //刷新好友列表
                BroadcastHelper.getInstance().sendBroadcast("action_im_refresh_friends");

                ToastUtils.showToastInContext(AppGlobals.appContext, resultInfo.getMessage());
            } else {
                ToastUtils.showToastInContext(AppGlobals.appContext, resultInfo.getMessage());
            }
        }
    }

    @Override
    public void onEmpty() {
        ToastUtils.showToastInContext(AppGlobals.appContext, "网络连接错误");
    }
}
