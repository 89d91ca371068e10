/*
 * Receives a loaded batch of chat messages for the live chat fragment. A non-empty array is always
 * kept in pendingMessages. It goes into the adapter only when insertPosition holds an index of 0
 * or more. After that insert the position is reset to -1 and the background views are hidden.
 */
package com.ixvavel.sixninexiu.fragment.liveroom2;

import com.ixvavel.sixninexiu.adapter.LiveRoomChatAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;

class JsonArrayLoadCallback implements Function1<JSONArray, Unit> {

    final BaseLiveChatFragment listFragment;

    JsonArrayLoadCallback(BaseLiveChatFragment baseLiveChatFragment) {
        listFragment = baseLiveChatFragment;
    }

    @Override
    public final Unit invoke(JSONArray jsonArray) {
        // Null or empty arrays are dropped and leave the fragment untouched.
        if (jsonArray != null && jsonArray.length() > 0) {
            listFragment.pendingMessages = jsonArray;
            if (listFragment.insertPosition >= 0) {
                if (listFragment.chatAdapter == null) {
                    listFragment.observeLiveTaskState();
                }
                // The adapter is read after observeLiveTaskState, not before, so an adapter
                // assigned during that call is picked up.
                LiveRoomChatAdapter chatAdapter = listFragment.chatAdapter;
                if (chatAdapter != null) {
                    chatAdapter.insertHistory(jsonArray, listFragment.insertPosition);
                }
                // Resetting to -1 means a later batch is stored but not inserted until the
                // position is set again.
                listFragment.insertPosition = -1;
                listFragment.hideBackgroundViews();
            }
        }
        return null;
    }
}
