package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.EditText;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.fragment.LiveRoomFragment;
import com.ixvavel.sixninexiu.fragment.liveroom2.BaseLiveChatFragment;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Live room 88001 of anchor 5001 for the room tests: entered the way the hall does (AppUtils.enterRoom), with
 * the enterRoom answer the test's fields make, and (for the chat tests) its chat socket on a
 * RoomSocketServer; an instance opens the room's chat input (MBInputDialogHelper) as the footer's chat button does.
 */
public final class LiveRoomChatInput {

    final HallFakeApi api;
    final MBInputDialogHelper dialog;
    final EditText text;

    LiveRoomChatInput(RoomSocketServer roomServer, int wealthLevel) {
        api = roomApi(roomServer, "");
        BaseLiveChatFragment chat = chatOf(enterRoom(roomServer, wealthLevel));
        chat.setChatInputVisible(true); // what the footer's chat button opens
        dialog = chat.inputDialogHelper;
        text = dialog.findViewById(R.id.etInput);
    }

    void send(String words) {
        text.setText(words);
        Touch.tap(dialog.findViewById(R.id.btSendInput));
    }

    /** Installs the fake API answering enterRoom for room 88001 with the given extra room fields (JSON members, may be ""). */
    public static HallFakeApi roomApi(String roomFields) {
        return HallFakeApi.install().synchronous()
                .reply("/v2/room_live/enterRoom", "{\"code\":200,\"data\":{\"rid\":88001,\"roomType\":1,\"status\":1,"
                        + "\"artistuid\":5001,\"nickname\":\"anchor\"" + (roomFields.isEmpty() ? "" : "," + roomFields) + "}}");
    }

    /** As {@link #roomApi(String)} for a room open to all speakers whose chat socket is the given server. */
    public static HallFakeApi roomApi(RoomSocketServer roomServer, String roomFields) {
        return roomApi("\"sendType\":0," + (roomFields.isEmpty() ? "" : roomFields + ",") + roomServer.address());
    }

    /** Opens room 88001 from a hall screen as AppUtils.enterRoom does, answered by the installed fake API. */
    public static MBLiveRoomActivity openFromHall() {
        return openFromHall("88001", 1);
    }

    /** Opens the given room from a hall screen as AppUtils.enterRoom does, answered by the installed fake API. */
    public static MBLiveRoomActivity openFromHall(String rid, int roomType) {
        return controllerFromHall(rid, roomType).get();
    }

    /** As {@link #openFromHall(String, int)}, kept as its controller, so that a test can turn the room. */
    public static ActivityController<MBLiveRoomActivity> controllerFromHall(String rid, int roomType) {
        Activity hall = Robolectric.buildActivity(Activity.class).setup().get();
        AnchorInfo anchor = new AnchorInfo();
        anchor.setRid(rid);
        anchor.setRoomType(roomType);
        anchor.setStatus(1);
        AppUtils.enterRoom(hall, anchor);
        Intent intent = shadowOf(hall).getNextStartedActivity();
        return Robolectric.buildActivity(MBLiveRoomActivity.class, intent).setup();
    }

    /**
     * Logs in viewer 7001 of the given wealth level, opens the room from the hall (its enterRoom answer from
     * {@link #roomApi(RoomSocketServer, String)}), lets the room hand its info to the chat page and waits for the
     * room's login (msgid 1) on the socket; later frames come after that line.
     */
    public static MBLiveRoomActivity enterRoom(RoomSocketServer roomServer, int wealthLevel) {
        UserBase me = new UserBase(7001L, "viewer");
        me.setToken("tk-7001");
        me.setWealthlevel(wealthLevel);
        AppGlobals.currentUser = me;
        MBLiveRoomActivity room = openFromHall();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the room hands its info to the chat page
        assertTrue("no login on the room socket: " + roomServer.frames, HallFakeApi.await(() -> roomServer.frames.size() > 0));
        return room;
    }

    /**
     * Logs in the given user with the microphone granted and opens voice room 77019 of the given type from the
     * hall (its enterRoom answer from the installed fake API), letting the room hand its info to the chat page.
     */
    public static MBLiveRoomActivity openVoiceRoom(int roomType, long uid, String name) {
        UserBase me = new UserBase(uid, name);
        me.setToken("tok" + uid);
        AppGlobals.currentUser = me;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MBLiveRoomActivity room = openFromHall("77019", roomType);
        HallFakeApi.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return room;
    }

    /** The screen-mode button touched, and the room turned to 1280x720 as the device does. */
    public static void toFullScreen(ActivityController<MBLiveRoomActivity> room) {
        Touch.tap(room.get().findViewById(R.id.iv_mb_liveroom_screenmod));
        turn(room, "+land", Configuration.ORIENTATION_LANDSCAPE);
    }

    /** The room turned as the device does: its activity handles the change itself. */
    public static void turn(ActivityController<MBLiveRoomActivity> room, String qualifiers, int orientation) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        Configuration config = new Configuration(room.get().getResources().getConfiguration());
        config.orientation = orientation;
        room.configurationChange(config);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The room's chat page. */
    public static BaseLiveChatFragment chatOf(MBLiveRoomActivity room) {
        return (BaseLiveChatFragment) ((LiveRoomFragment) room.getSupportFragmentManager()
                .findFragmentById(R.id.fl_sub_page_container)).getLiveFragment();
    }
}
