/*
 * Calls FollowHelper.followUser three times on a bare activity against a fake
 * /user/subscribeFollow. After each call it checks the request's parameters and the toast the
 * answer produces: a follow answered 200, an unfollow answered 200, then a follow refused with
 * code 4405.
 */
package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Follow / unfollow: following sends identify=1 and confirms; unfollowing sends identify=2; a blacklist refusal is shown. */
@RunWith(RobolectricTestRunner.class)
public class FollowHelperTest {

    @Test
    public void followAndUnfollowSendTheirIdentifyAndShowTheOutcome() throws Exception {
        // A plain activity is enough context for the helper's toasts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HallFakeApi api = HallFakeApi.install().reply("/user/subscribeFollow", "{\"code\":200,\"message\":\"ok\"}");

        new FollowHelper().followUser(activity, "88", false);
        HallFakeApi.await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // requestsTo returns the raw requests in the order they were sent, so index 0 is the
        // follow and index 1 is the unfollow.
        String follow = api.requestsTo("/user/subscribeFollow").get(0);
        assertTrue(follow, follow.contains("followuid=88") && follow.contains("identify=1"));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        // true marks the user as already followed, so the request switches to identify=2.
        new FollowHelper().followUser(activity, "88", true);
        HallFakeApi.await(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(api.requestsTo("/user/subscribeFollow").get(1).contains("identify=2"));
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());

        // Installing a new fake replaces the earlier answer, so the third call gets code 4405.
        HallFakeApi.install().reply("/user/subscribeFollow", "{\"code\":4405,\"message\":\"x\"}");
        new FollowHelper().followUser(activity, "88", false);
        HallFakeApi.await(() -> "您被拉黑了，无法关注".equals(ShadowToast.getTextOfLatestToast()));
        // Each await is followed by an assert on the same toast, so a timeout shows up as a failed
        // equality.
        assertEquals("您被拉黑了，无法关注", ShadowToast.getTextOfLatestToast());
    }
}
