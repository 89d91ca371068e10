/*
 * Opens the translucent sub page for code 17 from a bare activity, follows the intent it starts
 * into TranslucentSubPageActivity and finds LiveStartFragment in that page's container. A fake
 * server answers the host-room request with two rooms. The test then waits for the fragment's list
 * to reach three entries and checks that the own entry (item type 0) comes first with a laid-out
 * head image, followed by the rooms in reply order.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.TranslucentSubPageActivity;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.ActivityLauncher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Voice-room host list: the start panel opens LiveStartFragment, which lists the rooms the user may host after the user's own head. */
@RunWith(RobolectricTestRunner.class)
public class LiveStartFragmentTest {

    @Test
    public void listsTheHostRoomsAfterTheOwnEntry() throws Exception {
        HallFakeApi server = HallFakeApi.install().reply("/live/audoconnectV2/getHostRoomList",
                "{\"code\":200,\"data\":[{\"rid\":\"1001\",\"nickname\":\"主持A\"},{\"rid\":\"1002\",\"nickname\":\"主持B\"}]}");
        Activity startPanel = Robolectric.buildActivity(Activity.class).setup().get();

        // Robolectric only records started activities, so the intent is taken back and the page is
        // built from it by hand.
        ActivityLauncher.instance.openTranslucentPage(startPanel, 17);
        Intent intent = shadowOf(startPanel).getNextStartedActivity();
        assertEquals(TranslucentSubPageActivity.class.getName(), intent.getComponent().getClassName());
        TranslucentSubPageActivity page = Robolectric.buildActivity(TranslucentSubPageActivity.class, intent).setup().get();
        // Runs posted work so the fragment transaction has committed before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.fl_sub_page_container);
        assertTrue(shown instanceof LiveStartFragment);
        LiveStartFragment list = (LiveStartFragment) shown;

        // The reply is parsed on a worker thread and handed back to the main looper.
        HallFakeApi.await(() -> list.getAnchors().size() >= 3);
        assertNotNull(server.sent("/live/audoconnectV2/getHostRoomList"));
        // Exactly three entries, the own entry plus the two rooms of the reply, so the await's
        // lower bound hides no extra entries.
        assertEquals(3, list.getAnchors().size());
        assertEquals(0, list.getAnchors().get(0).getItemType()); // the user's own entry comes first
        RecyclerView rooms = page.findViewById(R.id.rl_child);
        // Lets the list lay out its rows, because findViewByPosition gives null for a row not yet
        // laid out.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rooms.getLayoutManager().findViewByPosition(0).findViewById(R.id.civ_video_head).getHeight() > 0); // and shows
        // Index 2 is the second room: the own entry sits at 0 and room 1001 at 1.
        assertEquals("1002", list.getAnchors().get(2).getRid());
    }
}
