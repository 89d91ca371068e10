/*
 * Checks that TopicListAdapter fully rebinds a reused row holder. Gson builds three topics from
 * JSON. One holder is bound to topic 0, a second holder takes topic 1, and then the first holder
 * is bound to topic 2, as a RecyclerView does on scrolling back. The test reads the title view and
 * the nested video list's adapter count from that reused holder, so any data left over from its
 * first bind fails it.
 */
package com.ixvavel.sixninexiu.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MvTopicBean;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Topic rows: a row holder that scrolls out and comes back for another topic shows that topic's title and videos. */
@RunWith(RobolectricTestRunner.class)
public class TopicListAdapterTest {

    @Test
    public void recycledRowShowsTheNewTopicsVideos() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each topic's list length matches its total (2, 1, 3), so the count asserted below tells
        // the topics apart: a holder still showing topic 0 would report 2.
        MvTopicBean.Topic[] topics = new Gson().fromJson("["
                + "{\"topicid\":1,\"actitle\":\"晚安\",\"total\":\"2\",\"list\":[{\"viewnum\":\"5\"},{\"viewnum\":\"6\"}]},"
                + "{\"topicid\":2,\"actitle\":\"早起\",\"total\":\"1\",\"list\":[{\"viewnum\":\"7\"}]},"
                + "{\"topicid\":3,\"actitle\":\"旅行\",\"total\":\"3\",\"list\":[{\"viewnum\":\"8\"},{\"viewnum\":\"9\"},{\"viewnum\":\"10\"}]}]",
                MvTopicBean.Topic[].class);
        TopicListAdapter adapter = new TopicListAdapter(Arrays.asList(topics), activity);
        FrameLayout parent = new FrameLayout(activity);

        TopicListAdapter.TopicViewHolder first = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(first, 0);
        // A second holder is bound to topic 1 in between, so any state the adapter keeps across
        // holders changes before the first holder is reused.
        adapter.bindViewHolder(adapter.createViewHolder(parent, 0), 1);
        adapter.bindViewHolder(first, 2);

        assertEquals("旅行", ((TextView) first.itemView.findViewById(R.id.itemTitle)).getText().toString());
        RecyclerView videos = first.itemView.findViewById(R.id.recycler_view_list);
        // A count of 3 means the third topic's videos replaced the first topic's two.
        assertEquals(3, videos.getAdapter().getItemCount());
    }
}
