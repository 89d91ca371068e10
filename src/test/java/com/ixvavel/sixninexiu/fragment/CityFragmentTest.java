/*
 * Tests CityFragment hosted in a bare FragmentActivity under Robolectric, with HallFakeApi
 * answering the city channel path. Each test sets the static ZalvoTiaApplication.province,
 * installs a canned reply, opens the page and polls the static CityFragment.anchors list before it
 * checks the requests that were sent. Later steps drive the page through BroadcastHelper
 * broadcasts, a region change or a double tap on the main page, and then read the page's paging
 * and spinner state. Every test must call open(), because closeHost tears down the host that
 * open() builds.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The city page lists the live anchors of the located province, and follows a region change. */
@RunWith(RobolectricTestRunner.class)
public class CityFragmentTest {

    /**
     * Both the canned reply and requestsTo match on this path, so the two must stay equal.
     */
    private static final String CITY = "/channel/main/city";

    /**
     * Builds a successful reply holding n anchors numbered from 1, each with rid and uid equal to
     * its number and nickname "city" plus the number. For example, anchors(2) gives data [{rid
     * "1", uid "1", nickname city1}, {rid "2", uid "2", nickname city2}], and anchors(0) gives an
     * empty data array.
     */
    private static String anchors(int n) {
        StringBuilder s = new StringBuilder("{\"code\":200,\"data\":[");
        for (int i = 1; i <= n; i++) {
            // The comma goes only before the second and later items, so the array stays valid
            // JSON.
            s.append(i > 1 ? "," : "").append("{\"rid\":\"").append(i).append("\",\"uid\":\"").append(i)
                    .append("\",\"nickname\":\"city").append(i).append("\"}");
        }
        return s.append("]}").toString();
    }

    private ActivityController<FragmentActivity> host;

    @After
    public void closeHost() {
        host.pause().stop().destroy(); // unregisters the page's broadcast receiver
    }

    private CityFragment open() {
        // setup() takes the activity through create, start and resume before the fragment is
        // added.
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = host.get();
        CityFragment fragment = new CityFragment();
        fragment.setUserVisibleHint(true); // the hall's pager shows it as the current page
        // commitNow adds the fragment at once, so its view exists when open() returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void listsTheAnchorsOfTheLocatedProvince() throws Exception {
        ZalvoTiaApplication.province = "广东";
        HallFakeApi api = HallFakeApi.install().reply(CITY, anchors(3));
        CityFragment fragment = open();
        HallFakeApi.await(() -> CityFragment.anchors.size() == 3);

        String sent = api.requestsTo(CITY).get(0);
        // The request must carry the province id that AppUtils.getProvinceId gives for the located
        // province, and page 0. The sent text doubles as the failure message.
        assertTrue(sent, sent.contains("id=" + AppUtils.getProvinceId("广东")) && sent.contains("page=0"));
        assertEquals("city1", CityFragment.anchors.get(0).getNickname());
        assertEquals(4, fragment.adapter.getItemCount()); // a header, then the three anchors
    }

    @Test
    public void aRegionChangeReloadsFromTheFirstPage() throws Exception {
        ZalvoTiaApplication.province = "广东";
        HallFakeApi api = HallFakeApi.install().reply(CITY, anchors(20));
        CityFragment fragment = open();
        HallFakeApi.await(() -> CityFragment.anchors.size() == 20);
        // Paging is pushed to 3 so that page=0 on the next request shows the region change
        // restarting from the first page, not continuing from here.
        fragment.page = 3;

        Bundle region = new Bundle();
        region.putString("province", "浙江");
        BroadcastHelper.getInstance().sendBroadcast("action_change_region", region);
        // Twenty anchors came back first, so only the broadcast can account for a second request.
        HallFakeApi.await(() -> api.requestsTo(CITY).size() == 2);

        List<String> sent = api.requestsTo(CITY);
        assertEquals(2, sent.size());
        assertTrue(sent.get(1), sent.get(1).contains("id=" + AppUtils.getProvinceId("浙江")) && sent.get(1).contains("page=0"));
    }

    @Test
    public void aRefreshWhoseReplyCannotBeReadStopsTheSpinner() throws Exception {
        ZalvoTiaApplication.province = "广东";
        HallFakeApi api = HallFakeApi.install().reply(CITY, anchors(3));
        CityFragment fragment = open();
        HallFakeApi.await(() -> CityFragment.anchors.size() == 3);

        // The data field is now a string where a list is read, so this reply cannot be parsed as
        // anchors.
        api.reply(CITY, "{\"code\":200,\"data\":\"\"}");
        Bundle doubleTap = new Bundle();
        doubleTap.putInt("current_index", 0);
        // The double-tap broadcast names page index 0, which starts a refresh of this page and its
        // second request.
        BroadcastHelper.getInstance().sendBroadcast("action_main_page_double_click", doubleTap);
        HallFakeApi.await(() -> api.requestsTo(CITY).size() == 2);
        // settle lets the failed parse and its main-thread handling finish before the spinner is
        // read.
        HallFakeApi.settle();

        assertFalse(fragment.refreshLayout.isRefreshing());
    }
}
