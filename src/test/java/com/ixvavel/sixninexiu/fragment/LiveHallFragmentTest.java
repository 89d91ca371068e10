/*
 * Stores three home tags in the HomeTabConfig singleton, then adds LiveHallFragment to a bare
 * activity. It checks that the pager has two pages, titled 交友 then 热门, and that the current page
 * is a MakeFriendsFragment or a HomeHotFragment. Tag 17 (才艺) is among the stored tags but gets no
 * page. 交友 comes first even though its position value (20) is higher than 热门's (5).
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.HomeTabConfig;
import com.ixvavel.sixninexiu.fragment.makefriends.MakeFriendsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hall (tab 0) builds its pages from the stored home tags: the 交友 (20) and hot (103) pages. */
@RunWith(RobolectricTestRunner.class)
public class LiveHallFragmentTest {

    @Test
    public void hallPagesFollowTheStoredTags() throws Exception {
        HallFakeApi.install();
        // The tags are stored before the fragment is added; HomeTabConfig is a process-wide
        // singleton, so this JSON stays for later tests in the same JVM.
        HomeTabConfig.getInstance().setHomeTabJson("{\"data\":[{\"id\":20,\"name\":\"交友\",\"position\":20},"
                + "{\"id\":103,\"name\":\"热门\",\"position\":5},{\"id\":17,\"name\":\"才艺\",\"position\":17}]}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveHallFragment hall = new LiveHallFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hall).commitNow();
        HallFakeApi.settle();

        ViewPager pager = hall.getView().findViewById(R.id.moretab_viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("交友", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("热门", pager.getAdapter().getPageTitle(1).toString());
        // Either fragment type is accepted, so the test does not depend on which page opens first.
        assertTrue(hall.getCurrentFragment() instanceof MakeFriendsFragment
                || hall.getCurrentFragment() instanceof HomeHotFragment);
    }
}
