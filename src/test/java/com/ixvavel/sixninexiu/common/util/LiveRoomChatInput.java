package com.ixvavel.sixninexiu.common.util;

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
import com.ixvavel.sixninexiu.fragment.LiveRoomFragment;
import com.ixvavel.sixninexiu.fragment.liveroom2.BaseLiveChatFragment;
import java.time.Duration;
import org.robolectric.Robolectric;

/**
 * For the live-room chat input tests (J24, J35): enters live room 88001 the way the hall does
 * (AppUtils.enterRoom), with its chat socket on the given RoomSocketServer, and opens the room's chat input
 * (MBInputDialogHelper) as the footer's chat button does.
 */
final class LiveRoomChatInput {

    final HallFakeApi api;
    final MBInputDialogHelper dialog;
    final EditText text;

    LiveRoomChatInput(RoomSocketServer roomServer, int wealthLevel) {
        api = HallFakeApi.install().synchronous()
                .reply("/v2/room_live/enterRoom", "{\"code\":200,\"data\":{\"rid\":88001,\"roomType\":1,\"status\":1,"
                        + "\"artistuid\":5001,\"nickname\":\"anchor\",\"sendType\":0," + roomServer.address() + "}}");
        UserBase me = new UserBase(7001L, "viewer");
        me.setToken("tk-7001");
        me.setWealthlevel(wealthLevel);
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
        BaseLiveChatFragment chat = (BaseLiveChatFragment) ((LiveRoomFragment) room.getSupportFragmentManager()
                .findFragmentById(R.id.fl_sub_page_container)).getLiveFragment();
        // The room logs in (msgid 1) once its socket is open; later frames come after that line.
        assertTrue("no login on the room socket: " + roomServer.frames, HallFakeApi.await(() -> roomServer.frames.size() > 0));

        chat.setChatInputVisible(true); // what the footer's chat button opens
        dialog = chat.inputDialogHelper;
        text = dialog.findViewById(R.id.etInput);
    }

    void send(String words) {
        text.setText(words);
        dialog.findViewById(R.id.btSendInput).performClick();
    }
}
