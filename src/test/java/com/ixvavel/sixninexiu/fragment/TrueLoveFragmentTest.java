/*
 * Checks the fan page from the anchor's side by logging in user 77, who is also the room's
 * artistuid. It fakes both the true-love info endpoint and the fan rank-list endpoint. The room
 * comes from a dynamic proxy that answers only getRoomInfo. The fragment is hosted in a bare
 * FragmentActivity, and the test waits until the rank list's adapter holds both fans. It then
 * reads the second row's nickname, points and badge.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.LiveRoomView;
import java.lang.reflect.Proxy;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The room's 真爱粉 page (TrueLoveFragment) as its anchor sees it: the fans from fansRankList fill the rank list. */
@RunWith(RobolectricTestRunner.class)
public class TrueLoveFragmentTest {

    /**
     * AppGlobals.currentUser is static, so it is cleared after each test so that later tests do
     * not start logged in.
     */
    @After
    public void logOut() {
        AppGlobals.currentUser = null;
    }

    @Test
    public void theAnchorSeesTheFansOfTheRankList() {
        ZalvoTiaApplication.getInstance().init(AppGlobals.application); // the start work SplashActivity runs
        HallFakeApi.install()
                .reply("/api/truelove/getTrueLoveInfo", "{\"code\":200,\"data\":{\"anchorNickname\":\"小美\",\"badge\":\"美团\","
                        + "\"points\":1200,\"monthrank\":3,\"fans\":2,\"isTrueLove\":false}}")
                .reply("/api/truelove/fansRankList", "{\"code\":200,\"data\":{\"rankList\":["
                        + "{\"nickname\":\"阿强\",\"points\":900,\"loveLevel\":3,\"badgeTitle\":\"美团\"},"
                        + "{\"nickname\":\"小李\",\"points\":300,\"loveLevel\":1,\"badgeTitle\":\"美团\"}]}}");
        // Uid 77 equals the room's artistuid below, which makes the current user the anchor.
        AppGlobals.currentUser = new UserBase(77L, "anchor");
        // Gson fills only rid and artistuid, and every other RoomInfo field keeps its default.
        RoomInfo room = new Gson().fromJson("{\"rid\":77,\"artistuid\":77}", RoomInfo.class);
        // Every method except getRoomInfo returns null, and a proxied method with a primitive
        // return type would throw NullPointerException on that null. So the fragment may only rely
        // on the room info from this view.
        LiveRoomView roomView = (LiveRoomView) Proxy.newProxyInstance(LiveRoomView.class.getClassLoader(),
                new Class<?>[] {LiveRoomView.class}, (p, m, a) -> m.getName().equals("getRoomInfo") ? room : null);
        // setup() drives the host activity to its resumed state so the fragment can be added at
        // once.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TrueLoveFragment page = new TrueLoveFragment();
        // The room data is set before the fragment is attached, so it is in place when the page
        // first loads.
        page.setRoomData("77", roomView, null);
        // commitNow attaches synchronously, so the list view can be looked up on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        ListView list = activity.findViewById(R.id.mbop_activefans_lv);
        // The rank list arrives asynchronously, so the test polls until the adapter holds the two
        // rankList entries.
        assertTrue(HallFakeApi.await(() -> list.getAdapter().getCount() == 2));
        // Asking the adapter directly, with a null convertView, builds the row without needing a
        // layout pass.
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("小李", ((TextView) second.findViewById(R.id.mb_rank_nickname)).getText().toString());
        assertEquals("300", ((TextView) second.findViewById(R.id.mb_rank_coin)).getText().toString());
        // The badge button shows badgeTitle, not the loveLevel number.
        assertEquals("美团", ((TextView) second.findViewById(R.id.love_level_bt)).getText().toString());
    }
}
