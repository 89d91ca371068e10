package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Fly-screen and loudspeaker: in a live room the chat input (MBInputDialogHelper) switched to 飞屏 sends
 * the text to ServerUrls.sendFlywordUrl through BroadcastInputPanel; once the server takes it, the same text
 * goes on the room socket as a flying chat line and the input is emptied. The other tests hold the rules:
 * empty or too long fly text is not paid for, a refused fly-screen says why and flies nothing, and 广播 goes
 * to ServerUrls.sendLoudspeakerUrl and closes the input once taken; a loudspeaker line (message 12) runs on the
 * room's runway. 公屏 at the row's start is touched to open the list of types, then the type; while the list is
 * open, the field beside it still shows five characters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BroadcastInputPanelTest {

    @Rule
    public final RoomSocketServer roomServer = RoomSocketServer.open();
    private LiveRoomChatInput input;

    /** Opens the room's chat input as a wealth level 3 viewer and picks the input type (1 飞屏, 2 广播). */
    private void openInput(int type) {
        input = new LiveRoomChatInput(roomServer, 3);
        ViewGroup types = input.dialog.findViewById(R.id.inputTypeView);
        Touch.tap(types.getChildAt(0)); // opens the list of types
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); // the list widens
        int readable = input.text.getWidth() - input.text.getTotalPaddingLeft() - input.text.getTotalPaddingRight();
        assertTrue("the field beside the open list is " + readable + " px", readable >= 5 * input.text.getTextSize());
        Touch.tap(types.getChildAt(type));
    }

    @Test
    public void flyScreenIsPaidForThenFliesOverTheRoomSocket() throws Exception {
        openInput(1);
        input.api.reply("/room/sendFlyword", "{\"code\":200,\"message\":\"ok\"}");
        input.send("主播加油");

        HallFakeApi.Sent fly = input.api.find("/room/sendFlyword");
        assertEquals("88001", fly.params.get("rid"));
        assertEquals("主播加油", fly.params.get("msg"));
        assertEquals("3", fly.params.get("srclevel"));
        assertTrue("no flying line on the room socket: " + roomServer.frames,
                HallFakeApi.await(() -> roomServer.frames.size() > 1));
        JSONObject flying = roomServer.frame(3).getJSONObject("msgbody");
        assertEquals("主播加油", flying.getString("content"));
        assertEquals(1, flying.getInt("isFly"));
        assertEquals("", input.text.getText().toString());
    }

    @Test
    public void emptyFlyScreenIsNotSent() {
        openInput(1);
        input.send("  ");
        assertTrue(ShadowToast.showedToast("请输入飞屏内容"));
        assertTrue(input.api.requestsTo("/room/sendFlyword").isEmpty());
    }

    @Test
    public void flyScreenOverFiftyCharactersIsNotSent() {
        openInput(1);
        input.send("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        assertTrue(ShadowToast.showedToast("1-10富最多输入50个字")); // the field refuses the over-long text
        assertEquals("", input.text.getText().toString());
        assertTrue(input.api.requestsTo("/room/sendFlyword").isEmpty());
    }

    @Test
    public void refusedFlyScreenSaysWhyAndFliesNothing() {
        openInput(1);
        input.api.reply("/room/sendFlyword", "{\"code\":4202,\"message\":\"\"}");
        input.send("主播加油");

        HallFakeApi.settle();
        assertTrue(ShadowToast.showedToast(input.dialog.getContext().getString(R.string.yue_not_enough)));
        assertEquals(roomServer.frames.toString(), 1, roomServer.frames.size()); // only the room login
        assertEquals("主播加油", input.text.getText().toString());
    }

    @Test
    public void broadcastGoesToTheLoudspeakerAndClosesTheInput() {
        openInput(2);
        input.api.reply("/room/sendLoudspeaker", "{\"code\":200,\"message\":\"ok\"}");
        input.send("今晚八点开播");

        HallFakeApi.Sent loud = input.api.find("/room/sendLoudspeaker");
        assertEquals("88001", loud.params.get("rid"));
        assertEquals("今晚八点开播", loud.params.get("msg"));
        assertFalse(input.dialog.isShowing());
    }

    @Test
    public void aLoudspeakerLineOfTheRoomRunsOverIt() throws Exception {
        LiveRoomChatInput.roomApi(roomServer, "");
        MBLiveRoomActivity room = LiveRoomChatInput.enterRoom(roomServer, 0);
        roomServer.send("{\"msghead\":{\"msgid\":12,\"rid\":88001,\"uid\":7002},\"msgbody\":{\"srcnickname\":\"rider\","
                + "\"content\":\"今晚八点开播\",\"srcwealth\":100,\"srcuid\":7002,\"rid\":\"88001\"}}");

        View runway = room.findViewById(R.id.ll_broadcast_container);
        assertTrue(HallFakeApi.await(() -> runway.getVisibility() == View.VISIBLE));
        ViewGroup line = room.findViewById(R.id.tv_broadcast_content);
        assertEquals("rider: 今晚八点开播", ((TextView) line.getChildAt(0)).getText().toString());
    }
}
