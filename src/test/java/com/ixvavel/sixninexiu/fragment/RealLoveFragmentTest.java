/*
 * Enters a live room through LiveRoomChatInput against a RoomSocketServer rule, with the room
 * reply marking the anchor as followed and signed. A click on the true-love icon must request the
 * club info with this room's rid. The page must show the club name, the monthly charm and the join
 * offer for a viewer outside the club. The fans rank period popup must then request the month's
 * rank and label it 月榜.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.LiveRoomChatInput;
import com.ixvavel.sixninexiu.common.util.RoomSocketServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The true-love icon of the room's header opens the anchor's club, and a viewer outside it is offered to join. */
@RunWith(RobolectricTestRunner.class)
public class RealLoveFragmentTest {

    /**
     * JUnit applies this public rule around each test, and the room under test connects to it.
     */
    @Rule
    public final RoomSocketServer roomServer = RoomSocketServer.open();

    @Test
    public void aViewerOutsideTheClubSeesItAndTheJoinOffer() throws Exception {
        // isTrueLove false and loveLevel 0 describe a viewer outside the club, and points 320
        // becomes the charm text.
        HallFakeApi net = LiveRoomChatInput.roomApi(roomServer, "\"isfollow\":true,\"signed\":1").reply("/api/truelove/getTrueLoveInfo",
                "{\"code\":200,\"data\":{\"anchorNickname\":\"Moon\",\"badge\":\"MoonFans\",\"points\":\"320\","
                        + "\"fans\":12,\"isTrueLove\":false,\"userData\":{\"loveLevel\":0}}}");
        MBLiveRoomActivity room = LiveRoomChatInput.enterRoom(roomServer, 0);
        View trueLove = room.findViewById(R.id.iv_lovefans);
        assertEquals(View.VISIBLE, room.findViewById(R.id.lovefans_layout).getVisibility()); // a followed, signed anchor

        trueLove.performClick();
        // The nickname view exists only once the club page is inflated; the request log is the
        // failure message.
        assertTrue(net.requests.toString(), HallFakeApi.await(() -> room.findViewById(R.id.tv_reallove_anchor_nickname) != null));
        HallFakeApi.settle();

        String sent = net.sent("/api/truelove/getTrueLoveInfo");
        // The info request must carry rid=88001, the room that was entered.
        assertTrue(net.requests.toString(), sent != null && sent.contains("rid=88001"));
        assertEquals("Moon的真爱团", ((TextView) room.findViewById(R.id.tv_reallove_anchor_nickname)).getText().toString());
        assertEquals("本月魅力值320", ((TextView) room.findViewById(R.id.tv_reallove_charm_count)).getText().toString());
        // For a non-member the join row is shown and the member card is gone.
        assertEquals(View.VISIBLE, room.findViewById(R.id.rl_reallove_join).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.cl_reallove_user).getVisibility());
        assertTrue(!room.findViewById(R.id.tv_reallove_weekrank).isShown()); // the member's card goes with its rows

        // The fans rank tab's period popup: choosing the month asks for the month's rank and names it.
        TextView rankType = room.findViewById(R.id.tv_reallove_rank_type);
        rankType.performClick();
        // The period chooser is the latest PopupWindow the application showed after the click.
        PopupWindow periods = shadowOf(room.getApplication()).getLatestPopupWindow();
        ((RadioGroup) periods.getContentView().findViewById(R.id.rg_reallove_rank_type)).check(R.id.rb_reallove_rank_month);
        // settle lets the check listener update the label and send the rank request before the
        // assertions.
        HallFakeApi.settle();
        assertEquals("月榜", rankType.getText().toString());
        assertTrue(net.requests.toString(), net.requestsTo("/api/truelove/fansRankList").toString().contains("type=month"));
    }
}
