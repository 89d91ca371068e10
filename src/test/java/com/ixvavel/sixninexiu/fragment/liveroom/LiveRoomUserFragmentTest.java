/*
 * Exercises the room's user panels under Robolectric. HallFakeApi answers each endpoint path with
 * canned JSON and records the requests, and the RoomSocketServer rule backs the live room that
 * LiveRoomChatInput enters. Each test registers its replies first, then builds the panel or enters
 * the room. It then waits with await, settle or a looper idle before checking both the sent query
 * parameters and what the lists, holders and dialogs show. The first test hosts the fragment alone
 * in a plain FragmentActivity. The others go through the full MBLiveRoomActivity.
 */
package com.ixvavel.sixninexiu.fragment.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.LiveRoomChatInput;
import com.ixvavel.sixninexiu.common.util.RoomSocketServer;
import com.ixvavel.sixninexiu.view.dialog.WebRuleDialog;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The room's audience panel lists the online users the server names for this room; a top contributor's card and a top row shown in a reused holder; the online bar, the coins and the anchor's name open the room's lists. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomUserFragmentTest {

    /**
     * A fresh socket server for each test; roomApi and enterRoom take it so that the entered room
     * talks to it.
     */
    @Rule
    public final RoomSocketServer roomServer = RoomSocketServer.open();

    @Test
    public void onlineUsersOfTheRoomAreListed() throws Exception {
        // The two users (uid 11 and 12) in this reply are what the adapter count of 2 checks
        // below.
        HallFakeApi net = HallFakeApi.install().synchronous().reply("/live/roomuser/getOnlineUserList",
                "{\"code\":200,\"data\":{\"user\":[{\"uid\":11,\"nickname\":\"a\"},{\"uid\":12,\"nickname\":\"b\"}]}}");
        // rid 88001 is the value the request below must carry.
        RoomInfo room = new Gson().fromJson("{\"rid\":88001,\"roomType\":1,\"artistuid\":5001}", RoomInfo.class);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        LiveRoomUserFragment panel = LiveRoomUserFragment.Companion.newInstance(LiveRoomUserFragment.TYPE_ONLINE, room);
        // commitNow attaches the fragment before returning, so its view exists when the request is
        // settled and the list is read.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        HallFakeApi.settle();

        // sent returns the recorded request for the path, or null if none went out; the failure
        // message lists every request made.
        String sent = net.sent("/live/roomuser/getOnlineUserList");
        assertTrue(net.requests.toString(), sent != null && sent.contains("rid=88001"));
        // page=0 shows that the panel asks for the first page.
        assertTrue(sent, sent.contains("page=0"));
        RecyclerView list = panel.requireView().findViewById(R.id.rv_liveroom_user);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void tappingATopContributorOpensTheirCard() throws Exception {
        // Rank 1 is uid "6002", the user whose card the profile reply below fills in.
        HallFakeApi net = LiveRoomChatInput.roomApi(roomServer, "")
                .reply("/live/roomuser/getContributionTopUser", "{\"code\":200,\"data\":{\"count\":2,\"data\":["
                        + "{\"head\":\"\",\"price\":500,\"rank\":1,\"type\":2,\"uid\":\"6002\"},"
                        + "{\"head\":\"\",\"price\":300,\"rank\":2,\"type\":4,\"uid\":\"6003\"}]}}") // a love-letter binder row (type 4) lays its avatar out on the binder
                .reply("/userPerson/index", "{\"code\":200,\"data\":{\"uid\":6002,\"nickname\":\"Lily\"}}");
        MBLiveRoomActivity room = LiveRoomChatInput.enterRoom(roomServer, 0);
        RecyclerView top = room.findViewById(R.id.rv_contribution_user);
        // await polls until the reply has filled the adapter with both rows.
        assertTrue(net.requests.toString(), HallFakeApi.await(() -> top.getAdapter().getItemCount() == 2));
        // Advances the main looper 100 ms so both rows are measured and laid out before the
        // children are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(2, top.getChildCount()); // both rows laid out, the binder row among them
        // Position 0 is the rank-1 row, uid "6002".
        Touch.tap(top.findViewHolderForAdapterPosition(0).itemView);
        HallFakeApi.settle();

        String sent = net.sent("/userPerson/index");
        // suid=6002 shows that the card fetched the tapped user and not the rank-2 one.
        assertTrue(net.requests.toString(), sent != null && sent.contains("suid=6002"));
        assertEquals("Lily", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theOnlineBarAndTheAnchorsCoinsOpenTheRoomsLists() throws Exception {
        // Three endpoints are stubbed: the top rows, two online users, and a fans rank with two
        // day rows and an empty month.
        HallFakeApi net = LiveRoomChatInput.roomApi(roomServer, "")
                .reply("/live/roomuser/getContributionTopUser", "{\"code\":200,\"data\":{\"count\":2,\"data\":["
                        + "{\"head\":\"\",\"price\":500,\"rank\":1,\"type\":2,\"uid\":\"6002\"},"
                        + "{\"head\":\"\",\"price\":300,\"rank\":2,\"type\":2,\"uid\":\"6003\"}]}}")
                .reply("/live/roomuser/getOnlineUserList", "{\"code\":200,\"data\":{\"user\":[{\"uid\":11,\"nickname\":\"a\"},{\"uid\":12,\"nickname\":\"b\"}]}}")
                .reply("/room/getroomfans", "{\"code\":200,\"data\":{\"day\":[{\"uid\":21,\"nickname\":\"c\"},{\"uid\":22,\"nickname\":\"d\"}],\"month\":[]}}");
        MBLiveRoomActivity room = LiveRoomChatInput.enterRoom(roomServer, 0);

        RecyclerView top = room.findViewById(R.id.rv_contribution_user);
        // The count view is tapped only once the top rows have loaded.
        assertTrue(HallFakeApi.await(() -> top.getAdapter().getItemCount() == 2));
        Touch.tap(room.findViewById(R.id.tv_contribution_user_count)); // the count beside the top rows: the bar's own click, float 3
        // Waits both for the panel to be added (the id is absent until then) and for its two
        // online users.
        assertTrue(net.requests.toString(), HallFakeApi.await(() -> room.findViewById(R.id.rv_liveroom_user) != null
                && ((RecyclerView) room.findViewById(R.id.rv_liveroom_user)).getAdapter().getItemCount() == 2));
        assertEquals(View.VISIBLE, room.findViewById(R.id.onLineUserTv).getVisibility());
        // The online list is requested for the entered room, 88001.
        assertTrue(net.sent("/live/roomuser/getOnlineUserList").contains("rid=88001"));

        Touch.tap(room.findViewById(R.id.tvAnchorCoinNew)); // float 4, the fans rank
        // The pager is ready once it holds two pages and the first page's list holds the two day
        // rows from the fans reply.
        assertTrue(net.requests.toString(), HallFakeApi.await(() -> {
            ViewPager pager = room.findViewById(R.id.mblive_fans_pager);
            return pager != null && pager.getChildCount() == 2 && ((ListView) pager.getChildAt(0)).getAdapter() != null
                    && ((ListView) pager.getChildAt(0)).getAdapter().getCount() == 2;
        }));
        // The fans rank is requested for room 88001.
        assertTrue(net.sent("/room/getroomfans").contains("rid=88001"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the day's rows are laid out
        ListView day = (ListView) ((ViewPager) room.findViewById(R.id.mblive_fans_pager)).getChildAt(0);
        // isShown on the second child checks that the row is actually visible, not merely created.
        assertTrue("the day's rows are not shown", day.getChildCount() == 2 && day.getChildAt(1).isShown());

        room.findViewById(com.ixvavel.xjj.R.id.tv_anchor_name).performClick(); // float 3, the contribution tabs
        // The same panel id is reused, so the wait lasts until it is present and filled with two
        // rows again.
        assertTrue(HallFakeApi.await(() -> room.findViewById(R.id.rv_liveroom_user) != null
                && ((RecyclerView) room.findViewById(R.id.rv_liveroom_user)).getAdapter().getItemCount() == 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the day's first row is laid out
        // A non-null holder at position 0 means the first row was bound and laid out.
        assertTrue(((RecyclerView) room.findViewById(R.id.rv_liveroom_user)).findViewHolderForAdapterPosition(0) != null);
        Touch.tap(room.findViewById(R.id.ivCreditWeb)); // 规则 at the panel's foot, above the room's footer
        // The rule page opens as a WebRuleDialog.
        assertTrue(HallFakeApi.await(() -> ShadowDialog.getLatestDialog() instanceof WebRuleDialog));
    }

    /** A top row ranked below third, bound to the holder that showed the month's first, keeps none of its badge, border or label. */
    @Test
    public void aTopRowBelowThirdKeepsNothingOfTheFirstItsHolderShowed() throws Exception {
        // Rank 1 of type 1 against rank 5 of type 2, so the reused holder moves from the first
        // place to a row below third.
        LiveRoomChatInput.roomApi(roomServer, "")
                .reply("/live/roomuser/getContributionTopUser", "{\"code\":200,\"data\":{\"count\":2,\"data\":["
                        + "{\"head\":\"\",\"price\":500,\"rank\":1,\"type\":1,\"uid\":\"6002\"},"
                        + "{\"head\":\"\",\"price\":300,\"rank\":5,\"type\":2,\"uid\":\"6003\"}]}}");
        MBLiveRoomActivity room = LiveRoomChatInput.enterRoom(roomServer, 0);
        RecyclerView top = room.findViewById(R.id.rv_contribution_user);
        assertTrue(HallFakeApi.await(() -> top.getAdapter().getItemCount() == 2));
        // Uses the raw adapter directly to create and bind holders outside the RecyclerView's own
        // recycling, so the order of binds is fixed.
        RecyclerView.Adapter rows = top.getAdapter();
        RecyclerView.ViewHolder fresh = rows.createViewHolder(top, 0);
        // This holder is bound only to the rank-5 row and is the baseline of a holder that never
        // showed rank 1.
        rows.bindViewHolder(fresh, 1);
        RecyclerView.ViewHolder reused = rows.createViewHolder(top, 0);
        rows.bindViewHolder(reused, 0);
        // Binding position 0 then 1 into one holder mimics a recycled row that showed rank 1
        // before rank 5.
        rows.bindViewHolder(reused, 1);

        // A null background means the rank-1 number badge was cleared, not left over.
        assertNull(reused.itemView.findViewById(R.id.tv_contribution_day_number).getBackground());
        assertNull(reused.itemView.findViewById(R.id.tv_contribution_day).getBackground());
        // The avatar border must match the baseline's, so rank 1's border colour does not carry
        // over.
        assertEquals(((RoundedImageView) fresh.itemView.findViewById(R.id.iv_contribution_day_user_avatar)).getBorderColor(),
                ((RoundedImageView) reused.itemView.findViewById(R.id.iv_contribution_day_user_avatar)).getBorderColor());
    }
}
