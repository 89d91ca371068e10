package com.ixvavel.sixninexiu.common.util.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.RoomSocketServer;
import java.lang.reflect.Method;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Valentine's Day events in a live room (J120): on entering a room with love_2022_day the chat page
 * starts ValentinesDayManager, which loads the room's event (activity_2022LoveDay) and shows its couple
 * card; later events arrive on the room socket (message 526) and replace the card.
 */
@RunWith(RobolectricTestRunner.class)
public class ValentinesDayManagerTest {

    private RoomSocketServer roomServer;

    @After
    public void closeRoom() throws Exception {
        roomServer.close();
        AppGlobals.currentUser = null;
    }

    @Test
    public void theRoomsLoveDayEventAndSocketEventsShowTheCoupleCard() throws Exception {
        roomServer = new RoomSocketServer();
        HallFakeApi net = HallFakeApi.install().synchronous()
                .reply("/v2/room_live/enterRoom", "{\"code\":200,\"data\":{\"rid\":88001,\"roomType\":1,\"status\":1,"
                        + "\"artistuid\":5001,\"nickname\":\"anchor\",\"sendType\":0,\"love_2022_day\":1," + roomServer.address() + "}}")
                .reply("/activity_2022LoveDay/getLoveDayRoomData", "{\"code\":200,\"data\":{\"type\":3,\"nickname\":\"fanA\","
                        + "\"name\":\"anchorA\",\"headimage\":\"\",\"image\":\"\",\"voice\":0,\"rid\":\"88001\"}}");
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
        TextView fan = room.findViewById(R.id.tvValentinesUserName);
        TextView anchorName = room.findViewById(R.id.tvValentinesAnchorName);
        assertTrue("the room's love day event was not shown", HallFakeApi.await(() -> "fanA".contentEquals(fan.getText())));
        assertEquals("anchorA", anchorName.getText().toString());
        assertEquals("88001", net.find("/getLoveDayRoomData").params.get("rid"));
        assertTrue("no login on the room socket", HallFakeApi.await(() -> roomServer.frames.size() > 0));

        Method send = RoomSocketServer.class.getDeclaredMethod("send", String.class); // the shared fixture's own writer
        send.setAccessible(true);
        send.invoke(roomServer, "{\"msghead\":{\"msgid\":526,\"rid\":88001,\"uid\":0},\"msgbody\":{\"type\":3,\"nickname\":\"fanB\","
                + "\"name\":\"anchorB\",\"headimage\":\"\",\"image\":\"\",\"voice\":0,\"rid\":\"88001\"}}");
        assertTrue("the socket's love day event was not shown", HallFakeApi.await(() -> "fanB".contentEquals(fan.getText())));
        assertEquals("anchorB", anchorName.getText().toString());
    }
}
