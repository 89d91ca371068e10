/*
 * Checks VideoRoomAdapter's activity row. Gson builds a plain anchor (isAct 0) and an activity
 * (isAct 1). The holder for position 1 is created with the view type the adapter reports for it,
 * then bound and tapped. The listener records the ids passed to onVideoRemove, the callback the
 * test expects an activity tap to call, with the activity's topicid.
 */
package com.ixvavel.sixninexiu.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Short-video hall: an activity among the anchors shows its title and count, and a tap on it reports its topic. */
@RunWith(RobolectricTestRunner.class)
public class VideoRoomAdapterTest {

    @Test
    public void activityItemShowsAsActivityAndOpensItsTopic() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoRoomBean.VideoInfo[] items = new Gson().fromJson("["
                + "{\"isAct\":0,\"nickname\":\"小鹿\",\"viewnum\":\"30\"},"
                + "{\"isAct\":1,\"actitle\":\"春日活动\",\"viewnum\":\"120\",\"topicid\":9}]", VideoRoomBean.VideoInfo[].class);
        List<Integer> opened = new ArrayList<>();
        // The items are copied into an ArrayList, which is resizable, unlike the fixed-size list
        // Arrays.asList returns.
        VideoRoomAdapter adapter = new VideoRoomAdapter(activity, new ArrayList<>(Arrays.asList(items)),
                new VideoRoomAdapter.OnVideoItemClickListener() {
                    public void onVideoClick(int position, VideoRoomBean.VideoInfo roomInfo) { }
                    public void onVideoRemove(int id) { opened.add(id); }
                });

        // Asking getItemViewType(1) instead of passing a constant lets the adapter pick the
        // activity layout, whose views the assertions look up by id.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        holder.itemView.performClick();

        assertEquals("春日活动", ((TextView) holder.itemView.findViewById(R.id.actvity_title)).getText().toString());
        // The viewnum "120" must appear inside the adapter's count text, which is checked as the
        // whole string.
        assertEquals("已有120人围观", ((TextView) holder.itemView.findViewById(R.id.people_count)).getText().toString());
        // onVideoClick does nothing, so a tap routed there instead would leave this list empty
        // rather than holding topicid 9.
        assertEquals(Arrays.asList(9), opened);
    }
}
