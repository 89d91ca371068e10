/*
 * Adds LiveMoreFragment to a bare activity as a room of type 18, with a room helper that reports
 * room id 88001. It finds the grid cell labelled 豪华榜 and taps it, then checks that the room fans
 * request carried rid=88001 and that the fans pager panel is on screen.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.listener.NoOpRoomCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The live room's more menu: in a room of a type other than 0 its 豪华榜 entry opens the room's ranking panel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveMoreFragmentTest {

    @Test
    public void theDeluxeEntryOpensTheRankingPanel() {
        // The fake is switched to synchronous before the reply is set, and answers the room fans
        // request with two day entries and one month entry.
        HallFakeApi net = HallFakeApi.install().synchronous().reply("/room/getroomfans", "{\"code\":200,\"data\":{"
                + "\"day\":[{\"uid\":21,\"nickname\":\"c\"},{\"uid\":22,\"nickname\":\"d\"}],\"month\":[{\"uid\":23,\"nickname\":\"e\"}]}}");
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveMoreFragment more = new LiveMoreFragment();
        // Type 18 is non-zero, the case in which the 豪华榜 entry opens the ranking panel.
        more.setRoomType(18);
        // Only getRoomId is overridden; the id it returns must appear as rid in the fans request.
        more.setRoomHelper(new NoOpRoomCallback() {
            @Override
            public String getRoomId() {
                return "88001";
            }
        });
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, more).commitNow();
        HallFakeApi.settle();

        GridView grid = room.findViewById(R.id.live_more_grid);
        // Scans every grid cell for the 豪华榜 label and keeps that cell's more_item view; if no
        // label matches, deluxe stays null.
        View deluxe = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if ("豪华榜".equals(((TextView) grid.getChildAt(i).findViewById(R.id.more_text)).getText().toString())) {
                deluxe = grid.getChildAt(i).findViewById(R.id.more_item);
            }
        }
        Touch.tap(deluxe);
        HallFakeApi.settle();

        String sent = net.sent("/room/getroomfans");
        // The list of all requests is the failure message, so a missing or wrong rid shows what
        // was actually sent.
        assertTrue(net.requests.toString(), sent != null && sent.contains("rid=88001"));
        View panel = room.findViewById(R.id.fansviewpager);
        // isShown is true only if the panel and all of its ancestors are visible, so a panel that
        // exists but is hidden still fails.
        assertTrue("no ranking panel", panel != null && panel.isShown());
    }
}
