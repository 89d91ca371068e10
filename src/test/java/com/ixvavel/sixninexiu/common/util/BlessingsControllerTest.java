package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The confession (blessing) event of a live room (J120, activity_2022GaoBai): entering a room with is_gaobai
 * loads the room's blessing state and shows the countdown with the blessing button; the room socket's
 * message 527 with little time left swaps them for the sugar button.
 */
@RunWith(RobolectricTestRunner.class)
public class BlessingsControllerTest {

    private RoomSocketServer roomServer;

    @After
    public void closeRoom() throws Exception {
        roomServer.close();
        AppGlobals.currentUser = null;
    }

    @Test
    public void theRoomsBlessingCountdownShowsAndEndsWithTheSugarButton() throws Exception {
        roomServer = new RoomSocketServer();
        HallFakeApi net = HallFakeApi.install().synchronous()
                .reply("/v2/room_live/enterRoom", "{\"code\":200,\"data\":{\"rid\":88001,\"roomType\":1,\"status\":1,"
                        + "\"artistuid\":5001,\"nickname\":\"anchor\",\"sendType\":0,\"is_gaobai\":1," + roomServer.address() + "}}")
                .reply("/activity_2022GaoBai/getWorShipInfo", "{\"code\":200,\"data\":{\"over_second\":25,\"bg_circle\":0,\"is_bless\":0}}");
        UserBase me = new UserBase(7001L, "viewer");
        me.setToken("tk-7001");
        AppGlobals.currentUser = me;
        Activity hall = Robolectric.buildActivity(Activity.class).setup().get();
        AnchorInfo anchor = new AnchorInfo();
        anchor.setRid("88001");
        anchor.setRoomType(1);
        anchor.setStatus(1);
        AppUtils.enterRoom(hall, anchor);
        Intent intent = shadowOf(hall).getNextStartedActivity();
        MBLiveRoomActivity room = Robolectric.buildActivity(MBLiveRoomActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the room hands its info to the chat page
        View send = room.findViewById(R.id.ivSendBlessings);
        View sugar = room.findViewById(R.id.ivSugar);
        assertTrue("the blessing countdown was not shown", HallFakeApi.await(() -> send.getVisibility() == View.VISIBLE));
        assertTrue(send.isEnabled()); // is_bless 0: the viewer may still bless
        assertEquals("88001", net.find("/getWorShipInfo").params.get("rid"));
        assertEquals(View.GONE, sugar.getVisibility());
        assertTrue("no login on the room socket", HallFakeApi.await(() -> roomServer.frames.size() > 0));

        roomServer.send("{\"msghead\":{\"msgid\":527,\"rid\":88001,\"uid\":0},\"msgbody\":{\"type\":3,\"over_second\":5}}");
        assertTrue("the sugar button did not replace the countdown", HallFakeApi.await(() -> sugar.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, send.getVisibility());
    }
}
