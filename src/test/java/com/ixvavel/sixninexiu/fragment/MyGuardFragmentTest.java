/*
 * Drives SubPageActivity through Robolectric, naming the fragment to show under the "CLASSFRAMENT"
 * extra, after HallFakeApi is installed with canned JSON replies keyed by request path. Each test
 * waits with HallFakeApi.await until the reply reaches the views, then checks titles, rows and
 * what a tap starts. AppGlobals.currentUser is static state shared by all tests: a test that needs
 * a user sets it before building the activity, and logOut clears it afterwards. The fixed screen
 * qualifier keeps the layout positions compared in the renew check the same from run to run.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.view.dialog.PayDialog;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** 我的 → itemMySuper opens MyGuardFragment; a viewer (not an anchor) sees the rooms they manage and enters one by touch; 我的真爱 opens GuardFragment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyGuardFragmentTest {

    /**
     * Runs after every test, failed ones included, so a logged-in anchor or viewer left in the
     * static field cannot change which list the next test's page loads.
     */
    @After
    public void logOut() {
        AppGlobals.currentUser = null;
    }

    @Test
    public void viewerSeesTheRoomsHeManagesWithTheirLiveState() throws Exception {
        HallFakeApi net = HallFakeApi.install().reply("/ucenter/usermanager/getManagerRoom",
                "{\"code\":200,\"message\":\"\",\"data\":{\"list\":[{\"rid\":\"31\",\"nickname\":\"主播甲\",\"status\":\"1\",\"timestr\":\"20:00\",\"follownum\":\"12\",\"level\":\"3\"}]}}");
        // No user is set here; with type 0 in the "bundle" extra the page is expected to load the
        // rooms the viewer manages and title itself 我管理的直播间.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0); // as PersonalCenterFragment.openMySuper
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class)
                .putExtra("CLASSFRAMENT", MyGuardFragment.class).putExtra("bundle", bundle);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();

        assertEquals("我管理的直播间", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        ListView list = activity.findViewById(R.id.guard_me_list);
        // await returns whether the condition came true in time, so assertTrue fails the test on a
        // timeout instead of letting it read an empty list.
        assertTrue(HallFakeApi.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        // sent looks up the request made to that full URL; its query must ask for page 1.
        String sent = net.sent("https://api.sample.example/ucenter/usermanager/getManagerRoom");
        assertNotNull(sent);
        assertTrue(sent, sent.contains("page=1"));
        // A null convertView makes the adapter inflate a fresh row, so its text can be read
        // without waiting for layout.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("主播甲", ((TextView) row.findViewById(com.ixvavel.xjj.R.id.anchor_name)).getText().toString());
        // The reply's status "1" must read 直播中, and timestr "20:00" must gain the 开播时间： prefix.
        assertEquals("直播中", ((TextView) row.findViewById(R.id.ns_live_subscribe_btn)).getText().toString());
        assertEquals("开播时间：20:00", ((TextView) row.findViewById(R.id.start_time)).getText().toString());

        // Idling the main looper runs pending posts, so the empty-state view and the ListView's
        // children match the loaded data before they are checked and touched.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.findViewById(R.id.no_data_text_noble).isShown()); // no empty-state words over the rows
        // getChildAt counts header views too, so index getHeaderViewsCount() is the first room
        // row.
        Touch.tap(list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.context_layout));
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(MBLiveRoomActivity.class.getName(), room.getComponent().getClassName());
        // The room id 31 from the reply must travel in the "bundle" extra as the parcelable
        // "mb_anchor".
        assertEquals("31", ((AnchorInfo) room.getBundleExtra("bundle").getParcelable("mb_anchor")).getRid());
    }

    /** An anchor's 我的管理员, answered 200 without a data object, shows its empty words. */
    @Test
    public void anAnchorsManagersAnsweredWithoutDataShowTheEmptyWords() throws Exception {
        // Code 200 with no data object must still end in the empty-state words rather than an
        // error.
        HallFakeApi.install().reply("/ucenter/usermanager/myManager", "{\"code\":200,\"message\":\"\"}");
        UserBase anchor = new UserBase(5001L, "anchor");
        // Marking the user as an anchor switches the same fragment to the 我的管理员 list and its
        // myManager request.
        anchor.setIs_anchor(1);
        AppGlobals.currentUser = anchor;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class)
                .putExtra("CLASSFRAMENT", MyGuardFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();

        assertEquals("我的管理员", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertTrue(HallFakeApi.await(() -> activity.findViewById(R.id.no_data_text_noble).isShown()));
    }

    /** 我的 → 我的真爱 opens GuardFragment on the true-love anchors the server names, under the viewer's two tabs, which switch pages by touch. */
    @Test
    public void loveGuardPageListsTheTrueLoveAnchors() throws Exception {
        HallFakeApi net = HallFakeApi.install().reply("/ucenter/lovefans/getTrueLoves", "{\"code\":200,\"data\":{\"openstatus\":\"1\","
                + "\"list\":[{\"uid\":31,\"nickname\":\"主播甲\",\"rid\":\"31\"},{\"uid\":32,\"nickname\":\"主播乙\",\"rid\":\"32\"}]}}");
        AppGlobals.currentUser = new UserBase(7001L, "viewer");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class) // as PersonalCenterFragment.openLoveGuard
                .putExtra("CLASSFRAMENT", GuardFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();

        assertEquals("我的真爱", ((TextView) activity.findViewById(R.id.tv_my_guard)).getText().toString());
        assertEquals("我的守护", ((TextView) activity.findViewById(R.id.tv_guard_me)).getText().toString());
        RecyclerView anchors = activity.findViewById(R.id.rv_love_anchor);
        // The request log is the failure message, so a timeout shows what the page actually asked
        // for.
        assertTrue(net.requests.toString(), HallFakeApi.await(() -> anchors.getAdapter().getItemCount() == 3)); // the header and both anchors
        HallFakeApi.settle();
        View row = anchors.getChildAt(2); // 主播乙: its 续费 sits at the row's end, beside the name, and a touch on it opens the pay sheet for that anchor
        View name = row.findViewById(R.id.tv_reallove_anchor_nickname);
        View renew = row.findViewById(R.id.tv_reallove_anchor_renew);
        // getLocationInWindow fills x then y; with the name at x=100 and 80 wide, the renew word
        // must start at x=180 or further right.
        int[] nameAt = new int[2];
        int[] renewAt = new int[2];
        name.getLocationInWindow(nameAt);
        renew.getLocationInWindow(renewAt);
        assertTrue(renewAt[0] + " < " + nameAt[0] + "+" + name.getWidth(), renewAt[0] >= nameAt[0] + name.getWidth());
        Touch.tap(renew);
        // The pay dialog must carry rid 32, the second anchor's, showing the tap reached that row
        // and not the first.
        assertEquals(32, ((PayDialog) ShadowDialog.getLatestDialog()).getRid());
        ShadowDialog.getLatestDialog().dismiss();
        ViewPager pages = activity.findViewById(R.id.content_viewpager);
        Touch.tap(activity.findViewById(R.id.tv_guard_me)); // each tab's word lies inside its tab
        // A tap on a tab's word must move the ViewPager to that tab's page, 1 for 我的守护 and 0 for
        // 我的真爱.
        assertEquals(1, pages.getCurrentItem());
        Touch.tap(activity.findViewById(R.id.tv_my_guard));
        assertEquals(0, pages.getCurrentItem());
    }
    /**
     * In 我的守护 the rooms page reads as the tab's page: no second row of tabs, the rooms the viewer manages are listed,
     * its help square says 说明 and a touch on the word opens the help.
     */
    @Test
    public void theGuardTabsRoomsPageWordsItsHelp() throws Exception {
        // otherwise("") answers every path not listed with an empty body.
        HallFakeApi.install().otherwise("").reply("/ucenter/usermanager/getManagerRoom",
                "{\"code\":200,\"data\":{\"list\":[{\"rid\":\"31\",\"nickname\":\"主播甲\",\"status\":\"1\"}]}}");
        AppGlobals.currentUser = new UserBase(7001L, "viewer");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class) // as PersonalCenterFragment.openLoveGuard
                .putExtra("CLASSFRAMENT", GuardFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        Touch.tap(activity.findViewById(R.id.tv_guard_me));
        ViewPager pages = activity.findViewById(R.id.content_viewpager);
        for (int frame = 0; frame < 40; frame++) { // the pager glides to the page as frames are drawn; no screen draws them here
            // Forty 20 ms steps give the scroller about 800 ms of simulated time, and
            // computeScroll moves the pager one frame forward each step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pages.computeScroll();
        }
        // Item 1 of GuardPagerAdapter is the 我的守护 page's fragment, and its root view is searched
        // directly.
        View page = ((GuardFragment.GuardPagerAdapter) pages.getAdapter()).getItem(1).getView();

        assertFalse(page.findViewById(R.id.tv_my_guard).isShown()); // the tab above names the page
        ListView rooms = page.findViewById(R.id.guard_me_list);
        // More children than header views means at least one room row has been laid out on screen.
        assertTrue(HallFakeApi.await(() -> rooms != null && rooms.isShown() && rooms.getChildCount() > rooms.getHeaderViewsCount()));
        // Touch.wordOn finds the text 说明 inside iv_right; the tap must open AdvertiseActivity
        // titled 管理员.
        Touch.tap(Touch.wordOn(page.findViewById(com.ixvavel.xjj.R.id.iv_right), "说明"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdvertiseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("管理员", opened.getStringExtra("title"));
    }
}
