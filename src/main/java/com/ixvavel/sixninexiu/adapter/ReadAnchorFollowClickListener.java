/*
 * Click handler that follows one read-history anchor with follow type 1, once a quick-click check
 * passes and a user is signed in.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.ReadAnchorInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class ReadAnchorFollowClickListener implements View.OnClickListener {
    final ReadAnchorListAdapter adapter;
    final ReadAnchorInfo hot;

    ReadAnchorFollowClickListener(ReadAnchorListAdapter anchorListAdapter2, ReadAnchorInfo readAnchorInfo) {
        this.adapter = anchorListAdapter2;
        this.hot = readAnchorInfo;
    }

    @Override
    public void onClick(View v) {
        // Repeated rapid taps are dropped, so one tap sends one request.
        if (!CommonUtil.isQuickClick()) {
            UserBase u = AppGlobals.currentUser;
            if (u == null) {
                // Without a signed-in user only a login hint toast appears.
                ToastUtils.showToastWithContext(adapter.context, "亲，登录后才能关注主播哦~");
            } else {
                ReadAnchorListAdapter anchorListAdapter2 = adapter;
                // Hands the anchor, type value 1 and the user's token to the adapter's
                // subscribeFollow.
                anchorListAdapter2.subscribeFollow(hot, 1, u.getToken());
            }
        }
    }
}
