package com.ixvavel.sixninexiu.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.ConversationActivity;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.constant.BundleKeys;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.UserSessionManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J61 one-to-one chat and J60 the conversation list: after the account's login (and with it the IM
 * login), the chat with a user shows what they wrote and marks it read; a text sent there shows in
 * the chat and as the last message of that conversation in the messages tab; one that arrives while
 * the tab is open shows there at once, with its badge.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSessionFragmentTest {

    @Test
    public void aTextSentInTheChatShowsThereAndInTheMessagesTab() {
        HallFakeApi.install().otherwise("")
                .reply("/tcmsg/tim/getUserSig", "{\"code\":200,\"data\":{\"imUserSig\":\"sig-7001\"}}");
        ZalvoTiaApplication.appSettings = UserSessionManager.getInstance();
        UserBase me = new UserBase(7001L, "Tom");
        me.setToken("tk-7001");
        UserSessionManager.getInstance().saveUser(me, "tk-7001", "", "");
        assertTrue(HallFakeApi.await(() -> "7001".equals(V2TIMManager.getInstance().getLoginUser())));
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
                MessageInfoUtil.buildTextMessage("你好呀").getTimMessage(), "9001", "9001", null);

        ChatInfo peer = new ChatInfo();
        peer.setId("9001");
        peer.setChatName("小鹿");
        Intent intent = new Intent(AppGlobals.appContext, ConversationActivity.class)
                .putExtra(BundleKeys.ExtraKeys.getChatInfoKey(), peer);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the page takes up its peer then
        assertFalse(chat.findViewById(R.id.gotoLiving).isShown()); // the peer is not live
        ChatLayout chatLayout = chat.findViewById(R.id.im_chat_layout);
        ViewGroup input = chatLayout.getInputLayout();
        ((EditText) input.getChildAt(0)).setText("晚上好");
        input.getChildAt(1).performClick();

        List<MessageInfo> shown = chatLayout.mAdapter.getData();
        assertEquals(2, shown.size());
        assertEquals("你好呀", shown.get(0).getExtra());
        assertEquals("晚上好", shown.get(1).getExtra());
        assertEquals(MessageInfo.MSG_STATUS_SEND_SUCCESS, shown.get(1).getStatus());

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tab_bottom_layout)).getChildAt(2).performClick();
        HallFakeApi.settle();
        View row = onlyConversation(main);
        assertEquals("9001", ((TextView) row.findViewById(R.id.conversation_title_text)).getText().toString());
        assertEquals("晚上好", ((TextView) row.findViewById(R.id.conversation_last_msg)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.conversation_unread).getVisibility());
    }

    /** The messages tab's one conversation row, bound. */
    private static View onlyConversation(MainTabActivity main) {
        RecyclerView list = main.findViewById(R.id.conversation_list);
        RecyclerView.Adapter rows = list.getAdapter();
        assertEquals(1, rows.getItemCount());
        RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(0));
        rows.bindViewHolder(row, 0);
        return row.itemView;
    }

    private static void logIn(long uid) {
        UserBase user = new UserBase(uid, "u" + uid);
        user.setToken("tk-" + uid);
        UserSessionManager.getInstance().saveUser(user, "tk-" + uid, "", "");
        assertTrue(HallFakeApi.await(() -> String.valueOf(uid).equals(V2TIMManager.getInstance().getLoginUser())));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aUserLoggingInAfterAnotherWroteFindsTheConversationUnreadAndTheTabCount() {
        HallFakeApi.install().otherwise("")
                .reply("/tcmsg/tim/getUserSig", "{\"code\":200,\"data\":{\"imUserSig\":\"sig\"}}");
        ZalvoTiaApplication.appSettings = UserSessionManager.getInstance();
        logIn(7001L);
        ChatInfo peer = new ChatInfo();
        peer.setId("9001");
        Intent intent = new Intent(AppGlobals.appContext, ConversationActivity.class)
                .putExtra(BundleKeys.ExtraKeys.getChatInfoKey(), peer);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ViewGroup input = ((ChatLayout) chat.findViewById(R.id.im_chat_layout)).getInputLayout();
        ((EditText) input.getChildAt(0)).setText("晚上好");
        input.getChildAt(1).performClick();

        logIn(9001L);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        HallFakeApi.settle();
        ViewGroup messagesTab = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab_bottom_layout)).getChildAt(2);
        TextView tabCount = messagesTab.findViewById(R.id.tv_msg_count);
        assertEquals(View.VISIBLE, tabCount.getVisibility());
        assertEquals("1", tabCount.getText().toString());
        Touch.tap(messagesTab);
        HallFakeApi.settle();
        View row = onlyConversation(main);
        assertEquals("u7001", ((TextView) row.findViewById(R.id.conversation_title_text)).getText().toString());
        assertEquals("晚上好", ((TextView) row.findViewById(R.id.conversation_last_msg)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.conversation_unread).getVisibility());

        // What the row's 删除 confirm runs: the tab's count goes with the conversation.
        ((ConversationLayout) main.findViewById(R.id.conversation_layout)).deleteConversation(0,
                ConversationManagerKit.getInstance().getmProvider().getDataSource().get(0));
        HallFakeApi.settle();
        assertEquals(View.GONE, tabCount.getVisibility());

        // A message that arrives while the tab is open shows at once, with its badge.
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
                MessageInfoUtil.buildTextMessage("在吗").getTimMessage(), "7001", "7001", null);
        HallFakeApi.settle();
        row = onlyConversation(main);
        assertEquals("在吗", ((TextView) row.findViewById(R.id.conversation_last_msg)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.conversation_unread).getVisibility());
        assertEquals(View.VISIBLE, tabCount.getVisibility());
    }
}
