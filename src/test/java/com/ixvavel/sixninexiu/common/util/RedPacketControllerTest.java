/*
 * Runs a live room against a fake room socket and HallFakeApi to check red packets. One packet is
 * announced in the room's entry data and one is pushed by socket message 71. Both packets have a
 * zero countdown, so they can be grabbed at once. Tapping a packet sends the grab with the room
 * and the key, hides the packet, and shows the amount won in a dialog until its button is tapped.
 */
package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The red packet that enterRoom names, or the room's socket sends, shows in the room; once its countdown is over it can be grabbed, and the win is shown until its button is tapped. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketControllerTest {

    /**
     * As a JUnit rule it gives each test its own room socket server and closes it after the test.
     */
    @Rule
    public final RoomSocketServer roomServer = RoomSocketServer.open();

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void grabbingAnOpenPacketShowsTheAmountWon() throws Exception {
        // redbag_downtime 0 leaves no countdown, so the packet is grabbable as soon as the room
        // opens; roomApi puts this extra JSON into the room's entry reply.
        HallFakeApi net = LiveRoomChatInput.roomApi(roomServer, "\"redbag\":{\"redbag_key\":\"k-1\",\"redbag_count\":1,\"redbag_downtime\":0}")
                .reply("/api/redbag/grab", "{\"code\":200,\"message\":\"ok\",\"data\":{\"count\":50,\"redVerify\":0}}");
        MBLiveRoomActivity room = LiveRoomChatInput.enterRoom(roomServer, 0);
        View packetView = room.findViewById(R.id.fl_redpacket);
        assertEquals(View.VISIBLE, packetView.getVisibility());

        packetView.findViewById(R.id.iv_redpacket).performClick();
        // settle lets the grab reply be applied before the view and the dialog are read.
        HallFakeApi.settle();

        String sent = net.sent("/api/redbag/grab");
        assertTrue(net.requests.toString(), sent != null && sent.contains("rid=88001"));
        assertTrue(sent, sent.contains("key=k-1"));
        // Once grabbed, the packet view is GONE, not just hidden.
        assertEquals(View.GONE, packetView.getVisibility());
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("恭喜您获得\n50九点", ((TextView) result.findViewById(R.id.tv_rob_redPacket_content)).getText().toString());
        TextView button = result.findViewById(R.id.ll_btn_type);
        assertEquals("已发放到账户", button.getText().toString());
        // The button says the win was credited; tapping it closes the result dialog.
        Touch.tap(button);
        assertFalse(result.isShowing());
    }

    /** A red packet sent while in the room (socket message 71) shows, and grabbing it sends its key. */
    @Test
    public void aPacketSentInTheRoomCanBeGrabbed() throws Exception {
        // An empty extra means the entry data names no packet, so the one that appears can only
        // come from the socket.
        HallFakeApi net = LiveRoomChatInput.roomApi(roomServer, "");
        MBLiveRoomActivity room = LiveRoomChatInput.enterRoom(roomServer, 0);
        // Message 71 for room 88001 carries the packet's key, count and zero countdown in its
        // body.
        roomServer.send("{\"msghead\":{\"msgid\":71,\"rid\":88001,\"uid\":0},\"msgbody\":{\"redbag_key\":\"k-71\",\"redbag_count\":1,\"redbag_downtime\":0}}");
        View packetView = room.findViewById(R.id.fl_redpacket);
        // The socket message arrives off the test thread, so the view is awaited rather than
        // checked at once.
        assertTrue("no red packet", HallFakeApi.await(() -> packetView.getVisibility() == View.VISIBLE));

        packetView.findViewById(R.id.iv_redpacket).performClick();
        HallFakeApi.settle();
        String sent = net.sent("/api/redbag/grab");
        assertTrue(net.requests.toString(), sent != null && sent.contains("key=k-71"));
    }
}
