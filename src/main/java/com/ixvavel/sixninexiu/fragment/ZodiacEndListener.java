/*
 * When the zodiac animation finishes, marks ZodiacFragment's game as over and posts its stored
 * result messages into the chat fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.lib.view.ZodiacView;

import java.util.Iterator;

class ZodiacEndListener implements ZodiacView.OnZodiacEndListener {

    final ZodiacFragment zodiacFragment;

    ZodiacEndListener(ZodiacFragment fragment) {
        this.zodiacFragment = fragment;
    }

    @Override
    public void onZodiacFinished() {
        // Set before the null check, so the game counts as over even when there are no results or
        // no chat to show them.
        this.zodiacFragment.gameOver = true;
        if (this.zodiacFragment.resultMessages != null && this.zodiacFragment.chatFragment != null) {
            Iterator<ChatMessage> it = this.zodiacFragment.resultMessages.iterator();
            while (it.hasNext()) {
                ChatMessage chatMessage = it.next();
                // Messages with id -7 are added unchanged; all others are relabelled with id -5
                // and the game name before being added.
                if (chatMessage.getMsgId() == -7) {
                    this.zodiacFragment.chatFragment.addChatMessage(chatMessage);
                } else {
                    chatMessage.setMsgId(-5);
                    chatMessage.setGameName("十二生肖");
                    this.zodiacFragment.chatFragment.addChatMessage(chatMessage);
                    UserBase loginUser = AppGlobals.currentUser;
                    // The logged-in user's own result also updates the balance
                    if (loginUser != null && loginUser.getUid() == chatMessage.getUid()) {
                        // The same message object gets id -6 and is added a second time, and the
                        // user's money and token coin are taken from it before the panel
                        // refreshes.
                        chatMessage.setMsgId(-6);
                        this.zodiacFragment.chatFragment.addChatMessage(chatMessage);
                        AppGlobals.currentUser.setMoney(chatMessage.getMoney());
                        AppGlobals.currentUser.setTokencoin(chatMessage.getTokencoin());
                        this.zodiacFragment.panel.refreshBalance();
                    }
                }
            }
        }
    }
}
