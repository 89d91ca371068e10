package com.ixvavel.sixninexiu.fragment.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J110: the dress-up centre builds one tab per goods type and lists the visible tab's goods. */
@RunWith(RobolectricTestRunner.class)
public class DressUpFragmentTest {

    private HallFakeApi net;

    private DressUpFragment open(String types) throws Exception {
        UserBase user = new UserBase();
        user.setUid(1010);
        user.setToken("tok");
        AppGlobals.currentUser = user;
        net = HallFakeApi.install()
                .reply("/shop/getGoodsType", "{\"code\":200,\"data\":" + types + "}")
                .reply("/shop/getGoodsResultList", "{\"code\":200,\"data\":[{\"name\":\"跑车\"},{\"name\":\"飞船\"}]}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DressUpFragment dressUp = new DressUpFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dressUp).commitNow();
        HallFakeApi.settle();
        return dressUp;
    }

    private static int shownGoods(DressUpFragment dressUp) {
        Fragment first = dressUp.getChildFragmentManager().getFragments().get(0);
        RecyclerView goods = first.requireView().findViewById(R.id.dressup_recycle);
        return goods.getAdapter().getItemCount();
    }

    @Test
    public void goodsTypeBecomesATabThatListsItsGoods() throws Exception {
        DressUpFragment dressUp = open("[{\"id\":2,\"name\":\"座驾\"}]");

        ViewPager pager = dressUp.requireView().findViewById(R.id.personal_dressup_viewpager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("座驾", pager.getAdapter().getPageTitle(0).toString());
        String sent = net.sent("/shop/getGoodsResultList");
        assertNotNull(sent);
        assertTrue(sent, sent.contains("type_id=2"));
        assertEquals(2, shownGoods(dressUp));
    }

    @Test
    public void eachTabKeepsItsOwnGoodsList() throws Exception {
        DressUpFragment dressUp = open("[{\"id\":2,\"name\":\"座驾\"},{\"id\":1,\"name\":\"头像框\"}]");

        assertEquals(2, ((ViewPager) dressUp.requireView().findViewById(R.id.personal_dressup_viewpager)).getAdapter().getCount());
        assertEquals(2, shownGoods(dressUp));
    }
}
