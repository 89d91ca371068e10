/*
 * Handles a user-page lookup for the voice-room gift view. It shows the follow button only for a
 * user who is not yet followed and whose nickname is not a mystery name.
 */
package com.ixvavel.sixninexiu.common.util.gift;

import android.view.View;

import com.ixvavel.sixninexiu.bean.UserPageInfoBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class UserPageInfoCallback implements Function2<UserPageInfoBean, String, Unit>{

    final  VoiceRoomGiftView view;

    UserPageInfoCallback(VoiceRoomGiftView view){
        this.view = view;
    }

    @Override
    public Unit invoke(UserPageInfoBean userPageInfoBean, String s) {
        // A null bean, a code other than 200, a null button or null data leaves the button as it
        // was.
        if (userPageInfoBean != null&&userPageInfoBean.getCode() == 200) {
            if (view.attentionButton != null&&userPageInfoBean.getData()!=null) {
                boolean isMysteryName = view.isMysteryUser(userPageInfoBean.getData().getNickname());
                // Any follow value other than 1 counts as not followed. For example, 0 or 2 shows
                // the button unless the name is a mystery name.
                if (userPageInfoBean.getData().getIs_follow() != 1&&!isMysteryName) {
                    // 添加关注按钮状态
                    view.attentionButton.setVisibility(View.VISIBLE);
                }else{
                    view.attentionButton.setVisibility(View.GONE);
                }
            }
        }
        return null;
    }
}
