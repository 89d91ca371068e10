/*
 * Stateless click listener shared through INSTANCE. Each click broadcasts the hide-chat action
 * with a bundle whose chat_type is 2.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;

final class HideMbLiveChatClickListener implements android.view.View.OnClickListener {

    public static final HideMbLiveChatClickListener INSTANCE = new HideMbLiveChatClickListener();

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("chat_type", 2);
        BroadcastHelper.getInstance().sendBroadcast("action_hide_mblive_chat", bundle);
    }

    HideMbLiveChatClickListener() {
    }
}
