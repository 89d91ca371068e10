/*
 * Checks that my props page turns each stock group from a fake myStockV2 reply into a pager tab
 * holding that group's props. It also checks that touching the first prop opens its card sheet. A
 * logged-in user is set first, then the parent fragment is added to a bare activity, and settle
 * lets the request finish before the pager is read. The sheet's use button is pressed with no room
 * id to check the prompt toast.
 */
package com.ixvavel.sixninexiu.fragment.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My props open with one tab per stock group, each holding that group's props; a touch on the top card opens its sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyPropsParentFragmentTest {

    @Test
    public void stockGroupsBecomeTabsWithTheirProps() throws Exception {
        UserBase user = new UserBase();
        user.setUid(1013);
        user.setToken("tok");
        // The user is set on AppGlobals before the fragment is added and the stock request
        // settles.
        AppGlobals.currentUser = user;
        HallFakeApi.install().reply("/user/myStockV2", "{\"code\":200,\"data\":{\"data\":["
                + "{\"title\":\"特权\",\"list\":[{\"name\":\"置顶卡\",\"gid\":\"t1\",\"stocktype\":13},"
                + "{\"name\":\"隐身卡\",\"gid\":\"s1\",\"stocktype\":4}]},"
                + "{\"title\":\"礼物\",\"list\":[]}]}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyPropsParentFragment parent = MyPropsParentFragment.Companion.newInstance();

        // commitNow attaches the fragment at once, so the following settle can drain the reply
        // before any view is read.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, parent).commitNow();
        HallFakeApi.settle();

        ViewPager pager = parent.requireView().findViewById(R.id.vp_my_prop);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("特权", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("礼物", pager.getAdapter().getPageTitle(1).toString());
        Fragment first = parent.getFragments().get(0);
        // The first group lists two props and the second an empty list, so the child fragments
        // hold two and zero.
        assertEquals(2, ((MyPropsChildFragment) first).getProps().size());
        assertEquals(0, ((MyPropsChildFragment) parent.getFragments().get(1)).getProps().size());

        // The top card opens its sheet on a white ground; 道具使用 with no room id asks for one.
        RecyclerView grid = first.requireView().findViewById(R.id.rv_my_prop);
        // The first cell is 置顶卡 with stocktype 13; the test expects a touch on it to open
        // MyPropsTopCardDialog.
        Touch.tap(grid.getChildAt(0));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyPropsTopCardDialog);
        MyPropsTopCardDialog sheet = (MyPropsTopCardDialog) ShadowDialog.getLatestDialog();
        // The white-ground check rests on the sheet's first content child having a non-null
        // background.
        assertNotNull(((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0).getBackground());
        Touch.tap(sheet.findViewById(R.id.tv_props_use));
        assertEquals("还没有输入房间id", ShadowToast.getTextOfLatestToast());
    }
}
