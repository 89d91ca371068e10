package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.ActionHandler;
import com.ixvavel.sixninexiu.common.util.CarouselController;
import com.ixvavel.sixninexiu.common.util.LiveRoomChatInput;
import com.ixvavel.sixninexiu.common.util.MBInputDialogHelper;
import com.ixvavel.sixninexiu.common.util.RoomSocketServer;
import com.ixvavel.sixninexiu.common.util.VoiceMarryPanel;
import com.ixvavel.sixninexiu.fragment.liveroom2.BaseLiveChatFragment;
import com.ixvavel.sixninexiu.lib.view.IndicatorSeekBarNew;
import com.ixvavel.sixninexiu.thirdfunc.agora.AgoraManager;
import com.ixvavel.sixninexiu.thirdfunc.micconnect.MicConnectManager;
import com.ixvavel.sixninexiu.view.dialog.HeartbeatDetailsDialog;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.dialog.TeamPkDetailsDialog;
import com.ixvavel.sixninexiu.view.dialog.TeamPkStateDialog;
import java.time.Duration;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Voice room: a listener enters a voice room the way the hall does and applies for a mic seat from the
 * room's mic button. The room is a radio room (type 18); VoiceConnectManagerTest enters a type 19 room, which
 * also joins its voice channel.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomFragmentTest {

    @Rule
    public final RoomSocketServer roomServer = RoomSocketServer.open();

    @After
    public void logOut() throws ReflectiveOperationException {
        MicConnectManager.getInstance().release();
        setStatic(AgoraManager.class, "instance", null);
        AppGlobals.currentUser = null;
        ConnectVoiceInfo.myRequsetStatus = 0;
        ConnectVoiceInfo.myMicVoiceStutus = 0;
        ActionHandler.pkMode = 0; // what a team battle's round leaves set
        CarouselController.isBottomGameRunning = false;
        CarouselController.currentGameType = 0;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void applyingForAMicSendsTheSeatAndShowsTheRequestAsPending() throws Exception {
        HallFakeApi net = HallFakeApi.install().synchronous()
                .reply("/v2/room_live/enterRoom", "{\"code\":200,\"data\":{\"rid\":77019,\"roomType\":18,\"status\":1,"
                        + "\"artistuid\":5019,\"nickname\":\"host\"}}")
                .reply("/live/audoconnectV2/sendRequest", "{\"code\":200,\"message\":\"ok\"}");
        MBLiveRoomActivity room = LiveRoomChatInput.openVoiceRoom(18, 7019, "listener");

        Touch.tap(room.findViewById(com.ixvavel.xjj.R.id.rl_voiceroom_mic)); // 上麦 in the footer
        PopupWindow apply = shadowOf(room.getApplication()).getLatestPopupWindow();
        assertTrue(apply != null && apply.isShowing());
        Button status = apply.getContentView().findViewById(R.id.btn_lianmai_status);
        assertEquals("申请连麦", status.getText().toString());
        status.performClick();
        assertTrue(net.requests.toString(), HallFakeApi.await(() -> "已申请，请耐心等待接通".equals(ShadowToast.getTextOfLatestToast())));

        Map<String, String> sent = net.find("/live/audoconnectV2/sendRequest").params;
        assertEquals("77019", sent.get("rid"));
        assertEquals("1", sent.get("micNum"));
        assertEquals("取消申请", status.getText().toString());
        assertFalse(apply.isShowing());
    }

    /**
     * In a multi-seat room (type 19) a listener touches the footer's 聊天, which opens the chat input, closes it, and
     * touches guest 6001's seat, which opens guest 6001's card, then guest 6007's seat in the second row, which the
     * chat below the seats leaves free.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aListenerTouchesTheFootersChatAndASeat() throws Exception {
        HallFakeApi net = seatRoom("\"mic0\":{\"uid\":\"5019\",\"nickname\":\"host\",\"micNum\":0},\"mic1\":{\"uid\":\"6001\",\"nickname\":\"guest\",\"micNum\":1},"
                + "\"mic7\":{\"uid\":\"6007\",\"nickname\":\"guest7\",\"micNum\":7}")
                .reply("/userPerson/index", "{\"code\":200,\"data\":{\"uid\":6001,\"nickname\":\"guest\"}}");
        MBLiveRoomActivity room = LiveRoomChatInput.openVoiceRoom(19, 7019, "listener");
        assertTrue("no login on the room socket", HallFakeApi.await(() -> roomServer.frames.size() > 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, room.findViewById(R.id.tvVocieGameRule).getVisibility()); // 游戏规则 only while a game runs

        Touch.tap(room.findViewById(R.id.iv_voiceroom_public_chat));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MBInputDialogHelper);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        RecyclerView seats = room.findViewById(R.id.live_voice_gridview);
        ShadowDialog.getLatestDialog().dismiss();
        Touch.tap(seats.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_root)); // mic1, guest 6001
        HallFakeApi.settle();

        String sent = net.sent("/userPerson/index");
        assertTrue(net.requests.toString(), sent != null && sent.contains("suid=6001"));
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertEquals("guest", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());

        card.dismiss();
        HallFakeApi.forgetLastTap();
        Touch.tap(seats.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.fl_root)); // mic7, second row
        HallFakeApi.settle();
        List<HallFakeApi.Sent> cards = net.to("/userPerson/index");
        assertTrue("no card for the second-row seat: " + net.requests, cards.size() == 2 && "6007".equals(cards.get(1).params.get("suid")));
    }

    /**
     * A listener who has never paid sees the banner's first-recharge item with its word 首充 below the seats, and a
     * touch at the empty seat 8 beside it opens the request for that seat (申请连麦).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theEmptySeatEightBesideTheBannerOpensTheMicRequest() throws Exception {
        seatRoom("\"mic0\":{\"uid\":\"5019\",\"nickname\":\"host\",\"micNum\":0},\"mic1\":{\"uid\":\"6001\",\"nickname\":\"guest\",\"micNum\":1}");
        MBLiveRoomActivity room = LiveRoomChatInput.openVoiceRoom(19, 7019, "listener");
        assertTrue("no login on the room socket", HallFakeApi.await(() -> roomServer.frames.size() > 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView seats = room.findViewById(R.id.live_voice_gridview);
        Touch.tap(seats.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.fl_root)); // mic8, empty
        PopupWindow apply = shadowOf(room.getApplication()).getLatestPopupWindow();
        Button status = apply == null ? null : apply.getContentView().findViewById(R.id.btn_lianmai_status);
        assertTrue("no mic request: " + apply, status != null && apply.isShowing());
        assertEquals("申请连麦", status.getText().toString());
        List<String> banner = new ArrayList<>();
        wordsShown(room.findViewById(R.id.bv_banner), banner);
        assertTrue("no 首充 on the banner: " + banner, banner.contains("首充"));
    }

    /**
     * In the gift panel of a multi-seat room (type 19) 赠送对象 lists the room's users; a user joins the full
     * list (six, so the second leaves) while the list is open, and the name touched is the one sent to.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theSendToNameTouchedIsChosenThoughAUserJoinsMeanwhile() throws Exception {
        seatRoom("\"mic0\":{\"uid\":\"5019\",\"nickname\":\"host\",\"micNum\":0}")
                .reply("/index.php/common/getAllGiftList", "{\"code\":200,\"data\":{\"tabNameList\":[\"hot\"],"
                        + "\"giftList\":[[{\"gid\":3001,\"name\":\"rose\",\"price\":10}]]}}");
        MBLiveRoomActivity room = LiveRoomChatInput.openVoiceRoom(19, 7019, "listener");
        BaseLiveChatFragment chat = LiveRoomChatInput.chatOf(room);
        for (int uid = 6001; uid <= 6006; uid++) {
            chat.addUser(new UserBase(uid, "u" + uid)); // users picked in the room's chat
        }
        Touch.tap(room.findViewById(R.id.liveroom_svga_rl)); // the footer's 礼物
        View panel = shadowOf(room.getApplication()).getLatestPopupWindow().getContentView();
        Touch.tap(panel.findViewById(R.id.ll_sendobject_layout)); // 赠送对象
        ListView names = shadowOf(room.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.chat_list);
        assertEquals(6, names.getCount());

        chat.addUser(new UserBase(6007, "u6007")); // joins; u6002 leaves the full list
        TextView second = (TextView) names.getChildAt(1);
        assertEquals("u6002", second.getText().toString());
        Touch.tap(second);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the list reports the touch once its pressed state has shown
        assertEquals("u6002", ((TextView) panel.findViewById(R.id.send_object_name)).getText().toString());
    }

    /** Answers the hall's entry into the seat room 77019 (type 19, host 5019) and its mic list with the given fields. */
    private HallFakeApi seatRoom(String connectData) {
        return HallFakeApi.install().synchronous()
                .reply("/v2/room_live/enterRoom", "{\"code\":200,\"data\":{\"rid\":77019,\"roomType\":19,\"status\":1,"
                        + "\"artistuid\":5019,\"nickname\":\"host\",\"sendType\":0," + roomServer.address() + "}}")
                .reply("/live/audoconnectV2/getConnectData", "{\"code\":200,\"data\":{" + connectData + "}}");
    }

    /**
     * Heartbeat game: in a multi-seat room (type 19) the mic list says game 1 runs; the room's mic message
     * (212, type 31) moves it to its second step (choosing hearts), and the game panel shows over the seats.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theHeartbeatGamePanelShowsFromTheMicMessages() throws Exception {
        seatRoom("\"gameId\":1,\"gameInfo\":{\"gameStatus\":0},"
                + "\"mic0\":{\"uid\":\"5019\",\"nickname\":\"host\",\"micNum\":0},\"mic1\":{\"uid\":\"6001\",\"nickname\":\"guest\",\"micNum\":1}");
        MBLiveRoomActivity room = LiveRoomChatInput.openVoiceRoom(19, 7019, "listener");
        assertTrue("no login on the room socket", HallFakeApi.await(() -> roomServer.frames.size() > 0));

        View panel = room.findViewById(R.id.constraintTop);
        assertEquals(View.GONE, panel.getVisibility()); // the mic list's game 1 has not started
        roomServer.send("{\"msghead\":{\"msgid\":212,\"rid\":77019,\"uid\":0},\"msgbody\":{\"type\":31,\"gameStatus\":2}}");
        assertTrue("the heartbeat game panel is not shown", HallFakeApi.await(() -> panel.getVisibility() == View.VISIBLE));
        assertEquals(2, VoiceMarryPanel.gameStep);

        HallFakeApi.forgetLastTap();
        Touch.tap(room.findViewById(R.id.tvVocieGameRule)); // 游戏规则: the rules on a dark sheet, closed by 关闭
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(rules), rules instanceof HeartbeatDetailsDialog && rules.isShowing());
        assertTrue(rules.findViewById(R.id.scrollTop).getHeight() > 0);
        TextView ruleWords = (TextView) ((ViewGroup) rules.findViewById(R.id.scrollTop)).getChildAt(0); // the stages, dark on white
        assertTrue(ruleWords.getText().toString(), ruleWords.getText().toString().contains("选择心动阶段"));
        assertEquals(0xFF333333, ruleWords.getCurrentTextColor());
        HallFakeApi.forgetLastTap();
        Touch.tap(rules.findViewById(R.id.iv_close));
        assertFalse(rules.isShowing());
    }

    /**
     * The host's 心动 → 说明 → 关闭游戏 → 确定 sends the close (step 0) once, asks no more, and the game closes;
     * once the server ends it (212 type 31, status 0) and the room reloads its mic list, no 玩法进行中 is left on the seats.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theHostClosesTheHeartbeatGame() throws Exception {
        HallFakeApi net = seatRoom("\"gameId\":1,\"gameInfo\":{\"gameStatus\":2},\"mic0\":{\"uid\":\"5019\",\"nickname\":\"host\",\"micNum\":0}")
                .reply("/live/audiogame/setGameStatus", "{\"code\":200,\"message\":\"ok\"}");
        MBLiveRoomActivity room = LiveRoomChatInput.openVoiceRoom(19, 5019, "host");
        View heart = ((MBLiveRoomFooterView) room.findViewById(R.id.footer_view)).getVoiceHeartIcon();
        assertTrue("no 心动 for the host", HallFakeApi.await(() -> heart.getVisibility() == View.VISIBLE));
        for (int id : new int[] {0, R.id.iv_description, R.id.tv_start, com.ixvavel.xjj.R.id.tv_confirm}) { // 心动, 说明, 关闭游戏, 确定
            HallFakeApi.forgetLastTap();
            Touch.tap(id == 0 ? heart : ShadowDialog.getLatestDialog().findViewById(id));
        }
        HallFakeApi.settle();
        assertEquals(net.requests.toString(), 1, net.to("/live/audiogame/setGameStatus").size());
        assertEquals("0", net.find("/live/audiogame/setGameStatus").params.get("status"));
        assertFalse("asked again", ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, VoiceMarryPanel.gameStep);
        assertEquals(View.GONE, heart.getVisibility());

        net.reply("/live/audoconnectV2/getConnectData", "{\"code\":200,\"data\":{\"gameId\":1,\"gameInfo\":{\"gameStatus\":0},"
                + "\"mic0\":{\"uid\":\"5019\",\"nickname\":\"host\",\"micNum\":0}}}");
        roomServer.send("{\"msghead\":{\"msgid\":212,\"rid\":77019,\"uid\":0},\"msgbody\":{\"type\":31,\"gameStatus\":0}}");
        roomServer.send("{\"msghead\":{\"msgid\":212,\"rid\":77019,\"uid\":0},\"msgbody\":{\"type\":1,\"srcuid\":6001}}"); // reloads the mic list
        assertTrue(net.requests.toString(), HallFakeApi.await(() -> net.to("/live/audoconnectV2/getConnectData").size() == 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> words = new ArrayList<>();
        wordsShown(room.getWindow().getDecorView(), words);
        assertFalse(words.toString(), words.contains("玩法进行中"));
    }

    /**
     * Team battle: with the mic list's team game under way, the host taps the team board's middle
     * (团战 and its clock) and the team battle's state dialog opens; the banner's 首充 lies below seat 8's score.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theHostTapsTheTeamBoardAndSeesTheBattleState() throws Exception {
        seatRoom("\"gameId\":2,\"gameInfo\":{\"gameStatus\":1},"
                + "\"mic0\":{\"uid\":\"5019\",\"nickname\":\"host\",\"micNum\":0},\"mic5\":{\"uid\":\"6005\",\"nickname\":\"guest\",\"micNum\":5}");
        MBLiveRoomActivity room = LiveRoomChatInput.openVoiceRoom(19, 5019, "host");
        assertTrue("the host is not on seat 0", HallFakeApi.await(() -> MicConnectManager.getInstance().getMicNum() == 0));
        View host = room.findViewById(R.id.gv_voice_compere), seats = room.findViewById(R.id.live_voice_gridview);
        View team = room.findViewById(R.id.fl_voice_team);
        assertTrue("the game bar lies over the host seat", top(room.findViewById(R.id.constraintTop)) >= top(host) + host.getHeight());
        assertTrue("the team board lies over the seats", top(team) + team.getHeight() <= top(seats));
        View seat8 = ((RecyclerView) seats).findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.user_heat_index);
        assertTrue("seat 8's number is under the footer", top(seat8) + seat8.getHeight() <= top(room.findViewById(R.id.footer_view)));
        View score8 = ((View) seat8.getParent()).findViewById(R.id.tv_user_heat), banner = room.findViewById(R.id.bv_banner);
        List<String> bannerWords = new ArrayList<>();
        wordsShown(banner, bannerWords);
        assertTrue("the banner (" + bannerWords + ") lies over seat 8's score", bannerWords.contains("首充") && score8.isShown()
                && top(score8) + score8.getHeight() <= top(banner));

        HallFakeApi.forgetLastTap();
        Touch.tap(room.findViewById(R.id.fl_voice_team));
        assertTrue("no team battle state", ShadowDialog.getLatestDialog() instanceof TeamPkStateDialog);
        Dialog state = ShadowDialog.getLatestDialog();
        assertTrue(state.isShowing());
        HallFakeApi.forgetLastTap();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Touch.tap(state.findViewById(R.id.tv_next)); // 结束本轮
        assertFalse(state.isShowing());

        // The footer offers no 语音 (no voice input here), and 心动 and 活动 are gone with their words;
        // 团战 shows in the team game, and a touch on it opens the game's details.
        MBLiveRoomFooterView footer = room.findViewById(R.id.footer_view);
        List<String> words = new ArrayList<>();
        wordsShown(footer, words);
        assertFalse(words.toString(), words.contains("语音") || words.contains("心动") || words.contains("活动"));
        assertTrue(words.toString(), words.contains("团战"));
        HallFakeApi.forgetLastTap();
        Touch.tap(footer.getVoicePkIcon());
        assertTrue("团战 opened no details", ShadowDialog.getLatestDialog() instanceof TeamPkDetailsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * A round of the team battle starts (212, type 41, status 1) before its countdown's effect has loaded: the team
     * board shows over the seats; the heartbeat game's start (type 31, status 1) likewise shows its panel.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theTeamBoardShowsWhenARoundStarts() throws Exception {
        seatRoom("\"mic0\":{\"uid\":\"5019\",\"nickname\":\"host\",\"micNum\":0}");
        MBLiveRoomActivity room = LiveRoomChatInput.openVoiceRoom(19, 7019, "listener");
        assertTrue("no login on the room socket", HallFakeApi.await(() -> roomServer.frames.size() > 0));

        View board = room.findViewById(R.id.rl_team_pk), panel = room.findViewById(R.id.constraintTop);
        roomServer.send("{\"msghead\":{\"msgid\":212,\"rid\":77019,\"uid\":0},\"msgbody\":{\"type\":31,\"gameStatus\":1}}");
        assertTrue("the heartbeat game panel is not shown", HallFakeApi.await(panel::isShown));
        roomServer.send("{\"msghead\":{\"msgid\":212,\"rid\":77019,\"uid\":0},\"msgbody\":{\"type\":31,\"gameStatus\":0}}");
        roomServer.send("{\"msghead\":{\"msgid\":212,\"rid\":77019,\"uid\":0},\"msgbody\":{\"type\":41,\"gameStatus\":1}}");
        assertTrue("the team board is not shown", HallFakeApi.await(board::isShown));
    }

    /** A round of the team battle starts (212, type 41, status 1) with its topic: the board's publish line names it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aRoundsTopicShowsOnTheBoardWhenItStarts() throws Exception {
        seatRoom("\"mic0\":{\"uid\":\"5019\",\"nickname\":\"host\",\"micNum\":0}");
        MBLiveRoomActivity room = LiveRoomChatInput.openVoiceRoom(19, 7019, "listener");
        assertTrue("no login on the room socket", HallFakeApi.await(() -> roomServer.frames.size() > 0));

        TextView publish = room.findViewById(R.id.voicePkGamePublishResultView).findViewById(R.id.tvPkGamePublish);
        roomServer.send("{\"msghead\":{\"msgid\":212,\"rid\":77019,\"uid\":0},\"msgbody\":{\"type\":41,\"gameStatus\":1,\"topic\":\"唱歌\"}}");
        assertTrue(publish.getText().toString(), HallFakeApi.await(() -> "本场玩法：唱歌".equals(publish.getText().toString())));
    }

    private static void wordsShown(View view, List<String> words) {
        if (view instanceof TextView && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0) {
            words.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wordsShown(((ViewGroup) view).getChildAt(i), words);
            }
        }
    }

    /** The voice room's more menu: for the host on seat 0, its music entry opens the music player with its song list and volume bar. */
    @Test
    public void theMoreMenusMusicOpensThePlayer() throws Exception {
        seatRoom("\"mic0\":{\"uid\":\"5019\",\"nickname\":\"host\",\"micNum\":0}");
        MBLiveRoomActivity room = LiveRoomChatInput.openVoiceRoom(19, 5019, "host");
        assertTrue("the host is not on seat 0", HallFakeApi.await(() -> MicConnectManager.getInstance().getMicNum() == 0));

        room.findViewById(R.id.iv_liveroom_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        View music = null;
        for (int i = 0; i < items.getAdapter().getItemCount() && music == null; i++) {
            items.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View item = items.findViewHolderForAdapterPosition(i).itemView;
            if ("音乐".equals(((TextView) item.findViewById(R.id.tv_name)).getText().toString())) {
                music = item;
            }
        }
        music.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog player = ShadowDialog.getLatestDialog();
        assertTrue(player.isShowing());
        assertTrue(player.findViewById(R.id.lv_music) instanceof ListView);
        assertEquals(70, ((IndicatorSeekBarNew) player.findViewById(R.id.beauty_progress)).getSeekBar().getMax());
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
