/*
 * Runs a voice-room host's session from start to end. Replies are registered for entering the
 * room, clearing scores, listing backgrounds and setting one. The user takes mic 0, opens the room
 * from the hall and uses the more menu twice. Each menu entry is found by its type in the adapter,
 * scrolled into view and clicked, and the test reads the request text sent on each path to check
 * the room id and the chosen background id. Mic state and the user are process-wide, so both are
 * released after each test.
 */
package com.ixvavel.sixninexiu.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.adapter.MBLiveMoreAdapter;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.LiveRoomChatInput;
import com.ixvavel.sixninexiu.thirdfunc.micconnect.MicConnectManager;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The voice-room host on mic 0 clears the room's scores and picks another background from the room's more menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MBLiveBackgroundSettingDialogTest {

    @After
    public void leave() {
        // MicConnectManager is a singleton holding the mic number set in the test, so it is
        // released before the next test.
        MicConnectManager.getInstance().release();
        AppGlobals.currentUser = null;
    }

    /** Opens the room's more menu from its footer and taps the entry of that type. */
    private static void tapMoreEntry(MBLiveRoomActivity room, int type) {
        // The footer button lives in another module's R class, hence the fully qualified id.
        room.findViewById(com.ixvavel.xjj.R.id.iv_liveroom_more).performClick();
        RecyclerView entries = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        MBLiveMoreAdapter adapter = (MBLiveMoreAdapter) entries.getAdapter();
        int position = 0;
        // Walks the items until one has the wanted type; a type missing from the list runs past
        // the end and throws IndexOutOfBoundsException.
        while (adapter.getItems().get(position).getType() != type) {
            position++;
        }
        // Scrolling one position at a time, with an idle after each step, binds every holder up to
        // the target, so the lookup below finds a view holder.
        for (int i = 0; i <= position; i++) { // the row is narrower than the list: bring the entry in
            entries.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        entries.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void theHostClearsTheScoresAndPicksABackground() throws Exception {
        // synchronous lets settle deliver each reply on the test thread; the enterRoom reply
        // supplies the rid 77019 checked in later requests.
        HallFakeApi net = HallFakeApi.install().synchronous()
                .reply("/v2/room_live/enterRoom", "{\"code\":200,\"data\":{\"rid\":77019,\"roomType\":18,\"status\":1,"
                        + "\"artistuid\":5019,\"nickname\":\"host\",\"backGround\":\"https://img.example/bg1.jpg\"}}")
                .reply("/live/audoconnectV2/cleanUserMicScore", "{\"code\":200,\"message\":\"ok\"}")
                .reply("/live/audoconnectV2/getBackGroundList", "{\"code\":200,\"data\":{\"list\":["
                        + "{\"id\":\"1\",\"url\":\"https://img.example/bg1.jpg\"},"
                        + "{\"id\":\"2\",\"url\":\"https://img.example/bg2.jpg\"}]}}")
                .reply("/live/audoconnectV2/setBackGround", "{\"code\":200,\"msg\":\"ok\"}");
        UserBase me = new UserBase(7019, "compere");
        me.setToken("tok7019");
        AppGlobals.currentUser = me;
        MicConnectManager.getInstance().setMicNum(0); // the user hosts the room from mic 0
        MBLiveRoomActivity room = LiveRoomChatInput.openFromHall("77019", 18);
        HallFakeApi.settle();
        // Advances 200 ms of main-looper time so that work posted with a delay after entering the
        // room runs before the footer is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        tapMoreEntry(room, 7); // 清分
        // Confirms the prompt that the clear-scores entry opens; the request is sent only after
        // this confirm.
        ShadowDialog.getLatestDialog().findViewById(com.ixvavel.xjj.R.id.tv_confirm).performClick();
        HallFakeApi.settle();
        String cleared = net.sent("/live/audoconnectV2/cleanUserMicScore");
        // The whole request list is the failure message, so a missing or wrong request shows what
        // was actually sent.
        assertTrue(net.requests.toString(), cleared != null && cleared.contains("rid=77019"));

        tapMoreEntry(room, 18); // 背景设置
        HallFakeApi.settle();
        // The background list reply holds two entries, so the grid has two cells.
        MBLiveBackgroundSettingDialog dialog = (MBLiveBackgroundSettingDialog) ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.rv_room_bg);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Position 1 is the entry with id 2, which the setBackGround request must then carry.
        Touch.tap(grid.findViewHolderForAdapterPosition(1).itemView);
        HallFakeApi.settle();

        String sent = net.sent("/live/audoconnectV2/setBackGround");
        assertTrue(net.requests.toString(), sent != null && sent.contains("rid=77019"));
        assertTrue(sent, sent.contains("id=2"));
        // After the setBackGround reply is settled, the dialog shows its success toast.
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
    }
}
