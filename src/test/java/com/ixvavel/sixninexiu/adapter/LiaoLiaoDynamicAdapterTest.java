/*
 * Binds a two-entry dynamic strip, a video and then a photo, and checks that only the video cell
 * shows the play icon. The entries come from JSON in which isvideo is 1 or 0. Both image urls are
 * null, so binding has to cope with no picture to load.
 */
package com.ixvavel.sixninexiu.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.LiaoLiaoDynamic;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Liaoliao cards: in a card's dynamic strip, video entries carry the play mark and photos do not. */
@RunWith(RobolectricTestRunner.class)
public class LiaoLiaoDynamicAdapterTest {

    @Test
    public void videoCellShowsPlayMarkAndPhotoCellHidesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The second entry has no videourl at all; the two entries differ in isvideo and in that
        // field.
        LiaoLiaoDynamic[] strip = new Gson().fromJson(
                "[{\"imageurl\":null,\"videourl\":\"v.mp4\",\"isvideo\":1},{\"imageurl\":null,\"isvideo\":0}]",
                LiaoLiaoDynamic[].class);
        LiaoLiaoDynamicAdapter adapter = new LiaoLiaoDynamicAdapter(activity, Arrays.asList(strip));
        FrameLayout parent = new FrameLayout(activity);

        // Each holder is created for its own position's view type, as the list would create it.
        BaseViewHolder video = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(video, 0);
        BaseViewHolder photo = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(photo, 1);

        assertEquals(2, adapter.getItemCount());
        assertEquals(View.VISIBLE, video.itemView.findViewById(R.id.play_icon).getVisibility());
        assertEquals(View.GONE, photo.itemView.findViewById(R.id.play_icon).getVisibility());
    }
}
