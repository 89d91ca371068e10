/*
 * Toggles the checked state of one conversation on click, then hands the adapter's whole
 * conversation list to its optional listener and asks the adapter to rebind that row. The row
 * index is fixed when the listener is built.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ConversationClickListener implements View.OnClickListener {
    final ConversationAdapter adapter;
    final ConversationInfo conversationInfo;
    final int position;

    @Override
    public final void onClick(View view) {
        this.conversationInfo.setChecked(!this.conversationInfo.isChecked());
        Function1<ArrayList<ConversationInfo>, Unit> listener = adapter.getListener();
        if (listener != null) {
            // The listener's Unit result is not used.
            Unit invoked = listener.invoke(this.adapter.getConversationList());
        }
        // Passing -1 as a payload makes this a partial change notification, and the value arrives
        // in the payload list of onBindViewHolder for this position.
        adapter.notifyItemChanged(this.position, -1);
    }

    ConversationClickListener(ConversationAdapter receiver, ConversationInfo receiver2, int i) {
        this.adapter = receiver;
        this.conversationInfo = receiver2;
        this.position = i;
    }
}
