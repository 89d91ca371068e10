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
 * The family war in a live room (J84): the room's socket message 500 hands the contest state to
 * SummerUnionContestManager, which loads the room's family rank and, in the final stage, shows the gold
 * master countdown and the timer.
 */
@RunWith(RobolectricTestRunner.class)
public class SummerUnionContestManagerTest {

    private RoomSocketServer roomServer;

    @After
    public void closeRoom() throws Exception {
        roomServer.close();
        AppGlobals.currentUser = null;
    }

    @Test
    public void theRoomsContestMessageLoadsTheFamilyRankAndShowsTheFinalsCountdown() throws Exception {
        roomServer = new RoomSocketServer();
        HallFakeApi net = HallFakeApi.install().synchronous()
                .reply("/v2/room_live/enterRoom", "{\"code\":200,\"data\":{\"rid\":88001,\"roomType\":1,\"status\":1,"
                        + "\"artistuid\":5001,\"nickname\":\"anchor\",\"sendType\":0," + roomServer.address() + "}}")
                .reply("/activity/activity_2021FamilyWar/getFamilyRankInfo", "{\"code\":200,\"data\":{\"gold_master_num\":0,\"is_first\":0}}");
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
        assertTrue("no login on the room socket", HallFakeApi.await(() -> roomServer.frames.size() > 0));
        assertTrue(net.to("/getFamilyRankInfo").isEmpty()); // nothing before the room reports a contest

        roomServer.send("{\"msghead\":{\"msgid\":500,\"rid\":88001,\"uid\":0},\"msgbody\":{\"gold_master_time\":30,"
                + "\"stage\":\"final\",\"is_die\":0,\"gold_master_num\":1,\"is_first\":0}}");
        View countDown = room.findViewById(R.id.include_summer_union_contest_count_down);
        assertTrue("the finals countdown was not shown", HallFakeApi.await(() -> countDown.getVisibility() == View.VISIBLE));
        SummerUnionContestManager contest = SummerUnionContestManager.Companion.getOrCreateInstance();
        assertTrue(HallFakeApi.await(() -> contest.getContestBean() != null)); // the rank answer was applied
        assertEquals("88001", net.find("/getFamilyRankInfo").params.get("rid"));
        assertEquals(View.VISIBLE, contest.getDragLayout().getVisibility());
    }
}
