package com.ixvavel.sixninexiu.fragment.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.ShortVideoActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Short videos on the hall's hot page: the list the hot page sets up (as HomeHotFragment.setupShortVideo does)
 * loads page 1 of the recommended videos; the row swiped to, made current by the list's autoplay, takes the player.
 * A user's video list opens the player at the tapped video, and that video, not the last row on the screen, plays;
 * a swipe up plays the next; the page's words read white on its black, and a touch on the comment button shows the
 * comments in a list, whose input reads on its own dark strip and sends the typed comment.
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

    /** After a first page of a single video, the next page's videos join the list, and a swipe plays the next one. */
    @Test
    public void theNextPageAfterASingleVideoJoinsTheList() {
        HallFakeApi api = HallFakeApi.install().reply("/dynamic/videoshort/recommendList",
                "{\"code\":200,\"data\":[{\"vid\":1,\"video_url\":\"a.mp4\",\"imageurl\":\"a.png\"}]}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout videoLayout = new FrameLayout(activity);
        activity.setContentView(videoLayout);
        ZalvoTiaVideoView player = new ZalvoTiaVideoView(activity);
        ShortVideoListController list = new ShortVideoListController(activity, videoLayout, player, null);
        list.initViews();
        list.loadVideoPage();
        RecyclerView rows = videoLayout.findViewById(R.id.home_short_video_rv);
        HallFakeApi.await(() -> rows.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        api.reply("/dynamic/videoshort/recommendList",
                "{\"code\":200,\"data\":[{\"vid\":2,\"video_url\":\"b.mp4\",\"imageurl\":\"b.png\"},"
                        + "{\"vid\":3,\"video_url\":\"c.mp4\",\"imageurl\":\"c.png\"}]}");
        list.loadVideoPage(); // as the list's scroll listener asks near its end
        HallFakeApi.await(() -> api.requestsTo("/dynamic/videoshort/recommendList").size() == 2);
        assertTrue(api.requestsTo("/dynamic/videoshort/recommendList").get(1).contains("page=2"));
        rows.smoothScrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShortVideoAdapter.VideoViewHolder second = (ShortVideoAdapter.VideoViewHolder) rows.findViewHolderForAdapterPosition(1);
        assertEquals("b.mp4", second.videoUrl);
        assertSame(player, second.playerView);
    }

    /** 关注 on the live card without a network asks to try again and leaves 关注 on the card. */
    @Test
    public void followingWithoutANetworkAsksToTryAgain() {
        AppGlobals.currentUser = new UserBase(77L, "me");
        HallFakeApi api = HallFakeApi.install();
        ArrayList<VideoRoomBean.VideoInfo> videos = new ArrayList<>();
        videos.add(new Gson().fromJson("{\"videoid\":41,\"uid\":900,\"rid\":880900,\"live\":1,\"nickname\":\"阿月\","
                + "\"room_usercount\":\"128\",\"isfollow\":0,\"videourl\":\"v41.mp4\"}", VideoRoomBean.VideoInfo.class));
        Activity hall = Robolectric.buildActivity(Activity.class).setup().get();
        ShortVideoActivity.Companion.start(hall, ShortVideoActivity.FROM_HOME_VIDEO_LIST, 0, 0L, 1, false, videos, true);
        ShortVideoActivity player = Robolectric.buildActivity(ShortVideoActivity.class, shadowOf(hall).getNextStartedActivity())
                .setup().visible().get();
        HallFakeApi.settle();

        TextView follow = player.findViewById(R.id.tv_attention);
        Touch.tap(follow);
        assertTrue(HallFakeApi.await(() -> "网络连接失败!请重试!".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, api.requestsTo("/dynamic/videoshort/followUser").size());
        assertTrue(follow.isShown());
    }

    /**
     * The hall's video card opens the live card as ShortVideoListController does: the anchor's name, viewers and
     * 关注 read white at the bottom, clear of the back icon; 关注 follows the anchor and the card enters the room.
     */
    @Test
    public void theLiveCardFollowsTheAnchorAndEntersTheRoomByTouch() {
        AppGlobals.currentUser = new UserBase(77L, "me");
        HallFakeApi api = HallFakeApi.install().otherwise("")
                .reply("/dynamic/videoshort/followUser", "{\"code\":200,\"message\":\"\"}");
        ArrayList<VideoRoomBean.VideoInfo> videos = new ArrayList<>();
        videos.add(new Gson().fromJson("{\"videoid\":41,\"uid\":900,\"rid\":880900,\"live\":1,\"nickname\":\"阿月\","
                + "\"room_usercount\":\"128\",\"isfollow\":0,\"videourl\":\"v41.mp4\"}", VideoRoomBean.VideoInfo.class));
        videos.add(new Gson().fromJson("{\"videoid\":42,\"uid\":901,\"rid\":880901,\"live\":1,\"nickname\":\"小北\","
                + "\"room_usercount\":\"7\",\"isfollow\":0,\"videourl\":\"v42.mp4\"}", VideoRoomBean.VideoInfo.class));
        Activity hall = Robolectric.buildActivity(Activity.class).setup().get();
        ShortVideoActivity.Companion.start(hall, ShortVideoActivity.FROM_HOME_VIDEO_LIST, 0, 0L, 1, false, videos, true);
        ShortVideoActivity player = Robolectric.buildActivity(ShortVideoActivity.class, shadowOf(hall).getNextStartedActivity())
                .setup().visible().get();
        HallFakeApi.settle();

        TextView name = player.findViewById(R.id.anchorName);
        assertEquals("阿月", name.getText().toString());
        assertEquals(Color.WHITE, name.getCurrentTextColor());
        TextView follow = player.findViewById(R.id.tv_attention);
        assertEquals("关注", follow.getText().toString());
        Touch.tap(follow);
        assertTrue(HallFakeApi.await(() -> !follow.isShown()));
        assertTrue(api.requestsTo("/dynamic/videoshort/followUser").get(0).contains("followuid=900"));
        assertFalse(player.isFinishing());

        HallFakeApi.forgetLastTap();
        Touch.tap(player.findViewById(R.id.short_video_living_layout));

        Intent room = shadowOf(player).getNextStartedActivity();
        assertEquals(MBLiveRoomActivity.class.getName(), room.getComponent().getClassName());
        AnchorInfo anchor = room.getBundleExtra("bundle").getParcelable("mb_anchor");
        assertEquals("880900", anchor.getRid());
    }

    @Test
    public void tappedSecondVideoIsTheOnePlaying() {
        AppGlobals.currentUser = new UserBase();
        HallFakeApi api = HallFakeApi.install().reply("/dynamic/comment/getComment", "{\"code\":200,\"data\":{\"commentCount\":2,\"commentList\":["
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

        // A finger swipes up on the playing video's page: the next video plays.
        View root = rows.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 360, 900, 0));
        for (int i = 1; i <= 6; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 360, 900 - i * 100, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 112, MotionEvent.ACTION_UP, 360, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View next = rows.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(1, ((ViewGroup) next.findViewById(R.id.video_texture_view)).getChildCount());

        assertEquals(Color.WHITE, ((TextView) player.findViewById(R.id.tv_video_comments)).getCurrentTextColor());
        Touch.tap(player.findViewById(R.id.iv_comment_bt));
        assertTrue(HallFakeApi.await(() -> player.findViewById(R.id.comment_rv) != null
                && ((RecyclerView) player.findViewById(R.id.comment_rv)).getChildCount() == 2));
        assertTrue(player.findViewById(R.id.comment_rv).getHeight() > 0);

        // The input opens over the white panel on its own dark strip, and the typed comment is sent by touch.
        Touch.tap(player.findViewById(R.id.input_click_view));
        View input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(0xFF333333, ((ColorDrawable) input.getBackground()).getColor());
        ((TextView) input.findViewById(R.id.et_chat_input)).setText("好看");
        Touch.tap(input.findViewById(R.id.input_send_iv));
        assertTrue(HallFakeApi.await(() -> !api.to("/dynamic/comment/addComment").isEmpty()));
        assertEquals("好看", api.find("/dynamic/comment/addComment").params.get("content"));
    }
}
