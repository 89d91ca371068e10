/*
 * Drives SummerUnionContestManager through a live room whose chat socket is a local
 * RoomSocketServer: the test writes message 500 frames on it, then checks what the app asks of the
 * faked API and what it shows. The first test follows the finals countdown and the timer through
 * one count to its end and into a second count. The second test taps both words of the newcomer
 * popup, and the third checks that a zero count leaves the timer cell gone. Idling the main looper
 * advances the countdowns.
 */
package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.view.SummerGuildTimerView;
import java.time.Duration;
import java.util.Map;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The family war in a live room: the room's socket message 500 hands the contest state to
 * SummerUnionContestManager, which loads the room's family rank and, in the final stage, shows the gold
 * master countdown and the timer, whose cell goes when its count ends; a newcomer gets the newcomer popup.
 */
@RunWith(RobolectricTestRunner.class)
public class SummerUnionContestManagerTest {

    /**
     * Each test gets a new server; as a rule it closes itself, exits the chat client and clears
     * the current user when the test ends.
     */
    @Rule
    public final RoomSocketServer roomServer = RoomSocketServer.open();

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theRoomsContestMessageLoadsTheFamilyRankAndShowsTheFinalsCountdown() throws Exception {
        // This rank answer has is_first 0, where the newcomer test's answer has 1.
        HallFakeApi net = LiveRoomChatInput.roomApi(roomServer, "")
                .reply("/activity/activity_2021FamilyWar/getFamilyRankInfo", "{\"code\":200,\"data\":{\"gold_master_num\":0,\"is_first\":0}}");
        MBLiveRoomActivity room = LiveRoomChatInput.enterRoom(roomServer, 0);
        assertTrue(net.to("/getFamilyRankInfo").isEmpty()); // nothing before the room reports a contest

        // gold_master_time 30 is the source of the 30s that both countdown texts show below, and
        // rid 88001 is what the rank request must carry.
        roomServer.send("{\"msghead\":{\"msgid\":500,\"rid\":88001,\"uid\":0},\"msgbody\":{\"gold_master_time\":30,"
                + "\"stage\":\"final\",\"is_die\":0,\"gold_master_num\":1,\"is_first\":0}}");
        View countDown = room.findViewById(R.id.include_summer_union_contest_count_down);
        assertTrue("the finals countdown was not shown", HallFakeApi.await(() -> countDown.getVisibility() == View.VISIBLE));
        // Runs what the message handling posted to the main thread before texts and positions are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView seconds = room.findViewById(R.id.tv_summer_contest_count_down);
        assertEquals("30s", seconds.getText().toString());
        Rect at = new Rect();
        // A visible rect with top above 0 and nonzero width shows the countdown was laid out in
        // place, not left at the origin.
        assertTrue(seconds.getGlobalVisibleRect(at) && at.top > 0 && at.width() > 0); // in the header row, not at 0,0
        SummerUnionContestManager contest = SummerUnionContestManager.Companion.getOrCreateInstance();
        assertTrue(HallFakeApi.await(() -> contest.getContestBean() != null)); // the rank answer was applied
        // The rank request takes its rid from the socket message.
        assertEquals("88001", net.find("/getFamilyRankInfo").params.get("rid"));
        SummerGuildTimerView timer = contest.getDragLayout();
        assertEquals(View.VISIBLE, timer.getVisibility());
        TextView timerText = (TextView) timer.getChildAt(0);
        assertEquals("30s", timerText.getText().toString());
        assertEquals(0xFFFFFFFF, timerText.getCurrentTextColor()); // white on the black room
        Rect own = new Rect();
        assertTrue(timer.getGlobalVisibleRect(own));
        // Each header view must either be hidden or share no pixel with the timer.
        for (int other : new int[] {R.id.iv_anchor_avatar, R.id.ll_anchor_info, R.id.fl_right_button, R.id.view_contribution_users,
                R.id.ll_liveroom_liveinfo, R.id.tv_guard_gateway, R.id.include_summer_union_contest_count_down, R.id.bv_banner}) {
            Rect theirs = new Rect();
            boolean shown = room.findViewById(other).getGlobalVisibleRect(theirs);
            assertTrue(own + " covers " + theirs, !shown || !Rect.intersects(own, theirs));
        }
        // 31 seconds is one past the 30-second count, enough for it to reach zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // the count ends: its dark cell goes
        assertEquals(View.GONE, timer.getVisibility());
        // A second count of 20 must bring back the same timer view that went GONE.
        roomServer.send("{\"msghead\":{\"msgid\":500,\"rid\":88001,\"uid\":0},\"msgbody\":{\"gold_master_time\":20,"
                + "\"stage\":\"final\",\"is_die\":0,\"gold_master_num\":1,\"is_first\":0}}");
        assertTrue("no next count", HallFakeApi.await(() -> timer.getVisibility() == View.VISIBLE && "20s".equals(timerText.getText().toString())));
    }

    /** The newcomer popup (rank answer gold_master_num 0, is_first 1): 知道了 closes it, 送助力票 sends the vote gift to the anchor and closes it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theNewcomerPopupsWordsDoTheirWork() throws Exception {
        // The rank answer marks a newcomer, and sendGift is answered with code 200.
        HallFakeApi net = LiveRoomChatInput.roomApi(roomServer, "")
                .reply("/activity/activity_2021FamilyWar/getFamilyRankInfo", "{\"code\":200,\"data\":{\"gold_master_num\":0,\"is_first\":1}}")
                .reply("/gift/sendGift", "{\"code\":200,\"data\":{\"srcmoney\":500,\"srctokencoin\":12}}");
        MBLiveRoomActivity room = LiveRoomChatInput.enterRoom(roomServer, 0);
        // A bare final-stage message with no count fields is enough to start the rank request that
        // leads to the popup.
        roomServer.send("{\"msghead\":{\"msgid\":500,\"rid\":88001,\"uid\":0},\"msgbody\":{\"stage\":\"final\",\"is_die\":0}}");
        assertTrue("no popup", HallFakeApi.await(() -> shadowOf(room.getApplication()).getLatestPopupWindow() != null));
        PopupWindow popup = shadowOf(room.getApplication()).getLatestPopupWindow();
        // Touch.wordOn picks the 知道了 word on the accept view for the tap.
        Touch.tap(Touch.wordOn(popup.getContentView().findViewById(R.id.img_summer_union_new_blood_accept), "知道了"));
        assertFalse(popup.isShowing());
        // Closing through 知道了 must send no gift.
        assertTrue(net.to("/gift/sendGift").isEmpty());
        SummerUnionContestManager.Companion.getOrCreateInstance().requestFamilyRank(); // asked again, the rank shows the popup again
        // A popup other than the first one proves the second rank answer opened a new window.
        assertTrue(HallFakeApi.await(() -> shadowOf(room.getApplication()).getLatestPopupWindow() != popup));
        PopupWindow again = shadowOf(room.getApplication()).getLatestPopupWindow();
        Touch.tap(Touch.wordOn(again.getContentView().findViewById(R.id.img_summer_union_new_blood_give), "送助力票"));
        assertFalse(again.isShowing());
        assertTrue("no gift request", HallFakeApi.await(() -> !net.to("/gift/sendGift").isEmpty()));
        Map<String, String> sent = net.find("/gift/sendGift").params;
        // The gift id, the anchor's uid and the room id from the socket message must all reach
        // sendGift.
        assertEquals("2000707", sent.get("gid"));
        assertEquals("5001", sent.get("dstuid"));
        assertEquals("88001", sent.get("rid"));
    }

    /** A final-stage message without a gold master count leaves no empty timer cell above 首充. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aFinalWithoutACountShowsNoTimerCell() throws Exception {
        HallFakeApi net = LiveRoomChatInput.roomApi(roomServer, "")
                .reply("/activity/activity_2021FamilyWar/getFamilyRankInfo", "{\"code\":200,\"data\":{\"gold_master_num\":0,\"is_first\":0}}");
        MBLiveRoomActivity room = LiveRoomChatInput.enterRoom(roomServer, 0);
        roomServer.send("{\"msghead\":{\"msgid\":500,\"rid\":88001,\"uid\":0},\"msgbody\":{\"gold_master_time\":0,"
                + "\"stage\":\"final\",\"is_die\":0,\"gold_master_num\":1,\"is_first\":0}}");
        // Waiting for the rank request proves message 500 was handled, so the GONE check below is
        // not just the state from before the message.
        assertTrue(HallFakeApi.await(() -> !net.to("/getFamilyRankInfo").isEmpty())); // the room took the message
        shadowOf(Looper.getMainLooper()).idle();
        // A count of 0 must leave the timer cell hidden, even though the stage is final.
        assertEquals(View.GONE, room.findViewById(R.id.summer_guild_timer).getVisibility());
    }
}
