package com.ixvavel.sixninexiu.fragment.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J78 short videos on the hall's hot page: the list the hot page sets up (as HomeHotFragment.setupShortVideo does)
 * loads page 1 of the recommended videos; a row, made current as the list's autoplay does, takes the player.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoListControllerTest {

    @Test
    public void recommendedVideoRowTakesThePlayer() throws Exception {
        HallFakeApi api = HallFakeApi.install().reply("/dynamic/videoshort/recommendList",
                "{\"code\":200,\"data\":[{\"vid\":1,\"video_url\":\"a.mp4\",\"imageurl\":\"a.png\"},"
                        + "{\"vid\":2,\"video_url\":\"b.mp4\",\"imageurl\":\"b.png\"}]}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout videoLayout = new FrameLayout(activity);
        activity.setContentView(videoLayout);
        ZalvoTiaVideoView player = new ZalvoTiaVideoView(activity);
        ShortVideoListController list = new ShortVideoListController(activity, videoLayout, player, null);
        list.initViews();
        list.loadVideoPage();
        RecyclerView rows = videoLayout.findViewById(R.id.home_short_video_rv);
        HallFakeApi.await(() -> rows.getAdapter() != null);

        assertTrue(api.requestsTo("/dynamic/videoshort/recommendList").get(0).contains("page=1"));
        ShortVideoAdapter adapter = (ShortVideoAdapter) rows.getAdapter();
        assertEquals(2, adapter.getItemCount());
        ShortVideoAdapter.VideoViewHolder second = adapter.createViewHolder(rows, adapter.getItemViewType(1));
        adapter.bindViewHolder(second, 1);
        adapter.setCurrentHolder(second);
        adapter.startPlayback();
        assertEquals("b.mp4", second.videoUrl);
        assertEquals("b.png", second.coverUrl);
        assertSame(player, second.playerView);
        assertEquals(1, second.textureContainer.getChildCount());
    }
}
