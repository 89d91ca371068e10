package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Seats, cars and guard slots of a live room: the room's chat page creates LiveOccupySeatManager on
 * entry and hands it the cars of users entering (socket 1001); its panel, opened from the header's live info,
 * loads the room's seat holders, cars and guards and shows them; a seat's buy dialog closes on 取消 and buys on 确定
 * (the 4601 answer: not enough sofas).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveOccupySeatManagerTest {

    @Rule
    public final RoomSocketServer roomServer = RoomSocketServer.open();

    @Test
    public void theSeatPanelShowsTheRoomsSeatHoldersCarsAndGuards() throws Exception {
        HallFakeApi net = LiveRoomChatInput.roomApi(roomServer, "")
                .reply("/room/getSeatUser", "{\"code\":200,\"data\":[{\"gid\":2000018,\"nickname\":\"seatA\",\"headimage\":\"\",\"seatId\":4}]}")
                .reply("/room/getRoomCar", "{\"data\":[{\"carId\":12,\"uid\":7002,\"carName\":\"跑车\",\"nickname\":\"rider\"},"
                        + "{\"carId\":13,\"uid\":7003,\"carName\":\"隐身\",\"nickname\":\"ghost\",\"stealthCard\":1}]}")
                .reply("/room/getGuardList", "{\"code\":200,\"data\":[{\"nickname\":\"g1\",\"headimage\":\"\",\"url\":\"\"}]}")
                .reply("/send/buySeat", "{\"code\":4601,\"message\":\"\"}");
        MBLiveRoomActivity room = LiveRoomChatInput.enterRoom(roomServer, 0);
        LiveOccupySeatManager seats = LiveRoomChatInput.chatOf(room).occupySeatManager;
        assertNotNull("the room made no seat manager", seats);

        roomServer.send("{\"msghead\":{\"msgid\":1001,\"rid\":88001,\"uid\":7002},\"msgbody\":{\"userinfo\":{\"user\":"
                + "{\"uid\":7002,\"carId\":12,\"carName\":\"跑车\",\"nickname\":\"rider\"}}}}");
        assertTrue("the entering user's car was not listed", HallFakeApi.await(() -> seats.carList.size() == 1));
        assertEquals(12, seats.carList.get(0).getCarId());

        room.findViewById(R.id.fl_liveinfo).performClick();
        assertTrue(HallFakeApi.await(() -> seats.guardAdapter != null));
        assertEquals("88001", net.find("/room/getSeatUser").params.get("rid"));
        assertEquals("88001", net.find("/room/getRoomCar").params.get("rid"));
        assertEquals("88001", net.find("/room/getGuardList").params.get("rid"));
        assertEquals("seatA", seats.seatName1.getText().toString());
        assertEquals(5, seats.nextSeat1); // the buy dialog offers one more than the holder's count
        assertEquals(2, seats.carListView.getAdapter().getCount()); // the stealth car is hidden, then the store cell
        TextView guard1 = seats.guardListView.getAdapter().getView(0, null, seats.guardListView).findViewById(R.id.tv_guard_1);
        assertEquals("g1", guard1.getText().toString());

        Touch.tap(room.findViewById(R.id.occupy1));
        Touch.tap(seats.seatDialog.findViewById(R.id.cancel));
        assertFalse(seats.seatDialog.isShowing());
        Touch.tap(room.findViewById(R.id.occupy1));
        Touch.tap(seats.seatDialog.findViewById(R.id.confirm));
        assertTrue(net.requests.toString(), HallFakeApi.await(() -> "沙发数量不足".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("5", net.find("/send/buySeat").params.get("count"));
        assertEquals("2000018", net.find("/send/buySeat").params.get("gid"));

        Touch.tap(room.findViewById(R.id.ll_guard_button)); // the tab row lies above the footer
        assertTrue("the guard list has no height: " + seats.guardListView.getHeight(),
                seats.guardListView.isShown() && seats.guardListView.getHeight() > 200);
        Touch.tap(room.findViewById(R.id.ll_car_space_button));
        assertTrue(seats.carListView.isShown());
    }
}
