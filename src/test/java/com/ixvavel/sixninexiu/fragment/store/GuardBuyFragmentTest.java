package com.ixvavel.sixninexiu.fragment.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J32: buying a guard for the anchor offers the server's terms and buys the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class GuardBuyFragmentTest {

    @After
    public void logOut() {
        AppGlobals.currentUser = null;
    }

    @Test
    public void buyingTheSilverGuardSendsItsGiftTermAndAnchor() throws Exception {
        HallFakeApi net = HallFakeApi.install().synchronous()
                .reply("/shop/getGuardListV2", "{\"code\":200,\"data\":["
                        + "{\"buy_time_list\":[{\"type\":1,\"money\":\"100\"},{\"type\":3,\"money\":\"280\"}],\"icon_list\":[]},"
                        + "{\"buy_time_list\":[{\"type\":1,\"money\":\"1000\"}],\"icon_list\":[]}]}")
                .reply("/shop/buyGuard", "{\"code\":200,\"data\":[{\"money\":900,\"tokencoin\":5}]}");
        UserBase user = new UserBase(7001, "viewer");
        user.setToken("tok7001");
        user.setMoney(1000);
        AppGlobals.currentUser = user;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("anchorUid", "5001");
        GuardBuyFragment panel = new GuardBuyFragment();
        panel.setArguments(args);

        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        HallFakeApi.settle();
        RecyclerView terms = panel.requireView().findViewById(R.id.guard_long_time_rv);
        assertEquals(2, terms.getAdapter().getItemCount());

        panel.requireView().findViewById(R.id.guard_buy).performClick();
        HallFakeApi.settle();

        String sent = net.sent("/shop/buyGuard");
        assertTrue(net.requests.toString(), sent != null && sent.contains("gid=90001"));
        assertTrue(sent, sent.contains("month=1"));
        assertTrue(sent, sent.contains("anchor_uid=5001"));
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertEquals(900, AppGlobals.currentUser.getMoney());
    }
}
