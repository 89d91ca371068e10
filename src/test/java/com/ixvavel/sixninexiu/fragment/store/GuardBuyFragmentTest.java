/*
 * Drives a guard purchase inside a live room, using a fake socket server and a fake HTTP API that
 * answers for the anchor info, the guard price list and the purchase. The test taps the guard
 * entry and checks the guard list and its title count. It then opens the buy panel and buys. Last,
 * it reads the sent purchase request, the toast and the balance. Each read of a view comes after
 * await or settle, since the replies arrive asynchronously.
 */
package com.ixvavel.sixninexiu.fragment.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.LiveRoomChatInput;
import com.ixvavel.sixninexiu.common.util.RoomSocketServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The header's guard entry lists the anchor's guards; its open button offers the server's terms and buys the
 * chosen one for the anchor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GuardBuyFragmentTest {

    /**
     * The room socket server is a JUnit rule, so it is set up around the test; both roomApi and
     * enterRoom are given this instance.
     */
    @Rule
    public final RoomSocketServer roomServer = RoomSocketServer.open();

    @Test
    public void buyingTheSilverGuardSendsItsGiftTermAndAnchor() throws Exception {
        HallFakeApi net = LiveRoomChatInput.roomApi(roomServer, "")
                .reply("/v2/room_userlist/getAnchorInfo", "{\"code\":200,\"data\":{\"uid\":\"5001\",\"headimage\":\"\","
                        + "\"guardList\":[{\"uid\":6101,\"nickname\":\"g1\",\"online\":1},{\"uid\":6102,\"nickname\":\"g2\"}],"
                        + "\"guardInfo\":{\"gid\":0}}}")
                .reply("/shop/getGuardListV2", "{\"code\":200,\"data\":["
                        + "{\"buy_time_list\":[{\"type\":1,\"money\":\"100\"},{\"type\":3,\"money\":\"280\"}],\"icon_list\":[]},"
                        + "{\"buy_time_list\":[{\"type\":1,\"money\":\"1000\"}],\"icon_list\":[]}]}")
                .reply("/shop/buyGuard", "{\"code\":200,\"data\":[{\"money\":900,\"tokencoin\":5}]}");
        MBLiveRoomActivity room = LiveRoomChatInput.enterRoom(roomServer, 0);
        // The balance is set to 1000 after entering the room; the buy reply carries money 900, and
        // the last assertion expects the balance to take that value.
        AppGlobals.currentUser.setMoney(1000);

        Touch.tap(room.findViewById(R.id.tv_guard_gateway));
        assertTrue(net.requests.toString(), HallFakeApi.await(() -> room.findViewById(R.id.mbop_guard_list_lv) != null));
        // Two entries in guardList give two rows and the count shown in the title 守护（2）.
        assertEquals(2, ((RecyclerView) room.findViewById(R.id.mbop_guard_list_lv)).getAdapter().getItemCount());
        assertEquals("守护（2）", ((TextView) room.findViewById(R.id.guard_list_title)).getText().toString());

        room.findViewById(R.id.btn_guard).performClick();
        assertTrue(HallFakeApi.await(() -> room.findViewById(R.id.guard_long_time_rv) != null));
        // settle runs pending work so the term list is filled before it is counted; the first
        // guard entry offers two terms, types 1 and 3.
        HallFakeApi.settle();
        RecyclerView terms = room.findViewById(R.id.guard_long_time_rv);
        assertEquals(2, terms.getAdapter().getItemCount());
        room.findViewById(R.id.guard_buy).performClick();
        HallFakeApi.settle();

        String sent = net.sent("/shop/buyGuard");
        assertTrue(net.requests.toString(), sent != null && sent.contains("gid=90001"));
        // month=1 matches type 1, the first term of the first guard entry.
        assertTrue(sent, sent.contains("month=1"));
        assertTrue(sent, sent.contains("anchor_uid=5001"));
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertEquals(900, AppGlobals.currentUser.getMoney());
    }
}
