package com.ixvavel.sixninexiu.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.LiveRoomChatInput;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J57: a viewer's mic-link button asks for the link state of the room it is in. */
@RunWith(RobolectricTestRunner.class)
public class ConnectMicAnchorManagerTest {

    @After
    public void logOut() {
        AppGlobals.currentUser = null;
    }

    @Test
    public void micLinkAsksForTheRoomsState() {
        HallFakeApi net = LiveRoomChatInput.roomApi("")
                .reply("/live/connectMicPay/getMicPayIcon", "{\"code\":200,\"data\":{\"mic_pay_icon\":true}}");
        UserBase me = new UserBase(7001, "viewer");
        me.setToken("tok7001");
        AppGlobals.currentUser = me;
        MBLiveRoomActivity room = LiveRoomChatInput.openFromHall();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the room hands its info to the chat page

        room.findViewById(com.ixvavel.xjj.R.id.iv_liveroom_connected_anchor).performClick();
        HallFakeApi.settle();

        assertEquals("88001", net.find("/live/connectMicPay/getConnectStatus").params.get("rid"));
    }
}
