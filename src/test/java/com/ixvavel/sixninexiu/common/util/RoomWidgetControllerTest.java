/*
 * Drives RoomWidgetController inside a Robolectric activity. One test counts the icon views that a
 * 50-count group gift adds to a watched FrameLayout, and waits for all of them to leave again. The
 * other detaches the room layout before a scroll line's first frame and checks that the line never
 * moved.
 */
package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A group gift (restype 1, 50 or more, as the cupid game room hands it on) scatters the gift icon over the
 * points of the bundled v_3344.xml, then fades them out.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomWidgetControllerTest {

    @Test
    public void groupGiftShowsOneIconPerBundledPointThenClears() throws Exception {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout root = new RelativeLayout(room);
        FrameLayout group = new FrameLayout(room);
        // The group has zero size, so the test counts its children, not where they land.
        root.addView(group, new RelativeLayout.LayoutParams(0, 0));
        room.setContentView(root);
        List<View> shown = new ArrayList<>();
        // Records each child as it is added. Removals are ignored, so shown keeps the full count
        // after the group empties.
        group.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        RoomWidgetController controller = new RoomWidgetController(root, group);
        ChatMessage gift = new ChatMessage();
        gift.setResType(1);
        gift.setGiftCount(50);
        gift.setGid(7);

        // Restype 1 with a count of 50 meets the group-gift case named in the class comment; 720
        // and 540 are passed through as given.
        controller.handleGiftMessage(gift, 720, 540);

        // Five views added and none left means each bundled point got one icon and the fade-out
        // removed them all.
        assertTrue(HallFakeApi.await(() -> shown.size() == 5 && group.getChildCount() == 0));
        assertTrue(shown.get(0) instanceof ImageView);
        assertEquals(5, controller.pointCount);
    }

    @Test
    public void aScrollingLineWhoseRoomLayoutGoesBeforeItsFirstFrameStaysStill() {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout window = new FrameLayout(room);
        RelativeLayout root = new RelativeLayout(room);
        window.addView(root);
        room.setContentView(window);
        RoomWidgetController controller = new RoomWidgetController(root, new FrameLayout(room));

        controller.showScrollText(root, "恭喜获得大奖", 720, 540);
        View line = root.getChildAt(root.getChildCount() - 1);
        // The root leaves the window before the main looper runs, so the line's first animation
        // frame comes after its layout is gone.
        window.removeView(root);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // A translation of exactly 0 shows the line never scrolled.
        assertEquals(0f, line.getTranslationX(), 0f);
    }
}
