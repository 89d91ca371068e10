/*
 * Listens to a ViewPager and, on each page selection, stores the page index as the host fragment's
 * mode, passes it to the host's chat callback and points the input manager at a chat target. Page
 * 0 targets the callback's private chat user directly. Any other page first stores a current chat
 * user on the callback and then targets that user. Nothing happens while the host has no chat
 * callback.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

/**
 * Keeps LiveChatFragment's mode and chat input target in step with the selected page.
 */
class CurrentPageListener implements ViewPager.OnPageChangeListener {
    final LiveChatFragment host;
    CurrentPageListener(LiveChatFragment hf) {
        host = hf;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }





    @Override
    public void onPageSelected(int position) {
        // With no callback, mode is not updated either, so it can differ from the pager's selected
        // page.
        if (host.chatCallback != null) {


            host.mode = position;
            LogUtil2.d("currentIndex" + host.mode);
            host.chatCallback.onPageChanged(position);

            if (host.mode == 0) {
                if (host.getInputManager() != null) {
                    // On page 0 with no private chat user, the input target is left as it was.
                    if (host.chatCallback.getPrivateChatUser() != null) {
                        host.getInputManager().setChatTarget(host.chatCallback.getPrivateChatUser());
                    }
                }
            } else {
                // 私聊对象uid为0时，用主播信息生成一个用户对象
                if (host.chatCallback.getPrivateChatUser() != null) {
                    if (host.chatCallback.getPrivateChatUser().getUid() == 0) {
                        // The placeholder user is built from the room's artist uid and nickname,
                        // so the input targets the room's artist.
                        host.chatCallback.setCurrentChatUser(new UserBase(Long.valueOf(host.chatCallback.getRoomInfo().getArtistuid()), host.chatCallback.getRoomInfo().getNickname()));
                    } else {
                        host.chatCallback.setCurrentChatUser(host.chatCallback.getPrivateChatUser());
                    }

                    if (host.getInputManager() != null) {
                        // Reads back the user just stored, so the input target always matches the
                        // callback's current chat user.
                        host.getInputManager().setChatTarget(host.chatCallback.getCurrentChatUser());
                    }
                }
            }

        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
