/*
 * Tests one-to-one chats and the main screen's messages tab against HallFakeApi replies and the IM
 * SDK's local message storage. Each test logs in through UserSessionManager.saveUser and waits
 * until the SDK reports that user before it writes messages with insertC2CMessageToLocalStorage.
 * It then opens ConversationActivity with a ChatInfo extra, or opens MainTabActivity and taps
 * child 2 of the bottom bar, which is the messages tab. logIn, loggedIn and chatWithFollowCard
 * bundle these steps, and onlyConversation binds the tab's single row for checks. The room-list
 * tests set the static PushContants.systemBean and reset it in finally, so later tests do not see
 * it.
 */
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
import androidx.fragment.app.FragmentActivity;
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
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.bean.SysAndAnchorBean;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * One-to-one chat and the conversation list: after the account's login (and with it the IM
 * login), the chat with a user shows what they wrote and marks it read; a text sent there shows in
 * the chat and as the last message of that conversation in the messages tab; one that arrives while
 * the tab is open shows there at once, with its badge. Back on the tab from a page over it, the
 * tab fetches the newest notice again; 忽略未读 keeps the notice and the interactions read and
 * leaves only the chats on the tab's count.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSessionFragmentTest {

    @Test
    public void aTextSentInTheChatShowsThereAndInTheMessagesTab() {
        // getUserSig gives the signature that the IM login waits on; other paths get the empty
        // body set with otherwise.
        HallFakeApi.install().otherwise("")
                .reply("/tcmsg/tim/getUserSig", "{\"code\":200,\"data\":{\"imUserSig\":\"sig-7001\"}}");
        ZalvoTiaApplication.appSettings = UserSessionManager.getInstance();
        UserBase me = new UserBase(7001L, "Tom");
        me.setToken("tk-7001");
        UserSessionManager.getInstance().saveUser(me, "tk-7001", "", "");
        assertTrue(HallFakeApi.await(() -> "7001".equals(V2TIMManager.getInstance().getLoginUser())));
        // A text from 9001 is stored before the chat opens, so it is the first message the chat
        // shows.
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
        // Two messages: the stored text, then the sent one, which must have reached the
        // send-success status.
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
        // No unread badge: opening the chat read 9001's text, and the newest message is this
        // account's own.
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

    /**
     * Saves a session with token "tk-" plus uid, then blocks until the IM SDK's login user equals
     * uid. The assert fails if the wait gives up.
     */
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
        // 7001 sends 晚上好 to 9001. 9001 then logs in on the same local storage and must find that
        // message unread.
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
        // Before the tab is opened, its count shows 1 for the single unread text.
        assertEquals("1", tabCount.getText().toString());
        Touch.tap(messagesTab);
        HallFakeApi.settle();
        View row = onlyConversation(main);
        // The row title is u7001, the name that logIn gave that user.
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

    /**
     * Builds a push-message list reply holding one notice with the given tm_id and title, an empty
     * content and a fixed send_time.
     */
    private static String notice(String tmId, String title) {
        return "{\"code\":200,\"data\":{\"list\":[{\"tm_id\":\"" + tmId + "\",\"title\":\"" + title
                + "\",\"content\":\"\",\"send_time\":1700000000}]}}";
    }

    /**
     * Sets replies for the signature and the notice list, points appSettings at the session
     * manager, and logs in. The returned api lets a test swap the notice reply later.
     */
    private static HallFakeApi loggedIn(long uid, String noticeJson) {
        HallFakeApi api = HallFakeApi.install().otherwise("")
                .reply("/tcmsg/tim/getUserSig", "{\"code\":200,\"data\":{\"imUserSig\":\"sig\"}}")
                .reply("/tcmsg/tim/getPushMessageList", noticeJson);
        ZalvoTiaApplication.appSettings = UserSessionManager.getInstance();
        logIn(uid);
        return api;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void backOnTheMessagesTabTheNewestNoticeIsFetchedAgain() {
        HallFakeApi api = loggedIn(7101L, notice("61", "活动通知"));
        // The controller is kept so the activity can later be paused and resumed in place.
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity main = controller.get();
        Touch.tap(((ViewGroup) main.findViewById(R.id.main_tab_bottom_layout)).getChildAt(2));
        TextView notice = main.findViewById(R.id.messagecenter_tv_systemnotification_content);
        assertTrue(HallFakeApi.await(() -> "活动通知".equals(notice.getText().toString())));

        // A new reply for the same path makes the next fetch return notice 62 instead of 61.
        api.reply("/tcmsg/tim/getPushMessageList", notice("62", "新版上线"));
        controller.pause().resume(); // a page over it closes: the 我的 page's onResume asks the 消息 tab to refresh
        assertTrue(HallFakeApi.await(() -> "新版上线".equals(notice.getText().toString())));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void ignoringAllUnreadKeepsTheNoticeReadAndLeavesTheChatsOnTheTab() {
        loggedIn(7102L, notice("63", "活动通知"));
        V2TIMMessageManager im = V2TIMManager.getMessageManager();
        // Two texts from 9102 and two interaction messages from 500000 are stored in alternation.
        // After ignoring unread, only the two texts stay on the tab count.
        for (String text : new String[] {"在吗", "晚上好"}) {
            im.insertC2CMessageToLocalStorage(MessageInfoUtil.buildTextMessage(text).getTimMessage(), "9102", "9102", null);
            im.insertC2CMessageToLocalStorage(im.createCustomMessage(
                    "{\"title\":\"赞了你\",\"extra\":{\"fromuid\":\"9103\"}}".getBytes()), "500000", "500000", null);
        }
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.main_tab_bottom_layout);
        TextView tabCount = tabs.getChildAt(2).findViewById(R.id.tv_msg_count);
        View unreadNotice = main.findViewById(R.id.messagecenter_iv_unreadsystemnotification);
        Touch.tap(tabs.getChildAt(2));
        // The unread-notice marker shows once the tab has fetched notice 63.
        assertTrue(HallFakeApi.await(unreadNotice::isShown));

        Touch.tap(main.findViewById(R.id.messagecenter_iv_reportread));
        // The confirm button is found by its word 确认忽略 in the latest dialog.
        Touch.tap(Touch.wordOn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认忽略"));
        HallFakeApi.settle();
        assertEquals("2", tabCount.getText().toString());

        // Leaving for tab 0 and coming back makes the tab fetch notice 63 again. Because it was
        // marked read, its marker stays hidden and the count stays 2.
        Touch.tap(tabs.getChildAt(0));
        Touch.tap(tabs.getChildAt(2)); // the tab fetches the newest notice again
        HallFakeApi.settle();
        assertFalse(unreadNotice.isShown());
        assertEquals("2", tabCount.getText().toString());
    }

    /** With an unread friend request the 消息 tab's count follows the unread total: login, a new message, a fetched notice. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void withAnUnreadFriendRequestTheTabCountFollowsTheTotal() {
        // An empty notice body, so at first no notice adds to the count.
        HallFakeApi api = loggedIn(7104L, "");
        V2TIMMessageManager im = V2TIMManager.getMessageManager();
        // One friend request from 200000 plus two texts from 9104 make the first count 3. A third
        // text makes 4, and the fetched notice 64 makes 5.
        im.insertC2CMessageToLocalStorage(im.createCustomMessage(
                "{\"title\":\"请求加你为好友\",\"extra\":{\"fromuid\":\"9105\"}}".getBytes()), "200000", "200000", null);
        for (String text : new String[] {"在吗", "晚上好"}) {
            im.insertC2CMessageToLocalStorage(MessageInfoUtil.buildTextMessage(text).getTimMessage(), "9104", "9104", null);
        }
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        HallFakeApi.settle();
        TextView tabCount = ((ViewGroup) controller.get().findViewById(R.id.main_tab_bottom_layout)).getChildAt(2)
                .findViewById(R.id.tv_msg_count);
        assertTrue(tabCount.isShown());
        assertEquals("3", tabCount.getText().toString());

        im.insertC2CMessageToLocalStorage(MessageInfoUtil.buildTextMessage("睡了吗").getTimMessage(), "9104", "9104", null);
        HallFakeApi.settle();
        assertEquals("4", tabCount.getText().toString());
        assertTrue(tabCount.isShown());

        api.reply("/tcmsg/tim/getPushMessageList", notice("64", "活动通知"));
        controller.pause().resume(); // back in the app: the newest notice is fetched
        HallFakeApi.settle();
        assertEquals("5", tabCount.getText().toString());
        assertTrue(tabCount.isShown());
    }

    /** An interaction notice arriving while the 消息 tab is open reaches 互动消息, and no refresh shows it as a chat row. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aLiveInteractionReachesItsEntryAndNeverAChatRow() {
        loggedIn(7103L, "");
        V2TIMMessageManager im = V2TIMManager.getMessageManager();
        im.insertC2CMessageToLocalStorage(MessageInfoUtil.buildTextMessage("在吗").getTimMessage(), "9102", "9102", null);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        Touch.tap(((ViewGroup) main.findViewById(R.id.main_tab_bottom_layout)).getChildAt(2));
        HallFakeApi.settle();
        // The interaction message from 500000 arrives only after the tab is open.
        im.insertC2CMessageToLocalStorage(im.createCustomMessage(
                "{\"title\":\"赞了你\",\"extra\":{\"fromuid\":\"9103\"}}".getBytes()), "500000", "500000", null);
        HallFakeApi.settle();
        TextView interactions = main.findViewById(R.id.messagecenter_tv_interactivenews_content);
        // The interactions entry counts one person, and the only conversation row is still 9102,
        // not 500000.
        assertEquals("有1人在和你互动，快去看看吧~", interactions.getText().toString());
        assertEquals("9102", ((TextView) onlyConversation(main).findViewById(R.id.conversation_title_text)).getText().toString());

        // After ignoring unread, the list refresh still leaves 9102 as its single row.
        Touch.tap(main.findViewById(R.id.messagecenter_iv_reportread));
        Touch.tap(Touch.wordOn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认忽略"));
        HallFakeApi.settle();
        assertEquals("9102", ((TextView) onlyConversation(main).findViewById(R.id.conversation_title_text)).getText().toString());
    }

    /** The 消息 tab shows no room-only close square over its list, and 忽略未读 carries its word. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theMessagesTabShowsNoRoomCloseAndWordsIgnoreUnread() {
        loggedIn(7001L, "");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        Touch.tap(((ViewGroup) main.findViewById(R.id.main_tab_bottom_layout)).getChildAt(2));
        HallFakeApi.settle();
        // With the tab shown, close_page_iv must be hidden.
        assertTrue(main.findViewById(R.id.conversation_layout).isShown());
        assertFalse(main.findViewById(R.id.close_page_iv).isShown());
        Touch.wordOn(main.findViewById(R.id.messagecenter_iv_reportread), "忽略未读");
    }

    /** 聊天关注 on a chat's follow card follows that chat's user and marks that card, also after another chat's card was shown. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void followOnAChatsFollowCardFollowsThatChatsUser() {
        // followUser answers with success. Chats with 9001 and 9002 are each opened with a follow
        // card, and only the first chat's card is tapped.
        HallFakeApi api = loggedIn(7001L, "").reply("/tcmsg/tim/followUser", "{\"code\":200,\"msg\":\"\"}");
        ConversationActivity first = chatWithFollowCard("9001");
        chatWithFollowCard("9002");

        ChatLayout chatLayout = first.findViewById(R.id.im_chat_layout);
        Touch.tap(chatLayout.findViewById(R.id.btn_chat_attention));
        HallFakeApi.settle();
        // The follow request names 9001 even though 9002's card was drawn later, and the first
        // card's text changes to 已关注对方.
        assertEquals("9001", api.find("/tcmsg/tim/followUser").params.get("followuid"));
        assertEquals("已关注对方", ((TextView) chatLayout.findViewById(R.id.chat_attention_content)).getText().toString());
    }

    /**
     * Stores a BtnMsg custom message from uid whose user id is that uid. It then opens a chat with
     * uid and idles the main looper 600 ms so the chat loads that message.
     */
    private static ConversationActivity chatWithFollowCard(String uid) {
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(MessageInfoUtil.buildCustomMessage("",
                "{\"msgType\":\"BtnMsg\",\"content\":\"互相关注后继续畅聊\",\"user\":{\"id\":\"" + uid + "\"},\"isAnchor\":0}", null)
                .getTimMessage(), uid, uid, null);
        ChatInfo peer = new ChatInfo();
        peer.setId(uid);
        Intent intent = new Intent(AppGlobals.appContext, ConversationActivity.class)
                .putExtra(BundleKeys.ExtraKeys.getChatInfoKey(), peer);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return chat;
    }

    /** 同意 on each of two friend-request cards in a chat accepts that card's user, not the last drawn card's (the earlier one: the chat draws from its end). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void agreeOnEachFriendRequestCardAcceptsThatCardsUser() {
        // Both CardMsg cards come from account 200000, and each names a different requesting user
        // in its content and user id.
        HallFakeApi api = loggedIn(7001L, "").reply("/tcmsg/tim/assentFriendRequest", "{\"code\":200,\"msg\":\"\"}");
        for (String uid : new String[] {"9001", "9002"}) {
            V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(MessageInfoUtil.buildCustomMessage("",
                    "{\"msgType\":\"CardMsg\",\"content\":\"u" + uid + "请求加你为好友\",\"user\":{\"id\":\"" + uid + "\"}}", null)
                    .getTimMessage(), "200000", "200000", null);
        }
        ChatInfo peer = new ChatInfo();
        peer.setId("200000");
        Intent intent = new Intent(AppGlobals.appContext, ConversationActivity.class)
                .putExtra(BundleKeys.ExtraKeys.getChatInfoKey(), peer);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        for (String uid : new String[] {"9001", "9002"}) {
            // Each card is found through its own content text: the card is that text's parent, and
            // the tap goes to the 同意 word on it. The last accept request sent must then carry that
            // card's uid as srcuid.
            View card = (View) Touch.wordOn(chat.findViewById(R.id.im_chat_layout), "u" + uid + "请求加你为好友").getParent();
            Touch.tap(Touch.wordOn(card, "同意"));
            HallFakeApi.settle();
            List<HallFakeApi.Sent> sent = api.to("/tcmsg/tim/assentFriendRequest");
            assertEquals(uid, sent.get(sent.size() - 1).params.get("srcuid"));
        }
    }

    /** A notice message (ActionMsg) with no extend part shows its content in the chat. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aNoticeWithoutExtendShowsItsContent() {
        loggedIn(7001L, "");
        // An ActionMsg that has content and no extend key.
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(MessageInfoUtil.buildCustomMessage("",
                "{\"msgType\":\"ActionMsg\",\"content\":\"活动已开始\"}", null).getTimMessage(), "9001", "9001", null);
        ChatInfo peer = new ChatInfo();
        peer.setId("9001");
        Intent intent = new Intent(AppGlobals.appContext, ConversationActivity.class)
                .putExtra(BundleKeys.ExtraKeys.getChatInfoKey(), peer);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        Touch.wordOn(chat.findViewById(R.id.im_chat_layout), "活动已开始");
    }

    /** A chat opened outside a room shows no room-only control; 聊天详情 and 返回 carry their words, and 返回 leaves. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aChatOutsideARoomShowsNoRoomControlAndGoesBack() {
        // No login here; only the empty fallback reply is set.
        HallFakeApi.install().otherwise("");
        ChatInfo peer = new ChatInfo();
        peer.setId("9001");
        Intent intent = new Intent(AppGlobals.appContext, ConversationActivity.class)
                .putExtra(BundleKeys.ExtraKeys.getChatInfoKey(), peer);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // iv_left is a room-only control, so it must be hidden in this chat.
        assertFalse(chat.findViewById(R.id.iv_left).isShown());
        Touch.wordOn(chat.findViewById(R.id.friend_icon), "聊天详情");
        View back = chat.findViewById(R.id.left_btn);
        Touch.wordOn(back, "返回");
        Touch.tap(back);
        // The tap on 返回 finishes the chat activity.
        assertTrue(chat.isFinishing());
    }

    /** The room's message list keeps its loaded chat when the system entry comes in just after the load. */
    @Test
    public void aSystemEntryComingJustAfterTheRoomListLoadedKeepsTheChat() {
        loggedIn(7001L, "");
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
                MessageInfoUtil.buildTextMessage("在吗").getTimMessage(), "9102", "9102", null);
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A ConversationLayout set up in room mode inside a bare activity.
        ConversationLayout roomList = new ConversationLayout(room);
        room.setContentView(roomList);
        roomList.initDefault("room", 1);
        // systemBean is set only after initDefault has started the load, so the system entry comes
        // in after it.
        PushContants.systemBean = new SysAndAnchorBean();
        try {
            // After 800 ms the list must still hold the single chat row from 9102.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
            ConversationListAdapter rows = roomList.getConversationList().getAdapter();
            assertEquals(1, rows.getItemCount());
            assertEquals("9102", rows.getItem(0).getId());
        } finally {
            // The static is cleared even when an assertion fails, so other tests start without a
            // system entry.
            PushContants.systemBean = null;
        }
    }

    /** A chat pinned in the room's message list stays first when the system entry is refreshed. */
    @Test
    public void aPinnedChatStaysFirstWhenTheSystemEntryRefreshes() {
        loggedIn(7001L, "");
        // Two chats, 9101 and 9102, plus the system entry make three rows.
        for (String uid : new String[] {"9101", "9102"}) {
            V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
                    MessageInfoUtil.buildTextMessage("在吗").getTimMessage(), uid, uid, null);
        }
        // Here systemBean is set before the list is built, so the system entry is present from the
        // first load.
        PushContants.systemBean = new SysAndAnchorBean();
        try {
            FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ConversationLayout roomList = new ConversationLayout(room);
            room.setContentView(roomList);
            roomList.initDefault("room", 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
            ConversationListAdapter rows = roomList.getConversationList().getAdapter();
            assertEquals(3, rows.getItemCount());
            String second = rows.getItem(1).getId();
            ConversationManagerKit.getInstance().setConversationTop(second, true); // what the row's 置顶 runs

            // refreshConversation rebuilds the list. The pinned chat must come back first, and the
            // count must stay at 3.
            roomList.refreshConversation();

            assertEquals(3, rows.getItemCount());
            assertEquals(second, rows.getItem(0).getId());
        } finally {
            PushContants.systemBean = null;
        }
    }
}
