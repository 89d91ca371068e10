package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.net.NetworkManager;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Public chat: in a room opened from the game centre (AppUtils.enterZodiacGame) the room's chat socket
 * (LiveChatClientManager) joins g_ip:g_port from enterRoom and logs in; text typed in the chat input of LiveChatFragment
 * goes through ChatSendController onto that socket and comes back into the public chat list. The other tests
 * hold the rules the send rests on: empty or too long text, the speaking cooldown, a muted viewer, the room's
 * speaking level and the server's refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSendControllerTest {

    private RoomSocketServer roomServer;
    private ZalvoTiaApplication.NetType netType;
    private HallFakeApi api;
    private SubPageActivity room;
    private EditText input;

    @Before
    public void openRoomServer() throws Exception {
        netType = ZalvoTiaApplication.currentNetType;
        roomServer = new RoomSocketServer();
    }

    @After
    public void closeRoom() throws Exception {
        roomServer.close();
        AppGlobals.currentUser = null;
        ZalvoTiaApplication.currentNetType = netType;
    }

    /** Enters the game room as viewer 7001 of the given wealth level, once its socket has taken the login. */
    private void enterRoom(int wealthLevel, String roomFields) throws Exception {
        openRoom(wealthLevel, roomFields + "," + roomServer.address());
        assertTrue("no login on the room socket: " + roomServer.frames, HallFakeApi.await(() -> roomServer.frames.size() > 0));
    }

    /** Opens the game room as viewer 7001 of the given wealth level, its enterRoom answer holding the given fields. */
    private void openRoom(int wealthLevel, String roomFields) throws Exception {
        api = HallFakeApi.install()
                .reply("/v2/room_live/enterRoom", "{\"code\":200,\"data\":{\"rid\":99001,\"artistuid\":5001,"
                        + "\"nickname\":\"anchor\",\"roomtoken\":\"rt-99001\",\"game12port\":\"1\"," + roomFields + "}}")
                .reply("/common/getFreeList", "{\"code\":200,\"data\":[]}");
        UserBase me = new UserBase(7001L, "viewer");
        me.setToken("tk-7001");
        me.setWealthlevel(wealthLevel);
        AppGlobals.currentUser = me;
        NetworkManager.initNetType();
        Activity hall = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(AppUtils.enterZodiacGame(hall));
        Intent intent = shadowOf(hall).getNextStartedActivity();
        room = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        input = room.findViewById(R.id.live_chat_input);
    }

    private void say(String text) {
        input.setText(text);
        room.findViewById(R.id.live_chat_send).performClick();
    }

    /** Asserts that the refused line left only the login on the socket and shows why. */
    private void assertRefused(String toast) {
        HallFakeApi.settle();
        assertEquals(roomServer.frames.toString(), 1, roomServer.frames.size());
        assertTrue(toast, ShadowToast.showedToast(toast));
    }

    @Test
    public void typedTextGoesOverTheRoomSocketAndIntoThePublicList() throws Exception {
        enterRoom(0, "\"sendType\":0");
        JSONObject login = roomServer.frame(1);
        assertEquals("rt-99001", login.getJSONObject("msgbody").getString("token"));
        assertNotNull(api.sent("/common/getFreeList"));

        say("大家好");

        assertTrue("nothing said on the room socket: " + roomServer.frames, HallFakeApi.await(() -> roomServer.frames.size() > 1));
        JSONObject said = roomServer.frame(3);
        assertEquals(99001, said.getJSONObject("msghead").getInt("rid"));
        assertEquals(7001, said.getJSONObject("msghead").getLong("uid"));
        assertEquals("大家好", said.getJSONObject("msgbody").getString("content"));
        assertEquals(0, said.getJSONObject("msgbody").getLong("dstuid"));
        // the sender block carries the key the room (and ChatMessage.parseJson) reads
        assertEquals(0, said.getJSONObject("msgbody").getJSONObject("src").getJSONObject("user").getInt("managerlevel"));
        assertEquals("", input.getText().toString());
        ListView publicList = room.findViewById(R.id.live_chat_list);
        ChatMessage shown = (ChatMessage) publicList.getAdapter().getItem(publicList.getAdapter().getCount() - 1);
        assertEquals("大家好", shown.getContent());
    }

    @Test
    public void blankTextIsNotSent() throws Exception {
        enterRoom(0, "\"sendType\":0");
        say("   ");
        assertRefused("请输入内容");
    }

    @Test
    public void aNewcomersLineOverFifteenCharactersStaysInTheBox() throws Exception {
        enterRoom(0, "\"sendType\":0");
        say("一二三四五六七八九十一二三四五六");
        assertRefused("聊天最多输入15个字");
        assertEquals("一二三四五六七八九十一二三四五六", input.getText().toString());
    }

    @Test
    public void aSecondLineWithinThreeSecondsIsRefused() throws Exception {
        enterRoom(2, "\"sendType\":0");
        // The cooldown runs on the wall clock, so the second line follows at once, before the wait for the first.
        say("第一句");
        say("第二句");
        assertTrue(HallFakeApi.await(() -> roomServer.frames.size() > 1));
        HallFakeApi.settle();
        assertEquals(roomServer.frames.toString(), 2, roomServer.frames.size());
        assertTrue(ShadowToast.showedToast("您说话太快了，升级后发言频率可提高哦。"));
        assertEquals("第二句", input.getText().toString());
    }

    @Test
    public void aMutedViewerCannotSpeak() throws Exception {
        enterRoom(5, "\"sendType\":0,\"isbanspeek\":true");
        say("你好");
        assertRefused("您已被禁言");
    }

    @Test
    public void aRoomOpenFromLevelFiveRefusesALevelThreeViewer() throws Exception {
        enterRoom(3, "\"sendType\":5");
        say("你好");
        assertRefused("当前房间仅允许5富以上用户发言");
    }

    @Test
    public void theServersRefusalOfALineIsShown() throws Exception {
        enterRoom(0, "\"sendType\":0");
        roomServer.send("{\"msghead\":{\"msgid\":3001,\"rid\":99001,\"uid\":7001},\"msgbody\":{\"result\":8}}");
        assertTrue(HallFakeApi.await(() -> ShadowToast.showedToast("您已经被禁言了。")));
    }

    @Test
    public void aLineSaidBeforeTheRoomGaveItsChatAddressFetchesTheAddressAndConnects() throws Exception {
        openRoom(0, "\"sendType\":0");
        api.reply("/api/getroomc/get", "{\"code\":200,\"data\":{\"roomtoken\":\"rt-99001\"," + roomServer.address() + "}}");
        HallFakeApi.settle();
        say("大家好");
        assertTrue("no login on the room socket: " + api.requests, HallFakeApi.await(() -> roomServer.frames.size() > 0));
        assertEquals("rt-99001", roomServer.frame(1).getJSONObject("msgbody").getString("token"));
    }
}
