package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The confession (blessing) event of a live room (activity_2022GaoBai): entering a room with is_gaobai
 * loads the room's blessing state and shows the countdown with the blessing button; the room socket's
 * message 527 with little time left swaps them for the sugar button.
 */
@RunWith(RobolectricTestRunner.class)
public class BlessingsControllerTest {

    @Rule
    public final RoomSocketServer roomServer = RoomSocketServer.open();

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theRoomsBlessingCountdownShowsAndEndsWithTheSugarButton() throws Exception {
        HallFakeApi net = LiveRoomChatInput.roomApi(roomServer, "\"is_gaobai\":1")
                .reply("/activity_2022GaoBai/getWorShipInfo", "{\"code\":200,\"data\":{\"over_second\":25,\"bg_circle\":0,\"is_bless\":0}}");
        MBLiveRoomActivity room = LiveRoomChatInput.enterRoom(roomServer, 0);
        View send = room.findViewById(R.id.ivSendBlessings);
        View sugar = room.findViewById(R.id.ivSugar);
        assertTrue("the blessing countdown was not shown", HallFakeApi.await(() -> send.getVisibility() == View.VISIBLE));
        assertTrue(send.isEnabled()); // is_bless 0: the viewer may still bless
        assertEquals("88001", net.find("/getWorShipInfo").params.get("rid"));
        assertEquals(View.GONE, sugar.getVisibility());
        Touch.tap(send); // 祝福
        assertTrue("no blessing sent", HallFakeApi.await(() -> !net.to("/setBless").isEmpty()));

        roomServer.send("{\"msghead\":{\"msgid\":527,\"rid\":88001,\"uid\":0},\"msgbody\":{\"type\":3,\"over_second\":5}}");
        assertTrue("the sugar button did not replace the countdown", HallFakeApi.await(() -> sugar.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, send.getVisibility());
        Touch.tap(sugar); // 撒糖
        assertTrue("no sugar sent", HallFakeApi.await(() -> !net.to("/setWorShip").isEmpty()));
    }
}
