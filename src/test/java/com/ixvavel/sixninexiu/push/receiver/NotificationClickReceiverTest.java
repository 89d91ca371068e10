/*
 * Calls NotificationClickReceiver.onReceive directly with the extras of a tapped notice and reads
 * back the activities it starts from the application's Robolectric shadow. pushAppstatus selects
 * the path: false sends the app through the main tab and, after a getRoomInfo reply from
 * HallFakeApi, into the room; true goes straight to the chat. The cold test waits for the room
 * start because that reply is handled off the main thread.
 */
package com.ixvavel.sixninexiu.push.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.ConversationActivity;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

/** Tapping a system notice whose link names a room, with the app not running, opens the main tab and then that room. */
@RunWith(RobolectricTestRunner.class)
public class NotificationClickReceiverTest {

    /**
     * Clears the user set by the cold-start test so the logged-in state does not carry into other
     * tests.
     */
    @After
    public void logOut() {
        AppGlobals.currentUser = null;
    }

    @Test
    public void coldTapOnARoomLinkOpensMainTabThenTheRoomWithItsServerType() throws Exception {
        // The server reply gives roomType 3, which the room intent must carry.
        HallFakeApi api = HallFakeApi.install()
                .reply("/v2/room_live/getRoomInfo", "{\"code\":200,\"data\":{\"rid\":\"20001\",\"roomType\":3}}");
        UserBase user = new UserBase();
        user.setUid(2901);
        user.setToken("tk");
        AppGlobals.currentUser = user;
        Application app = (Application) AppGlobals.appContext;
        // pushAppstatus false marks the app as not running; the room id is only in the url path.
        Intent tap = new Intent()
                .putExtra("pushAppstatus", false)
                .putExtra("msgtype", 100000)
                .putExtra("title", "开播提醒")
                .putExtra("url", "https://www.live.example/room/20001");

        new NotificationClickReceiver().onReceive(app, tap);
        // The room info reply is parsed on a worker thread before the room opens, last.
        ShadowApplication shadow = shadowOf(app);
        HallFakeApi.await(() -> {
            Intent last = shadow.peekNextStartedActivity();
            // Polling stops once the latest recorded start is the room; before that only the main
            // tab has started.
            return last != null && MBLiveRoomActivity.class.getName().equals(last.getComponent().getClassName());
        });
        // getNextStartedActivity hands out the latest start first.
        List<Intent> started = new ArrayList<>();
        // Inserting each start at index 0 rebuilds the launch order, so index 0 is the first
        // activity started.
        for (Intent next; (next = shadow.getNextStartedActivity()) != null; ) {
            started.add(0, next);
        }

        assertEquals(MainTabActivity.class.getName(), started.get(0).getComponent().getClassName());
        // The rid sent to getRoomInfo is the last path segment of the notice url.
        assertEquals("20001", api.to("/v2/room_live/getRoomInfo").get(0).params.get("rid"));
        Intent room = started.get(1);
        assertEquals(MBLiveRoomActivity.class.getName(), room.getComponent().getClassName());
        AnchorInfo anchor = room.getBundleExtra("bundle").getParcelable("mb_anchor");
        assertEquals("20001", anchor.getRid());
        // roomType 3 comes from the server reply, not from the push extras, which name no type.
        assertEquals(3, anchor.getRoomType());
    }

    /**
     * With pushAppstatus true and a uid extra, the tap opens the conversation and nothing else,
     * which the null at the end checks.
     */
    @Test
    public void warmTapOnAChatPushOpensThatConversation() {
        Application app = (Application) AppGlobals.appContext;
        Intent tap = new Intent()
                .putExtra("pushAppstatus", true)
                .putExtra("msgtype", 100000)
                .putExtra("title", "小鹿")
                .putExtra("uid", "5507")
                .putExtra("msgtitle", "你好");

        new NotificationClickReceiver().onReceive(app, tap);

        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
