/*
 * Checks the float gift wall that GiftWallRootActivity opens with fragment_type 1. A fake network
 * answers the card, lit and unlit gift requests, and the test waits for each reply to reach its
 * view. The first test checks what the card and both gift lists show, then taps the top view to
 * close the screen. The second opens the unlit list page, swaps in a network with no replies, and
 * drives one load-more by hand to show that a failed next page leaves the loaded gifts in place.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.fragment.GiftWallLightFloatFragment;
import com.ixvavel.sixninexiu.fragment.GiftWallFloatLoadMoreListener;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user card's gift wall opens GiftWallRootActivity on the float gift wall: card, lit and unlit gifts; the top closes it. */
@RunWith(RobolectricTestRunner.class)
public class GiftWallRootActivityTest {

    @Test
    public void floatWallShowsTheAnchorsCardAndGifts() throws Exception {
        // One reply serves both gift lists: its list holds two gifts while total claims 12, so
        // each list is expected to count two items, not twelve.
        String gifts = "{\"code\":200,\"data\":{\"total\":12,\"list\":[{\"gid\":1,\"giftname\":\"a\"},{\"gid\":2,\"giftname\":\"b\"}]}}";
        // The fake network records every request it sends, so later asserts can read the
        // parameters the screen put on each request.
        HallFakeApi net = HallFakeApi.install()
                .reply("/giftWall/giftWall/cardInfoIndex", "{\"code\":200,\"data\":{\"nickname\":\"花花\",\"anchorrank\":7}}")
                .reply("/giftWall/giftWall/giftLightIndex", gifts)
                .reply("/giftWall/giftWall/giftNotLightIndex", gifts);
        // The four extras are the ones the screen reads: anchorId 4242 must come back as anchor_id
        // on the gift requests, and fragment_type 1 picks the float wall.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftWallRootActivity.class) // as start(..., 1)
                .putExtra("anchorId", 4242L).putExtra("room_type", 1).putExtra("rid", 88001).putExtra("fragment_type", 1);
        // setup() runs create, start and resume, so the screen has already sent its requests when
        // it returns.
        GiftWallRootActivity activity = Robolectric.buildActivity(GiftWallRootActivity.class, intent).setup().get();

        TextView light = activity.findViewById(R.id.gift_wall_room_light_tv);
        // The label expects 点亮数 2, the two entries of the list, not the total of 12. The failure
        // message dumps every recorded request so a missing call shows up.
        assertTrue(net.requests.toString(), HallFakeApi.await(() -> "点亮数 2".contentEquals(light.getText())));
        RecyclerView unlit = activity.findViewById(R.id.gift_wall_float_no_light_rv);
        assertTrue(HallFakeApi.await(() -> unlit.getAdapter().getItemCount() == 2));
        TextView name = activity.findViewById(R.id.gift_wall_float_user_name_tv);
        assertTrue(HallFakeApi.await(() -> "花花".contentEquals(name.getText())));
        // The extra anchorId 4242 must come back as anchor_id=4242 on the unlit gift request.
        assertTrue(net.sent("/giftWall/giftWall/giftNotLightIndex").contains("anchor_id=4242"));
        // anchorrank 7 from the card reply is shown as the pack count; this is read right away
        // because the name wait above already let the card reply land.
        assertEquals("7", ((TextView) activity.findViewById(R.id.gift_wall_float_pack_count)).getText().toString());
        // The lit list shares the two-gift reply, so it also holds two items.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.gift_wall_float_to_light_rv)).getAdapter().getItemCount());

        // Tapping the top view finishes the activity.
        activity.findViewById(R.id.view_top).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The unlit gift list opened from the float wall: a load-more that fails on the network keeps the gifts already shown. */
    @Test
    public void failedLoadMoreKeepsTheGiftsShown() throws Exception {
        // The first page of the unlit list gets the same two gifts, with total 12, so the list can
        // ask for another page.
        String gifts = "{\"code\":200,\"data\":{\"total\":12,\"list\":[{\"gid\":1,\"giftname\":\"a\"},{\"gid\":2,\"giftname\":\"b\"}]}}";
        HallFakeApi.install()
                .reply("/giftWall/giftWall/cardInfoIndex", "{\"code\":200,\"data\":{\"nickname\":\"花花\"}}")
                .reply("/giftWall/giftWall/giftLightIndex", gifts)
                .reply("/giftWall/giftWall/giftNotLightIndex", gifts);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftWallRootActivity.class)
                .putExtra("anchorId", 4242L).putExtra("room_type", 1).putExtra("rid", 88001).putExtra("fragment_type", 1);
        GiftWallRootActivity activity = Robolectric.buildActivity(GiftWallRootActivity.class, intent).setup().get();
        RecyclerView unlit = activity.findViewById(R.id.gift_wall_float_no_light_rv);
        assertTrue(HallFakeApi.await(() -> unlit.getAdapter().getItemCount() == 2));
        // Tapping the unlit icon opens the unlit gift list page in a GiftWallLightFloatFragment.
        activity.findViewById(R.id.gift_wall_float_no_light_iv).performClick();
        // Only waits for the list view to exist; its result is not asserted, because the next
        // lines fail anyway if the view is absent.
        HallFakeApi.await(() -> activity.findViewById(R.id.gift_wall_float_light_rv) != null);
        RecyclerView list = activity.findViewById(R.id.gift_wall_float_light_rv);
        assertTrue(HallFakeApi.await(() -> list.getAdapter().getItemCount() == 2));

        // The new fake has no replies, so the next page request fails.
        HallFakeApi net = HallFakeApi.install(); // no reply: the next page fails
        // The fragment is looked up by its tag, so the tag must stay the class's simple name.
        GiftWallLightFloatFragment page = (GiftWallLightFloatFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("GiftWallLightFloatFragment");
        // The listener is called directly with the fragment's refresh layout, which stands in for
        // a pull-up gesture.
        new GiftWallFloatLoadMoreListener(page).onLoadMore((SmartRefreshLayout) page.requireView().findViewById(R.id.smartRefreshLayout));
        // Waits until the failing request has gone out, then settle lets the failure callback run
        // before the asserts.
        assertTrue(HallFakeApi.await(() -> net.sent("/giftWall/giftWall/giftNotLightIndex") != null));
        HallFakeApi.settle();

        // The first page was page 1, so load-more asks for page=2.
        assertTrue(net.sent("/giftWall/giftWall/giftNotLightIndex").contains("page=2"));
        // The failed page leaves the two gifts already bound.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
