package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J31: the anchor's true-love club panel shows the club, and a viewer outside it is offered to join. */
@RunWith(RobolectricTestRunner.class)
public class RealLoveFragmentTest {

    @After
    public void logOut() {
        AppGlobals.currentUser = null;
    }

    @Test
    public void aViewerOutsideTheClubSeesItAndTheJoinOffer() throws Exception {
        HallFakeApi net = HallFakeApi.install().synchronous().reply("/api/truelove/getTrueLoveInfo",
                "{\"code\":200,\"data\":{\"anchorNickname\":\"Moon\",\"badge\":\"MoonFans\",\"points\":\"320\","
                        + "\"fans\":12,\"isTrueLove\":false,\"userData\":{\"loveLevel\":0}}}");
        UserBase me = new UserBase(7001, "viewer");
        me.setToken("tok7001");
        AppGlobals.currentUser = me;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        RealLoveFragment panel = RealLoveFragment.Companion.newInstance("88001", false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        HallFakeApi.settle();

        String sent = net.sent("/api/truelove/getTrueLoveInfo");
        assertTrue(net.requests.toString(), sent != null && sent.contains("rid=88001"));
        View root = panel.requireView();
        assertEquals("Moon的真爱团", ((TextView) root.findViewById(R.id.tv_reallove_anchor_nickname)).getText().toString());
        assertEquals("本月魅力值320", ((TextView) root.findViewById(R.id.tv_reallove_charm_count)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_reallove_join).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.cl_reallove_user).getVisibility());
    }
}
