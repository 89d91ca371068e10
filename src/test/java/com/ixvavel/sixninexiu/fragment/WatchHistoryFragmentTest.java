/*
 * Opens the watch-history page by passing the fragment class to SubPageActivity as an intent
 * extra. The history endpoint is answered with JSON built by anchors(n). The tests check row text
 * and live status, the follow and unfollow requests sent from each row, a cap of 15 rows, and that
 * an empty refresh clears the list. The static current user is reset after each test, because some
 * tests log in.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 我的 → watch history opens in SubPageActivity and lists the anchors the server returns. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WatchHistoryFragmentTest {

    @After
    public void logOut() {
        AppGlobals.currentUser = null;
    }

    /**
     * Builds a success reply with n anchors. Artistuid is i and rid is 100 + i as a string, and
     * issubscribe is true only for i == 1. Opentime is non-empty only for even i. For example, n =
     * 2 gives anchor1 (rid "101", followed, empty opentime) and anchor2 (rid "102", not followed,
     * opentime set).
     */
    private static String anchors(int n) {
        StringBuilder s = new StringBuilder("{\"code\":200,\"data\":[");
        for (int i = 1; i <= n; i++) {
            // A comma goes before every entry except the first, which keeps the array valid JSON.
            s.append(i > 1 ? "," : "").append("{\"artistuid\":").append(i).append(",\"rid\":\"").append(100 + i)
                    .append("\",\"nickname\":\"anchor").append(i).append("\",\"seeDate\":\"2024-01-0").append(1 + i % 9)
                    .append("\",\"seeTime\":\"12:00\",\"issubscribe\":").append(i == 1)
                    .append(",\"opentime\":\"").append(i % 2 == 0 ? "1700000000" : "").append("\"}");
        }
        return s.append("]}").toString();
    }

    /**
     * Starts SubPageActivity with the fragment class in the CLASSFRAMENT extra, then waits until
     * the list has an adapter.
     */
    private ListView open(HallFakeApi api) {
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", WatchHistoryFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.subscribe_list);
        HallFakeApi.await(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void listsTheWatchedAnchors() throws Exception {
        // Row 0 is followed and has an empty opentime, while row 1 is not followed and has an
        // opentime.
        HallFakeApi api = HallFakeApi.install().reply("/channel/mobileuser/getHistoryList", anchors(2));
        ListView list = open(api);

        // Opening the page must fetch the history exactly once.
        assertEquals(1, api.requestsTo("/channel/mobileuser/getHistoryList").size());
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("anchor2", ((TextView) row.findViewById(com.ixvavel.xjj.R.id.anchor_name)).getText().toString());
        // Row 1, the anchor with a non-empty opentime, shows 直播中, while row 0, with an empty
        // opentime, shows 未开播.
        assertEquals("直播中", ((TextView) row.findViewById(R.id.tv_isdbsing)).getText().toString());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("未开播", ((TextView) first.findViewById(R.id.tv_isdbsing)).getText().toString());

        // The followed row offers 取消关注; on the other 关注 lies over it, so a touch there follows.
        UserBase me = new UserBase();
        me.setToken("tk");
        // A user with a token is logged in only now, so the follow taps below send requests.
        AppGlobals.currentUser = me;
        Touch.tap(list.getChildAt(0).findViewById(R.id.cacel_attention));
        HallFakeApi.forgetLastTap();
        Touch.tap(list.getChildAt(1).findViewById(R.id.cacel_attention));
        HallFakeApi.settle();
        String follows = api.requestsTo("/user/subscribeFollow").toString();
        // One request per tap: the followed row's tap comes first.
        assertEquals(follows, 2, api.requestsTo("/user/subscribeFollow").size());
        // The followed anchor 1 is sent with identify=2, its unfollow, and anchor 2 with
        // identify=1, its follow.
        assertTrue(follows, api.requestsTo("/user/subscribeFollow").get(0).contains("followuid=1"));
        assertTrue(follows, api.requestsTo("/user/subscribeFollow").get(0).contains("identify=2"));
        assertTrue(follows, api.requestsTo("/user/subscribeFollow").get(1).contains("followuid=2"));
        assertTrue(follows, api.requestsTo("/user/subscribeFollow").get(1).contains("identify=1"));
    }

    @Test
    public void showsAtMostFifteenOfALongerHistory() throws Exception {
        HallFakeApi api = HallFakeApi.install().reply("/channel/mobileuser/getHistoryList", anchors(20));
        ListView list = open(api);

        // Twenty anchors come back, but the adapter keeps only 15.
        assertEquals(15, list.getAdapter().getCount());
    }

    /** A signed-in user's history that comes back empty on a refresh drops the old rows. */
    @Test
    public void anEmptyHistoryOnRefreshLeavesNoRows() throws Exception {
        UserBase me = new UserBase();
        me.setToken("tk");
        // Logs in before the page opens, since the empty refresh is checked for a signed-in user.
        AppGlobals.currentUser = me;
        HallFakeApi api = HallFakeApi.install().reply("/channel/mobileuser/getHistoryList", anchors(2));
        ListView list = open(api);
        // Replaces the reply, so the refresh below receives an empty history.
        api.reply("/channel/mobileuser/getHistoryList", "{\"code\":200,\"data\":[]}");

        ((WatchHistoryFragment) ((SubPageActivity) list.getContext()).getSupportFragmentManager()
                .findFragmentById(R.id.fl_sub_page_container)).onRefreshView();
        HallFakeApi.settle();
        // An explicit measure and layout makes the ListView drop the child views left from the old
        // rows, so the child count reflects the empty adapter.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        // Two fetches are expected, one on opening and one on refresh.
        assertEquals(2, api.requestsTo("/channel/mobileuser/getHistoryList").size());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, list.getChildCount());
    }
}
