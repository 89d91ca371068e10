package com.ixvavel.sixninexiu.fragment.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.ShortVideoActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J78 short videos on the hall's hot page: the list the hot page sets up (as HomeHotFragment.setupShortVideo does)
 * loads page 1 of the recommended videos; the row swiped to, made current by the list's autoplay, takes the player.
 * A user's video list opens the player at the tapped video, and that video, not the last row on the screen, plays;
 * the page's words read white on its black, and a touch on the comment button shows the comments in a list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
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
        AppGlobals.currentUser = new UserBase();
        HallFakeApi.install().reply("/dynamic/comment/getComment", "{\"code\":200,\"data\":{\"commentCount\":2,\"commentList\":["
                + "{\"commentId\":\"1\",\"uid\":\"5\",\"addtime\":\"1612108800\",\"content\":\"好看\",\"nickname\":\"甲\"},{\"commentId\":\"2\",\"uid\":\"6\",\"addtime\":\"1612108800\",\"content\":\"再来\",\"nickname\":\"乙\"}]}}");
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

        assertEquals(Color.WHITE, ((TextView) player.findViewById(R.id.tv_video_comments)).getCurrentTextColor());
        Touch.tap(player.findViewById(R.id.iv_comment_bt));
        HallFakeApi.await(() -> player.findViewById(R.id.comment_rv) != null
                && ((RecyclerView) player.findViewById(R.id.comment_rv)).getChildCount() == 2);
        assertTrue(player.findViewById(R.id.comment_rv).getHeight() > 0);
    }
}
