/*
 * Checks the song panel that opens from the room header. It registers a two-song reply for the
 * song-list endpoint and enters the room, which is backed by a per-test room socket server. It
 * then clicks the anchor-coin view and waits for the song-list request. Finally it asserts that
 * the request named the room, that the panel's playlist shows both songs in server order, and that
 * tapping a row's button makes that song the pending one.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.LiveRoomChatInput;
import com.ixvavel.sixninexiu.common.util.RoomSocketServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The song panel the room opens from its header lists the anchor's songs that viewers can request. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SongPagerFragmentTest {

    /**
     * The JUnit rule opens a fresh room socket server for each test, and entering the room
     * connects to it.
     */
    @Rule
    public final RoomSocketServer roomServer = RoomSocketServer.open();

    @Test
    public void theAnchorsSongListIsShown() throws Exception {
        // The reply is registered before the room is entered, so the fetch triggered by the header
        // click finds it.
        HallFakeApi net = LiveRoomChatInput.roomApi(roomServer, "").reply("/room/getSongList",
                "{\"code\":200,\"data\":[{\"id\":\"1\",\"name\":\"Moon\",\"original\":\"\"},"
                        + "{\"id\":\"2\",\"name\":\"Sun\",\"original\":\"Band\"}]}");
        MBLiveRoomActivity room = LiveRoomChatInput.enterRoom(roomServer, 0);

        room.findViewById(R.id.tv_anchor_coin).performClick();
        // The request list is the failure message, so a timeout shows what was actually sent.
        assertTrue(net.requests.toString(), HallFakeApi.await(() -> net.sent("/room/getSongList") != null));
        // Lets the reply's handling reach the views before the adapter is read.
        HallFakeApi.settle();

        assertTrue(net.sent("/room/getSongList").contains("rid=88001"));
        // The panel sits in the chat fragment's child fragment manager, inside the floating
        // content container.
        SongPagerFragment panel = (SongPagerFragment) LiveRoomChatInput.chatOf(room).getChildFragmentManager()
                .findFragmentById(R.id.fl_content_float);
        SongPlaylistFragment playlist = (SongPlaylistFragment) panel.songListFragment;
        // The count of 2 matches the two entries in the reply, and index 1 being Sun shows the
        // server order is kept.
        assertEquals(2, playlist.songList.getAdapter().getCount());
        assertEquals("Sun", playlist.adapter.getSongs().get(1).getName());

        Touch.tap(playlist.songList.getChildAt(0).findViewById(R.id.btn)); // 点歌 on the first row
        // The first row is Moon, so tapping its button must leave Moon as the pending song.
        assertEquals("Moon", playlist.pendingSong.getName());
    }
}
