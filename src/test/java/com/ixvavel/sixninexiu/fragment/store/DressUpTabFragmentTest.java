package com.ixvavel.sixninexiu.fragment.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.DressUpTab;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J112: my cars are listed with the worn one selected, and wearing another one switches it. */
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
        tab.setUserVisibleHint(true);
        HallFakeApi.settle();

        assertTrue(net.sent("/user/getMyDressUpList").contains("type_id=2"));
        assertEquals(1, tab.getSelectedGoods().size());
        assertEquals("跑车", tab.getSelectedGoods().get(0).getName());
        RecyclerView list = tab.requireView().findViewById(R.id.rv_my_dressup);
        assertEquals(2, list.getAdapter().getItemCount());

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dressup_state).performClick();
        HallFakeApi.settle();

        String wear = net.sent("/user/setcar");
        assertNotNull(wear);
        assertTrue(wear, wear.contains("id=12") && wear.contains("type=1"));
        assertEquals(1, tab.getSelectedGoods().size());
        assertEquals("飞船", tab.getSelectedGoods().get(0).getName());
    }
}
