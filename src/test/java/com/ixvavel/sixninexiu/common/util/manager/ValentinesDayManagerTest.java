/*
 * Enters a live room whose reply carries love_2022_day and checks the couple card twice. First it
 * is filled from the getLoveDayRoomData HTTP reply for the room. Then a room-socket message with
 * id 526 overwrites the same two text views. The roomServer rule provides the socket that both the
 * room and the test write to.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.LiveRoomChatInput;
import com.ixvavel.sixninexiu.common.util.RoomSocketServer;
import java.lang.reflect.Method;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Valentine's Day events in a live room: on entering a room with love_2022_day the chat page
 * starts ValentinesDayManager, which loads the room's event (activity_2022LoveDay) and shows its couple
 * card; later events arrive on the room socket (message 526) and replace the card.
 */
@RunWith(RobolectricTestRunner.class)
public class ValentinesDayManagerTest {

    @Rule
    public final RoomSocketServer roomServer = RoomSocketServer.open();

    @Test
    public void theRoomsLoveDayEventAndSocketEventsShowTheCoupleCard() throws Exception {
        // roomApi prepares the room's replies with the love_2022_day flag added, and the extra
        // reply gives the first fan and anchor names for room 88001.
        HallFakeApi net = LiveRoomChatInput.roomApi(roomServer, "\"love_2022_day\":1")
                .reply("/activity_2022LoveDay/getLoveDayRoomData", "{\"code\":200,\"data\":{\"type\":3,\"nickname\":\"fanA\","
                        + "\"name\":\"anchorA\",\"headimage\":\"\",\"image\":\"\",\"voice\":0,\"rid\":\"88001\"}}");
        MBLiveRoomActivity room = LiveRoomChatInput.enterRoom(roomServer, 0);
        TextView fan = room.findViewById(R.id.tvValentinesUserName);
        TextView anchorName = room.findViewById(R.id.tvValentinesAnchorName);
        // The card fills in asynchronously, so the fan name is awaited before the anchor name is
        // read directly.
        assertTrue("the room's love day event was not shown", HallFakeApi.await(() -> "fanA".contentEquals(fan.getText())));
        assertEquals("anchorA", anchorName.getText().toString());
        // The HTTP request must carry the room id as rid, matching the rid in both payloads.
        assertEquals("88001", net.find("/getLoveDayRoomData").params.get("rid"));

        // getDeclaredMethod followed by setAccessible lets the test call send whatever its
        // declared visibility is.
        Method send = RoomSocketServer.class.getDeclaredMethod("send", String.class); // the shared fixture's own writer
        send.setAccessible(true);
        send.invoke(roomServer, "{\"msghead\":{\"msgid\":526,\"rid\":88001,\"uid\":0},\"msgbody\":{\"type\":3,\"nickname\":\"fanB\","
                + "\"name\":\"anchorB\",\"headimage\":\"\",\"image\":\"\",\"voice\":0,\"rid\":\"88001\"}}");
        // The socket event carries the same rid 88001, and the card must switch from fanA and
        // anchorA to fanB and anchorB.
        assertTrue("the socket's love day event was not shown", HallFakeApi.await(() -> "fanB".contentEquals(fan.getText())));
        assertEquals("anchorB", anchorName.getText().toString());
    }
}
