/*
 * Checks how the conversation adapter binds rows and marks them for deletion. Two conversations
 * are bound into freshly created holders. The listener passed to setListener receives the whole
 * list and counts the checked entries each time it fires, so the recorded counts show how many
 * rows were marked after each change.
 */
package com.ixvavel.sixninexiu.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Conversation management: rows show name, unread count and last message; tapping and select-all mark rows for deletion. */
@RunWith(RobolectricTestRunner.class)
public class ConversationAdapterTest {

    /**
     * Builds a conversation whose last message carries the given text as its extra, the field the
     * adapter reads the preview from.
     */
    private static ConversationInfo conversation(String title, int unread, String last) {
        ConversationInfo info = new ConversationInfo();
        info.setTitle(title);
        info.setUnRead(unread);
        MessageInfo message = new MessageInfo();
        message.setExtra(last);
        info.setLastMessage(message);
        return info;
    }

    @Test
    public void rowsShowUnreadAndTapOrSelectAllMarksThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ConversationInfo> list = new ArrayList<>();
        // The last message holds HTML markup, and the preview has to show it as plain text.
        list.add(conversation("阿花", 3, "<b>在吗</b>"));
        list.add(conversation("小李", 0, "晚安"));
        ConversationAdapter adapter = new ConversationAdapter(activity, list);
        List<Integer> reportedChecked = new ArrayList<>();
        adapter.setListener(l -> {
            int n = 0;
            for (ConversationInfo c : l) if (c.isChecked()) n++;
            reportedChecked.add(n);
            return kotlin.Unit.INSTANCE;
        });
        FrameLayout parent = new FrameLayout(activity);
        ConversationAdapter.ConversationViewHolder first = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        ConversationAdapter.ConversationViewHolder second = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(second, 1);

        assertEquals("阿花", ((TextView) first.itemView.findViewById(R.id.tv_chat_nickname)).getText().toString());
        assertEquals("3", ((TextView) first.itemView.findViewById(R.id.tv_chat_unread)).getText().toString());
        assertEquals("在吗", ((TextView) first.itemView.findViewById(R.id.tv_chat_lastmessage)).getText().toString());
        // A zero unread count hides the badge instead of showing 0.
        assertEquals(View.GONE, second.itemView.findViewById(R.id.tv_chat_unread).getVisibility());

        // Tapping a row checks only that row's conversation, and the listener reports one checked.
        first.itemView.performClick();
        assertTrue(list.get(0).isChecked());
        assertFalse(list.get(1).isChecked());
        adapter.selectAll(true);
        assertTrue(list.get(1).isChecked());
        // Two reports arrive, 1 after the tap and 2 after select-all, so the listener fires once
        // per change and not once per row.
        assertEquals(List.of(1, 2), reportedChecked);
    }
}
