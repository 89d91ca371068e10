/*
 * Covers the start-up recommended room in three cases. A successful getStartupRecommendRoom reply
 * fills the static RandomAnchorHelper.anchorInfo. A reply with code 500 leaves an earlier room in
 * place. A MainTabActivity opened without a push starts MBLiveRoomActivity for the room from
 * getRecommendRoom. Because anchorInfo is static and shared across tests, each request test first
 * sets it to null and then waits for it to become non-null.
 */
package com.ixvavel.sixninexiu.common.util.randomanchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * At start-up (SplashActivity) the app fetches the recommended room; the main tab, opened without a push, enters
 * the server's recommended room.
 */
@RunWith(RobolectricTestRunner.class)
public class RandomAnchorHelperTest {

    private static final String PATH = "/v2/main/getStartupRecommendRoom";

    @Test
    public void startupRequestKeepsTheRecommendedRoom() throws Exception {
        // The device id is expected in the request as the ch parameter, checked below as ch=dev-1.
        AppGlobals.deviceId = "dev-1";
        HallFakeApi api = HallFakeApi.install()
                .reply(PATH, "{\"code\":200,\"data\":{\"rid\":\"777\",\"uid\":\"7\",\"nickname\":\"lucky\"}}");

        RandomAnchorHelper.anchorInfo = null;
        new RandomAnchorHelper().requestRandomAnchor();
        HallFakeApi.await(() -> RandomAnchorHelper.anchorInfo != null);

        String sent = api.requestsTo(PATH).get(0);
        assertTrue(sent, sent.contains("ch=dev-1"));
        assertEquals("777", RandomAnchorHelper.anchorInfo.getRid());
    }

    @Test
    public void aRefusedAnswerKeepsTheEarlierRoom() throws Exception {
        HallFakeApi.install().reply(PATH, "{\"code\":200,\"data\":{\"rid\":\"777\"}}");
        RandomAnchorHelper.anchorInfo = null;
        new RandomAnchorHelper().requestRandomAnchor();
        HallFakeApi.await(() -> RandomAnchorHelper.anchorInfo != null);

        // Code 500 with rid 888 must not replace 777. settle is used instead of await because
        // anchorInfo stays non-null either way, so there is no new condition to wait on.
        HallFakeApi.install().reply(PATH, "{\"code\":500,\"data\":{\"rid\":\"888\"}}");
        new RandomAnchorHelper().requestRandomAnchor();
        HallFakeApi.settle();

        assertEquals("777", RandomAnchorHelper.anchorInfo.getRid());
    }

    @Test
    public void theMainTabEntersTheServersRecommendedRoom() {
        // otherwise("") gives every other path the main tab calls an empty body, and only the
        // recommend-room path returns rid 30005.
        HallFakeApi.install().otherwise("").reply("/api/common/getRecommendRoom", "{\"code\":200,\"data\":{\"rid\":\"30005\"}}");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        HallFakeApi.await(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(MBLiveRoomActivity.class.getName(), room.getComponent().getClassName());
        // The room arrives as an AnchorInfo parcelable under mb_anchor inside the bundle extra,
        // and must be tagged with enter source recommend.
        AnchorInfo anchor = room.getBundleExtra("bundle").getParcelable("mb_anchor");
        assertEquals("30005", anchor.getRid());
        assertEquals("recommend", anchor.getEnterSource());
    }
}
