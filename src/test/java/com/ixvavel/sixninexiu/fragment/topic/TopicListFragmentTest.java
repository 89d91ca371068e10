/*
 * Opens TopicListFragment inside SubPageActivity with a requested topic group and fake topic
 * replies, then checks the tabs, the selected tab and the rows. The first test follows a topic
 * from its row and checks the id sent. The second covers a follow tab whose info reply carries no
 * data. There, recommended topics from getWeightList appear in pages, a cell opens the topic
 * detail in TranslucentSubPageActivity, and following from the detail turns its button to 已关注.
 * Views are read only after await or settle, since the replies arrive asynchronously.
 */
package com.ixvavel.sixninexiu.fragment.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.activity.TranslucentSubPageActivity;
import com.ixvavel.sixninexiu.adapter.TitledFragmentPagerAdapter;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Topics: the topic page loads the topic groups as tabs, opens on the group it was asked for and lists its
 * topics, each with a 关注 that a touch follows; the follow tab without followed topics shows the recommended ones in pages, and a tap opens the topic,
 * which the user follows while the list is still open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TopicListFragmentTest {

    /**
     * Builds the activity with the fragment class under CLASSFRAMENT and the group id, so the page
     * starts on that group.
     */
    private static SubPageActivity open(int group) {
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", TopicListFragment.class);
        intent.putExtra(TopicListFragment.ARG_GROUP_ID, group);
        return Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
    }

    /**
     * Returns the view of the fragment at that index in the tab adapter; the fragment must already
     * have a view, or requireView throws.
     */
    private static View tab(ViewPager pager, int index) {
        return ((TitledFragmentPagerAdapter) pager.getAdapter()).getItem(index).requireView();
    }

    @Test
    public void opensOnTheRequestedTopicGroup() throws Exception {
        HallFakeApi api = HallFakeApi.install().reply("/dynamic/dynamic/getTopicTab",
                "{\"code\":200,\"data\":[{\"tab_id\":3,\"tab_name\":\"推荐\"},{\"tab_id\":7,\"tab_name\":\"情感\"},{\"tab_id\":9,\"tab_name\":\"游戏\"}]}")
                .reply("/dynamic/dynamic/getTopicTabInfo", "{\"code\":200,\"data\":[{\"topicid\":41,\"title\":\"晚安\",\"total\":12,\"url\":\"c.png\"},"
                        + "{\"topicid\":42,\"title\":\"早起\",\"total\":3}]}");
        SubPageActivity activity = open(7);
        ViewPager pager = activity.findViewById(R.id.vp_topic_list);
        // await waits until the tab list has been set as the pager's adapter.
        HallFakeApi.await(() -> pager.getAdapter() != null);

        // The filter drops any getTopicTabInfo request from the results, so only tab-list requests
        // are counted, and there must be exactly one.
        assertEquals(1, api.requestsTo("/dynamic/dynamic/getTopicTab").stream().filter(r -> !r.contains("getTopicTabInfo")).count());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("情感", pager.getAdapter().getPageTitle(1).toString());
        // Group 7 is the second tab in the reply, so the pager opens at index 1.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView topics = tab(pager, 1).findViewById(R.id.rv_topic_list);
        HallFakeApi.await(() -> topics.getAdapter().getItemCount() == 2);
        HallFakeApi.settle();
        View row = topics.getChildAt(0);
        assertEquals("晚安", ((TextView) row.findViewById(R.id.tv_topic_name)).getText().toString());
        TextView follow = row.findViewById(R.id.tv_topic_follow);
        assertEquals("关注", follow.getText().toString());
        // The follow reply is registered before the tap so the request finds an answer.
        api.reply("/dynamic/dynamic/followTopic", "{\"code\":200,\"message\":\"关注成功\"}");
        Touch.tap(follow);
        HallFakeApi.await(() -> api.sent("followTopic") != null);
        // The id sent is 41, the topicid of the first row.
        assertEquals("41", api.find("/dynamic/dynamic/followTopic").params.get("id"));
    }

    @Test
    public void followTabWithoutFollowsOffersRecommendedTopicsThatOpen() throws Exception {
        // getTopicTabInfo answers code 0 with no data, which leaves the follow tab without
        // followed topics and brings up the recommended block.
        HallFakeApi api = HallFakeApi.install().reply("/dynamic/dynamic/getTopicTab",
                "{\"code\":200,\"data\":[{\"tab_id\":1,\"tab_name\":\"关注\"},{\"tab_id\":3,\"tab_name\":\"推荐\"}]}")
                .reply("/dynamic/dynamic/getTopicTabInfo", "{\"code\":0,\"message\":\"\"}")
                .reply("/dynamic/dynamic/getWeightList", "{\"code\":200,\"data\":[{\"topicid\":51,\"title\":\"旅行\"},"
                        + "{\"topicid\":52,\"title\":\"美食\"},{\"topicid\":53,\"title\":\"宠物\"},{\"topicid\":54,\"title\":\"读书\"},"
                        + "{\"topicid\":55,\"title\":\"电影\",\"introduce\":\"聊聊最近的电影\"}]}");
        SubPageActivity activity = open(1);
        ViewPager pager = activity.findViewById(R.id.vp_topic_list);
        HallFakeApi.await(() -> pager.getAdapter() != null);
        ViewPager pages = tab(pager, 0).findViewById(R.id.vp_dynamic_topic);
        HallFakeApi.await(() -> pages.getAdapter() != null);

        // Five recommended topics make two pages, and the second holds one, so four land on the
        // first.
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(View.VISIBLE, tab(pager, 0).findViewById(R.id.cl_recommend_topic).getVisibility());
        assertEquals(View.VISIBLE, tab(pager, 0).findViewById(R.id.view_index).getVisibility());
        // instantiateItem builds the second page's view directly from the adapter instead of
        // waiting for the pager to create it.
        View second = (View) pages.getAdapter().instantiateItem(pages, 1);
        RecyclerView grid = second.findViewById(R.id.rv_dynamic_topic_page);
        assertEquals(1, grid.getAdapter().getItemCount());
        // The cell is created and bound by hand, so its text can be read without a layout pass.
        RecyclerView.ViewHolder cell = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(cell, 0);
        assertEquals("电影", ((TextView) cell.itemView.findViewById(R.id.tv_topic_name)).getText().toString());
        cell.itemView.performClick();

        // The tap starts TranslucentSubPageActivity, and the test builds that activity from the
        // same intent to check the detail page.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TranslucentSubPageActivity.class.getName(), next.getComponent().getClassName());
        TranslucentSubPageActivity detail = Robolectric.buildActivity(TranslucentSubPageActivity.class, next).setup().get();
        HallFakeApi.settle();
        assertEquals("电影", ((TextView) detail.findViewById(R.id.dynamic_topic_title_tv)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.dynamic_topic_content_tv)).getText().toString().contains("聊聊最近的电影"));

        // Following it broadcasts the change without a bundle to the topic list still open behind.
        api.reply("/dynamic/dynamic/followTopic", "{\"code\":200,\"message\":\"关注成功\"}");
        Touch.tap(detail.findViewById(R.id.attention_tv));
        HallFakeApi.await(() -> api.sent("followTopic") != null);
        HallFakeApi.settle();
        // Once the follow reply settles, the detail's button reads 已关注.
        assertEquals("已关注", ((TextView) detail.findViewById(R.id.attention_tv)).getText().toString());
    }
}
