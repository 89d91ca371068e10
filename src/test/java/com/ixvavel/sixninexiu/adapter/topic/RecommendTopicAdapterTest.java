/*
 * Checks RecommendTopicAdapter with two topics from JSON, one with is_activity 1 and one with 0,
 * each bound to its own holder. The active row shows "#" plus the title in color_ff4fa1 with the
 * active icon visible. The plain row hides that icon, and tapping it passes the bound Topic object
 * to the click listener.
 */
package com.ixvavel.sixninexiu.adapter.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Topic;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Topics: recommended topics show "#title", activity topics get the activity style, a tap hands over the topic. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTopicAdapterTest {

    @Test
    public void activityTopicIsMarkedAndTapGivesTheTopic() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Topic> topics = Arrays.asList(new Gson().fromJson(
                "[{\"topicid\":7,\"title\":\"周末去哪\",\"is_activity\":1},{\"topicid\":8,\"title\":\"晒猫\",\"is_activity\":0}]",
                Topic[].class));
        RecommendTopicAdapter adapter = new RecommendTopicAdapter(activity, topics);
        List<Topic> tapped = new ArrayList<>();
        // The listener is a Kotlin function type, so the Java lambda has to return
        // kotlin.Unit.INSTANCE.
        adapter.setClickListener(t -> { tapped.add(t); return kotlin.Unit.INSTANCE; });
        FrameLayout parent = new FrameLayout(activity);

        // Both rows are created with view type 0, so any difference between them comes from the
        // bind, not from the layout.
        RecommendTopicAdapter.RecommendTopicViewHolder active = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(active, 0);
        RecommendTopicAdapter.RecommendTopicViewHolder plain = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(plain, 1);

        TextView activeName = active.itemView.findViewById(R.id.tv_topic_name);
        assertEquals("#周末去哪", activeName.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.color_ff4fa1), activeName.getCurrentTextColor());
        assertEquals(View.VISIBLE, active.itemView.findViewById(R.id.iv_topic_active).getVisibility());
        assertEquals(View.GONE, plain.itemView.findViewById(R.id.iv_topic_active).getVisibility());

        // Tapping the plain row shows that the click is not limited to activity topics and that it
        // passes the topic bound to that holder.
        plain.itemView.performClick();
        assertEquals(1, tapped.size());
        assertSame(topics.get(1), tapped.get(0));
    }
}
