/*
 * Hosts AdvertiseWebFragment in SubPageActivity and feeds it a two-item activity list, an ended
 * item (state 0) first and a running one (state 2) second. The test checks that the list shows
 * both items and that the request asked for page 0. It also checks that the running item is moved
 * to the top, and that a click on position 0 opens AdvertiseActivity with that item's link as url
 * and its name as title.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 我的 → 活动中心 opens AdvertiseWebFragment; running activities come first and a tap opens the activity's page. */
@RunWith(RobolectricTestRunner.class)
public class AdvertiseWebFragmentTest {

    @Test
    public void activitiesAreOrderedByStateAndOpenTheirPage() throws Exception {
        // Resets HallFakeApi's record of the last tap before this test performs its own.
        HallFakeApi.forgetLastTap();
        HallFakeApi net = HallFakeApi.install().reply("/activity/activity_list/index",
                "{\"code\":200,\"data\":{\"list\":["
                        + "{\"act_name\":\"已结束\",\"link\":\"https://www.liveshow.example/act/old\",\"state\":0},"
                        + "{\"act_name\":\"进行中\",\"link\":\"https://www.liveshow.example/act/now\",\"state\":2}]}}");
        // Without show_title (the discovery tab's form).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class)
                .putExtra("CLASSFRAMENT", AdvertiseWebFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter fills only after the reply arrives, so the item count of 2 is awaited rather
        // than read at once.
        assertTrue(HallFakeApi.await(() -> list.getAdapter().getItemCount() == 2));
        // The request is looked up by its full URL on the api host, while the reply above was
        // keyed by path alone.
        String sent = net.sent("https://api.liveshow.example/activity/activity_list/index");
        assertNotNull(sent);
        assertTrue(sent, sent.contains("pagenum=0"));
        AdvertiseWebFragment fragment = (AdvertiseWebFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_sub_page_container);
        // The reply listed the ended activity first, so finding the running one at index 0 shows
        // that the adapter orders by state.
        assertEquals("进行中", fragment.adapter.getItems().get(0).getAct_name());

        // Calling the listener directly with a null view and position 0 opens whatever item now
        // sits at the top, which is the running activity.
        fragment.onItemClickListner(null, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdvertiseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.liveshow.example/act/now", opened.getStringExtra("url"));
        assertEquals("进行中", opened.getStringExtra("title"));
    }
}
