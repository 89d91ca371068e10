/*
 * Covers the wearer's own dress-up lists: a single car tab hosted directly, and MyDressUpFragment
 * hosted in SubPageActivity with its tabs and shared preview container. Each test sets a current
 * user, installs faked list and wear replies, and settles before it reads state. The tests check
 * the worn item, wearing another one, an empty reload, bubble and card tabs, and that the
 * enter-room preview animation stops when the activity is destroyed. Lists are laid out or chosen
 * by visibility before rows are tapped, because rows exist only after layout and several pages
 * live at once.
 */
package com.ixvavel.sixninexiu.fragment.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.DressUpTab;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.view.MyDressUpFrameView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * My cars are listed with the worn one selected, and wearing another one switches it; the enter-room preview stops
 * with the page.
 */
@RunWith(RobolectricTestRunner.class)
public class DressUpTabFragmentTest {

    @Test
    public void wearingAnotherCarReplacesTheWornOne() throws Exception {
        UserBase user = new UserBase();
        user.setUid(1012);
        user.setToken("tok");
        AppGlobals.currentUser = user;
        HallFakeApi net = HallFakeApi.install()
                .reply("/user/getMyDressUpList", "{\"code\":200,\"data\":["
                        + "{\"id\":\"11\",\"name\":\"跑车\",\"isactive\":1},{\"id\":\"12\",\"name\":\"飞船\",\"isactive\":0}]}")
                .reply("/user/setcar", "{\"code\":200,\"message\":\"\"}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DressUpTab cars = new Gson().fromJson("{\"id\":2,\"name\":\"座驾\"}", DressUpTab.class);
        DressUpTabFragment tab = DressUpTabFragment.Companion.create(cars);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Marked visible before settling, as a pager does for its shown page, and only afterwards
        // is the list request for type_id=2 checked.
        tab.setUserVisibleHint(true);
        HallFakeApi.settle();

        assertTrue(net.sent("/user/getMyDressUpList").contains("type_id=2"));
        // The reply marks only 跑车 with isactive 1, so it is the single selected item.
        assertEquals(1, tab.getSelectedGoods().size());
        assertEquals("跑车", tab.getSelectedGoods().get(0).getName());
        RecyclerView list = tab.requireView().findViewById(R.id.rv_my_dressup);
        assertEquals(2, list.getAdapter().getItemCount());

        // Measuring and laying out the list makes its holders exist, so row 1 can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dressup_state).performClick();
        HallFakeApi.settle();

        String wear = net.sent("/user/setcar");
        assertNotNull(wear);
        assertTrue(wear, wear.contains("id=12") && wear.contains("type=1"));
        // After wearing 飞船 the selection still holds one item, so the old car is replaced rather
        // than joined.
        assertEquals(1, tab.getSelectedGoods().size());
        assertEquals("飞船", tab.getSelectedGoods().get(0).getName());
    }

    @Test
    public void anEmptyReloadDropsTheWornCar() throws Exception {
        UserBase user = new UserBase();
        user.setUid(1012);
        user.setToken("tok");
        AppGlobals.currentUser = user;
        HallFakeApi net = HallFakeApi.install()
                .reply("/user/getMyDressUpList", "{\"code\":200,\"data\":[{\"id\":\"11\",\"name\":\"跑车\",\"isactive\":1}]}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DressUpTab cars = new Gson().fromJson("{\"id\":2,\"name\":\"座驾\"}", DressUpTab.class);
        DressUpTabFragment tab = DressUpTabFragment.Companion.create(cars);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        HallFakeApi.settle();
        assertEquals(1, tab.getSelectedGoods().size());

        // Swapping the reply before calling loadGoods again makes the second load return no goods.
        net.reply("/user/getMyDressUpList", "{\"code\":200,\"data\":[]}");
        tab.loadGoods();
        HallFakeApi.settle();

        // The earlier worn car must not survive a reload that lists nothing.
        assertEquals(0, tab.getSelectedGoods().size());
        RecyclerView list = tab.requireView().findViewById(R.id.rv_my_dressup);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** 我的装扮's 发言气泡 and 资料卡 tabs show the worn one with the user's name, list both and wear one (they threw a NullPointerException). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void bubbleAndCardTabsListAndWear() throws Exception {
        UserBase user = new UserBase();
        user.setUid(1012);
        user.setToken("tok");
        user.setNickname("小鹿");
        AppGlobals.currentUser = user;
        // Both tabs get the same list reply, so each shows 星河 as worn and 晚霞 at row 1. Each tab
        // wears through its own endpoint.
        HallFakeApi net = HallFakeApi.install()
                .reply("/user/getDressUpType", "{\"code\":200,\"data\":[{\"id\":4,\"name\":\"发言气泡\"},{\"id\":5,\"name\":\"资料卡\"}]}")
                .reply("/user/getMyDressUpList", "{\"code\":200,\"data\":[{\"id\":\"41\",\"name\":\"星河\",\"isactive\":1,"
                        + "\"chat_path\":[\"b\",\"c\",\"d\",\"e\",\"f\"],\"nameplate_img\":\"n\"},{\"id\":\"42\",\"name\":\"晚霞\",\"isactive\":0}]}")
                .reply("/user/setChat", "{\"code\":200,\"message\":\"\"}")
                .reply("/user/setNameplate", "{\"code\":200,\"message\":\"\"}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", MyDressUpFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        HallFakeApi.settle();
        View preview = activity.findViewById(R.id.fl_my_dressup_container);

        // Pairs each tab's word with the endpoint its wear button must call.
        String[][] tabs = {{"发言气泡", "/user/setChat"}, {"资料卡", "/user/setNameplate"}};
        for (String[] tab : tabs) {
            Touch.tap(Touch.wordOn(activity.findViewById(R.id.tab_my_dressup), tab[0]));
            HallFakeApi.settle();
            // The shared preview uses a different name view per type, and the bubble's name is
            // only required to start with the nickname.
            TextView name = preview.findViewById(tab[0].equals("发言气泡") ? R.id.tv_nickname : R.id.tv_infocard_nickname);
            assertTrue(tab[0], name.isShown() && name.getText().toString().startsWith("小鹿"));
            RecyclerView list = shownList(activity);
            assertEquals(2, list.getAdapter().getItemCount());

            // Runs before the row tap, after the tab tap and the previous iteration's taps.
            HallFakeApi.forgetLastTap();
            Touch.tap(list.getChildAt(1));
            Touch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dressup_state));
            HallFakeApi.settle();
            String wear = net.sent(tab[1]);
            assertNotNull(tab[1], wear);
            // Row 1 is 晚霞, id 42, in both tabs.
            assertTrue(wear, wear.contains("id=42") && wear.contains("type=1"));
        }
    }

    /** The enter-room preview's looping slide ends with the page (it kept looping and held the views). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theEnterRoomSlideStopsWhenThePageCloses() throws Exception {
        UserBase user = new UserBase();
        user.setUid(1012);
        user.setToken("tok");
        user.setNickname("小鹿");
        user.setWealthlevel(15);
        AppGlobals.currentUser = user;
        HallFakeApi.install()
                .reply("/user/getDressUpType", "{\"code\":200,\"data\":[{\"id\":7,\"name\":\"进房特效\"}]}")
                .reply("/user/getMyDressUpList", "{\"code\":200,\"data\":[{\"id\":\"71\",\"name\":\"流星\",\"isactive\":0},"
                        + "{\"id\":\"72\",\"name\":\"彩虹\",\"isactive\":0}]}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", MyDressUpFragment.class);
        ShadowChoreographer.setPaused(true); // frames only as the clock moves, so the loop does not spin the looper
        try {
            ActivityController<SubPageActivity> page = Robolectric.buildActivity(SubPageActivity.class, intent).setup();
            HallFakeApi.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // frames lay the pager out, and its tab asks for goods
            HallFakeApi.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the goods arrive and the slide starts
            MyDressUpFrameView preview = page.get().findViewById(R.id.fl_my_dressup_container);
            // The slide starts only after the goods arrive, which takes two rounds of settling and
            // clock advances while frames are paused.
            assertTrue(preview.getAnimSet().isRunning());

            // Takes the activity through its full teardown, so the preview sees the page closing.
            page.pause().stop().destroy();

            // Either the animation set has been released or it has stopped. Both count as stopped.
            assertTrue(preview.getAnimSet() == null || !preview.getAnimSet().isRunning());
        } finally {
            // Choreographer pausing is static state, so it is restored even when an assertion
            // fails, keeping later tests on normal frames.
            ShadowChoreographer.setPaused(false);
        }
    }

    /**
     * The first fragment of the activity is the page hosting the tabs, and its children are the
     * tab pages. The first one whose list is visible on screen is returned, and the test fails if
     * none is.
     */
    private static RecyclerView shownList(SubPageActivity activity) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            RecyclerView list = page.requireView().findViewById(R.id.rv_my_dressup);
            if (list.getGlobalVisibleRect(new Rect())) {
                return list;
            }
        }
        throw new AssertionError("no list on screen");
    }
}
