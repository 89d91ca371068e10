package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.HomeTabConfig;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Before the server has sent any tags, the hall builds its pages from the bundled home_tab_defult.json. */
@RunWith(RobolectricTestRunner.class)
public class LiveHallFragmentDefaultTagsTest {

    @Test
    public void hallWithNoStoredTagsShowsTheBundledDefaultTabs() throws Exception {
        // A fresh install: no HomeTabConfig yet (an earlier test in this JVM may have left one holding its stored tags).
        Field instance = HomeTabConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        HallFakeApi.install();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveHallFragment hall = new LiveHallFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hall).commitNow();
        HallFakeApi.settle();

        ViewPager pager = hall.getView().findViewById(R.id.moretab_viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("交友", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("热门", pager.getAdapter().getPageTitle(1).toString());
    }
}
