/*
 * Tests the teen-mode anchor list, which asks /channel/main/channelTag for tag 3 page by page and
 * lays out anchors two per list row. The first test checks three things. A fully shown first page
 * asks for nothing more. A drag asks for page 1 exactly once, even when that page is refused. A
 * hall fragment in teen mode shows its teen block and asks a refused first page only once. The
 * second test checks row widths and that tapping the right cell starts the live room with that
 * anchor.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.TeensModeManager;
import com.ixvavel.sixninexiu.fragment.LiveHallFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * In teen mode the app opens the teen anchor list, filled from the teen channel tag (3); more loads on a drag; two
 * cells share each row and a touch on one enters its room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TeenagersListActivityTest {

    @Test
    public void listsTheTeenChannelAnchorsTwoPerRow() throws Exception {
        // Three anchors on page 0 fill two rows, the second with one cell. Page 1 answers with a
        // failure code.
        HallFakeApi api = HallFakeApi.install().reply("tag=3&page=0",
                "{\"code\":200,\"data\":[{\"rid\":\"11\",\"uid\":\"11\",\"nickname\":\"teen1\"},"
                        + "{\"rid\":\"12\",\"uid\":\"12\",\"nickname\":\"teen2\"},"
                        + "{\"rid\":\"13\",\"uid\":\"13\",\"nickname\":\"teen3\"}]}")
                .reply("tag=3&page=1", "{\"code\":500,\"msg\":\"busy\"}");
        TeenagersListActivity activity = Robolectric.buildActivity(TeenagersListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // Three anchors give two rows: the adapter counts rows, not anchors.
        HallFakeApi.await(() -> list.getAdapter().getCount() == 2);
        HallFakeApi.settle();
        // Shown in full, the list asks for no more until the user drags it.
        assertEquals(1, api.to("/channel/main/channelTag").size());

        // A finger drags the list up: page 1 is asked, and its refusal is not asked again by itself.
        View root = list.getRootView();
        // The drag starts at y=900 and moves up 80 px five times, 20 ms apart. It is released at
        // 500, since 900 - 5*80 = 500.
        float x = root.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 900, 0));
        for (int i = 1; i <= 5; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, 900 - i * 80, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 500, 0));
        // Runs the scroll and load-more work the gesture posted before waiting on the request.
        shadowOf(Looper.getMainLooper()).idle();
        HallFakeApi.await(() -> api.to("/channel/main/channelTag").size() > 1);
        HallFakeApi.settle();

        // Exactly two requests, so the refused page 1 is not retried on its own.
        assertEquals(2, api.to("/channel/main/channelTag").size());
        HallFakeApi.Sent sent = api.to("/channel/main/channelTag").get(1);
        assertEquals("3", sent.params.get("tag"));
        assertEquals("1", sent.params.get("page"));
        // The refusal leaves the rows as they were.
        assertEquals(2, list.getAdapter().getCount());
        // getView for row 0 gives its right cell, which holds the second anchor, teen2.
        TextView second = list.getAdapter().getView(0, null, list).findViewById(R.id.item_right)
                .findViewById(R.id.anchor_name);
        assertEquals("teen2", second.getText().toString());

        // With teen mode on, the hall beneath shows its teen list; a refused first page is asked once.
        TeensModeManager.INSTANCE.modifyTeensValue(true);
        // The finally block turns teen mode off again so later tests start with it off.
        try {
            // A fresh fake whose page 0 fails; its requests are counted apart from the first
            // fake's.
            HallFakeApi hallApi = HallFakeApi.install().reply("tag=3&page=0", "{\"code\":500,\"msg\":\"busy\"}");
            FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            LiveHallFragment hall = new LiveHallFragment();
            // commitNow attaches the fragment at once, so its view exists for the checks below.
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hall).commitNow();
            HallFakeApi.settle();
            assertTrue(hall.getView().findViewById(R.id.ll_teenagers).isShown());
            assertEquals(1, hallApi.to("/channel/main/channelTag").size());
        } finally {
            TeensModeManager.INSTANCE.modifyTeensValue(false);
        }
    }

    @Test
    public void twoCellsShareTheRowAndATouchOnTheRightOneEntersItsRoom() throws Exception {
        // Two anchors fill exactly one row.
        HallFakeApi.install().reply("tag=3&page=0",
                "{\"code\":200,\"data\":[{\"rid\":\"11\",\"uid\":\"11\",\"nickname\":\"teen1\",\"usercount\":\"35\"},"
                        + "{\"rid\":\"12\",\"uid\":\"12\",\"nickname\":\"teen2\",\"usercount\":\"48\"}]}");
        TeenagersListActivity activity = Robolectric.buildActivity(TeenagersListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // Waits for the single row to exist as a child of the list.
        HallFakeApi.await(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        View left = row.findViewById(R.id.item_left);
        View right = row.findViewById(R.id.item_right);
        shadowOf(Looper.getMainLooper()).idle();

        // At 360dp wide and xhdpi the screen is 720 px. Each cell is over 300 px, both cells are
        // equal, and the right cell starts at or after the left cell's end.
        assertTrue(left.getWidth() > 300 && right.getWidth() == left.getWidth() && right.getLeft() >= left.getRight());
        // The cover image spans the cell's full width.
        assertEquals(right.getWidth(), right.findViewById(R.id.icon).getWidth());
        // The viewer count and its suffix share one line.
        assertEquals(right.findViewById(R.id.anchor_count).getTop(), right.findViewById(R.id.tvAnchorSuffix).getTop());

        Touch.tap(right.findViewById(R.id.anchor_name));

        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(MBLiveRoomActivity.class.getName(), room.getComponent().getClassName());
        // The room receives the tapped anchor, rid 12, as the parcelable mb_anchor in the bundle
        // extra.
        assertEquals("12", ((AnchorInfo) room.getBundleExtra("bundle").getParcelable("mb_anchor")).getRid());
    }
}
