package com.ixvavel.sixninexiu.fragment.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.ShortVideoActivity;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J78 short videos on the hall's hot page: the list the hot page sets up (as HomeHotFragment.setupShortVideo does)
 * loads page 1 of the recommended videos; the row swiped to, made current by the list's autoplay, takes the player.
 * A user's video list opens the player at the tapped video, and that video, not the last row on the screen, plays.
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
        // The user swipes on to the second video; the list's autoplay makes it current once the list settles.
        rows.smoothScrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShortVideoAdapter.VideoViewHolder second = (ShortVideoAdapter.VideoViewHolder) rows.findViewHolderForAdapterPosition(1);
        assertEquals("b.mp4", second.videoUrl);
        assertEquals("b.png", second.coverUrl);
        assertSame(player, second.playerView);
        assertEquals(1, second.textureContainer.getChildCount());
    }

    @Test
    public void tappedSecondVideoIsTheOnePlaying() {
        HallFakeApi.install();
        ArrayList<VideoRoomBean.VideoInfo> videos = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            VideoRoomBean.VideoInfo video = new VideoRoomBean.VideoInfo();
            video.setVideoid(i);
            video.setVideourl("v" + i + ".mp4");
            videos.add(video);
        }
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // As PersonalVideoItemClickListener does for a tap on the second video of a user's list.
        ShortVideoActivity.Companion.start(list, 3, 1, 9L, 1, false, videos, true);
        Intent intent = shadowOf(list).getNextStartedActivity();
        ShortVideoActivity player = Robolectric.buildActivity(ShortVideoActivity.class, intent).setup().visible().get();
        HallFakeApi.settle();

        RecyclerView rows = player.findViewById(R.id.video_list_rv);
        int playing = -1;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((ViewGroup) row.findViewById(R.id.video_texture_view)).getChildCount() > 0) {
                assertEquals(-1, playing);
                playing = rows.getChildAdapterPosition(row);
            }
        }
        assertEquals(1, playing);
    }
}
