/*
 * Adds the store parent fragment to a bare activity with fake replies for the VIP list, stealth
 * cards and pretty-number accounts. It then checks the three pages, which are built as child
 * fragments. Separate tests cover rebuilding the view by detach and attach, reloading one number
 * length through its callback, and an empty VIP list. The find helper looks up a child fragment by
 * type under the store fragment, and settle follows each transaction so replies land before views
 * are read.
 */
package com.ixvavel.sixninexiu.fragment.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;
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

/** The store opens on its three pages, each filled from its own list request and reached through its title tab. */
@RunWith(RobolectricTestRunner.class)
public class StoreParentFragmentTest {

    @Test
    public void storePagesShowVipPropsAndPrettyNumbers() throws Exception {
        UserBase user = new UserBase();
        user.setUid(1007);
        user.setToken("tok");
        AppGlobals.currentUser = user;
        HallFakeApi net = HallFakeApi.install()
                .reply("/shop/getVipListV2", "{\"code\":200,\"data\":[{\"gid\":\"v1\",\"name\":\"VIP\",\"show_num\":2,"
                        + "\"icon_list\":[{},{},{}],\"price_info\":[{\"money\":\"100\",\"type\":1}]}]}")
                .reply("/shop/getStealthCard", "{\"code\":200,\"message\":\"\",\"data\":["
                        + "{\"name\":\"隐身卡\",\"priceInfo\":[{\"money\":\"50\",\"type\":1}]},{\"name\":\"隐身卡2\"}]}")
                .reply("/shop/accountList", "{\"code\":200,\"data\":{\"3\":[{\"accountid\":\"888\"}],\"4\":[]}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new StoreParentFragment()).commitNow();
        HallFakeApi.settle();

        assertNotNull(net.sent("/shop/getVipListV2"));
        assertNotNull(net.sent("/shop/accountList"));
        VipPrivilegeFragment vip = find(activity, VipPrivilegeFragment.class);
        // show_num 2 over three icon_list entries gives 拥有特权2/3.
        assertEquals("拥有特权2/3", ((TextView) vip.requireView().findViewById(R.id.have_privilege)).getText().toString());
        StorePropsFragment props = find(activity, StorePropsFragment.class);
        RecyclerView list = props.requireView().findViewById(R.id.rv_store_props);
        // Both stealth card entries are listed, including the second one, which has no priceInfo.
        assertEquals(2, list.getAdapter().getItemCount());
        BeautyNumberListFragment numbers = find(activity, BeautyNumberListFragment.class);
        // The pretty-number page holds five child fragments; the reply has accounts only under
        // keys 3 and 4.
        assertEquals(5, numbers.getFragments().size());

        ViewPager pager = activity.findViewById(R.id.vp_store);
        // Clicking a title radio button moves the pager: the prop title goes to page 1 and the
        // pretty-number title to page 2.
        activity.findViewById(R.id.rb_store_title_prop).performClick();
        assertEquals(1, pager.getCurrentItem());
        activity.findViewById(R.id.rb_store_title_beauty_number).performClick();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void prettyNumbersComeBackWhenTheStoreViewIsRebuilt() throws Exception {
        UserBase user = new UserBase();
        user.setUid(1007);
        user.setToken("tok");
        AppGlobals.currentUser = user;
        HallFakeApi.install()
                .reply("/shop/getVipListV2", "{\"code\":200,\"data\":[{\"gid\":\"v1\",\"name\":\"VIP\",\"show_num\":2,\"icon_list\":[{}]}]}")
                .reply("/shop/accountList", "{\"code\":200,\"data\":{\"3\":[{\"accountid\":\"888\"}]}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StoreParentFragment store = new StoreParentFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, store).commitNow();
        HallFakeApi.settle();

        // Detaching and then attaching destroys and recreates the store's view while keeping the
        // fragment, so the pages must rebuild their adapters and refill.
        activity.getSupportFragmentManager().beginTransaction().detach(store).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(store).commitNow();
        HallFakeApi.settle();

        BeautyNumberListFragment numbers = find(activity, BeautyNumberListFragment.class);
        ViewPager pager = numbers.requireView().findViewById(R.id.vp_beauty_number);
        assertNotNull(pager.getAdapter());
        RecyclerView grid = numbers.getFragments().get(0).requireView().findViewById(R.id.rv_beauty_number);
        // Key 3 holds one account, 888, so the first length's grid shows one cell after the
        // rebuild.
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void prettyNumbersOfAnEmptyLengthShowOnReload() throws Exception {
        UserBase user = new UserBase();
        user.setUid(1007);
        user.setToken("tok");
        AppGlobals.currentUser = user;
        HallFakeApi net = HallFakeApi.install()
                .reply("/shop/getVipListV2", "{\"code\":200,\"data\":[{\"gid\":\"v1\",\"name\":\"VIP\",\"show_num\":2,\"icon_list\":[{}]}]}")
                .reply("/shop/accountList", "{\"code\":200,\"data\":{\"3\":[{\"accountid\":\"888\"}]}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new StoreParentFragment()).commitNow();
        HallFakeApi.settle();
        BeautyNumberListFragment numbers = find(activity, BeautyNumberListFragment.class);
        // Index 1 is the fragment the test treats as the four-digit length; the first reply has no
        // key 4, so it starts empty.
        BeautyNumberFragment fourDigits = (BeautyNumberFragment) numbers.getFragments().get(1);

        // The accountList reply is replaced before the callback is invoked, so the reload sees
        // account 6666 under key 4.
        net.reply("/shop/accountList", "{\"code\":200,\"data\":{\"3\":[{\"accountid\":\"888\"}],\"4\":[{\"accountid\":\"6666\"}]}}");
        fourDigits.getCallback().invoke();
        HallFakeApi.settle();

        RecyclerView grid = fourDigits.requireView().findViewById(R.id.rv_beauty_number);
        // The reload fills that grid with its one account.
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyVipListLeavesTheStoreOpen() throws Exception {
        UserBase user = new UserBase();
        user.setUid(1007);
        user.setToken("tok");
        AppGlobals.currentUser = user;
        HallFakeApi.install().reply("/shop/getVipListV2", "{\"code\":200,\"data\":[]}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new StoreParentFragment()).commitNow();
        HallFakeApi.settle();

        // An empty data array must still leave the VIP page with a view.
        assertNotNull(find(activity, VipPrivilegeFragment.class).getView());
    }

    /**
     * Searches the child fragments of the fragment in android.R.id.content and returns the first
     * of the given type; if none exists, it throws an AssertionError naming the type, which fails
     * the test.
     */
    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().findFragmentById(android.R.id.content).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not created");
    }
}
