/*
 * Decides what a gift click in the new-user interaction chat view does. Quick repeat clicks are
 * dropped, and the rest log a statistics event. Each remaining click then either broadcasts a
 * request to show the gift pop or falls through to the chat view's onGiftClick.
 */
package com.ixvavel.sixninexiu.view;

import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.NewUserInteractionBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

final class GiftPopClickListener implements View.OnClickListener {

    final NewUserInteractionChatView chatView;

    final boolean showGiftPop;

    GiftPopClickListener(NewUserInteractionChatView chatView, boolean showGiftPop) {
        this.chatView = chatView;
        this.showGiftPop = showGiftPop;
    }

    @Override
    public final void onClick(View v) {
        if (CommonUtil.isQuickClick()) {
            return;
        }
        StatisticsUtil.recordEventWithLog("999259");
        if (showGiftPop) {
            UserBase userBase = AppGlobals.currentUser;
            // isShow becomes true only when showGiftPop is set, a user is logged in, that user has
            // new-user info, and its gift pop has not been sent; every other case reaches
            // onGiftClick.
            boolean isShow = false;
            if (userBase != null) {
                NewUserInteractionBean newUserInteractionBean = userBase.getRegNewUserInfo();
                if (newUserInteractionBean != null && !newUserInteractionBean.getHasSendGiftPop()) {
                    isShow = true;
                }
            }
            if (isShow) {
                BroadcastHelper.getInstance().sendAction("action_live_show_gift_pop");
                return;
            }
        }
        NewUserInteractionChatView.onGiftClick(this.chatView);
    }
}
