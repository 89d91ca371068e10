package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.MBInputDialogHelper;
import com.ixvavel.sixninexiu.common.util.RoomSocketServer;
import com.ixvavel.sixninexiu.fragment.liveroom2.BaseLiveChatFragment;
import java.time.Duration;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Public chat in a live room (J24): entered from the hall (AppUtils.enterRoom → MBLiveRoomActivity), the room's
 * chat page joins the chat socket named by g_ip/g_port of its enterRoom answer and logs in once it is open;
 * the footer's chat button opens the chat input, and the typed line goes out on that socket.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomChatSocketTest {

    private RoomSocketServer roomServer;

    @Before
    public void openRoomServer() throws Exception {
        roomServer = new RoomSocketServer();
    }

    @After
    public void closeRoom() throws Exception {
        roomServer.close();
        AppGlobals.currentUser = null;
    }

    private JSONObject frame(int msgid) {
        try {
            return roomServer.frame(msgid);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theRoomLogsInAndSaysTheLineTypedAfterTheFootersChatButton() throws Exception {
        HallFakeApi.install().synchronous()
                .reply("/v2/room_live/enterRoom", "{\"code\":200,\"data\":{\"rid\":88001,\"roomType\":1,\"status\":1,"
                        + "\"artistuid\":5001,\"nickname\":\"anchor\",\"roomtoken\":\"rt-88001\",\"sendType\":0,"
                        + roomServer.address() + "}}");
        UserBase me = new UserBase(7001L, "viewer");
        me.setToken("tk-7001");
        me.setWealthlevel(3);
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

        assertTrue("no login on the room socket: " + roomServer.frames, HallFakeApi.await(() -> frame(1) != null));
        JSONObject login = frame(1).getJSONObject("msgbody");
        assertEquals("rt-88001", login.getString("token"));
        assertEquals(7001, login.getLong("uid"));
        assertEquals("viewer", login.getString("nickname"));

        BaseLiveChatFragment chat = (BaseLiveChatFragment) ((LiveRoomFragment) room.getSupportFragmentManager()
                .findFragmentById(R.id.fl_sub_page_container)).getLiveFragment();
        chat.footerView.getPublicChatTv().performClick();
        MBInputDialogHelper input = chat.inputDialogHelper;
        assertTrue("the footer's chat button opened no input", input != null && input.isShowing());
        EditText text = input.findViewById(R.id.etInput);
        text.setText("大家好");
        input.findViewById(R.id.btSendInput).performClick();

        assertTrue("nothing said on the room socket: " + roomServer.frames, HallFakeApi.await(() -> frame(3) != null));
        JSONObject said = frame(3);
        assertEquals(88001, said.getJSONObject("msghead").getInt("rid"));
        assertEquals(7001, said.getJSONObject("msghead").getLong("uid"));
        assertEquals("大家好", said.getJSONObject("msgbody").getString("content"));
        assertEquals("", text.getText().toString());
    }
}
