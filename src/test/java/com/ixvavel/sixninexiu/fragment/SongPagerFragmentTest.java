package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J34: the song panel of a room lists the anchor's songs that viewers can request. */
@RunWith(RobolectricTestRunner.class)
public class SongPagerFragmentTest {

    @Test
    public void theAnchorsSongListIsShown() throws Exception {
        HallFakeApi net = HallFakeApi.install().synchronous().reply("/room/getSongList",
                "{\"code\":200,\"data\":[{\"id\":\"1\",\"name\":\"Moon\",\"original\":\"\"},"
                        + "{\"id\":\"2\",\"name\":\"Sun\",\"original\":\"Band\"}]}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putInt("LEVEL", 3);
        args.putString("NICKNAME", "anchor");
        args.putString("ROOMID", "88001");
        SongPagerFragment panel = new SongPagerFragment();
        panel.setArguments(args);

        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        HallFakeApi.settle();

        String sent = net.sent("/room/getSongList");
        assertTrue(net.requests.toString(), sent != null && sent.contains("rid=88001"));
        SongPlaylistFragment playlist = (SongPlaylistFragment) panel.songListFragment;
        assertEquals(2, playlist.songList.getAdapter().getCount());
        assertEquals("Sun", playlist.adapter.getSongs().get(1).getName());
    }
}
