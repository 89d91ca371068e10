/*
 * Checks the visitors ("who viewed me") page in three cases, all against scripted replies to
 * getLookedMeList: one visitor rendered as a row, an empty reply showing the empty state, and a
 * refresh broadcast that arrives while the page is stopped. Each test builds the activity, waits
 * with HallFakeApi.await for the asynchronous reply to reach the views, and then reads those
 * views.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** 我的 → 访客 opens AccountSeeManagerActivity, whose see-me list loads who viewed the user. */
@RunWith(RobolectricTestRunner.class)
public class AccountSeeManagerActivityTest {

    @Test
    public void visitorListShowsTheVisitorsTheServerReturns() throws Exception {
        // visit_count arrives as the string "3"; the row must render it as "3次".
        HallFakeApi net = HallFakeApi.install().reply("/userPerson/getLookedMeList",
                "{\"code\":200,\"message\":\"ok\",\"data\":[{\"uid\":\"7\",\"nickname\":\"小雨\",\"desc\":\"北京\",\"visit_count\":\"3\",\"visit_time\":0}]}");
        AccountSeeManagerActivity activity = Robolectric.buildActivity(AccountSeeManagerActivity.class).setup().get();

        RecyclerView list = activity.findViewById(R.id.recySee);
        // The adapter is attached only once the reply arrives, so the wait checks for a non-null
        // adapter before counting its items.
        assertTrue(HallFakeApi.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        assertNotNull(net.sent("https://api.liveshow.example/userPerson/getLookedMeList"));
        // Measuring and laying out at 1080×1920 makes the RecyclerView create and bind its visible
        // rows, so getChildAt(0) returns the first row rather than null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("小雨", ((TextView) row.findViewById(R.id.tvNickName)).getText().toString());
        assertEquals("3次", ((TextView) row.findViewById(R.id.tvCount)).getText().toString());
        // With at least one item, the empty-state container is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.constraintEmpty).getVisibility());
    }

    @Test
    public void anEmptyVisitorListShowsTheEmptyState() throws Exception {
        // An empty data array is the case that must switch to the empty state.
        HallFakeApi.install().reply("/userPerson/getLookedMeList", "{\"code\":200,\"message\":\"\",\"data\":[]}");
        AccountSeeManagerActivity activity = Robolectric.buildActivity(AccountSeeManagerActivity.class).setup().get();

        View list = activity.findViewById(R.id.recySee);
        assertTrue(HallFakeApi.await(() -> list.getVisibility() == View.GONE));
        View empty = activity.findViewById(R.id.constraintEmpty);
        // isShown alone would pass for a view that was never laid out; the height check requires
        // it to really occupy space.
        assertTrue(HallFakeApi.await(() -> empty.isShown() && empty.getHeight() > 0));
    }

    @Test
    public void aRefreshSentWhileAnotherPageIsOnTopShowsTheLockedSideOnReturn() throws Exception {
        HallFakeApi net = HallFakeApi.install().reply("/userPerson/getLookedMeList",
                        "{\"code\":200,\"message\":\"\",\"data\":[{\"uid\":\"7\",\"nickname\":\"小雨\"},{\"uid\":\"8\",\"nickname\":\"小雪\"}]}")
                .reply("/user/getuserinfo", "{\"code\":200,\"message\":\"\",\"data\":{\"uid\":7001,\"isPerfectLooked\":0}}");
        ActivityController<AccountSeeManagerActivity> page = Robolectric.buildActivity(AccountSeeManagerActivity.class).setup();

        // Another page comes on top (this one is stopped, its state saved) and sends the refresh, as a follow there does.
        page.pause().stop().saveInstanceState(new Bundle());
        // The broadcast reaches the page even though it is stopped, and causes the getuserinfo
        // request awaited next.
        BroadcastHelper.getInstance().sendBroadcast("personal_info_refresh");
        assertTrue(HallFakeApi.await(() -> net.sent("/user/getuserinfo") != null));
        // Lets the getuserinfo reply be delivered while the page is still stopped, which is the
        // case under test.
        HallFakeApi.settle();
        // Brings the page back to the foreground; the second settle lets any work posted on return
        // run before the checks.
        page.restart().resume();
        HallFakeApi.settle();

        assertNotNull(page.get().findViewById(R.id.recyLock));
        // Existing is not enough: recyLock must actually be visible after the return.
        assertTrue(page.get().findViewById(R.id.recyLock).isShown());
    }
}
