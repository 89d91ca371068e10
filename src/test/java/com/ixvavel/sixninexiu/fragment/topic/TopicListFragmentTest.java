package com.ixvavel.sixninexiu.fragment.topic;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.viewpager.widget.ViewPager;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J76 topics: the topic page loads the topic groups as tabs and opens on the group it was asked for. */
@RunWith(RobolectricTestRunner.class)
public class TopicListFragmentTest {

    @Test
    public void opensOnTheRequestedTopicGroup() throws Exception {
        HallFakeApi api = HallFakeApi.install().reply("/dynamic/dynamic/getTopicTab",
                "{\"code\":200,\"data\":[{\"tab_id\":3,\"tab_name\":\"推荐\"},{\"tab_id\":7,\"tab_name\":\"情感\"},{\"tab_id\":9,\"tab_name\":\"游戏\"}]}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", TopicListFragment.class);
        intent.putExtra(TopicListFragment.ARG_GROUP_ID, 7);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_topic_list);
        HallFakeApi.await(() -> pager.getAdapter() != null);

        assertEquals(1, api.requestsTo("/dynamic/dynamic/getTopicTab").stream().filter(r -> !r.contains("getTopicTabInfo")).count());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("情感", pager.getAdapter().getPageTitle(1).toString());
        assertEquals(1, pager.getCurrentItem());
    }
}
