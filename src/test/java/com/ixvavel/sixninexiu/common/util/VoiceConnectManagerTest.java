/*
 * Opens the type-19 voice room twice, once as a listener and once as the host, with every server
 * answer faked and the chat socket served by a local RoomSocketServer. The listener test follows
 * one path: the engine joins as audience and the seats are bound from getConnectData. It then
 * sends a seat request from the mic popup, writes the host's accept on the socket, sees the engine
 * turn broadcaster and the accept reported, and opens the emoji panel. The host test taps the mute
 * icon on a seated user's row in the mic list and checks the seat number sent. Static seat and
 * host flags are reset after each test.
 */
package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.thirdfunc.agora.AgoraManager;
import com.ixvavel.sixninexiu.thirdfunc.micconnect.MicConnectManager;
import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Multi-guest voice room (room type 19): entered from a hall card, the room joins its voice channel as a
 * listener and fills its seats from getConnectData; the listener applies for a seat from the mic button, and
 * the host's accept (socket 212, type 19) puts the engine on the seat as a broadcaster, which the app reports;
 * the seated listener's emoji button then opens the emoji panel. The host on mic 0 mutes a seated user from
 * the mic list that the same button opens for the host.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceConnectManagerTest {

    /**
     * Each test gets its own server, closed together with the chat client when the test ends.
     */
    @Rule
    public final RoomSocketServer roomServer = RoomSocketServer.open();

    @After
    public void leaveTheRoom() {
        // The request, mic and host fields are static, so they are reset here to keep one test's
        // seat from leaking into the next.
        MicConnectManager.getInstance().release();
        ConnectVoiceInfo.myRequsetStatus = 0;
        ConnectVoiceInfo.myMicVoiceStutus = 0;
        RoomInfo.isCompere = false;
    }

    @Test
    public void theSeatsShowTheMicListAndTheAcceptedListenerSpeaksOnTheChannel() throws Exception {
        // roomServer.address() puts the local server's host and port into the enterRoom answer, so
        // the room's chat client connects to it.
        HallFakeApi net = HallFakeApi.install().synchronous()
                .reply("/v2/room_live/enterRoom", "{\"code\":200,\"data\":{\"rid\":77019,\"roomType\":19,\"status\":1,"
                        + "\"artistuid\":5019,\"nickname\":\"host\",\"sendType\":0," + roomServer.address() + "}}")
                .reply("/live/audoconnectV2/getConnectData", "{\"code\":200,\"data\":{"
                        + "\"mic0\":{\"uid\":\"5019\",\"nickname\":\"host\",\"micNum\":0},"
                        + "\"mic1\":{\"uid\":\"5020\",\"nickname\":\"amy\",\"micNum\":1},"
                        + "\"mic2\":{\"uid\":\"5021\",\"nickname\":\"bob\",\"micNum\":2}}}")
                .reply("/live/audoconnectV2/sendRequest", "{\"code\":200,\"message\":\"ok\"}")
                .reply("/live/audoconnectV2/acceptRequestReport", "{\"code\":200,\"message\":\"ok\"}")
                .reply("/live/audoconnectV2/getTalkImages", "{\"code\":200,\"data\":[{\"id\":1,\"name\":\"smile\"},{\"id\":2,\"name\":\"wave\"}]}");
        MBLiveRoomActivity room = LiveRoomChatInput.openVoiceRoom(19, 7019, "listener");

        RtcEngine engine = AgoraManager.getInstance().getRtcEngine();
        assertEquals("77019", engine.getChannel());
        // Entering the room puts the engine on the room id as audience.
        assertEquals(Constants.CLIENT_ROLE_AUDIENCE, engine.getClientRole());
        assertEquals("77019", net.find("/live/audoconnectV2/getConnectData").params.get("rid"));
        RecyclerView seats = room.findViewById(R.id.live_voice_gridview);
        seats.measure(0, 0);
        // Measuring and laying out the list makes RecyclerView bind the view holders read below.
        seats.layout(0, 0, 1080, 600);
        // mic0 holds the host and is not in this grid, so positions 0 and 1 are mic1 and mic2.
        assertEquals("amy", ((TextView) seats.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_bom_name)).getText().toString());
        assertEquals("bob", ((TextView) seats.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_bom_name)).getText().toString());

        room.findViewById(com.ixvavel.xjj.R.id.rl_voiceroom_mic).performClick();
        PopupWindow apply = shadowOf(room.getApplication()).getLatestPopupWindow();
        ((Button) apply.getContentView().findViewById(R.id.btn_lianmai_status)).performClick();
        // The toast confirms the sendRequest answer was handled.
        assertTrue(net.requests.toString(), HallFakeApi.await(() -> "已申请，请耐心等待接通".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("77019", net.find("/live/audoconnectV2/sendRequest").params.get("rid"));

        // A received frame means the server has accepted the app's socket and set its client, so
        // send below has somewhere to write.
        assertTrue("no login on the room socket", HallFakeApi.await(() -> roomServer.frames.size() > 0));
        // Message 212 with type 19 is the host's accept.
        roomServer.send("{\"msghead\":{\"msgid\":212,\"rid\":77019},\"msgbody\":{\"type\":19,\"rid\":77019,\"micNum\":3}}");
        assertTrue("the accept did not reach the engine", HallFakeApi.await(() -> engine.getClientRole() == Constants.CLIENT_ROLE_BROADCASTER));
        assertEquals("77019", engine.getChannel());
        assertTrue(net.requests.toString(), HallFakeApi.await(() -> net.sent("/live/audoconnectV2/acceptRequestReport") != null));
        assertEquals("6", net.find("/live/audoconnectV2/acceptRequestReport").params.get("actRes"));

        // On the seat, the footer's emoji button shows and opens the emoji panel with the server's talk images.
        View phizButton = room.findViewById(com.ixvavel.xjj.R.id.iv_voiceroom_phiz);
        // The emoji button must be shown and laid out before it is clicked.
        assertTrue(HallFakeApi.await(() -> phizButton.isShown() && phizButton.getWidth() > 0 && phizButton.getHeight() > 0));
        HallFakeApi.forgetLastTap();
        phizButton.performClick();
        PopupWindow phiz = shadowOf(room.getApplication()).getLatestPopupWindow();
        // A new popup that is showing, and is not the apply one, is the emoji panel.
        assertTrue(phiz != null && phiz.isShowing() && phiz != apply);
        ViewPager pages = phiz.getContentView().findViewById(R.id.view_pager);
        assertTrue(HallFakeApi.await(() -> pages.getAdapter().getCount() == 1));
        // getTalkImages returned two images, which fill two cells on a single page.
        assertEquals(2, ((GridView) pages.getChildAt(0).findViewById(R.id.live_voice_grid_view)).getAdapter().getCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theHostMutesASeatedUserFromTheMicList() throws Exception {
        // This enterRoom answer has no g_ip or g_port.
        HallFakeApi net = HallFakeApi.install().synchronous()
                .reply("/v2/room_live/enterRoom", "{\"code\":200,\"data\":{\"rid\":77019,\"roomType\":19,\"status\":1,"
                        + "\"artistuid\":5019,\"nickname\":\"host\",\"sendType\":0}}")
                .reply("/live/audoconnectV2/getConnectData", "{\"code\":200,\"data\":{"
                        + "\"mic0\":{\"uid\":\"5019\",\"nickname\":\"host\",\"micNum\":0},"
                        + "\"mic1\":{\"uid\":\"5020\",\"nickname\":\"amy\",\"micNum\":1}}}")
                .reply("/live/audoconnectV2/getRequestList", "{\"code\":200,\"data\":{\"reqNum\":1,\"list\":["
                        + "{\"uid\":\"5020\",\"nickname\":\"amy\",\"micNum\":\"1\",\"connectStatus\":1,\"isQuiet\":0},"
                        + "{\"uid\":\"5022\",\"nickname\":\"cat\",\"micNum\":\"\",\"connectStatus\":0,\"isQuiet\":0}]}}")
                .reply("/live/audoconnectV2/openQuietAction", "{\"code\":200,\"message\":\"ok\"}");
        MBLiveRoomActivity room = LiveRoomChatInput.openVoiceRoom(19, 5019, "host");
        // The host's uid 5019 matches both artistuid and the mic0 seat.
        assertTrue("the host is not on mic 0", RoomInfo.isCompere);

        HallFakeApi.forgetLastTap();
        // For the host, the mic button opens the mic list filled from getRequestList.
        Touch.tap(room.findViewById(com.ixvavel.xjj.R.id.rl_voiceroom_mic));
        HallFakeApi.settle();
        PopupWindow list = shadowOf(room.getApplication()).getLatestPopupWindow();
        RecyclerView users = list.getContentView().findViewById(R.id.rv_list);
        // The first row is the connected user on mic 1.
        View amy = users.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("amy", ((TextView) amy.findViewById(R.id.tv_lian_mai_name)).getText().toString());
        HallFakeApi.forgetLastTap();
        Touch.tap(amy.findViewById(R.id.iv_sound_status_icon_bg));
        // The mute request names that row's seat, 1.
        assertEquals("1", net.find("/live/audoconnectV2/openQuietAction").params.get("micNum"));
    }
}
